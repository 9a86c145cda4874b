/*
 * Pause menu over the game scene, with a main group of four buttons and an options group that
 * switchGroup swaps in rootGroup. Each main button's listener carries its index, and
 * onMenuSelected maps it to resume, options, restart or dismiss on the scene. Toggle labels are
 * refreshed from save data when options appear.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.c;

public final class PauseMenuScreen extends BaseScreen {
    /**
     * buttonKeys and buttonLabels are parallel: index i pairs a key with its label, and the same i
     * reaches onMenuSelected.
     */
    private static String[] buttonKeys = {
            "button.resume", "button.options", "button.restart", "button.quit"
    };
    private static String[] buttonLabels = {
            "Resume", "Options", "Restart", "Save & Quit"
    };

    private float buttonSpacing = 45;
    c menuGroup, optionGroup;
    TextButton soundButton, hintButton;

    public PauseMenuScreen(GameScene gameScene, com.midavel.ag.graphics.g2d.f panelRegion) {
        super(gameScene, panelRegion);

        menuGroup = new c("group.menu");
        for (int i = 0; i < 4; i++) {
            TextButton textButton = new TextButton(buttonKeys[i], buttonLabels[i]);
            textButton.a = new LevelChooseListener(this, i);
            textButton.k = (viewport.k - textButton.m_2) * 0.5f;
            // Rows step down 47 from 197: 197, 150, 103 and 56 for i = 0 to 3.
            textButton.l = 197 - i * (47);
            menuGroup.a(textButton);
        }

        optionGroup = new c("group.option");

        FadingLabel titleLabel = new FadingLabel("title", Assets.font, "Options");
        titleLabel.q = 0.65f;
        titleLabel.r = 0.65f;
        Assets.font.a(0.65f);
        com.midavel.ag.graphics.g2d.i bound = Assets.font.a("Options");
        titleLabel.k = viewport.b.a - bound.a * 0.5f;
        // The title's l is backgroundPanel.l + n - 50; sound sits 75 below it (45 spacing plus
        // 30), then hints and Back each 45 lower.
        titleLabel.l = backgroundPanel.l + backgroundPanel.n - 50;
        optionGroup.a(titleLabel);

        GameMain game = scene.game;
        soundButton = new TextButton("button.sound", game.saveData.soundOn ? "Sounds: ON" : "Sounds: OFF");
        soundButton.a = new SoundsToggleListener(this, game);
        soundButton.k = (viewport.k - soundButton.m_2) * 0.5f;
        soundButton.l = titleLabel.l - buttonSpacing - 30;
        optionGroup.a(soundButton);

        hintButton = new TextButton("button.hint", game.saveData.hintsOn ? "Hints: ON" : "Hints: OFF");
        hintButton.a = new HintsToggleListener(this, game);
        hintButton.k = (viewport.k - hintButton.m_2) * 0.5f;
        hintButton.l = soundButton.l - buttonSpacing;
        optionGroup.a(hintButton);

        TextButton backButton = new TextButton("button.back", "Back");
        backButton.a = new RestartListener(this);
        backButton.k = (viewport.k - backButton.m_2) * 0.5f;
        backButton.l = hintButton.l - buttonSpacing;
        optionGroup.a(backButton);

        // from is null on the first show, so nothing is removed; to must be non-null because its i
        // is read.
        switchGroup(null, menuGroup);
    }

    final void switchGroup(c from, c to) {
        if (from != null) rootGroup.b(from);
        rootGroup.a(to);

        if (to.i.equals(optionGroup.i)) {
            soundButton.text = scene.game.saveData.soundOn ? "Sounds: ON" : "Sounds: OFF";
            hintButton.text = scene.game.saveData.hintsOn ? "Hints: ON" : "Hints: OFF";
        }
    }

    protected final void onMenuSelected(int index) {
        // Cases follow the buttonKeys order; any other index does nothing.
        switch (index) {
            case 0:
                scene.resume();
                break;
            case 1:
                switchGroup(menuGroup, optionGroup);
                break;
            case 2:
                scene.restart();
                break;
            case 3:
                scene.dismiss();
                break;
        }
    }

    @Override
    protected final float getPanelWidth() {
        return 220f;
    }
}
