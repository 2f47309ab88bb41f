/*
 * Tests the results screen of finished events against a stub backend holding two events: event 17,
 * a V75 with three races, two results and payouts, and event 18, a DD with both results and double
 * odds. Each test opens the screen through BetEventResultActivity.start from a blank host activity
 * and waits for its first load to end. It then drives reveal clicks, pulls, recreation or the
 * detail buttons, and checks texts gathered from the whole window. signIn runs before each test
 * and the backend is stopped after; open stores the controller so tests can recreate the activity.
 */
package se.ixdazo.travappen.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import com.google.gson.Gson;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.R;
import se.ixdazo.travappen.backend.Backend;
import se.ixdazo.travappen.model.BettingEvent;

@RunWith(RobolectricTestRunner.class)
public class BetEventResultActivityTest {

    /** Event 17 (V75): three races, two results, payouts. Event 18 (DD): both results and the double odds. */
    private static final String DATA = "{\"events\": {"
            + "\"17\": {\"info\": {\"betEvent\": {\"id\": 17, \"nrOfSystems\": 120, \"turnover\": 900.0,"
            + " \"payouts\": [{\"nrOfCorrects\": 7, \"totalPayout\": 512.5}]}, \"raceIds\": [101, 102, 103]},"
            + " \"results\": [{\"oddsWin\": 35, \"winningHorseStartingNumber\": 4, \"winningHorseName\": \"Fakir\", \"betEventRaceNumber\": 1},"
            + " {\"oddsWin\": 12, \"winningHorseStartingNumber\": 2, \"winningHorseName\": \"Tuva\", \"betEventRaceNumber\": 2}]},"
            + "\"18\": {\"info\": {\"betEvent\": {\"id\": 18}, \"raceIds\": [201, 202]},"
            + " \"results\": [{\"winningHorseStartingNumber\": 3, \"winningHorseName\": \"Ola\", \"betEventRaceNumber\": 1},"
            + " {\"winningHorseStartingNumber\": 7, \"winningHorseName\": \"Bosse\", \"betEventRaceNumber\": 2}],"
            + " \"doubleOdds\": [{\"firstWinningNr\": 3, \"secondWinningNr\": 8, \"odds\": 120},"
            + " {\"firstWinningNr\": 3, \"secondWinningNr\": 7, \"odds\": 257}]}},"
            + "\"users\": [" + AppHost.user("anna@exempel.se") + "]}";

    private final Backend backend = AppHost.backend(DATA);

    @Before
    public void signIn() {
        AppHost.signIn("anna@exempel.se");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Set by open; tests that recreate the screen read the new instance through controller.get().
     */
    private ActivityController<BetEventResultActivity> controller;

    /** Opens the results of a finished event the way the events lists do. */
    private BetEventResultActivity open(String id, String typeCode) {
        // A plain Activity stands in for the events list: start only records its intent on this
        // activity's shadow, and that recorded intent builds the real screen, so the screen gets
        // exactly the extras start puts in.
        Activity events = Robolectric.buildActivity(Activity.class).setup().get();
        BetEventResultActivity.start(events, new Gson().fromJson("{\"id\": \"" + id + "\", \"typeCode\": \""
                + typeCode + "\", \"trackName\": \"Solvalla\", \"results\": true}", BettingEvent.class));
        controller = Robolectric.buildActivity(BetEventResultActivity.class,
                shadowOf(events).getNextStartedActivity()).setup();
        BetEventResultActivity activity = controller.get();
        // Returning only once progress_container is GONE means every test begins after the first
        // load has ended, whether it succeeded or failed.
        AppHost.waitFor(() -> activity.findViewById(R.id.progress_container).getVisibility() == View.GONE);
        return activity;
    }

    /** Whether the screen shows all the texts. */
    static boolean shows(BetEventResultActivity activity, String... texts) {
        // containsAll makes this true only when every given text appears somewhere in the window,
        // in any order.
        return AppHost.texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList(texts));
    }

