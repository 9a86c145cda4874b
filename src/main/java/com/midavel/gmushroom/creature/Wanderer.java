/*
 * A creature that alternates one trip planned by the base chooseDestination (a hand, a random cell
 * or home) with two trips to random inner cells. On arrival it enters carryState with a digging
 * sprite if it has a target, or searchState if not. A hit diverts it into restState with a hit
 * sprite and its health bar shown.
 */
package com.midavel.gmushroom.creature;

import com.midavel.gmushroom.FrameAnimation;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.Sprites;

import java.util.Random;

public final class Wanderer extends Creature {

    FrameAnimation savedSprite;
    /**
     * Random trips left before the next trip planned by the base chooseDestination.
     */
    private int waitCounter;
    private CreatureState carryState;
    private CreatureState searchState;
    private CreatureState restState;

    public Wanderer(GameScene scene) {
        super(scene);
        waitCounter = 0;
        carryState = new ReleaseTarget(this, this);
        searchState = new WaitState(this, this);
        restState = new ThresholdStep(this, this);
        offsetX = -15;
    }

    @Override
    protected final int getKind() {
        return 3;
    }

    @Override
    public final void reset() {
        super.reset();
        waitCounter = 0;
    }

    @Override
    protected final void chooseDestination() {
        Random random = scene.random;
        // Trace from 0: a base trip sets 2, then random trips leave 1 and 0, and the fourth call
        // uses the base planner again.
        if (waitCounter == 0) {
            super.chooseDestination();
            waitCounter = 2;
        }
        else {
            waitCounter -= 1;
            int cols = scene.columns;
            int rows = scene.rows;
            int[][] grid = scene.grid;
            int destCol;
            int destRow;
            do {
                destCol = random.nextInt(rows - 4) + 2;
            } while (grid[(destRow = random.nextInt(cols - 4) + 2)][destCol] == 0);
            findPath(destRow, destCol);
        }
    }

    @Override
    protected final void onArrive() {
        if (target != null) {
            // If it is already digging, next is left unchanged.
            if (sprite != Sprites.rabbitDigAnimation) {
                state.next = carryState;
                sprite = Sprites.rabbitDigAnimation;
            }
        }
        else
            state.next = searchState;
    }

    @Override
    public final void drawContent(com.midavel.ag.graphics.g2d.e batch) {
        super.drawContent(batch);
        if (state == restState)
            drawHealthBar(batch);
    }

    @Override
    public final boolean takeDamage(int damage) {
        if (!isLeaving()) {
            state.done = true;
            state.next = restState;
            // Only the first hit of a run saves the sprite, so the pre-hit sprite is kept across
            // repeated hits.
            if (state != restState)
                savedSprite = sprite;
            sprite = Sprites.rabbitHitAnimation;
        }
        return super.takeDamage(damage);
    }

    @Override
    protected final void initSprites() {
        spriteEast = Sprites.rabbitRightAnimation;
        spriteNorthEast = Sprites.rabbitRightUpAnimation;
        spriteSouthEast = Sprites.rabbitRightDownAnimation;
        spriteNorth = Sprites.rabbitUpAnimation;
        spriteSouth = Sprites.rabbitDownAnimation;
        spriteWest = Sprites.rabbitRightMirrorAnimation;
        spriteNorthWest = Sprites.rabbitRightUpMirrorAnimation;
        spriteSouthWest = Sprites.rabbitRightDownMirrorAnimation;
    }

    @Override
    protected final int getScale() {
        return 15;
    }

    @Override
    protected final int getMaxHealth() {
        return 35;
    }
}
