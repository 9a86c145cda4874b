/*
 * Flies a food item back to its glade. setHand picks the prize animation for the hand's kind, and
 * any kind outside 0 to 3 uses kind 3's. startFlight aims the flight at the hand. A finished
 * flight returns the item with addCard. A timeout spawns a ring where the item was lost. setHand
 * must run before the flight starts, since both later steps use hand.
 */
package com.midavel.gmushroom.effect;

import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.Sprites;

public final class CollectTask extends BouncingSprite {
    public CollectTask(GameScene target) {
        super(target);
    }

    public MushroomHand hand;

    public final void setHand(MushroomHand hand3) {
        this.hand = hand3;
        switch (hand3.kind) {
            case 0:
                this.animation = Sprites.foodPrize0Animation;
                break;
            case 1:
                this.animation = Sprites.foodPrize1Animation;
                break;
            case 2:
                this.animation = Sprites.foodPrize2Animation;
                break;
            case 3:
                this.animation = Sprites.foodPrize3Animation;
                break;
            default:
                this.animation = Sprites.foodPrize3Animation;
                break;
        }
    }

    @Override
    public final void startFlight() {
        super.startFlight();
        this.aimAt(this.hand.x, this.hand.y);
    }

    @Override
    final protected void onTimeout() {
        // Lets go of the hand first, so the glade no longer counts this lost item as coming back.
        MushroomHand lost = this.hand;
        this.hand = null;
        // The quest check runs after hand is cleared.
        this.scene.checkQuestDone(lost);
        this.scene.board.spawnRing(this.x, this.y, 2);
    }

    @Override
    final void onFinish() {
        this.hand.addCard();
    }
}
