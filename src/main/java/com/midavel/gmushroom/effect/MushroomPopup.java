/*
 * Banner that setup fills from LevelData for a row and column; act raises it 10 units per second
 * for one second, spawns 20 to 30 splashes at its middle once between one and three seconds, then
 * lowers alpha and schedules its removal from the effect layer. refreshPercent, called after
 * setup, switches the background and shows a percentage while the goal is unmet.
 */
package com.midavel.gmushroom.effect;

import com.midavel.ag.graphics.g2d.c;
import com.midavel.ag.graphics.g2d.e;
import com.midavel.ag.graphics.g2d.h;
import com.midavel.ag.utils.MathUtils;
import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameObject;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.LevelData;
import com.midavel.gmushroom.TextBuffer;

public final class MushroomPopup extends GameObject {

    private GameScene scene;
    private int row;
    private int column;
    public int percent;
    private int level;
    private String title;
    private String subtitle;
    private String levelText;
    private h sprite;
    private TextBuffer percentText;
    private float alpha;
    private boolean flashed;
    private float elapsed;
    private c font = Assets.font;

    public void setup(int row, int column) {
        reset();
        // Half the camera's k value minus 135.
        x = scene.camera.k * 0.5f - 135;
        y = 0;
        this.row = row;
        this.column = column;
        this.title = LevelData.getTitle(row, column);
        this.subtitle = LevelData.getDescription(row, column);
        this.level = LevelData.getCost(row, column);
        // Cost text, e.g. 15 becomes "15$".
        this.levelText = new StringBuilder().append(level).append("$").toString();
        this.sprite = Assets.achiBgEnabled;
        this.flashed = false;
        elapsed = 0;
        alpha = 1;
        // 100 hides the percentage until refreshPercent lowers it.
        percent = 100;
    }

    public MushroomPopup(GameScene scene) {
        this.scene = scene;
        percentText = new TextBuffer(4);
    }

    @Override
    public void drawContent(e batch) {
        batch.a(1, 1, 1, alpha);
        batch.a(sprite, x, y);
        font.a(1, 1, 0, alpha);
        font.a(0.42f);
        font.a(batch, title, x + 50, y + 58);
        // Right-aligns the cost near x + 250 at 12 units per character; "15$" starts at x + 214.
        font.a(batch, levelText, x + 250 - levelText.length() * 12, y + 58);
        font.a(1, 1, 1, alpha);
        font.a(0.38f);
        font.a(batch, subtitle, x + 50, y + 30);
        if(percent < 100) {
            font.a(0.8235f, 0.8235f, 0.8235f, alpha);
            font.a(batch, percentText, x + 32 - percentText.length() * 6, y + 35);
        }
        font.a(1, 1, 1, 1);
        batch.a(1, 1, 1, 1);
    }

    @Override
    public void act(float delta) {
        elapsed += delta;
        if(elapsed < 1) {
            y += 10 * delta;
        } else if(elapsed < 3) {
            if(!flashed) {
                flashed = true;
                final float x2 = x + sprite.j * 0.5f;
                final float y2 = y + sprite.k * 0.5f;
                int count = MathUtils.random(20, 30);
                for (int i = 0; i < count; i++)
                    scene.board.spawnSplash(x2, y2);
            }
        } else {
            // Fades by a fixed step per call, not by delta, so from 1 it takes about 21 calls to
            // drop below zero.
            alpha -= 0.05f;
            if(alpha < 0)
                scene.game.effectLayer.scheduleRemoval(this);
        }
    }

    public void refreshPercent() {
        // Integer division with a cap: 3 of 10 gives 30, the disabled background and "30%"; the
        // goal must be non-zero or the division throws.
        percent = Math.min(100, scene.game.saveData.gachiCounts[row] * 100 / LevelData.getGoal(row, column));
        sprite = percent < 100 ? Assets.achiBgDisabled : Assets.achiBgEnabled;
        if (percent < 100) {
            percentText.setNumber(percent);
            percentText.append('%');
        }
    }
}
