// Stand-in for the engine's Input: holds the input processor; AndroidApplication delivers the events.
package com.midavel.ag;

public class Input {
    public g processor;
    public boolean catchBack;

    public void a(g processor) {
        this.processor = processor;
    }

    /** Keeps the BACK key for the game instead of closing the activity. */
    public void a() {
        catchBack = true;
    }
}
