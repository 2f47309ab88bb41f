/*
 * Drives the start list screen under Robolectric against a local backend seeded with the JSON
 * built here. It covers the horse cards, picking horses across two races, the tips screen and a
 * failed tips load. Each test reaches StartlistActivity the way the event screen does: it launches
 * from a plain host activity, builds the activity from the intent that host recorded, and waits
 * for race 1's three cards. DATA is assembled from the horse and start helpers, and its event,
 * info and tip must agree with EVENT and INFO on event 311 and race ids 3111 and 3112. Every test
 * runs signed in, and the backend is stopped after each one.
 */
package se.ixdazo.travappen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.R;
import se.ixdazo.travappen.backend.Backend;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.model.TipSection;
import se.ixdazo.travappen.persistence.MyBetSyncService;
import se.ixdazo.travappen.view.HorseView;
import se.ixdazo.travappen.view.ScratchedHorseView;

@RunWith(RobolectricTestRunner.class)
public class StartlistActivityTest {

    /** Event 311, on sale. */
    private static final String EVENT = "{\"id\": \"311\", \"firstRaceStartTime\": 4102444800000, \"typeCode\": \"V75\","
            + " \"trackName\": \"Solvalla\", \"typeName\": \"V75\"}";
    /** V75 at 0.5 a row, two races. */
    private static final String INFO = "{\"betEvent\": {\"id\": 311, \"eventType\": {\"id\": 1, \"atgCode\": \"V75\", \"name\": \"V75\","
            + " \"rowPrice\": 0.5}, \"firstRaceStartTime\": 4102444800000, \"trackName\": \"Solvalla\", \"trackCondition\": \"Lätt bana\"},"
            + " \"tipsExists\": true, \"raceIds\": [3111, 3112], \"horseInterviewFallbackMessage\": \"Intervjuer kommer.\"}";
    /** Horse 1's last four starts, the oldest at Åby. */
    private static final String STARTS = "[" + start("Bergsåker", 1690000000000L) + "," + start("Åby", 1600000000000L) + ","
            + start("Gävle", 1700000000000L) + "," + start("Färjestad", 1680000000000L) + "]";
    /** Race 1: horses 1, 2 and 3 (scratched); race 2: horses 4 and 5. A tip for race 1. */
    private static final String DATA = "{\"events\": {\"311\": {\"info\": " + INFO + ", \"races\": ["
            + "{\"betEventRaceId\": 3111, \"betEventRaceNumber\": 1, \"distance\": 2140, \"atgCode\": \" m autostart\","
            + " \"raceHorseIds\": [1, 2, 3], \"longInfo\": \"Bronsdivisionen\"},"
            + "{\"betEventRaceId\": 3112, \"betEventRaceNumber\": 2, \"distance\": 1640, \"atgCode\": \" m autostart\","
            + " \"raceHorseIds\": [4, 5], \"longInfo\": \"Silverdivisionen\"}], \"horses\": ["
            + horse(1, "Stjärnblomster", false).replace("[]}", STARTS + "}") + "," + horse(2, "Sonja Dynamit", false) + "," + horse(3, "Fakir", true) + ","
            + horse(4, "Tuva", false) + "," + horse(5, "Bosse", false) + "],"
            + " \"tips\": [{\"id\": 1, \"raceNr\": 1, \"content\": \"<p>Stjärnblomster leder från start.</p>\", \"betEventId\": 311}]}},"
            + " \"users\": [" + AppHost.user("anna@exempel.se") + "]}";

    /**
     * JUnit creates a new test instance for each test, so this initializer starts a fresh backend
     * seeded with DATA every time, and stopBackend closes it afterwards.
     */
    private final Backend backend = AppHost.backend(DATA);
    private final Application app = RuntimeEnvironment.getApplication();

    private static String horse(int id, String name, boolean scratched) {
        // Starting numbers restart in race 2: id 4 gives 4 - 3 = 1 and id 5 gives 2, while ids 1
        // to 3 keep their own numbers. horseId is offset by 500, so horse 3 gets 503. The JSON
        // ends in an empty lastResults list followed by the closing brace. DATA replaces that text
        // with STARTS for horse 1. annualStats is followed by a comma, so it is never matched.
        return "{\"id\": " + id + ", \"horseId\": " + (500 + id) + ", \"startingNr\": " + (id > 3 ? id - 3 : id)
                + ", \"name\": \"" + name + "\", \"scratched\": " + scratched + ", \"sex\": \"V\", \"age\": 5,"
                + " \"driverName\": \"Örjan\", \"driverSurname\": \"Kihlström\", \"trainerShortName\": \"D Redén\","
                + " \"marks\": {\"stakeDistributionPercent\": 38, \"oddsWin\": 24}, \"annualStats\": [], \"lastResults\": []}";
    }

    private static String start(String track, long date) {
        // One past start for a horse's recent form; only the track and the date vary between
        // calls.
        return "{\"trackShortName\": \"" + track + "\", \"date\": " + date + ", \"shoeType\": \"BOTH_ON\", \"odds\": \"35\"}";
    }

