package com.midavel.gmushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class HighScoreActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = ScoreServer.start(0);
        System.setProperty("gmushroom.scores.url", "http://" + server.getAddress().getAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + "/highscore/mushroom");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("gmushroom.scores.url");
    }

    @Test
    public void rejectsEmptyNameThenShowsSubmittedScoresHighestFirst() throws Exception {
        HighScoreActivity activity = submit("", 100);
        assertEquals("Please enter your name.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.rankList.rankData);
        submit("Ann", 100);
        activity = submit("Bob", 300);
        assertEquals("1 Bob:300 Ann:100", ranks(activity));
        assertEquals(100, shadowOf(activity).getResultCode());
    }

    @Test
    public void topRanksShowFirstFiveAndPage() throws Exception {
        for (int i = 1; i <= 7; i++)
            submit("P" + i, i * 10);
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        HighScoreActivity.startTopRanks(parent, "http://scores.example/highscore/mushroom");
        HighScoreActivity activity = Robolectric.buildActivity(HighScoreActivity.class,
                shadowOf(parent).getNextStartedActivity()).setup().get();
        waitFor(activity);
        assertEquals("1 P7:70 P6:60 P5:50 P4:40 P3:30", ranks(activity));
        click(activity, activity.nextButton);
        assertEquals("6 P2:20 P1:10", ranks(activity));
        click(activity, activity.previousButton);
        assertEquals("1 P7:70 P6:60 P5:50 P4:40 P3:30", ranks(activity));
        click(activity, activity.nextButton);
        click(activity, activity.topButton);
        assertEquals("1 P7:70 P6:60 P5:50 P4:40 P3:30", ranks(activity));
    }

    @Test
    public void stoppedServerShowsServerBusy() throws Exception {
        server.stop(0);
        HighScoreActivity activity = submit("Ann", 100);
        assertEquals("Server busy, please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(101, shadowOf(activity).getResultCode());
    }

    /** Starts the activity as the game does after a level, types the name and presses Submit. */
    private static HighScoreActivity submit(String name, int score) throws Exception {
        MushroomActivity game = Robolectric.buildActivity(MushroomActivity.class).get();
        HighScoreActivity.startWithScore(game, score, null, "http://t3.scores.example/highscore/mushroom");
        HighScoreActivity activity = Robolectric.buildActivity(HighScoreActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        activity.nameInput.setText(name);
        click(activity, activity.submitButton);
        return activity;
    }

    private static void click(HighScoreActivity activity, android.view.View button) throws Exception {
        button.performClick();
        waitFor(activity);
    }

    /** Waits (bounded) until the request's result has come back to the main looper. */
    private static void waitFor(HighScoreActivity activity) throws Exception {
        for (int i = 0; i < 500 && !activity.submitButton.isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String ranks(HighScoreActivity activity) throws Exception {
        a.a.b data = activity.rankList.rankData;
        StringBuilder sb = new StringBuilder(String.valueOf(data.a("rank")));
        for (int i = 0; i < data.b("scores").a(); i++)
            sb.append(' ').append(data.b("scores").e(i).d("name")).append(':').append(data.b("scores").e(i).a("score"));
        return sb.toString();
    }
}
