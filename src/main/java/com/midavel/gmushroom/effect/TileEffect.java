/*
 * Static road tile chosen by one-based index at a set position, with no per-frame behaviour.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;

public final class TileEffect extends GameObject {
    private int index;
    private h tile = (h) Assets.road.get(index);

    @Override
    public final void drawContent(e spriteBatch) {
        drawRegion(spriteBatch, tile, x, y);
    }

    @Override
    public final void act(float delta) {

    }

    public final void place(float x, float y, int index) {
        this.x = x;
        // Index 8 is drawn 24 units higher in y than the others and uses road entry 7.
        this.y = index == 8 ? y + 24 : y;
        this.index = index - 1;
        this.tile = (h) Assets.road.get(this.index);
    }
}
