/*
 * A creature that walks to random open cells, pausing two seconds in pauseState after each, then
 * returns to its start cell; arriving there removes it and costs a life. count tracks arrivals:
 * starting from 0 it visits three random cells, goes home, and is removed on the fourth arrival.
 */
package com.midavel.gmushroom.creature;

import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.Sprites;

public final class Sprout extends Creature {

    protected int count;
    private CreatureState pauseState;

    public Sprout(GameScene scene) {
        super(scene);
        pauseState = new SproutPauseState(this, this);
        offsetX = -1;
    }

    @Override
    protected final int getKind() {
        return 2;
    }

    @Override
    protected final void chooseDestination() {
        int destCol;
        int destRow;
        // A count of 0 to 2 picks a random inner cell; 3 or more means home.
        if (count < 3) {
            int cols = scene.columns;
            int rows = scene.rows;
            int[][] grid = scene.grid;
            do {
                destCol = random.nextInt(rows - 4) + 2;
            } while (grid[(destRow = random.nextInt(cols - 4) + 2)][destCol] == 0);
        }
        else {
            destRow = startRow;
            destCol = startCol;
        }
        findPath(destRow, destCol);
    }

    @Override
    protected final void onArrive() {
        count += 1;
        // Arrivals before the fourth pause first, and the pause then plans the next trip.
        if (count == 4) {
            scene.removeEnemy(this);
            scene.loseLife();
        }
        else {
            state.done = true;
            state.next = pauseState;
        }
    }

    @Override
    public final void reset() {
        super.reset();
        count = 0;
    }

    @Override
    protected final void initSprites() {
        spriteEast = Sprites.spiderRightAnimation;
        spriteNorthEast = Sprites.spiderRightUpAnimation;
        spriteSouthEast = Sprites.spiderRightDownAnimation;
        spriteNorth = Sprites.spiderUpAnimation;
        spriteSouth = Sprites.spiderDownAnimation;
        spriteWest = Sprites.spiderRightMirrorAnimation;
        spriteNorthWest = Sprites.spiderRightUpMirrorAnimation;
        spriteSouthWest = Sprites.spiderRightDownMirrorAnimation;
    }

    @Override
    protected final int getScale() {
        return 5;
    }

    @Override
    protected final int getMaxHealth() {
        return 1;
    }
}
