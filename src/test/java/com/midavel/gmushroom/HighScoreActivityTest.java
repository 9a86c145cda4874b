/*
 * Runs the high-score screens against a local score server started on a free port before each test
 * and stopped after it. Each submit follows the game's own path: gameCore.submitScore starts an
 * intent, and Robolectric builds the HighScoreActivity from that intent. The helper then types the
 * name, clicks Submit and waits for the reply. The buttons turn enabled again once a reply is
 * handled, and the helpers use that as their signal. Ranks are flattened to a string such as "1
 * Bob:300 Ann:100": the first rank shown, then name:score for each row.
 */
package com.midavel.gmushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import scoreserver.ScoreServer;

/** Submits scores and browses the ranks through the high-score screens, against the score server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HighScoreActivityTest {
    private HttpServer server;
    private ActivityController<MushroomActivity> controller;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, so parallel or repeated runs don't collide.
        server = ScoreServer.start(0);
        // The URL is built from the address and port the server actually bound to.
        System.setProperty("gmushroom.scores.url", "http://" + server.getAddress().getAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + "/highscore/mushroom");
        controller = GameTestSupport.start();
        // The high-score calls go through gameCore, so the test waits until the main menu is up.
        GameTestSupport.waitForScreen(controller.get().gameCore, MainMenuScreen.class);
        // The high-score screens run as on current Android, which refuses world-writable preferences.
        RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = 34;
    }

    @After
    public void stop() {
        // The activity is destroyed before the server stops, then the property is cleared so it
        // does not leak into other tests.
        GameTestSupport.stop(controller);
        server.stop(0);
        System.clearProperty("gmushroom.scores.url");
    }

    @Test
    public void rejectsEmptyNameThenShowsSubmittedScoresHighestFirst() throws Exception {
        // With an empty name a toast asks for a name and no rank data is loaded.
        HighScoreActivity activity = submit("", 100);
        assertEquals("Please enter your name.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.rankList.rankData);
        submit("Ann", 100);
        activity = submit("Bob", 300);
        // Bob's 300 ranks above Ann's 100, starting from rank 1.
        assertEquals("1 Bob:300 Ann:100", ranks(activity));
        // 100 is the result code after a successful submit; the stopped-server test expects 101.
        assertEquals(100, shadowOf(activity).getResultCode());
        // After a submit the game moves on to the level select screen.
        GameTestSupport.waitForScreen(controller.get().gameCore, LevelSelectScene.class);
    }

    @Test
    public void topRanksShowFirstFiveAndPage() throws Exception {
        // Seven players score 10 through 70, so the ranks fill more than one page of five.
        for (int i = 1; i <= 7; i++)
            submit("P" + i, i * 10);
        // The "Leader Board" button's call.
        controller.get().gameCore.showTopRanks();
        // showTopRanks starts an intent; the activity is built from it in the same way submit()
        // does.
        HighScoreActivity activity = Robolectric.buildActivity(HighScoreActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        waitForReply(activity);
        // The first page holds ranks 1 to 5, highest score first.
        assertEquals("1 P7:70 P6:60 P5:50 P4:40 P3:30", ranks(activity));
        click(activity, activity.nextButton);
        // The next page starts at rank 6 and holds the two scores left.
        assertEquals("6 P2:20 P1:10", ranks(activity));
        click(activity, activity.previousButton);
        assertEquals("1 P7:70 P6:60 P5:50 P4:40 P3:30", ranks(activity));
        click(activity, activity.nextButton);
        // Top jumps from page 2 straight back to rank 1.
        click(activity, activity.topButton);
        assertEquals("1 P7:70 P6:60 P5:50 P4:40 P3:30", ranks(activity));
    }

    @Test
    public void stoppedServerShowsServerBusy() throws Exception {
        // Stopped before the submit, so the request has no server to reach.
        server.stop(0);
        HighScoreActivity activity = submit("Ann", 100);
        assertEquals("Server busy, please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(101, shadowOf(activity).getResultCode());
    }

    /** Opens the screen the way the "Submit Score" button does, types the name and presses Submit. */
    private HighScoreActivity submit(String name, int score) {
        // submitScore starts the high-score activity; its intent is taken from the main activity's
        // started list.
        controller.get().gameCore.submitScore(score);
        HighScoreActivity activity = Robolectric.buildActivity(HighScoreActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        activity.nameInput.setText(name);
        click(activity, activity.submitButton);
        return activity;
    }

    private static void click(HighScoreActivity activity, View button) {
        // Each click sends a request, so the helper waits for the reply before the caller checks
        // anything.
        button.performClick();
        waitForReply(activity);
    }

    /** The controls come back on when the request's result reaches the main looper. */
    private static void waitForReply(HighScoreActivity activity) {
        GameTestSupport.waitUntil("the score server's reply", () -> activity.submitButton.isEnabled());
    }

    private static String ranks(HighScoreActivity activity) throws Exception {
        // rankData is a JSON object with an int "rank" and a "scores" array of {name, score}; for
        // example, rank 6 with P2/20 and P1/10 gives "6 P2:20 P1:10".
        org.json.JSONObject data = activity.rankList.rankData;
        org.json.JSONArray scores = data.getJSONArray("scores");
        StringBuilder sb = new StringBuilder(String.valueOf(data.getInt("rank")));
        for (int i = 0; i < scores.length(); i++)
            sb.append(' ').append(scores.getJSONObject(i).getString("name")).append(':').append(scores.getJSONObject(i).getInt("score"));
        return sb.toString();
    }
}
