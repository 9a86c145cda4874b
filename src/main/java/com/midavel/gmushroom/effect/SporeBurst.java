/*
 * Tree sprite whose image comes from Assets.trees by frame; place sets frame to half the index, a
 * shadow is drawn beneath for frames below 3, and burst switches to frame 3 and sprays smoke.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.ag.utils.MathUtils;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.GameScene;

public final class SporeBurst extends GameObject {

    private GameScene scene;
    private h icon;
    private h shadow;
    public int frame;
    public int extra;

    public SporeBurst(GameScene scene) {
        this.scene = scene;
        icon = (h) Assets.trees.get(frame);
        shadow = Assets.treeShadow;
    }

    @Override
    public void drawContent(e batch) {
        drawRegion(batch, icon, x, y);
        if(frame < 3)
            drawRegion(batch, shadow, x, y + 24);
    }

    @Override
    public void act(float delta) {

    }

    public void place(float x, float y, int index) {
        this.x = x;
        this.y = y;
        // Two indices share each image: 4 and 5 both give frame 2.
        this.frame = index / 2;
        icon = (h) Assets.trees.get(frame);
    }

    public void burst(){
        scene.stats[9] ++;
        frame = 3;
        icon = (h) Assets.trees.get(frame);
        // Smoke starts half the region's j and k values from the corner, 40 to 60 puffs.
        final float x2 = x + icon.j * 0.5f;
        final float y2 = y - icon.k * 0.5f;
        int count = MathUtils.random(40, 60);
        for (int i = 0; i < count; i++)
            scene.board.spawnSmoke(x2, y2);
    }
}
