/*
 * Sends screen and action events to Adobe Analytics. Each method fills a fresh map of page and
 * site variables and passes it to Analytics.trackState under a fixed state name. Most page names
 * are comma-joined hierarchies built from the type code, track name and formatted date. Four
 * static fields hold the current race context, and trackHorseComment and trackStartlistScreen read
 * them, so callers must set them before those calls. An unset field ends up as the text "null" in
 * the joined or concatenated strings.
 */
package se.ixdazo.travappen.analytics;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.adobe.mobile.Analytics;
import com.schibsted.android.sdk.SPiDClient;

import java.util.HashMap;
import java.util.Map;

import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEventDateUtils;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.Race;

public class AnalyticsHelper {

    /**
     * Shared state: whichever caller last assigns these fields decides the race context of later
     * horse comment and start list events.
     */
    public static String sessionTrack;
    public static String sessionDate;
    public static String raceType;
    public static String raceNumber;

    /**
     * Value sent as crm_visitor by every method except trackRegistrationScreen, which sends the
     * visitor id it is given.
     */
    private static String getVisitorId() {
        // Reads the user id from the current SPiD access token on each call, so each event carries
        // whichever user is signed in at that moment.
        return SPiDClient.getInstance().getAccessToken().getUserID();
    }

    public static void trackBettingEventsListScreen(Context context) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("page_name", "Spel och tips");
        data.put("page_content_type", "etta");
        data.put("page_article_name", "Spel och tips");
        data.put("site_section", "spel och tips");
        data.put("site_hierarchy", "Spel och tips");
        data.put("crm_visitor", getVisitorId());
        data.put("site_platform", "Android");

