/*
 * Checks that a signed-in user still sees upcoming events after a simulated process restart. The
 * test clears the SPiD client's in-memory access token and runs the application's onCreate again.
 * It then launches MainActivity and waits until the events list shows the track served by the stub
 * backend.
 */
package se.ixdazo.travappen;

import android.app.Application;
import com.schibsted.android.sdk.SPiDClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import se.ixdazo.travappen.activity.MainActivity;
import se.ixdazo.travappen.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TravappenApplicationTest {

    /**
     * The stub serves one V75 event whose first race starts 86400000 ms (24 hours) after the test
     * is built, so its start lies in the future, plus one user; stopBackend stops it after the
     * test.
     */
    private final Backend backend = AppHost.backend("{\"events\": {\"1\": {\"event\": {\"id\": \"1\", \"typeCode\": \"V75\","
            + " \"trackName\": \"Solvalla\", \"firstRaceStartTime\": " + (System.currentTimeMillis() + 86400000L) + "}}},"
            + " \"teaserSections\": {}, \"todaysBestBetsSection\": \"0\", \"users\": [" + AppHost.user("anna@exempel.se") + "]}");

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aSignedInUserWhoseAppStartsInANewProcessSeesTheEvents() {
        // Signing in leaves an account in AccountManager, which the reset below does not touch;
        // only the in-memory token is cleared.
        AppHost.signIn("anna@exempel.se");
        // A new process: what was in memory is gone, and Android creates the app again.
        ReflectionHelpers.setField(SPiDClient.getInstance(), "accessToken", null);
        // The application object itself is kept and its onCreate is simply called a second time to
        // play the part of a new process.
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test's only check: the list must come to contain a view showing "Solvalla".
        AppHost.waitFor(() -> AppHost.find(activity.findViewById(R.id.betting_events_list), "Solvalla") != null);
    }
}
