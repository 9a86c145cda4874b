package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.SpriteBatch;
import com.midavel.ag.graphics.g2d.TextureRegion;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;

/**
 * Static flower image; index selects the flower and must be within Assets.flowers.
 */
public final class IconEffect extends GameObject {

    private TextureRegion icon;

    @Override
    public void drawContent(SpriteBatch batch) {
        drawRegion(batch, icon, x, y);
    }

    @Override
    public void act(float delta) {

    }

    public void place(float x, float y, int index) {
        this.x = x;
        this.y = y;
        // No update logic; the position and image are set only here.
        this.icon = (TextureRegion) Assets.flowers.get(index);
    }
}
