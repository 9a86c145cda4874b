/*
 * Moves a Spore vertically by waitTime per unit of delta. While active2 is set, y grows until it
 * reaches 15 units short of its target hand, where the Spore takes an item if the hand has cards.
 * Afterward waitTime is forced negative so y shrinks. Below 0 the Spore is removed, a life is
 * lost, and a carried item triggers the hand's quest check.
 */
package com.midavel.gmushroom.creature;

import com.midavel.gmushroom.Assets;

final class ClimberMoveState extends CreatureState {

    private Spore climber;

    ClimberMoveState(Spore climber, Creature owner) {
        super(owner);
        this.climber = climber;
    }

    @Override
    final void update(float delta) {
        climber.y += climber.waitTime * delta;
        if (climber.active2) {
            if (climber.target != null && climber.y >= climber.target.y - 15) {
                climber.active2 = false;
                if (climber.target.getCount() > 0) {
                    climber.carrying = true;
                    climber.target.removeCard();
                    // The image index is kind * 5 plus 0 to 4, so kind 2 gives 10 to 14; it falls
                    // back to index 0 past the end of the list.
                    int variant = climber.random.nextInt(5) + climber.target.kind * 5;
                    if (variant < Assets.foods.size())
                        climber.effect = (com.midavel.ag.graphics.g2d.h)Assets.foods.get(variant);
                    else
                        climber.effect = (com.midavel.ag.graphics.g2d.h)Assets.foods.get(0);
                    climber.effectFrame = climber.random.nextInt(40) + 70;
                }
            }
        }
        else {
            climber.waitTime = - Math.abs(climber.waitTime);
            if (climber.y < 0.0f) {
                climber.scene.removeEnemy(climber);
                climber.scene.loseLife();
                if (climber.target != null && climber.carrying)
                    climber.scene.checkQuestDone(climber.target);
            }
        }
    }
}
