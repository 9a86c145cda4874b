/*
 * Defines an enemy that drops in from above. In scene modes 0 and 3, spawn puts it just above the
 * top edge (y = -30) with a random facing and a wait of 40 to 59. chooseDestination uses the same
 * random glade pick as Flyer and lines it up with the chosen hand. updateDepth sorts it by that
 * hand's height rather than its own. A hit outside the leaving phase switches it to the hit state
 * with the hit frames, and reset restores the idle state with no effect sprite.
 */
package com.midavel.gmushroom.creature;

import com.midavel.ag.graphics.g2d.h;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.gmushroom.FrameAnimation;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.ObjectPool;
import com.midavel.gmushroom.Sprites;
import com.midavel.gmushroom.effect.MushroomHand;

final public class Spore extends Creature {
    public Spore(GameScene scene) {
        super(scene);
    }

    @Override
    protected final int getKind() {
        return 4;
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
        this.spriteEast = Sprites.owlRightAnimation;
        this.spriteWest = Sprites.owlRightMirrorAnimation;
        this.hitAnim = Sprites.owlHitAnimation;
    }

    @Override
    protected final void chooseDestination() {
        ObjectPool queue = this.scene.handPool;
        // The size is read before the scan. Each later hand with food replaces the current target
        // with chance 1.2 / size; for example, with 6 hands that is 0.2.
        int size = queue.count;
        queue.clearActive();

        while (true) {
            MushroomHand hand;
            do {
                hand = (MushroomHand) queue.peekActive();
                if (hand == null) {
                    // A target kept from an earlier call still counts, so removal happens only
                    // when no target exists at all.
                    if (this.target == null) {
                        this.scene.removeEnemy(this);
                        this.active = false;
                    } else {
                        // Places the spore 7 pixels left of the hand, at the top of the screen.
                        this.x = this.target.x - 7.0F;
                        this.y = 0.0F;
                    }

                    return;
                }
            } while (hand.getCount() <= 0);

            if (this.target == null) {
                this.target = hand;
            } else {
                float chance = 1.2F / size;
                if (random.nextFloat() < chance) {
                    this.target = hand;
                }
            }
        }
    }

    @Override
    public final void drawContent(e batch) {
        if (this.effect != null && this.state != this.exitState) {
            // The effect sprite is drawn 40 pixels right of and 5 below the spore, before the base
            // drawing, so the creature overlaps it.
            this.drawRegion(batch, this.effect, this.x + 40.0F, this.y + 5.0F, this.effect.d(), this.effect.e(), this.effectFrame);
        }

        super.drawContent(batch);
    }

    @Override
    final public void updateDepth() {
        // Without a target the draw priority is left unchanged. With one, the spore sorts at its
        // hand's height while it is still descending.
        if (this.target != null) {
            this.entities.updatePriority(this, (long) this.target.y * 10000L + this.layer);
        }

    }

    @Override
    public final void spawn(int grid, int index, int variant, int wave) {
        super.spawn(grid, index, variant, wave);
        if (this.scene.mode == 0 || this.scene.mode == 3) {
            this.y = -30.0F;
            this.flipped = random.nextBoolean();
            this.sprite = this.flipped ? this.spriteEast : this.spriteWest;
            // In these modes the facing is a coin flip. With flipped set, the east-facing frames
            // are used.
            this.waitTime = random.nextInt(20) + 40;
        }

    }

    @Override
    public final boolean takeDamage(int damage) {
        // Any hit on a creature that is not leaving ends the current state and switches to the hit
        // state, and the hit state runs before the base damage is applied.
        if (!this.isLeaving()) {
            this.state.done = true;
            this.state.next = this.hitState;
            this.sprite = this.hitAnim;
        }

        return super.takeDamage(damage);
    }

    @Override
    public final void reset() {
        super.reset();
        this.idleState.reset();
        this.state = this.idleState;
        this.active2 = true;
        this.effect = null;
    }

    boolean flipped;
    float waitTime;
    h effect;
    int effectFrame;
    boolean active2 = true;
    private FrameAnimation hitAnim;
    CreatureState idleState = new ClimberMoveState(this, this);
    private CreatureState hitState = new ClimberTurnState(this, this);
}
