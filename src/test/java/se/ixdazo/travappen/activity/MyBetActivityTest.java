/*
 * Tests the my-bet screen for a two-race V75 served by the stub backend. It covers picking horses
 * in the portrait list or on the landscape coupon, the rows and price that are shown and saved,
 * sorting, and dragging horses. Picks only record MyBetSyncService starts on the application's
 * shadow; saved replays them into one service instance and reads the stored bet back through
 * MyBetLoader for event 301. Orientation is changed with RuntimeEnvironment.setQualifiers,
 * followed by building a new activity or a configuration change.
 */
package se.ixdazo.travappen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import com.mobeta.android.dslv.DragSortListView;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.R;
import se.ixdazo.travappen.backend.Backend;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.model.HorseNote;
import se.ixdazo.travappen.persistence.MyBetLoader;
import se.ixdazo.travappen.persistence.MyBetSyncService;
import se.ixdazo.travappen.persistence.MyBetUserData;
import se.ixdazo.travappen.persistence.TravProvider;
import se.ixdazo.travappen.view.coupon.CouponTable;

/** A tall phone, so that a race's horses fit on the screen. */
@Config(qualifiers = "h900dp")
@RunWith(RobolectricTestRunner.class)
public class MyBetActivityTest {

    /** A V75 (0,50 kr a row) with two races: Alfa, Beta, Gamma in race 1; Delta, Epsilon in race 2. */
    private static final String INFO = "{\"betEvent\": {\"id\": 301, \"eventType\": {\"atgCode\": \"V75\", \"name\": \"V75\","
            + " \"rowPrice\": 0.5}, \"firstRaceStartTime\": 1900000000000, \"trackName\": \"Solvalla\"}, \"raceIds\": [2011, 2012]}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Race 1 has horses 11 to 13 and race 2 has horses 21 and 22; the horses list must follow that
     * order, because horse() gives only id 11 no leading comma.
     */
    private final Backend backend = AppHost.backend("{\"events\": {\"301\": {\"info\": " + INFO + ", \"races\": ["
            + "{\"betEventRaceId\": 2011, \"betEventRaceNumber\": 1, \"raceHorseIds\": [11, 12, 13]},"
            + "{\"betEventRaceId\": 2012, \"betEventRaceNumber\": 2, \"raceHorseIds\": [21, 22]}], \"horses\": ["
            + horse(11, 1, "Alfa", 10, 50) + horse(12, 2, "Beta", 60, 12) + horse(13, 3, "Gamma", 30, 30)
            + horse(21, 1, "Delta", 50, 20) + horse(22, 2, "Epsilon", 50, 25) + "]}},"
            + " \"users\": [" + AppHost.user("anna@exempel.se") + "]}");

    /**
     * horseId is id + 100, so notes stored under 111 and 121 belong to Alfa and Delta; stake and
     * odds fill the marks the screen sorts by.
     */
    private static String horse(int id, int nr, String name, int stake, int odds) {
        return (id == 11 ? "" : ",") + "{\"id\": " + id + ", \"horseId\": " + (id + 100) + ", \"startingNr\": " + nr
                + ", \"name\": \"" + name + "\", \"marks\": {\"stakeDistributionPercent\": " + stake + ", \"oddsWin\": " + odds + "}}";
    }

