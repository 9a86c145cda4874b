/*
 * Builds the main menu as a scene graph: rootGroup holds the background panel plus either the main
 * button group or the options group, and showGroup swaps them. Button clicks go to listener
 * objects, and touches are forwarded to the stage. resume always returns to the main group, and so
 * does goBack while options are showing.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.c;

import java.util.List;

public final class MainMenuScreen extends Screen {
    private float buttonGap = 40;
    /**
     * Passed to setWidth for every button here, so all buttons share a width of 150.
     */
    private float topMargin = 150;
    private com.midavel.ag.a.a.a_2 stage;

    private com.midavel.ag.a.a.a.d background;
    private c rootGroup;
    c menuGroup, optionGroup;
    TextButton soundButton, hintButton;

    public MainMenuScreen(GameMain gameMain) {
        super(gameMain);
        camera.a = 1f;
        camera.l = 320.0f;
        camera.k = ((float) com.midavel.ag.m.b.c()) / com.midavel.ag.m.b.b() * camera.l;
        camera.b.a(camera.k / 2, camera.l / 2, 0f);
        camera.a();

        stage = new com.midavel.ag.a.a.a_2(camera.k, camera.l);

        background = new com.midavel.ag.a.a.a.d("background", Assets.chooseBg);
        // Background sizes are fixed at 180 and 200; k is half of what camera.k leaves after 180,
        // and l is half of what camera.l leaves after 200, less 30.
        background.k = (camera.k - 180) * 0.5f;
        background.l = (camera.l - 200) * 0.5f - 30;
        background.m_2 = 180;
        background.n = 200;

        com.midavel.ag.a.a.h root = background;
        rootGroup = new c("group.root");
        // rootGroup.o and p are set to the panel's midpoint, k + 90 and l + 100.
        rootGroup.o = root.k + root.m_2 * 0.5f;
        rootGroup.p = root.l + root.n * 0.5f;
        float top = root.l;

        menuGroup = new c("group.menu");

        // 开始游戏
        TextButton startButton = new TextButton("button.start", "START GAME");
        startButton.a = new ShopListener(this);
        startButton.setWidth(topMargin);
        startButton.k = (camera.k - startButton.m_2) * 0.5f;
        // With root.n = 200 and buttonGap = 40, the main buttons get l = top + 145, 105, 65 and
        // 25, each one gap below the last.
        startButton.l = top + root.n - buttonGap - 15;
        menuGroup.a(startButton);

        // 成就
        TextButton achiveButton = new TextButton("button.achive", "ACHIVEMENTS");
        achiveButton.a = new SceneEnterAction(this);
        achiveButton.setWidth(topMargin);
        achiveButton.k = (camera.k - achiveButton.m_2) * 0.5f;
        achiveButton.l = startButton.l - buttonGap;
        menuGroup.a(achiveButton);

        // 设置
        TextButton optionButton = new TextButton("button.option", "OPTIONS");
        optionButton.a = new RightArrowListener(this);
        optionButton.setWidth(topMargin);
        optionButton.k = (camera.k - optionButton.m_2) * 0.5f;
        optionButton.l = achiveButton.l - buttonGap;
        menuGroup.a(optionButton);

        // 更多游戏
        TextButton moreButton = new TextButton("button.more", "MORE GAMES");
        moreButton.a = new RateListener(this);
        moreButton.setWidth(topMargin);
        moreButton.k = (camera.k - moreButton.m_2) * 0.5f;
        moreButton.l = optionButton.l - buttonGap;
        menuGroup.a(moreButton);

        optionGroup = new c("group.option");

        FadingLabel titleLabel = new FadingLabel("title", Assets.font, "Options");
        titleLabel.q = 0.55f;
        titleLabel.r = 0.55f;
        // bound is measured with the font at 0.55, the same value given to titleLabel.q and r.
        Assets.font.a(0.55f);
        com.midavel.ag.graphics.g2d.i bound = Assets.font.a("Options");
        titleLabel.k = camera.b.a - bound.a * 0.5f;
        // Options layout: title at top + 185, sound at top + 115 (an extra 30 below the title),
        // hints at top + 75 and Back at top + 35.
        titleLabel.l = top + root.n - 15;
        optionGroup.a(titleLabel);

        soundButton = new TextButton("button.sound", game.saveData.soundOn ? "Sounds: ON" : "Sounds: OFF");
        soundButton.a = new SoundToggleListener(this);
        soundButton.setWidth(topMargin);
        soundButton.k = (camera.k - soundButton.m_2) * 0.5f;
        soundButton.l = titleLabel.l - buttonGap - 30;
        optionGroup.a(soundButton);

        hintButton = new TextButton("button.hint", game.saveData.hintsOn ? "Hints: ON" : "Hints: OFF");
        hintButton.a = new HintToggleListener(this);
        hintButton.setWidth(topMargin);
        hintButton.k = (camera.k - hintButton.m_2) * 0.5f;
        hintButton.l = soundButton.l - buttonGap;
        optionGroup.a(hintButton);

        TextButton backButton = new TextButton("button.back", "Back");
        backButton.a = new LeftArrowListener(this);
        backButton.setWidth(topMargin);
        backButton.k = (camera.k - backButton.m_2) * 0.5f;
        backButton.l = hintButton.l - buttonGap;
        optionGroup.a(backButton);

        // Starts on the main group; the stage receives rootGroup only after both groups are built.
        showGroup(menuGroup);

        stage.a(rootGroup);
    }

    @Override
    public void render(float delta) {
        // The stage is advanced before the screen is cleared or anything is drawn.
        stage.a(delta);
        com.midavel.ag.graphics.h gl = com.midavel.ag.m.f;
        gl.glClear(16384);
        gl.glEnable(3553);

        game.effectLayer.update(delta);

        // Background and title image use separate batch passes, with d() before the first and e()
        // between them; the stage and effect layer are drawn afterwards.
        spriteBatch.a(camera.g);
        spriteBatch.d();
        spriteBatch.a();
        spriteBatch.a(Assets.background, camera.b.a - camera.k / 2, camera.b.b - camera.l / 2, camera.k, camera.l);
        spriteBatch.b();
        spriteBatch.e();
        spriteBatch.a();
        com.midavel.ag.graphics.g2d.h menuTitle = Assets.menuTitle;
        spriteBatch.a(menuTitle,
                camera.b.a - menuTitle.j * 0.5f,
                camera.l - menuTitle.k);
        spriteBatch.b();

        stage.a();
        spriteBatch.a();
        game.effectLayer.render(spriteBatch);
        spriteBatch.b();

    }

    void showGroup(c group) {
        // Clearing rootGroup and re-adding the background first keeps it ahead of the group in the
        // children; q and r are zeroed before the action sequence (1.1, 1.1, 0.2) then (1, 1,
        // 0.03) is attached.
        if (group != null) {
            rootGroup.b();
            rootGroup.c();
            rootGroup.a(background);
            rootGroup.a(group);

            rootGroup.q = 0;
            rootGroup.r = 0;
            com.midavel.ag.a.a.b.c action = com.midavel.ag.a.a.b.c.a(com.midavel.ag.a.a.b.e.a(1.1f, 1.1f, 0.2f),
                    com.midavel.ag.a.a.b.e.a(1f, 1, 0.03f));
            rootGroup.a(action);
        }
        // Labels are reread from saveData each time options are shown, so they match the current
        // settings.
        if (group.i.equals(optionGroup.i)){
            soundButton.text = game.saveData.soundOn ? "Sounds: ON" : "Sounds: OFF";
            hintButton.text = game.saveData.hintsOn ? "Hints: ON" : "Hints: OFF";
        }
    }

    @Override
    public void resume() {
        super.resume();
        showGroup(menuGroup);
    }

    @Override
    public void update() {
        super.update();
        // Zeroes q and r on each update and starts the menu music through SoundManager.
        rootGroup.q = 0;
        rootGroup.r = 0;
        SoundManager.playMusic(SoundManager.menuMusic);
    }

    @Override
    public void goBack() {
        // While the options group is showing, back returns to the main group; otherwise the base
        // screen handles it. The check compares i fields, not references.
        List children = rootGroup.a();
        if (children.size() > 0
                && ((c) children.get(0)).i.equals(optionGroup.i)){
            showGroup(menuGroup);
        } else super.goBack();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Touch down and up go straight to the stage, and its result is returned unchanged.
        return stage.a(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return stage.b(screenX, screenY, pointer, button);
    }
}
