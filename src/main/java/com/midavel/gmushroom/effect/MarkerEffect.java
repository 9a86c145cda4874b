/*
 * Static wall image at a set position; reset and act do nothing, so it stays as placed.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;

public final class MarkerEffect extends GameObject {
    private h marker;

    @Override
    public final void drawContent(e spriteBatch) {
        drawRegion(spriteBatch, marker, x, y);
    }

    @Override
    public final void reset() {

    }

    @Override
    public final void act(float delta) {

    }

    public final void place(float x, float y, int index) {
        this.x = x;
        this.y = y;
        // Index is one-based: 1 picks the first wall image, so 0 would fall outside the list.
        this.marker = (h) Assets.walls.get(index - 1);
    }
}
