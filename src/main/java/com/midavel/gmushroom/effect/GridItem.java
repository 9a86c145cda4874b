/*
 * Defines the base class for items that sit on the scene's tile grid. place stores the pixel
 * position and works out the tile it falls in. While paused is 0, act counts fade down from 1.
 * When fade runs out, createEntryAction marks the item done, records a stat and sets its grid cell
 * to 1. A done item plays the death animation and is scheduled for removal once 0.6 has passed
 * since then.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.SoundManager;
import com.midavel.gmushroom.Sprites;

abstract public class GridItem extends GameObject {
     float timer;
    public int tileX = 0;
    public int tileY = 0;
    public int kind = 0;
    private float fade = 1.0F;
    private boolean done;
    protected GameScene scene;
    /**
     * Starts at 1 and goes back to 1 on reset, so the fade countdown only runs after something
     * sets this to 0.
     */
    int paused = 1;

    public void place(float x, float y, int kind) {
        this.x = x;
        this.y = y;
        // Integer truncation picks the tile. For example, x = 100 with a tile width of 32 gives
        // tileX 3.
        this.tileX = (int) (x / this.scene.tileWidth);
        this.tileY = (int) (y / this.scene.tileHeight);
        this.kind = kind;
    }

    public abstract boolean tryUse(boolean apply);

    @Override
    final public void drawContent(e batch) {
        if (this.done) {
            this.drawRegion(batch, Sprites.animalDieAnimation.getFrame(this.timer, 0), this.x, this.y);
        } else {
            this.drawItem(batch);
        }

    }

    public abstract void drawItem(e batch);

    @Override
    final public void act(float delta) {
        this.timer += delta;
        // The timer restarts at 0 when the item becomes done, so this 0.6 is the length of the
        // death animation.
        if (done) {
            if (timer >= 0.6F) {
                scene.entities.scheduleRemoval(this);
            }
        } else if (paused == 0 && fade > 0.0F) {
            fade -= delta;
            if (fade <= 0.0F) {
                createEntryAction();
            }
        }

    }

    /**
     * Needs tile indices from place that lie inside scene.grid. It resets the timer so the death
     * animation starts from its first frame.
     */
    public final void createEntryAction() {
        done = true;
        timer = 0f;
        this.getPanelWidth();
        this.scene.addStat(3);
        if (this instanceof ActivePanel || this instanceof IdlePanel) {
            SoundManager.playSound(SoundManager.dieSound);
        }

        this.scene.grid[this.tileY][this.tileX] = 1;
    }

    public abstract boolean show();
    public abstract boolean resizeGroup();
    protected abstract void getPanelWidth();

    @Override
    public void reset() {
        super.reset();
        done = false;
        this.timer = 0.0F;
        this.fade = 1.0F;
        this.paused = 1;
    }

    public GridItem(GameScene scene) {
        this.scene = scene;
    }
}
