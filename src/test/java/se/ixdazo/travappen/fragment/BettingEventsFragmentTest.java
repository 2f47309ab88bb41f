/*
 * Tests the event lists of the main screen against a local backend seeded from events built by
 * event and dated relative to today by at. The upcoming list must group events by day in start
 * order, with a featured event in a header row on top. The results list, reached from the drawer,
 * must show recent events newest first and open their results. Other tests cover the notice shown
 * when the backend is stopped, and a tap leading to an event's screen and from there to its start
 * list, bet and article. rows flattens each list child into the name texts it shows, so assertions
 * compare plain strings.
 */
package se.ixdazo.travappen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.BetEventResultActivity;
import se.ixdazo.travappen.activity.BettingEventActivity;
import se.ixdazo.travappen.activity.MainActivity;
import se.ixdazo.travappen.activity.MyBetActivity;
import se.ixdazo.travappen.activity.StartlistActivity;
import se.ixdazo.travappen.backend.Backend;
import se.ixdazo.travappen.model.ArticleSection;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.view.BettingEventsList;

@RunWith(RobolectricTestRunner.class)
public class BettingEventsFragmentTest {

    /**
     * Set by start or directly by a test, and stopped after every test, so each test must assign
     * it.
     */
    private Backend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Epoch ms of the given hour, days from today. */
    static long at(int days, int hour) {
        // Only day, hour and minute are set, so seconds and milliseconds stay those of now. For
        // example, at(1, 18) is tomorrow at 18:00 and at(-2, 10) is two days ago at 10:00.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c.getTimeInMillis();
    }

    /** One event of the backend data. */
    static String event(String id, String track, long start, boolean featured) {
        // Produces one key-value pair of the events map, not a whole object, so start joins
        // several with commas inside braces. Each event's info has one section, named after the
        // track with article 5, and race ids 11 and 12, which the event screen test checks.
        return "\"" + id + "\": {\"event\": {\"id\": \"" + id + "\", \"typeCode\": \"V75\", \"trackName\": \"" + track
                + "\", \"firstRaceStartTime\": " + start + ", \"featured\": " + featured + "}, \"info\": {\"betEvent\": {\"id\": "
                + id + "}, \"sections\": [{\"articleId\": 5, \"name\": \"Inför " + track + "\"}], \"raceIds\": [11, 12]}}";
    }

    /** Signs in as the login screen leaves it, starts the backend on the events and the main screen (upcoming events). */
    MainActivity start(String... events) {
        // Sign-in comes before the backend and the activity, so MainActivity is created signed in.
        AppHost.signIn("anna@exempel.se");
        // Only the events vary between tests; the teaser sections, best bets section and user are
        // fixed.
        backend = AppHost.backend("{\"events\": {" + String.join(", ", events) + "}, \"teaserSections\": {},"
                + " \"todaysBestBetsSection\": \"0\", \"users\": [" + AppHost.user("anna@exempel.se") + "]}");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The event names (and day headers) shown in each row of the list, the featured header first. */
    static List<List<String>> rows(MainActivity activity) {
        BettingEventsList list = (BettingEventsList) activity.findViewById(R.id.betting_events_list);
        List<List<String>> rows = new ArrayList<>();
        // Only the list's current children are read, so the rows are those it has laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(names(list.getChildAt(i), new ArrayList<String>()));
        }
        return rows;
    }

    static List<String> names(View view, List<String> names) {
        // A matching view is collected and its children are still searched. Views that are not
        // groups end the loop at once, because the instanceof check runs before the cast.
        if (view.getId() == R.id.eventName) {
            names.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            names(((ViewGroup) view).getChildAt(i), names);
        }
        return names;
    }

