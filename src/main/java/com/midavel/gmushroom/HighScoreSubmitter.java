package com.midavel.gmushroom;

final class HighScoreSubmitter implements Runnable {

    private MushroomActivity activity;

    HighScoreSubmitter(MushroomActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void run() {
        // Opens the high-score screen for the activity's current selection and stage, passing the
        // scores server base URL.
        HighScoreActivity.startWithScore(activity, activity.selectedIndex, activity.gameCore.uiStage, "http://t3.scores.example/highscore/mushroom");
    }
}
