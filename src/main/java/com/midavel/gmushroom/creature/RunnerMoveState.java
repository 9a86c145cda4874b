/*
 * Moves a Flyer horizontally each update. Once it passes the edge it faces, it is removed; until
 * then it tracks its target hand, moving to the hand's height and taking one item as it passes.
 */
package com.midavel.gmushroom.creature;

import com.midavel.gmushroom.Assets;

final class RunnerMoveState extends CreatureState {

    private Flyer runner;

    RunnerMoveState(Flyer runner, Creature owner) {
        super(owner);
        this.runner = runner;
    }

    @Override
    final void update(float delta) {
        // Leftward moves use a negative velocityX (set in spawn), so this single line covers both
        // directions.
        runner.x += runner.velocityX * delta;
        // East-facing past 490 or west-facing below -50; leaving costs a life except in mode 2,
        // and a carried item triggers the hand's quest check.
        if ((runner.sprite == runner.spriteEast && runner.x > 490) || (runner.sprite == runner.spriteWest && runner.x < -50)) {
            runner.scene.removeEnemy(runner);
            if (runner.scene.mode != 2)
                runner.scene.loseLife();
            if (runner.target != null && runner.carrying)
                runner.scene.checkQuestDone(runner.target);
        }
        else if (runner.target != null) {
            // Positive while still approaching in the direction of travel, negative once past the
            // hand.
            float distance;
            if (runner.movingRight)
                distance = runner.target.x - runner.x;
            else
                distance = runner.x - runner.target.x;
            float delta2 = Math.abs(distance);
            // Height follows the gap, capped at 25: 10 units away puts y at target.y - 10, so y
            // comes closest to target.y right at the hand.
            if (delta2 < 25)
                runner.y = runner.target.y - delta2;
            else
                runner.y = runner.target.y - 25;
            // The hit flag makes the pickup attempt happen only once, on the first update past the
            // hand.
            if (!runner.hit && distance < 0) {
                runner.hit = true;
                if (runner.target.getCount() > 0) {
                    runner.carrying = true;
                    runner.target.removeCard();
                    int variant = runner.random.nextInt(5) + runner.target.kind * 5;
                    if (variant < Assets.foods.size())
                        runner.image = (com.midavel.ag.graphics.g2d.h)Assets.foods.get(variant);
                    else
                        runner.image = (com.midavel.ag.graphics.g2d.h)Assets.foods.get(0);
                    runner.frame = runner.random.nextInt(40) + 70;
                }
            }
        }
    }
}