    @Before
    public void signIn() {
        AppHost.signIn("anna@exempel.se");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Opens the start list the way the event screen does and waits for race 1's horses. */
    private StartlistActivity open() {
        Gson gson = new Gson();
        // The host only has to record the intent that launch starts; it is never shown itself.
        Activity eventScreen = Robolectric.buildActivity(Activity.class).setup().get();
        StartlistActivity.launch(eventScreen, gson.fromJson(EVENT, BettingEvent.class), gson.fromJson(INFO, BettingEventInfo.class), 1);
        // Robolectric records started activities without running them, so the start list is built
        // here from the recorded intent, which carries what launch packed into it.
        StartlistActivity activity = Robolectric.buildActivity(StartlistActivity.class, shadowOf(eventScreen).getNextStartedActivity())
                .setup().get();
        // Race 1 loads after setup. Returning before its three cards appear, two runners and the
        // scratched one, would leave the tests reading an empty list.
        AppHost.waitFor(() -> cards(activity.scrollView).size() == 3);
        return activity;
    }

    /** The horse cards on screen. */
    private static List<HorseView> cards(View view) {
        List<HorseView> cards = new ArrayList<>();
        // Recursion stops at a visible HorseView, so its inner views are not searched. Any hidden
        // subtree is skipped whole, so cards of races not on screen are not counted even if they
        // are still attached.
        if (view.getVisibility() == View.VISIBLE && view instanceof HorseView) {
            cards.add((HorseView) view);
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cards.addAll(cards(((ViewGroup) view).getChildAt(i)));
            }
        }
        return cards;
    }

    private static CheckBox number(HorseView card) {
        return card.findViewById(R.id.horse_number_view);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static void showRace(StartlistActivity activity, int nr, int horses) {
        // Tabs are zero based, so race 2 is the tab at index 1.
        activity.racesNavBar.getTabView(nr - 1).performClick();
        // Waits for the expected count because the new race's cards appear only after the switch
        // has been handled.
        AppHost.waitFor(() -> cards(activity.scrollView).size() == horses);
    }

    @Test
    public void startListShowsTheRacesHorses() {
        List<HorseView> cards = cards(open().scrollView);
        assertEquals("Stjärnblomster", text(cards.get(0), R.id.horse_name_view));
        assertEquals("Örjan Kihlström (D Redén)", text(cards.get(0), R.id.horse_driver_view));
        assertEquals("24", text(cards.get(0), R.id.horse_odds_view));
        // The third card is horse 3, marked scratched in DATA, so its first child must be the
        // scratched layout.
        assertTrue(cards.get(2).getChildAt(0) instanceof ScratchedHorseView);
        // The three latest of its four starts.
        List<String> texts = AppHost.texts(cards.get(0));
        // Åby has the oldest date in STARTS, so when the three latest of four starts are shown it
        // is the one left out.
        assertTrue(texts.containsAll(List.of("Bergsåker", "Gävle", "Färjestad")) && !texts.contains("Åby"));
    }

    @Test
    public void twoPicksInTwoRacesGiveFourRowsAndAreKept() {
        StartlistActivity activity = open();
        // Picks the two unscratched horses of race 1 by clicking their number checkboxes.
        for (HorseView card : cards(activity.scrollView).subList(0, 2)) number(card).performClick();
        showRace(activity, 2, 2);
        for (HorseView card : cards(activity.scrollView)) number(card).performClick();
        // Two picks in race 1 times two in race 2 gives 2 × 2 = 4 rows.
        assertEquals(app.getString(R.string.count_rows, 4), activity.myBetLabel.getText().toString());
        // Robolectric only records started services, so this loop drains them and runs each
        // MyBetSyncService intent by hand. Other recorded services are dropped. The reopened
        // screen below is expected to show the picks after this sync.
        for (Intent sync; (sync = shadowOf(app).getNextStartedService()) != null; ) {
            if (sync.getComponent().getClassName().equals(MyBetSyncService.class.getName())) {
                Robolectric.buildIntentService(MyBetSyncService.class, sync).create().handleIntent();
            }
        }

        StartlistActivity reopened = open();
        assertEquals(app.getString(R.string.count_rows, 4), reopened.myBetLabel.getText().toString());
        // Four rows at INFO's row price of 0.5 gives 2.0, compared with zero tolerance.
        assertEquals(4 * 0.5, reopened.myBetUserData.price, 0);
        List<HorseView> race1 = cards(reopened.scrollView);
        // The scratched third horse was never picked, so it must stay unchecked.
        assertTrue(number(race1.get(0)).isChecked() && number(race1.get(1)).isChecked() && !number(race1.get(2)).isChecked());
        showRace(reopened, 2, 2);
        for (HorseView card : cards(reopened.scrollView)) assertTrue(number(card).isChecked());
    }

    @Test
    public void tipsShowTheRacesTip() {
        StartlistActivity startlist = open();
        startlist.findViewById(R.id.tipsSection).performClick();
        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class, shadowOf(startlist).getNextStartedActivity()).setup().get();
        // The tips arrive after setup, and tipsByRace stays null until they are in.
        AppHost.waitFor(() -> tips.tipsByRace != null);
        tips.racesNavBar.getTabView(1).performClick();
        // The tip's HTML reaches the WebView through loadDataWithBaseURL, which the shadow
        // records.
        assertTrue(shadowOf(tips.currentTip).getLastLoadDataWithBaseURL().data.contains("Stjärnblomster leder från start."));
    }

    @Test
    public void failedTipsRequestShowsTheNotice() {
        Activity eventScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // Section id 999 matches nothing in DATA, and this screen is launched directly instead of
        // from the start list.
        TipsActivity.launch(eventScreen, new TipSection("Tips", 999L), new Gson().fromJson(INFO, BettingEventInfo.class));
        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class, shadowOf(eventScreen).getNextStartedActivity()).setup().get();
        String notice = app.getString(R.string.crouton_load_tips_message);
        // The failure notice can sit anywhere in the window, so the whole decor view is searched
        // for its text.
        AppHost.waitFor(() -> AppHost.find(tips.getWindow().getDecorView(), notice) != null);
    }
}
