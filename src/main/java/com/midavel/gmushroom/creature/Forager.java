/*
 * A creature that walks to a hand, takes one item from it, carries it back to its spawn cell and
 * is removed there, with a quest check for that hand. The item image is drawn beside the creature.
 * A hit diverts it into carryState, during which its health bar shows.
 */
package com.midavel.gmushroom.creature;

import com.midavel.gmushroom.Assets;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.Sprites;

public final class Forager extends Creature {

    private com.midavel.ag.graphics.g2d.h itemSprite;
    private int itemHalfWidth;
    private int itemHalfHeight;
    private int itemWidth;
    private int itemHeight;
    private int itemDrop;
    private CreatureState carryState;

    public Forager(GameScene scene) {
        super(scene);
        offsetX = -5;
        carryState = new TimeoutState(this, this);
    }

    @Override
    protected final int getKind() {
        return 0;
    }

    @Override
    public final void reset() {
        super.reset();
        itemSprite = null;
    }

    @Override
    protected final void onArrive() {
        // On the first arrival it takes an item if the hand still has cards, or else drops the
        // target so chooseDestination picks afresh. Either way it plans the next trip, which heads
        // home once carrying.
        if (!carrying) {
            if (target != null && target.getCount() > 0) {
                carrying = true;
                target.removeCard();
                // The image index is kind * 5 plus 0 to 4, with index 0 when that would pass the
                // end of the list.
                int variant = random.nextInt(5) + target.kind * 5;
                if (variant < Assets.foods.size())
                    itemSprite = (com.midavel.ag.graphics.g2d.h)Assets.foods.get(variant);
                else
                    itemSprite = (com.midavel.ag.graphics.g2d.h)Assets.foods.get(0);
                itemWidth = itemSprite.d();
                itemHeight = itemSprite.e();
                itemHalfWidth = itemWidth / 2;
                itemHalfHeight = itemHeight / 2;
                // A value from 70 to 109, passed as the last argument when the item is drawn.
                itemDrop = random.nextInt(40) + 70;
            }
            else
                target = null;
            super.onArrive();
        }
        else {
            // An arrival while carrying is the end of the return trip.
            scene.removeEnemy(this);
            scene.checkQuestDone(target);
        }
    }

    @Override
    public final void drawContent(com.midavel.ag.graphics.g2d.e batch) {
        super.drawContent(batch);
        // The item is drawn offset by (15, -10) from the creature's position.
        if (itemSprite != null)
            drawRegion(batch, itemSprite, x + 15, y - 10f, itemWidth, itemHeight, itemHalfWidth, itemHalfHeight, itemDrop);
        if (state == carryState)
            drawHealthBar(batch);
    }

    @Override
    public final boolean takeDamage(int damage) {
        // A hit breaks into the current state, except while leaving. The health bar shows only while
        // carryState runs.
        if (!isLeaving()) {
            state.done = true;
            state.next = carryState;
        }
        return super.takeDamage(damage);
    }

    @Override
    protected final void initSprites() {
        spriteEast = Sprites.hedgehogRightAnimation;
        spriteNorthEast = Sprites.hedgehogRightUpAnimation;
        spriteSouthEast = Sprites.hedgehogRightDownAnimation;
        spriteNorth = Sprites.hedgehogUpAnimation;
        spriteSouth = Sprites.hedgehogDownAnimation;
        spriteWest = Sprites.hedgehogRightMirrorAnimation;
        spriteNorthWest = Sprites.hedgehogRightUpMirrorAnimation;
        spriteSouthWest = Sprites.hedgehogRightDownMirrorAnimation;
    }

    @Override
    protected final int getScale() {
        return 24;
    }

    @Override
    protected final int getMaxHealth() {
        return 45;
    }
}
