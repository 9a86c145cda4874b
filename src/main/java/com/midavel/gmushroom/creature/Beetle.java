/*
 * Defines a ground enemy that raids a glade holding food. chooseDestination picks a random
 * MushroomHand that still has food and at least one of its eight surrounding spots unmarked in
 * taken. The beetle is then placed on one of those free spots in its idle state, facing the hand.
 * dropLeaf takes one item from that hand and keeps its food sprite, which drawContent shows above
 * the beetle. The beetle takes no damage while it is idle and has reached four hits.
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

import java.util.ArrayList;
import java.util.List;

final public class Beetle extends Creature {
    public Beetle(GameScene scene) {
        super(scene);
    }

    @Override
    protected final void initSprites() {
        this.spriteEast = Sprites.moleRightAnimation;
        this.spriteNorthEast = Sprites.moleRightUpAnimation;
        this.spriteSouthEast = Sprites.moleRightDownAnimation;
        this.spriteNorth = Sprites.moleUpAnimation;
        this.spriteSouth = Sprites.moleDownAnimation;
        this.spriteWest = Sprites.moleRightMirrorAnimation;
        this.spriteNorthWest = Sprites.moleRightUpMirrorAnimation;
        this.spriteSouthWest = Sprites.moleRightDownMirrorAnimation;
    }

    @Override
    protected final int getScale() {
        return 0;
    }

    @Override
    protected final int getMaxHealth() {
        return 40;
    }

    @Override
    protected final int getKind() {
        return 5;
    }

    @Override
    public final void reset() {
        super.reset();
        this.leaf = null;
        this.idleState.reset();
        this.alpha = 1.0F;
        this.hits = 0;
        this.frame = 0;
    }

    /**
     * Rebuilds the candidate list on every call, so hands left over from an earlier pick are never
     * reused.
     */
    @Override
    protected final void chooseDestination() {
        this.candidates.clear();
        ObjectPool queue = this.scene.handPool;
        queue.clearActive();

        MushroomHand target;
        // The loop runs until peekActive returns null.
        while ((target = (MushroomHand) queue.peekActive()) != null) {
            // A hand qualifies only if it still holds food and has at least one free spot; the
            // break adds each hand at most once.
            if (target.getCount() > 0) {
                for (int i = 0; i < 8; ++i) {
                    if (!target.taken[i]) {
                        this.candidates.add(target);
                        break;
                    }
                }
            }
        }

        int size = this.candidates.size();
        // With nothing left to raid, the beetle leaves the scene and is deactivated instead of
        // waiting.
        if (size == 0) {
            this.scene.removeEnemy(this);
            this.active = false;
        } else {
            target = (MushroomHand) this.candidates.get(random.nextInt(size));
            this.target = target;

            // Retries random directions until it hits a free spot. This always ends, because the
            // chosen hand was checked above to have at least one free spot.
            do {
                this.dir = random.nextInt(8);
            } while (target.taken[this.dir]);

            // The offset and the frames share the dir index, so the beetle faces the hand. Dir 0
            // puts it at (+18, -2), on the hand's right, with west-facing frames. Dir 4 puts it at
            // (-31, -2) with east-facing frames.
            this.x = target.x + offsets[this.dir][0];
            this.y = target.y + offsets[this.dir][1];
            this.sprite = this.dirImages[this.dir];
            this.state = this.idleState;
        }

    }

    @Override
    final protected void onArrive() {
    }

    /**
     * Needs a non-null target. It removes one item, spawns a ring at the hand and picks the
     * carried sprite from that hand's kind.
     */
    protected final void dropLeaf() {
        this.target.removeCard();
        this.scene.board.spawnRing(this.target.x, this.target.y, 2);
        // Each kind owns five consecutive food sprites. For example, kind 2 gives an index from 10
        // to 14, the same block MushroomHand draws from.
        int leafIndex = random.nextInt(5) + this.target.kind * 5;
        List foods = Assets.foods;
        this.leaf = (h) foods.get(leafIndex);
        // Emptying the hand triggers the quest check and drops the target, so later calls cannot
        // take from an empty hand.
        if (this.target.getCount() == 0) {
            this.scene.checkQuestDone(this.target);
            this.target = null;
        }

    }

    @Override
    public final void drawContent(e batch) {
        if (this.state == this.idleState) {
            batch.a(1.0F, 1.0F, 1.0F, this.alpha);
            int frameIndex = this.frame;
            if (this.frozen) {
                // While frozen, the frame cycles through flashFrames. For example, flashTick 6
                // gives 6 % 3 = 0, which is frame 2.
                frameIndex = flashFrames[this.flashTick % 3];
            }

            this.drawRegion(batch, (h) this.sprite.frames.get(frameIndex), this.x, this.y);
            if (this.leaf != null) {
                this.drawRegion(batch, this.leaf, this.x + 15.0F, this.y - 10.0F);
            }

            // Sets all four values back to 1 after the alpha-tinted draws, so later draws in this
            // batch are not faded.
            batch.a(1.0F, 1.0F, 1.0F, 1.0F);
        } else if (this.state == this.exitState) {
            super.drawContent(batch);
        }

        if (this.frozen && this.health > 0) {
            this.drawHealthBar(batch);
        }

    }

    @Override
    public final boolean takeDamage(int damage) {
        boolean result;
        // Damage passes unless the beetle is idle with four or more hits. Any hit outside the exit
        // state starts the flash with flashTick at 6.
        if (this.state != this.idleState || this.hits < 4) {
            if (this.state != this.exitState) {
                this.frozen = true;
                this.flashTick = 6;
            }

            result = super.takeDamage(damage);
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Spot positions around a hand, indexed by dir and paired entry by entry with dirImages.
     */
    private static int[][] offsets = new int[][]{{18, -2}, {10, -16}, {-7, -21}, {-25, -16}, {-31, -2}, {-25, 12}, {-7, 17}, {10, 12}};
    private static int[] flashFrames = new int[]{2, 3, 4};
    private int dir;
    private h leaf;
    float alpha;
    int hits;
    int frame;
    int flashTick;
    CreatureState idleState = new BloomerState(this, this);
    private List candidates = new ArrayList<>(8);
    /**
     * Filled from the sprite fields when the instance's fields are initialised. The order matches
     * offsets, so each spot gets frames facing back toward the hand.
     */
    private FrameAnimation[] dirImages = {this.spriteWest, this.spriteSouthWest, this.spriteSouth, this.spriteSouthEast, this.spriteEast, this.spriteNorthEast, this.spriteNorth, this.spriteNorthWest};
}