    @Test
    public void aPeekRevealsTheNextWinner() {
        BetEventResultActivity activity = open("17", "V75");
        // Before any peek, race 1's winner stays hidden and the placeholder "Inget resultat än"
        // shows instead.
        assertTrue(shows(activity, "Inget resultat än") && !shows(activity, "Fakir"));

        activity.findViewById(R.id.reveal).performClick();

        AppHost.waitFor(() -> shows(activity, "Fakir"));
        // One click reveals a single race: Tuva, race 2's winner, must stay hidden.
        assertFalse(shows(activity, "Tuva"));
    }

    @Test
    public void turnedTheScreenStillShowsThePeekedResult() {
        open("17", "V75").findViewById(R.id.reveal).performClick();

        // recreate destroys and rebuilds the activity as a rotation does; the new instance must
        // still show Fakir, so the number of peeks survives the rebuild.
        controller.recreate();

        AppHost.waitFor(() -> shows(controller.get(), "Fakir"));
    }

    /** A downward pull on the screen, as a user's finger makes it; gives the screen. */
    private static View pull(BetEventResultActivity activity) {
        View screen = activity.getWindow().getDecorView();
        // A down at y=300 followed 50 ms later by a move to y=400 is a 100-pixel downward drag;
        // sending it to the decor view lets the view that handles pulls receive it through normal
        // dispatch.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        return screen;
    }

    /** Whether a progress bar is on screen: loading, or the pull's refreshing state. */
    private static boolean loading(View view) {
        // Depth-first search: the loop runs only for a ViewGroup and returns on the first
        // descendant that counts; a leaf, or a group with none, falls through to its own check.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (loading(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        // isShown also needs every ancestor visible, so a bar inside a hidden container does not
        // count as loading.
        return view instanceof ProgressBar && view.isShown();
    }

    @Test
    public void aPullReloadsTheResultsAndPeekedOnesStayShown() {
        BetEventResultActivity activity = open("17", "V75");
        activity.findViewById(R.id.reveal).performClick();

        View screen = pull(activity);
        // A progress bar must be visible right after the pull; the wait then needs all of them
        // gone before Fakir is checked.
        assertTrue(loading(screen));
        AppHost.waitFor(() -> !loading(screen));

        assertTrue(shows(activity, "Fakir"));
    }

    /** The info load fails on opening (the server refuses the stored token); a pull loads the info, then the results. */
    @Test
    public void aPullAfterAFailedFirstLoadShowsTheResults() {
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        // Replaces the signed-in account's stored token with one the backend never issued, so the
        // first info request is refused.
        accounts.setAuthToken(accounts.getAccountsByType("se.ixdazo.travappen")[0], "travappen", "not-issued");
        BetEventResultActivity activity = open("17", "V75");
        // Without the info, the race list and its placeholder never appear.
        assertFalse(shows(activity, "Inget resultat än"));

        pull(activity);
        // The pull retries: the info and then the results load, which makes the placeholder
        // appear.
        AppHost.waitFor(() -> shows(activity, "Inget resultat än"));

        activity.findViewById(R.id.reveal).performClick();
        AppHost.waitFor(() -> shows(activity, "Fakir"));
    }

    @Test
    public void showingAllShowsThePayouts() {
        BetEventResultActivity activity = open("17", "V75");

        activity.findViewById(R.id.detailsButton).performClick();

        // Showing all reveals both winners and the payout row: nrOfCorrects 7 reads "7 rätt", and
        // totalPayout 512.5 reads "512,50 kr", with a decimal comma and two decimals.
        AppHost.waitFor(() -> shows(activity, "Fakir", "Tuva", "7 rätt", "512,50 kr"));
    }

    @Test
    public void aDoubleOddsEventShowsTheWinningPairsOddsWithDecimals() {
        BetEventResultActivity activity = open("18", "DD");

        activity.findViewById(R.id.dd_action_button).performClick();

        // The winners of event 18 are 3 and 7, so of the two doubleOdds entries only 3-7 matches;
        // its odds 257 show as "25.70", that is divided by ten with two decimals.
        AppHost.waitFor(() -> shows(activity, "3-7", "25.70"));
    }
}
