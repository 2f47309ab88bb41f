/*
 * Tests the today's-best-bet entry on the main screen under Robolectric. The backend holds one
 * event starting soon and a best-bets teaser section. The test waits until the best bet is stored
 * in preferences and the loudspeaker view exists, then taps it. It checks that the started intent
 * opens ArticleActivity with the teaser's id and title.
 */
package se.ixdazo.travappen.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.ArticleActivity;
import se.ixdazo.travappen.activity.MainActivity;
import se.ixdazo.travappen.backend.Backend;
import se.ixdazo.travappen.utils.TravappenSharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class TodaysBestBetArticleViewTest {

    private Backend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void todaysBestBetIsStoredShownWithTodaysEventsAndOpensItsArticle() {
        // The device's clock (Robolectric's starts in 1970): the row shows only in today's group.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        AppHost.signIn("anna@exempel.se");
        // The event starts a minute after the backend starts, so with the device clock set to now
        // it falls in today's group; section 3 is the one Backend's todaysBestBets request
        // returns.
        backend = AppHost.backend("{\"events\": {\"1\": {\"event\": {\"id\": \"1\", \"typeCode\": \"V75\", \"trackName\": \"Solvalla\","
                + " \"firstRaceStartTime\": \"+1m\"}}}, \"teaserSections\": {\"3\": {\"streamerText\": \"Dagens spik\", \"elements\":"
                + " [{\"id\": 7, \"title\": \"Dagens spik: Sonja Dynamit\"}]}}, \"todaysBestBetsSection\": \"3\","
                + " \"users\": [" + AppHost.user("anna@exempel.se") + "]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TravappenSharedPreferencesUtils prefs = new TravappenSharedPreferencesUtils(main);

        // Both must hold: the best bet saved in preferences and the loudspeaker view on screen.
        AppHost.waitFor(() -> prefs.hasTodaysBestBets() && main.findViewById(R.id.loudspeaker) != null);
        main.findViewById(R.id.loudspeaker).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        // getLongExtra defaults to 0, so a missing teaserId fails; 7 is the teaser element's id in
        // the data.
        assertEquals(7, intent.getLongExtra("teaserId", 0));
        assertEquals("Dagens spik: Sonja Dynamit", intent.getStringExtra("teaserTitle"));
    }
}
