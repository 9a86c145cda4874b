/*
 * A creature that walks to its destination, then switches to hopState with a bending sprite on
 * arrival; no stats kind counts it. A hit diverts it into waitState with a hit sprite, and the
 * health bar shows there. waitState restores the saved sprite when it returns to walking.
 */
package com.midavel.gmushroom.creature;

import com.midavel.gmushroom.FrameAnimation;
import com.midavel.gmushroom.GameScene;
import com.midavel.gmushroom.Sprites;

public final class Hopper extends Creature {

    FrameAnimation savedSprite;
    CreatureState approachState;
    CreatureState hopState;
    private CreatureState waitState;

    public Hopper(GameScene scene) {
        super(scene);
        approachState = new TimedAttack(this, this);
        hopState = new ApproachTarget(this, this);
        waitState = new HopperExitState(this, this);
        offsetY = 5;
    }

    @Override
    protected final int getKind() {
        return -1;
    }

    /**
     * Sets only next; WalkState marks the state done right after this call.
     */
    @Override
    protected final void onArrive() {
        sprite = Sprites.bearBendAnimation;
        state.next = hopState;
    }

    @Override
    public final void drawContent(com.midavel.ag.graphics.g2d.e batch) {
        super.drawContent(batch);
        if (state == waitState)
            drawHealthBar(batch);
    }

    @Override
    public final boolean takeDamage(int damage) {
        if (!isLeaving()) {
            state.done = true;
            state.next = waitState;
            // Saves the sprite only on the first hit of a run, so repeated hits inside waitState
            // keep the pre-hit sprite for restoring.
            if (state != waitState)
                savedSprite = sprite;
            sprite = Sprites.bearHitAnimation;
        }
        return super.takeDamage(damage);
    }

    @Override
    protected final void initSprites() {
        spriteEast = Sprites.bearRightAnimation;
        spriteNorthEast = Sprites.bearRightUpAnimation;
        spriteSouthEast = Sprites.bearRightDownAnimation;
        spriteNorth = Sprites.bearUpAnimation;
        spriteSouth = Sprites.bearDownAnimation;
        spriteWest = Sprites.bearRightMirrorAnimation;
        spriteNorthWest = Sprites.bearRightUpMirrorAnimation;
        spriteSouthWest = Sprites.bearRightDownMirrorAnimation;
    }

    @Override
    protected final int getScale() {
        return 20;
    }

    @Override
    protected final int getMaxHealth() {
        return 90;
    }
}
