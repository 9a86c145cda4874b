/*
 * Shows loading text over a background while assets load. update resets the step counter, loads
 * the font and background, and sets the text to 10%. Each render draws the text, and on its second
 * call it loads the atlas and starts the resource thread.
 */
package com.midavel.gmushroom;

import com.midavel.ag.graphics.g2d.c;

public final class LoadingScreen extends Screen {
    private int loadStep;
    private float barX;

    private TextBuffer glyphBuffer = new TextBuffer(16);

    public LoadingScreen(GameMain gameMain) {
        super(gameMain);
        camera.a = 1.0f;
        camera.l = 320.0f;
        // camera.k is camera.l scaled by c() divided by b() from com.midavel.ag.m.b.
        camera.k = ((float) com.midavel.ag.m.b.c()) / com.midavel.ag.m.b.b() * camera.l;
        camera.b.a(camera.k / 2, camera.l / 2, 0f);
        camera.a();
    }

    @Override
    public void render(float delta) {
        com.midavel.ag.graphics.h gl = com.midavel.ag.m.f;
        gl.glClear(16384);
        gl.glEnable(3553);

        spriteBatch.a(camera.g);
        spriteBatch.a();
        spriteBatch.a(Assets.background, camera.b.a - camera.k / 2, camera.b.b - camera.l / 2, camera.k, camera.l);
        Assets.font.a(1.0f);
        Assets.font.a(spriteBatch, glyphBuffer, barX, 220);
        spriteBatch.b();

        // loadStep stops at 2, so the atlas load and thread start run once, and only after one
        // frame with the text has been drawn.
        if (loadStep < 2) {
            if (loadStep == 1) {
                Assets.atlas = new com.midavel.ag.graphics.g2d.d(com.midavel.ag.m.e.b("data/pack"));
                new GameRunnerThread(this, "InitResourceThread").start();
            }
            loadStep++;
        }
    }

    @Override
    public void update() {
        super.update();
        loadStep = 0;
        setProgress(10);
        Assets.font = new c(com.midavel.ag.m.e.b("data/mmt.fnt"), com.midavel.ag.m.e.b("data/mmt.png"));
        Assets.background = new com.midavel.ag.graphics.g2d.f(new com.midavel.ag.graphics.f(com.midavel.ag.m.e.b("loading/menu.background.jpg"))
                , 0, 0, 427, 320);
        // barX is computed once from the width of the sample "Loading 20%", so the text keeps one
        // start position whatever progress value is shown.
        barX = (camera.k - Assets.font.a("Loading 20%").a) * 0.5f;
    }

    public void setProgress(int progress) {
        // The number is written first so that the prefix and the '%' wrap it, giving "Loading 10%"
        // for 10.
        glyphBuffer.setNumber(progress);
        glyphBuffer.prependText("Loading ");
        glyphBuffer.append('%');
    }
}