        // trackState takes the state name and the context data map. The map is built new on each
        // call, so no values carry over between events.
        Analytics.trackState("bettingEventsListScreen", data);
    }

    /**
     * The raceType parameter hides the static field of the same name, so this event uses the
     * argument, not the stored value.
     */
    public static void trackTeasersListScreen(Context context, String raceType) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("page_name", raceType + ",artikel");
        data.put("page_content_type", "artikel");
        data.put("page_article_name", raceType);
        data.put("site_section", "spel och tips");
        data.put("site_hierarchy", raceType);
        data.put("crm_visitor", getVisitorId());
        data.put("site_platform", "Android");

        Analytics.trackState("teasersListScreen", data);
    }

    public static void trackArticleScreen(Context context, String raceType, String teaserHeadline) {
        Map<String, Object> data = new HashMap<String, Object>();
        String hierarchy;
        // Without a race type, the hierarchy starts at "Spel och tips". With type T and headline
        // H, it is "T,H" and the page name is "T,H,artikel".
        if (raceType != null) {
            hierarchy = TextUtils.join(",", new String[]{ raceType, teaserHeadline });
        } else {
            hierarchy = TextUtils.join(",", new String[]{ "Spel och tips", teaserHeadline });
        }
        data.put("page_name", hierarchy + ",artikel");
        data.put("page_content_type", "artikel");
        data.put("page_article_name", teaserHeadline);
        data.put("site_section", "spel och tips");
        data.put("site_hierarchy", hierarchy);
        data.put("crm_visitor", getVisitorId());
        data.put("site_platform", "Android");

        Analytics.trackState("articleScreen", data);
    }

    public static void trackBettingEventScreen(Context context, BettingEvent bettingEvent) {
        Map<String, Object> data = new HashMap<String, Object>();
        // For type code T the page name is "Spel och tips,T,etta", and the hierarchy is the same
        // without ",etta".
        data.put("page_name", TextUtils.join(",", new String[]{
                "Spel och tips",
                bettingEvent.getTypeCode(),
                "etta"
        }));
        data.put("page_content_type", "etta");
        data.put("page_article_name", bettingEvent.getTypeCode());
        data.put("site_section", "spel och tips");
        data.put("site_hierarchy", TextUtils.join(",", new String[]{
                "Spel och tips",
                bettingEvent.getTypeCode()
        }));
        data.put("crm_visitor", getVisitorId());
        data.put("site_platform", "Android");

        Analytics.trackState("bettingEventScreen", data);
    }

    public static void trackMyBetScreen(Context context, BettingEventInfo bettingEventInfo, Race race, State state) {
        Map<String, Object> data = new HashMap<String, Object>();
        // Built once and reused for the article name; race_session below rebuilds the track and
        // date part separately.
        String raceInfo = bettingEventInfo.betEvent.eventType.atgCode + " " + race.trackName + " " + BettingEventDateUtils.formatEventDate(bettingEventInfo);
        String hierarchy = "";
        // A null state throws a NullPointerException on this switch. The three cases cover every
        // State constant, so hierarchy never stays empty for a non-null state.
        switch (state) {
            case BETTING_EVENT:
                // For type T this gives "Spel och tips,T,Mitt spel", and the page name then
                // appends ",mitt spel".
                hierarchy = TextUtils.join(",", new String[]{
                        "Spel och tips",
                        bettingEventInfo.betEvent.eventType.atgCode,
                        "Mitt spel"
                });
                break;
            case STARTLIST:
                hierarchy = TextUtils.join(",", new String[]{
                        "Spel och tips",
                        bettingEventInfo.betEvent.eventType.atgCode,
                        "Startlista",
                        "Mitt spel"
                });
                break;
            case RIGHT_MENU:
                hierarchy = TextUtils.join(",", new String[]{
                        "Mina spel",
                        "Mitt spel"
                });

        }
        data.put("page_name", hierarchy + ",mitt spel");
        data.put("page_content_type", "mitt spel");
        // For type T, track S and formatted date D, the article name reads "Mitt spel T S D".
        data.put("page_article_name", "Mitt spel " + raceInfo);
        data.put("site_section", "spel och tips");
        data.put("site_hierarchy", hierarchy);
        data.put("crm_visitor", getVisitorId());
        data.put("site_platform", "Android");
        // site_rotation is set only in landscape; in portrait the key is left out of the map.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            data.put("site_rotation", "landscape");
        }
        data.put("race_type", bettingEventInfo.betEvent.eventType.atgCode);
        data.put("race_session", race.trackName + " " + BettingEventDateUtils.formatEventDate(bettingEventInfo));
        data.put("race_number", race.betEventRaceNumber);

        Analytics.trackState("myBetScreen", data);
    }

    public static void trackHorseComment(Context context, Horse horse) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("crm_visitor", getVisitorId());
        data.put("site_platform", "Android");
        data.put("race_type", raceType);
        // These values come from the static fields, not from the horse, so they describe whatever
        // race context was stored last.
        data.put("race_session", sessionTrack + " " + sessionDate);
        data.put("race_number", raceNumber);
        data.put("horse_commented", "horse commented");
        data.put("horse_name", horse.getName());

        Analytics.trackState("commentsAction", data);
    }

    public static void trackRegistrationScreen(String visitorId) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("page_name", "Registration,etta");
        data.put("page_content_type", "etta");
        data.put("page_article_name", "Registration");
        data.put("site_section", "spel och tips");
        data.put("site_hierarchy", "Registration");
        data.put("site_platform", "Android");
        data.put("crm_visitor", visitorId);

        Analytics.trackState("registrationScreen", data);
    }

    public static void trackStartlistScreen(Context context) {
        Map<String, Object> data = new HashMap<String, Object>();
        // With raceType T, sessionTrack S and sessionDate D, the article name becomes "Startlista
        // T S D".
        String description = TextUtils.join(" ", new String[]{ raceType, sessionTrack, sessionDate });
        data.put("page_name", TextUtils.join(",", new String[]{
                "Spel och tips",
                raceType,
                "Startlista",
                "startlista"
        }));
        data.put("page_content_type", "startlista");
        data.put("page_article_name", "Startlista " + description);
        data.put("site_section", "spel och tips");
        data.put("site_hierarchy", TextUtils.join(",", new String[]{
                "Spel och tips",
                raceType,
                "Startlista"
        }));
        data.put("crm_visitor", getVisitorId());
        data.put("site_platform", "Android");

        Analytics.trackState("startlistScreen", data);
    }

    public static void trackResultsListScreen(Context context, BettingEvent bettingEvent) {
        Map<String, Object> data = new HashMap<String, Object>();
        // Uses formatResultDate, whereas the my bet screen uses formatEventDate.
        String description = bettingEvent.getTypeCode() + " " + bettingEvent.getTrackName() + ", " + BettingEventDateUtils.formatResultDate(bettingEvent);
        // For type T, track S and result date D, this gives the page name "Results,T S, D,etta".
        data.put("page_name", "Results," + description + ",etta");
        data.put("page_content_type", "etta");
        data.put("page_article_name", "Results etta");
        data.put("site_section", "spel och tips");
        data.put("site_hierarchy", "Results," + description);
        data.put("crm_visitor", getVisitorId());
        data.put("site_platform", "Android");

        Analytics.trackState("resultsListScreen", data);
    }

    /**
     * Reports under the same state name as trackResultsListScreen; only the fixed page variables
     * tell the two apart.
     */
    public static void trackResultsScreen(Context context) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("page_name", "Results");
        data.put("page_content_type", "etta");
        data.put("page_article_name", "Results");
        data.put("site_section", "spel och tips");
        data.put("site_hierarchy", "Results");
        data.put("crm_visitor", getVisitorId());
        data.put("site_platform", "Android");

        Analytics.trackState("resultsListScreen", data);
    }

    /**
     * Where the my bet screen was opened from; trackMyBetScreen picks its hierarchy from this
     * value.
     */
    public enum State {
        BETTING_EVENT, STARTLIST, RIGHT_MENU
    }
}
