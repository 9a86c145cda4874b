/*
 * Moves a creature each update unless it is frozen. In mode 1, every non-Sprout slides left and
 * costs a life past x -10; otherwise the creature follows its path one cell step at a time.
 */
package com.midavel.gmushroom.creature;

final class WalkState extends CreatureState {

    private Creature owner;

    WalkState(Creature owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void update(float delta) {
        if (!owner.frozen) {
            if (owner.scene.mode == 1 && !(owner instanceof Sprout)) {
                owner.x -= owner.speed * delta;
                if (owner.x < -10) {
                    owner.scene.loseLife();
                    owner.scene.removeEnemy(owner);
                }
            }
            else {
                // backtrack runs only between steps, and true means the path is used up. In mode 2
                // that costs a life and starts the exit; elsewhere done switches to next, which is
                // walkState itself unless onArrive changed it.
                if (owner.moveTimer == 0 && owner.backtrack()) {
                    if (owner.scene.mode == 2) {
                        owner.scene.loseLife();
                        owner.state.done = true;
                        owner.state.next = owner.exitState;
                        owner.sprite = owner.defaultSprite;
                    }
                    else {
                        owner.onArrive();
                        done = true;
                    }
                }
                // Runs after backtrack, so a newly started step moves in the same update.
                if (owner.moveTimer > 0) {
                    owner.moveTimer -= 1;
                    owner.moveByVelocity();
                }
            }
        }
    }
}
