package com.midavel.gmushroom;

final class HighScoreSubmitter implements Runnable {

    private MushroomActivity activity;

    HighScoreSubmitter(MushroomActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        // Opens the high-score screen for the activity's score, passing the
        // scores server base URL; the game goes on to level select behind it.
        HighScoreActivity.startWithScore(activity, activity.score, activity.gameCore.levelSelectScreen, "http://t3.scores.example/highscore/mushroom");
    }
}
