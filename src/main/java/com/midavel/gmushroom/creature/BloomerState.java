/*
 * Drives a Beetle through a timed sequence kept in its hits field. It waits for frame 0, pauses,
 * animates to frame 4, pauses again, then animates to frame 7, where it may drop a leaf. It then
 * animates to frame 8 and fades for nine updates before the scene removes it and a life is lost.
 * The single timer is a countdown in the pause phases and a tick counter in the animated ones.
 * While the Beetle is frozen, only flashTick counts down and no phase advances.
 */
package com.midavel.gmushroom.creature;

final class BloomerState extends CreatureState {

    /**
     * Counts down in pause phases and up in animated phases; every pause ends with it at 0, so
     * each animated phase starts counting from 0.
     */
    private int timer;
    private Beetle bloomer;

    BloomerState(Beetle bloomer, Creature owner) {
        super(owner);
        this.bloomer = bloomer;
    }

    /**
     * Advances the Beetle one frame every fourth call: starting from 0, the frame moves at calls
     * 4, 8 and 12.
     */
    private void tick() {
        timer += 1;
        if (timer % 4 == 0)
            bloomer.frame += 1;
    }

    @Override
    public final void update(float delta) {
        if (bloomer.frozen) {
            bloomer.flashTick -= 1;
            if (bloomer.flashTick < 0)
                bloomer.frozen = false;
        }
        else {
            switch (bloomer.hits) {
                case 0: {
                    if (bloomer.frame == 0) {
                        bloomer.hits = 1;
                        // Mode 1 allows a much longer first pause, 20 to 139 updates, against 20
                        // to 39 in the other modes.
                        if (bloomer.scene.mode != 1)
                            timer = bloomer.random.nextInt(20) + 20;
                        else
                            timer = bloomer.random.nextInt(120) + 20;
                    }
                    break;
                }
                case 1: {
                    if (timer > 0)
                        timer -= 1;
                    else
                        bloomer.hits = 2;
                    break;
                }
                case 2: {
                    tick();
                    if (bloomer.frame == 4) {
                        bloomer.hits = 3;
                        timer = bloomer.random.nextInt(30) + 30;
                    }
                    break;
                }
                case 3: {
                    if (timer > 0)
                        timer -= 1;
                    else
                        bloomer.hits = 4;
                    break;
                }
                case 4: {
                    tick();
                    if (bloomer.frame == 7) {
                        bloomer.hits = 5;
                        // A leaf drops only when there is a target hand that still holds cards.
                        if (bloomer.target != null && bloomer.target.getCount() > 0)
                            bloomer.dropLeaf();
                    }
                    break;
                }
                case 5: {
                    tick();
                    if (bloomer.frame == 8) {
                        bloomer.hits = 6;
                        timer = 9;
                    }
                    break;
                }
                case 6: {
                    if (timer > 0) {
                        timer -= 1;
                        // Nine fading updates lower alpha by 0.18 in total before removal.
                        bloomer.alpha -= 0.02f;
                    }
                    else {
                        bloomer.scene.removeEnemy(bloomer);
                        bloomer.scene.loseLife();
                    }
                    break;
                }
            }
        }
    }

    @Override
    final void reset() {
        super.reset();
        timer = 0;
    }
}
