/*
 * Static image picked from Assets.flowers by zero-based index at a set position; it has no
 * per-frame behaviour.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;

public final class IconEffect extends GameObject {

    private h icon;

    @Override
    public void drawContent(e batch) {
        drawRegion(batch, icon, x, y);
    }

    @Override
    public void act(float delta) {

    }

    public void place(float x, float y, int index) {
        this.x = x;
        this.y = y;
        // The list element is cast to the region type and the index is used as given.
        this.icon = (h) Assets.flowers.get(index);
    }
}
