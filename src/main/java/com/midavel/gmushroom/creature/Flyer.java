/*
 * Defines a flying enemy that enters from the left edge (x = -50) or the right edge (x = 490) at a
 * random speed. A positive variant makes it carry a weapon or prize icon, which animateEffect
 * turns into the matching board effect. With variant 0 or below, chooseDestination picks a random
 * glade that still has food and lines its height up with it; otherwise that method does nothing. A
 * hit outside the leaving phase switches it to the hit state with the hit frames, and reset
 * returns it to the move state with no cargo.
 */
package com.midavel.gmushroom.creature;

import com.midavel.ag.graphics.g2d.h;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.FrameAnimation;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.ObjectPool;
import com.midavel.gmushroom.Sprites;
import com.midavel.gmushroom.effect.MushroomHand;

/**
 * 飞行虫 是一种enemy
 * 从左侧或右侧飞入，可携带道具或奖品
 */
public final class Flyer extends Creature {
    public Flyer(GameScene scene) {
        super(scene);
    }

    @Override
    protected final int getKind() {
        return 1;
    }

    @Override
    final protected int getScale() {
        return 0;
    }

    @Override
    protected final int getMaxHealth() {
        return 25;
    }

    @Override
    protected final void initSprites() {
        this.spriteEast = Sprites.birdLeftMirrorAnimation;
        this.spriteWest = Sprites.birdLeftAnimation;
        this.hitFrames = Sprites.birdHitAnimation;
    }

    @Override
    public final void drawContent(e batch) {
        if (this.image != null && this.state != this.exitState) {
            // The cargo is drawn before the base drawing, so the creature's sprite overlaps it.
            this.drawRegion(batch, this.image, this.x, this.y + 2.0F, this.image.d(), this.image.e(), this.image.d() * 0.5F, this.image.e() * 0.5F, this.frame);
        }

        super.drawContent(batch);
    }

    @Override
    final public void updateDepth() {
        // Sorts flyers by height with a factor of 100000 per unit of y, ten times the factor Spore
        // uses, and adds layer to break ties.
        this.entities.updatePriority(this, (long) this.y * 10000L * 10L + this.layer);
    }

    @Override
    protected final void chooseDestination() {
        if (this.variant <= 0) {
            ObjectPool queue = this.scene.handPool;
            // The pool size is read before the scan and is used to scale the chance of switching
            // to a later hand.
            int size = queue.count;
            queue.clearActive();

            while (true) {
                MushroomHand hand;
                do {
                    hand = (MushroomHand) queue.peekActive();
                    if (hand == null) {
                        // A target kept from an earlier call counts as a pick, so the flyer only
                        // removes itself when it has no target at all.
                        if (this.target == null) {
                            this.scene.removeEnemy(this);
                            this.active = false;
                        } else {
                            this.y = this.target.y - 25.0F;
                        }

                        return;
                    }
                } while (hand.getCount() <= 0);

                if (this.target == null) {
                    this.target = hand;
                } else {
                    // The first hand with food becomes the target, and each later one replaces it
                    // with chance 1.2 / size. For example, with 4 hands each replacement has a 0.3
                    // chance, so later hands tend to win.
                    float chance = 1.2F / size;
                    if (random.nextFloat() < chance) {
                        this.target = hand;
                    }
                }
            }
        }
    }

    /**
     * Variants 1 to 7 spawn weapon type variant + 1 (2 to 8), matching the icon chosen in spawn.
     * Variant 8 spawns dust and variant 9 spawns a burst, 30 pixels right of and below the flyer.
     */
    protected final void animateEffect() {
        if (this.variant != 0) {
            if (this.variant < 8) {
                this.scene.board.spawnWeapon(this.x + 30.0F, this.y + 30.0F, this.variant + 1, 0);
            } else {
                switch (this.variant - 1) {
                    case 7:
                        this.scene.board.spawnDust(this.x + 30.0F, this.y + 30.0F);
                        break;
                    case 8:
                        this.scene.board.spawnBurst(this.x + 30.0F, this.y + 30.0F, 1, 1);
                }
            }

        }
    }

    @Override
    public final void spawn(int grid, int index, int variant, int wave) {
        super.spawn(grid, index, variant, wave);
        if (wave > 0) {
            // From wave 1 on, the flyer flies along a random row that keeps three rows clear at
            // each end. For example, with 10 columns the row is 3 to 6. columns must be above 6,
            // or nextInt throws.
            this.y = (random.nextInt(this.scene.columns - 6) + 3) * this.scene.tileHeight - 25.0F;
        }

        this.velY = 1.0F;
        if (this.variant != 0) {
            if (this.variant < 8) {
                // The switch over 1 + variant gives the cases 2 to 8 for variants 1 to 7, and each
                // case maps to one weapon icon.
                switch (1 + this.variant) {
                    case 2:
                        this.image = Assets.bombIcon;
                        break;
                    case 3:
                        this.image = Assets.trapIcon;
                        break;
                    case 4:
                        this.image = Assets.machineGunIcon;
                        break;
                    case 5:
                        this.image = Assets.shotgunIcon;
                        break;
                    case 6:
                        this.image = Assets.mineIcon;
                        break;
                    case 7:
                        this.image = Assets.gatlingIcon;
                        break;
                    case 8:
                        this.image = Assets.rocketIcon;
                }
            } else {
                // Variant 8 carries a key prize image and variant 9 a diamond one. Higher variants
                // carry no image.
                switch (this.variant - 1) {
                    case 7:
                        this.image = (h) Assets.prizeKey.get(1);
                        break;
                    case 8:
                        this.image = (h) Assets.prizeDiamond.get(2);
                }
            }
        }

        // The speed is 90 to 129 pixels per unit of time. The side is chosen from where the base
        // spawn put x, and the sign of velocityX follows it.
        float speed = random.nextInt(40) + 90;
        if (this.x < 200.0F) {
            this.x = -50.0F;
            this.sprite = this.spriteEast;
            this.movingRight = true;
            this.velocityX = speed;
        } else {
            this.x = 490.0F;
            this.movingRight = false;
            this.sprite = this.spriteWest;
            this.velocityX = -speed;
        }

    }

    @Override
    public final boolean takeDamage(int damage) {
        // Any hit on a creature that is not leaving ends the current state and switches to the hit
        // state, and the hit state runs before the base damage is applied.
        if (!this.isLeaving()) {
            this.state.done = true;
            this.state.next = this.hitState;
            this.sprite = this.hitFrames;
        }

        return super.takeDamage(damage);
    }

    @Override
    public final void reset() {
        super.reset();
        this.idleState.reset();
        this.state = this.idleState;
        this.image = null;
        this.hit = false;
    }

    /**
     * A signed horizontal speed: positive when entering from the left, negative when entering from
     * the right.
     */
    public float velocityX;
    h image;
    boolean movingRight;
    int frame;
    boolean hit = false;
    private FrameAnimation hitFrames;
    CreatureState idleState = new RunnerMoveState(this, this);
    private CreatureState hitState = new RunnerTurnState(this, this);

}
