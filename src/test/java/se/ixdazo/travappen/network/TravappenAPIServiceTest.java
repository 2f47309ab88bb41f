/*
 * Tests the request behind the events list under Robolectric: a BaseActivity's spice manager runs
 * a BetEventsRequest against a local Backend, and the listener stores the outcome in answers. One
 * test signs a user in and checks the filtered, sorted list and the token left in the
 * AccountManager. The other plants a token the backend never issued and checks that the failure
 * invalidates it. Each test instance starts its own backend and stops it afterwards.
 */
package se.ixdazo.travappen.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.activity.BaseActivity;
import se.ixdazo.travappen.backend.Backend;
import se.ixdazo.travappen.model.BettingEvent;

@RunWith(RobolectricTestRunner.class)
public class TravappenAPIServiceTest {

    /**
     * Times are offsets from the backend's start: event 1 in two days, event 2 a day ago, event 3
     * in three hours.
     */
    private static final String DATA = "{\"events\": {"
            + "\"1\": {\"event\": {\"id\": \"1\", \"firstRaceStartTime\": \"+2d\", \"typeCode\": \"V75\", \"trackName\": \"Solvalla\"}},"
            + "\"2\": {\"event\": {\"id\": \"2\", \"firstRaceStartTime\": \"-1d\", \"typeCode\": \"V4\", \"trackName\": \"Romme\"}},"
            + "\"3\": {\"event\": {\"id\": \"3\", \"firstRaceStartTime\": \"+3h\", \"typeCode\": \"DD\", \"trackName\": \"Åby\"}}},"
            + "\"users\": [" + AppHost.user("anna@exempel.se") + "]}";

    private final Backend backend = AppHost.backend(DATA);
    private final AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
    /**
     * Holds whatever the listener received: a BettingEventsList on success or the SpiceException
     * on failure.
     */
    private final List<Object> answers = new ArrayList<>();

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Requests the upcoming events the way the events list does, through a screen's spice manager. */
    private void requestUpcomingEvents() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The listener goes inside the request; execute gets no cache key and no listener of its
        // own.
        activity.getSpiceManager().execute(new BetEventsRequest(new RequestListener<BettingEvent.BettingEventsList>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                answers.add(e);
            }

            @Override
            public void onRequestSuccess(BettingEvent.BettingEventsList events) {
                answers.add(events);
            }
        }), null, -1L, null);
        // Returns once either callback has stored its outcome.
        AppHost.waitFor(() -> !answers.isEmpty());
    }

    /** Signed in: an account and a SPiD session, as the sign-in screens leave them, but no token yet. */
    @Test
    public void upcomingEventsComputedByTheBackendArriveWithATokenFetchedForTheSignedInUser() {
        AppHost.signIn("anna@exempel.se");
        Account account = accounts.getAccountsByType("se.ixdazo.travappen")[0];

        requestUpcomingEvents();

        BettingEvent.BettingEventsList events = (BettingEvent.BettingEventsList) answers.get(0);
        // Backend.events(true) keeps starts at or after now, sorted ascending: Romme (-1d) drops
        // out and Åby (+3h) comes before Solvalla (+2d).
        assertEquals(2, events.size());
        assertEquals("Åby", events.get(0).getTrackName());
        assertEquals("Solvalla", events.get(1).getTrackName());
        // With no token before the request, one cached now shows it was fetched on the way.
        assertNotNull(accounts.peekAuthToken(account, "travappen"));
    }

    @Test
    public void aRefusedTokenIsInvalidated() {
        Account account = new Account("anna@exempel.se", "se.ixdazo.travappen");
        accounts.addAccountExplicitly(account, null, null);
        // No sign-in here, just an account and a token Backend never issued; Backend.handle
        // answers 403 to an Authorization header that is not among the tokens its log-in handed
        // out.
        accounts.setAuthToken(account, "travappen", "not-issued");

        requestUpcomingEvents();

        // The recorded failure must be exactly SpiceException, not a subclass.
        assertEquals(SpiceException.class, answers.get(0).getClass());
        assertNull(accounts.peekAuthToken(account, "travappen"));
    }
}
