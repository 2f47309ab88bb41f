/*
 * Tests the live screen of an event, which shows the backend's live page for event 17 in a WebView
 * and can switch between that feed and the results. open builds the screen from a blank host
 * through CoverEventLiveActivity.start. feed reads the WebView as the first child of
 * content_layout. The tests check the loaded URL, that Back steps inside the web history before
 * leaving the screen, and that the switch buttons and Back still work after the activity is
 * recreated.
 */
package se.ixdazo.travappen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.gson.Gson;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.R;
import se.ixdazo.travappen.backend.Backend;
import se.ixdazo.travappen.model.BettingEvent;

@RunWith(RobolectricTestRunner.class)
public class CoverEventLiveActivityTest {

    /**
     * One event with a single race and its result, so the results side has something to show.
     */
    private final Backend backend = AppHost.backend("{\"events\": {\"17\": {"
            + "\"info\": {\"betEvent\": {\"id\": 17}, \"raceIds\": [101]},"
            + " \"results\": [{\"winningHorseStartingNumber\": 4, \"winningHorseName\": \"Fakir\", \"betEventRaceNumber\": 1}]}},"
            + " \"users\": [" + AppHost.user("anna@exempel.se") + "]}");

    @Before
    public void signIn() {
        AppHost.signIn("anna@exempel.se");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Opens the live screen of event 17 the way the events lists do. */
    private static ActivityController<CoverEventLiveActivity> open() {
        Activity events = Robolectric.buildActivity(Activity.class).setup().get();
        CoverEventLiveActivity.start(events, new Gson().fromJson(
                "{\"id\": \"17\", \"typeCode\": \"V75\", \"trackName\": \"Solvalla\", \"live\": true}", BettingEvent.class));
        return Robolectric.buildActivity(CoverEventLiveActivity.class, shadowOf(events).getNextStartedActivity()).setup();
    }

    private static WebView feed(Activity activity) {
        // The cast holds only while the feed is the first child of content_layout, so callers read
        // it only while the feed is shown.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.content_layout)).getChildAt(0);
    }

    @Test
    public void theFeedIsTheEventsLivePageBackStepsInsideItAndResultsSwitch() {
        CoverEventLiveActivity activity = open().get();
        WebView feed = feed(activity);
        String page = backend.url() + "betEvent/17/live";
        // The feed's URL is built from the backend's base URL as betEvent/<id>/live.
        assertEquals(page, shadowOf(feed).getLastLoadedUrl());

        // The page has loaded and the user followed a link inside it; Back returns to the page.
        shadowOf(feed).pushEntryToHistory(page);
        shadowOf(feed).pushEntryToHistory(page + "#senaste");
        activity.onBackPressed();
        assertEquals(1, shadowOf(feed).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.show_results_button).performClick();
        // The switch is judged only by the text "Visa resultat" appearing in the window.
        AppHost.waitFor(() -> AppHost.texts(activity.getWindow().getDecorView()).contains("Visa resultat"));
    }

    @Test
    public void afterATurnTheButtonsAndBackWork() {
        ActivityController<CoverEventLiveActivity> controller = open();
        controller.get().findViewById(R.id.show_results_button).performClick();
        // The rebuild happens while the results are shown, and the rebuilt screen's buttons must
        // still switch back.
        controller.recreate();
        CoverEventLiveActivity activity = controller.get();

        activity.findViewById(R.id.show_feed_button).performClick();
        // Idling runs the main-looper work the click posted, so the feed's load is recorded before
        // its URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(backend.url() + "betEvent/17/live", shadowOf(feed(activity)).getLastLoadedUrl());

        // After a second rebuild the feed's web history is empty, so Back has nowhere to step back
        // to and the activity must finish.
        controller.recreate();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }
}