    @Before
    public void signIn() {
        AppHost.signIn("anna@exempel.se");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Opens the bet the way the start list's "my bet" does, at race 1, once its horses show. */
    private MyBetActivity open() {
        // The final 1 is the race number the screen opens at, and the wait means race 1's horses
        // are listed.
        Intent intent = MyBetActivity.createIntent(app, new Gson().fromJson(INFO, BettingEventInfo.class), 1);
        MyBetActivity activity = Robolectric.buildActivity(MyBetActivity.class, intent).setup().get();
        AppHost.waitFor(() -> AppHost.texts(activity.getWindow().getDecorView()).contains("Alfa"));
        return activity;
    }

    /** Ticks the pick box in the row of the named horse. */
    private static void pick(View screen, String name) {
        // Climbs from the name's view to the first ancestor holding a horse_number view, which is
        // the row; a name outside any row would climb past the root.
        View row = AppHost.find(screen, name);
        while (row.findViewById(R.id.horse_number) == null) row = (View) row.getParent();
        row.findViewById(R.id.horse_number).performClick();
    }

    /** The horses of race 1 in the order the screen shows them. */
    private static List<String> horses(MyBetActivity activity) {
        List<String> names = AppHost.texts(activity.getWindow().getDecorView());
        // retainAll keeps the window's text order while dropping everything but race 1's names.
        names.retainAll(List.of("Alfa", "Beta", "Gamma"));
        return names;
    }

    /** The host runs the syncs the picks started, and the saved bets are read back. */
    private List<MyBetUserData> saved() {
        // The service is created without an intent, and each recorded pick intent is passed to
        // onStartCommand in the order it was started.
        MyBetSyncService sync = Robolectric.buildIntentService(MyBetSyncService.class).create().get();
        for (Intent picked; (picked = shadowOf(app).getNextStartedService()) != null; ) {
            sync.onStartCommand(picked, 0, 1);
        }
        // The bet is written in the background, so the loader is polled until it returns at least
        // one bet; a fresh loader is then read for the result.
        AppHost.waitFor(() -> !new MyBetLoader(app, 301L).loadInBackground().isEmpty());
        return new MyBetLoader(app, 301L).loadInBackground();
    }

    @Test
    public void picksMadeInPortraitAreSavedAndShownOnTheCoupon() {
        // A note on a horse of each race: each race's list shows the comments button of its own.
        for (long horseId : new long[] {111, 121}) {
            // Notes under horseIds 111 and 121 put a comment button in race 1 and in race 2.
            app.getContentResolver().insert(TravProvider.ContentURIs.horseNotesUri, new HorseNote(-1, horseId, "bra form", new Date(), new Date()).contentValues());
        }
        MyBetActivity portrait = open();
        View screen = portrait.getWindow().getDecorView();
        AppHost.waitFor(() -> AppHost.texts(screen).contains("Kommentar"));
        pick(screen, "Alfa");
        pick(screen, "Beta");
        // The first view whose text is "2" is clicked, and that must bring up race 2 with Delta
        // and its comment button.
        AppHost.find(screen, "2").performClick();
        AppHost.waitFor(() -> AppHost.texts(screen).contains("Delta") && AppHost.texts(screen).contains("Kommentar"));
        pick(screen, "Delta");
        pick(screen, "Epsilon");
        // Two horses in race 1 times two in race 2 make 4 rows, and at 0.50 kr a row that is 2 kr.
        assertTrue(AppHost.texts(screen).contains("4 rader, 2 kr"));

        // Saved, the bet is reopened turned sideways.
        MyBetUserData bet = saved().get(0);
        assertEquals(4, bet.rows);
        assertEquals(2.0, bet.price, 0);
        // The qualifier change applies to activities built afterwards; the portrait screen's
        // intent opens a new landscape instance, which must rebuild the picks from the stored bet.
        RuntimeEnvironment.setQualifiers("+land");
        MyBetActivity landscape = Robolectric.buildActivity(MyBetActivity.class, portrait.getIntent()).setup().get();

        AppHost.waitFor(() -> AppHost.texts(landscape.getWindow().getDecorView()).contains("4 rader, 2 kr"));
    }

    /** On a screen of twice the base density, where the cells' text size shows once scaled. */
    @Config(qualifiers = "+xhdpi")
    @Test
    public void aPickOnTheCouponKeepsTheSavedRowsAndPriceInStep() {
        // Landscape before the screen is built, so it opens on the coupon table.
        RuntimeEnvironment.setQualifiers("+land");
        Intent intent = MyBetActivity.createIntent(app, new Gson().fromJson(INFO, BettingEventInfo.class), 1);
        MyBetActivity activity = Robolectric.buildActivity(MyBetActivity.class, intent).setup().get();
        CouponTable table = activity.couponView.getCouponTable();
        // Alfa and Beta of race 1, Delta of race 2, once their horses have come.
        View[] cells = new View[3];
        // Waits until the table has two rows and row 2 has at least two children, then takes the
        // cells and waits until the cells for Alfa and Delta accept clicks.
        AppHost.waitFor(() -> {
            if (table.getChildCount() < 2 || ((ViewGroup) table.getChildAt(1)).getChildCount() < 2) return false;
            cells[0] = ((ViewGroup) table.getChildAt(0)).getChildAt(1);
            cells[1] = ((ViewGroup) table.getChildAt(0)).getChildAt(2);
            cells[2] = ((ViewGroup) table.getChildAt(1)).getChildAt(1);
            return cells[0].hasOnClickListeners() && cells[2].hasOnClickListeners();
        });
        for (View cell : cells) {
            int[] at = new int[2];
            cell.getLocationOnScreen(at);
            // Down and up at one pixel inside each cell's top-left corner, in screen coordinates,
            // make a tap; it is dispatched to the table, so the table's own touch handling finds
            // the cell.
            table.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
            table.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        }

        // Alfa and Beta times Delta make 2 rows, and at 0.50 kr a row that is 1 kr.
        assertTrue(AppHost.texts(activity.getWindow().getDecorView()).contains("2 rader, 1 kr"));
        // Under xhdpi, twice the base density, the cell's pixel size must equal the dimension
        // resolved for this screen; a size left unscaled or scaled again would be off by a factor
        // of two.
        assertEquals(app.getResources().getDimension(R.dimen.coupon_text_size), ((TextView) cells[0]).getTextSize(), 0);
        MyBetUserData bet = saved().get(0);
        assertEquals(2, bet.rows);
        assertEquals(1.0, bet.price, 0);
    }

    @Test
    public void aSavedBetTurnedBeforeItsEventArrivesShowsOnTheCouponAndTurnedBackInTheList() {
        // Horses 1 and 2 in both races, so 2 × 2 = 4 rows, which at 0.50 kr is 2 kr; only the
        // event id is set, so the screen has to load the event itself.
        MyBetUserData bet = new MyBetUserData();
        bet.eventId = 301L;
        for (int race : new int[] {1, 2}) {
            bet.races.put(race, new MyBetUserData.RaceUserData());
            bet.races.get(race).selectedHorses.addAll(List.of(1, 2));
        }
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        MyBetActivity.startWithUserData(menu, bet);
        ActivityController<MyBetActivity> controller = Robolectric.buildActivity(MyBetActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        // screen is taken before the configuration changes and is still read after them.
        View screen = controller.get().getWindow().getDecorView();

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // Turned while the event is still arriving, the coupon must still end up showing the bet's
        // rows and price.
        AppHost.waitFor(() -> AppHost.texts(screen).contains("4 rader, 2 kr"));

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        AppHost.waitFor(() -> AppHost.texts(screen).contains("Alfa"));
        // Back in portrait, Alfa shows and the loading view must be hidden.
        assertFalse(controller.get().findViewById(R.id.loading).isShown());
    }

    @Test
    public void sortingByOddsPutsTheFavouriteFirst() {
        MyBetActivity activity = open();
        assertEquals(List.of("Alfa", "Beta", "Gamma"), horses(activity));

        // The fourth spinner entry orders by oddsWin ascending: Beta 12, Gamma 30, Alfa 50.
        activity.sortSpinner.setSelection(3);
        AppHost.waitFor(() -> horses(activity).equals(List.of("Beta", "Gamma", "Alfa")));
    }

    @Test
    public void draggingAHorseInEditModeGivesTheOwnRanking() throws Exception {
        MyBetActivity activity = open();
        activity.findViewById(R.id.edit_mode).performClick();

        // What DSLV does when the dragged third horse is dropped at the top.
        Field drop = DragSortListView.class.getDeclaredField("mDropListener");
        drop.setAccessible(true);
        ((DragSortListView.DropListener) drop.get(activity.dragSortListView)).drop(2, 0);
        // The order below is checked after cancel is clicked.
        activity.findViewById(R.id.cancel).performClick();

        AppHost.waitFor(() -> horses(activity).equals(List.of("Gamma", "Alfa", "Beta")));
        // A hand-made order switches the spinner to its own-ranking entry.
        assertEquals("Egen rankning", activity.sortSpinner.getSelectedItem());
    }
}
