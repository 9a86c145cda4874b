/*
 * Named thread whose run performs the game setup in initGame, reaching the game through the
 * loading screen.
 */
package com.midavel.gmushroom;

final class GameRunnerThread extends Thread {
    private LoadingScreen owner;

    GameRunnerThread(final LoadingScreen loadingScreen, final String s) {
        super(s);
        this.owner = loadingScreen;
    }

    @Override
    public void run() {
        this.owner.game.initGame();
    }
}
