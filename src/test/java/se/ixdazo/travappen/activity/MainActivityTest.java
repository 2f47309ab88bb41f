/*
 * Exercises the main screen's two drawers: a left menu whose sections come from the backend's
 * leftMenu data, and a right menu of saved bets with a settings entry. It also tests logging out
 * from the settings screen. start builds the backend from the given extra JSON, signs in and
 * creates MainActivity. Drawers move only as frames are drawn, so drawFrames advances the main
 * looper and draws the window between checks. Saved bets are written by running MyBetSyncService
 * directly with a bet in its intent.
 */
package se.ixdazo.travappen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.R;
import se.ixdazo.travappen.backend.Backend;
import se.ixdazo.travappen.fragment.TeasersFragment;
import se.ixdazo.travappen.fragment.UpcommingBettingEventsFragment;
import se.ixdazo.travappen.persistence.MyBetSyncService;
import se.ixdazo.travappen.persistence.MyBetUserData;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Spliced into the backend JSON by start, so it begins with a comma; the Artiklar section
     * lists its entries with ids 2 and 1, and choosing one sends its id on as sectionId.
     */
    private static final String MENU = ", \"leftMenu\": {\"internalSections\": ["
            + "{\"streamerText\": \"Spel\", \"elements\": [{\"id\": 0, \"title\": \"Spel\", \"linkUrl\": \"http://ixdazo.se/travapp/betevents\"}]},"
            + "{\"streamerText\": \"Artiklar\", \"elements\": [{\"id\": 2, \"title\": \"Nyheter\"}, {\"id\": 1, \"title\": \"Dagens spik\"}]}]}";

    private Backend backend;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void start(String data) {
        // data goes just before the closing brace, so it must be empty or begin with a comma.
        backend = AppHost.backend("{\"events\": {}, \"users\": [" + AppHost.user("anna@exempel.se") + "]" + data + "}");
        AppHost.signIn("anna@exempel.se");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** The display's part: frames drawn as time passes, which run the drawers' slide. */
    private void drawFrames() {
        // 30 frames, each 20 ms apart, give 600 ms of time; drawing into a 320x480 bitmap after
        // each step is what lets the drawers move on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private View shown(String text) {
        return AppHost.find(activity.getWindow().getDecorView(), text);
    }

    private int menuGroups() {
        // One group per menu section.
        return ((ExpandableListView) activity.findViewById(R.id.activity_main_left_drawer)).getExpandableListAdapter().getGroupCount();
    }

    @Test
    public void theLeftMenuComesFromTheServerAndATeaserEntryShowsItsSection() {
        start(MENU);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_frame) instanceof UpcommingBettingEventsFragment);
        // Waits both for the server's two sections and for the Artiklar header to exist as a view.
        AppHost.waitFor(() -> menuGroups() == 2 && shown("Artiklar") != null);
        DrawerLayout drawers = (DrawerLayout) activity.findViewById(R.id.activity_main_drawers_layout);
        // android.R.id.home is the action bar's home button, which opens the left drawer.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        drawFrames();
        assertTrue(drawers.isDrawerOpen(Gravity.LEFT));

        ((ViewGroup) shown("Artiklar").getParent()).findViewById(R.id.menu_toggle_secondary).performClick();
        AppHost.waitFor(() -> shown("Dagens spik") != null);
        shown("Dagens spik").performClick();
        drawFrames();
        // Choosing an entry must close the drawer again.
        assertFalse(drawers.isDrawerOpen(Gravity.LEFT));

        TeasersFragment teasers = (TeasersFragment) activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_content_frame);
        // "Dagens spik" has id 1 in MENU, and the teaser fragment receives it as a long argument.
        assertEquals(1L, teasers.getArguments().getLong("sectionId"));
        // Only the chosen entry shows its tick; the Spel entry's tick is gone.
        assertEquals(View.VISIBLE, ((ViewGroup) shown("Dagens spik").getParent()).findViewById(R.id.menu_tick).getVisibility());
        assertEquals(View.GONE, ((ViewGroup) shown("Spel").getParent()).findViewById(R.id.menu_tick).getVisibility());
    }

    @Test
    public void aFailedMenuRequestKeepsTheBuiltInEntriesAndShowsTheNotice() {
        // With no leftMenu in the data, the menu request fails; the screen must still show its two
        // built-in groups, including "Resultat", plus the menu_loading_error notice.
        start("");
        AppHost.waitFor(() -> shown(activity.getString(R.string.menu_loading_error)) != null);
        assertEquals(2, menuGroups());
        assertNotNull(shown("Resultat"));
    }

    @Test
    public void aSavedBetInTheRightMenuOpensThatBet() {
        start(MENU);
        saveBet(17L, "Solvalla", 1000L);
        saveBet(18L, "Åby", 2000L);
        // The bets are stored after the screen started, so the screen goes through pause and
        // resume before the right drawer is opened.
        controller.pause().resume();
        shadowOf(activity).clickMenuItem(R.id.activity_main_menu_right_drawer);
        drawFrames();
        DrawerLayout drawers = (DrawerLayout) activity.findViewById(R.id.activity_main_drawers_layout);
        assertTrue(drawers.isDrawerOpen(Gravity.RIGHT));
        ListView bets = (ListView) activity.findViewById(R.id.right_menu_bets_list);
        AppHost.waitFor(() -> bets.getAdapter().getCount() == 2);
        // Åby has the later eventDate (2000 against 1000) and comes first.
        assertEquals("Åby", ((MyBetUserData) bets.getAdapter().getItem(0)).trackName);
        // price 12 shows as "Insats: 12 kr".
        assertNotNull(shown("Insats: 12 kr"));

        // Position 1 is the Solvalla bet, event 17, which the started MyBetActivity must receive
        // as its "myBet" extra.
        shadowOf(bets).performItemClick(1);
        drawFrames();
        assertFalse(drawers.isDrawerOpen(Gravity.RIGHT));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyBetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Long.valueOf(17L), ((MyBetUserData) started.getSerializableExtra("myBet")).eventId);

        activity.findViewById(R.id.right_menu_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsShowTheSignedInAccountAndLogOut() {
        start(MENU);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertNotNull(AppHost.find(settings.getWindow().getDecorView(), "Inloggad som anna@exempel.se"));

        AppHost.find(settings.getWindow().getDecorView(), "Logga ut").performClick();

        // Logging out must leave no account, and the next screen started must carry finish=true.
        assertEquals(0, AccountManager.get(settings).getAccounts().length);
        assertTrue(shadowOf(settings).getNextStartedActivity().getBooleanExtra("finish", false));
    }

    private static void saveBet(Long eventId, String track, long date) {
        MyBetUserData bet = new MyBetUserData();
        bet.eventId = eventId;
        bet.trackName = track;
        bet.eventDate = date;
        bet.eventType = "V75";
        bet.price = 12;
        bet.races.put(1, MyBetUserData.RaceUserData.parse("3", null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBetSyncService.class).putExtra("mybet_param", bet);
        // handleIntent runs the service's work at once on the test thread, so the bet is stored
        // when saveBet returns.
        Robolectric.buildIntentService(MyBetSyncService.class, intent).handleIntent();
    }
}