    @Test
    public void upcomingEventsAreGroupedByDayInStartOrderWithTheFeaturedOnTop() {
        MainActivity activity = start(event("1", "Solvalla", at(1, 18), true), event("2", "Bergsåker", at(2, 12), false),
                event("3", "Åby", at(1, 12), false), event("4", "Jägersro", at(40, 12), false));

        // Four rows: the featured header, tomorrow, the day after, and the day forty days out.
        AppHost.waitFor(() -> rows(activity).size() == 4);
        List<List<String>> rows = rows(activity);
        // The featured header holds one text, which begins with the track name followed by more.
        assertEquals(1, rows.get(0).size());
        assertTrue(rows.get(0).get(0).startsWith("Solvalla "));
        // Index 0 of a day row is its header, so event names start at index 1. Åby at 12:00
        // precedes Solvalla at 18:00 on the same day, and Solvalla also appears in its day row
        // besides the header.
        assertEquals(Arrays.asList("Åby", "Solvalla"), rows.get(1).subList(1, 3));
        assertEquals(Arrays.asList("Bergsåker"), rows.get(2).subList(1, 2));
        assertEquals(Arrays.asList("Jägersro"), rows.get(3).subList(1, 2));
    }

    @Test
    public void aFailedRequestShowsTheNoticeAndNoEvents() {
        AppHost.signIn("anna@exempel.se");
        // The backend is started and stopped at once, so the main screen's requests fail while
        // backend stays set for stopBackend.
        backend = AppHost.backend("{}");
        backend.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The notice waits behind the menu's own, so time passes while waiting.
        AppHost.waitFor(() -> {
            // Each check advances the main looper by 200 ms, so notices queued earlier can run
            // their course.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return AppHost.find(activity.getWindow().getDecorView(), activity.getString(R.string.error_504)) != null;
        });
        // No rows at all, not even a featured header.
        assertTrue(rows(activity).isEmpty());
    }

    @Test
    public void lastWeeksEventsShowNewestFirstAndOpenTheirResults() {
        MainActivity activity = start(event("1", "Solvalla", at(-2, 10), false), event("2", "Bergsåker", at(-1, 12), false),
                event("3", "Åby", at(-2, 14), false));
        // Switches the list to results through the drawer entry with that label.
        AppHost.find(activity.findViewById(R.id.activity_main_left_drawer), "Resultat").performClick();

        // Two day rows, with yesterday's Bergsåker first and then the day before.
        AppHost.waitFor(() -> rows(activity).size() == 2 && rows(activity).get(0).contains("Bergsåker"));
        // Within a day the order is also newest first: Åby at 14:00 comes before Solvalla at
        // 10:00.
        assertEquals(Arrays.asList("Åby", "Solvalla"), rows(activity).get(1).subList(1, 3));

        ((View) AppHost.find(activity.findViewById(R.id.betting_events_list), "Åby").getParent()).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BetEventResultActivity.class.getName(), started.getComponent().getClassName());
        // Id "3" is Åby, so the tap opened the results of the tapped event.
        assertEquals("3", ((BettingEvent) started.getParcelableExtra("bettingEvent")).getServerId());
    }

    @Test
    public void anEventTappedOpensItsScreenAndFromThereItsStartListBetAndArticles() {
        MainActivity main = start(event("1", "Solvalla", at(1, 18), false));
        AppHost.waitFor(() -> AppHost.find(main.findViewById(R.id.betting_events_list), "Solvalla") != null);
        ((View) AppHost.find(main.findViewById(R.id.betting_events_list), "Solvalla").getParent()).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BettingEventActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the recorded intent, so the event screen receives the tapped event.
        BettingEventActivity activity = Robolectric.buildActivity(BettingEventActivity.class, intent).setup().get();
        // The sections list fills after a load, so the buttons are used only once that section is
        // there.
        AppHost.waitFor(() -> AppHost.find(activity.findViewById(R.id.sections_list), "Inför Solvalla") != null);
        activity.findViewById(R.id.startlist_button).performClick();
        Intent startlist = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartlistActivity.class.getName(), startlist.getComponent().getClassName());
        assertEquals("1", ((BettingEvent) startlist.getParcelableExtra("bettingEvent")).getServerId());
        // The race ids come from the event's info in the backend data.
        assertEquals(Arrays.asList(11, 12), ((BettingEventInfo) startlist.getParcelableExtra("bettingEventInfo")).getRaceIds());

        activity.findViewById(R.id.my_bet_button).performClick();
        assertEquals(MyBetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ListView sections = (ListView) activity.findViewById(R.id.sections_list);
        // event gives each event one section, so the first row is the article section named after
        // the track.
        sections.performItemClick(sections.getChildAt(0), 0, 0);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals("Inför Solvalla", ((ArticleSection) article.getParcelableExtra("ARTICLE_SECTION")).name);
    }
}
