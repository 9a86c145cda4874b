/*
 * Wraps a MushroomPopup in a stage widget: the constructor sets up and places the popup, drawing
 * goes to its drawContent, and update refreshes its percent.
 */
package com.midavel.gmushroom;

import com.midavel.ag.a.a.a.b;
import com.midavel.gmushroom.effect.MushroomPopup;

final class GridButton extends b implements com.midavel.ag.a.a.a.a_2 {
    MushroomPopup cellImage;
    private AchievementScreen game;

    public GridButton(AchievementScreen stage, float x, float y, int i, int j) {
        // i and j are joined with no separator, so i=1, j=2 gives "button.12".
        super(String.format("button.%s%s", i, j));
        game = stage;
        cellImage = new MushroomPopup(stage.game.gameScene);
        cellImage.setup(i, j);
        cellImage.x = x;
        cellImage.y = y;
    }

    @Override
    public void a() {

    }

    @Override
    protected void a(com.midavel.ag.graphics.g2d.e batch, float parentAlpha) {
        cellImage.drawContent(batch);
    }

    public void update() {
        cellImage.refreshPercent();
    }
}
