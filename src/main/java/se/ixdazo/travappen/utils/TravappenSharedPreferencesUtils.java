/*
 * Keeps today's best bets article in a private preferences file. Save writes the id and title in
 * one edit, so both keys change together. Whether an article is saved is judged by the id key
 * alone.
 */
package se.ixdazo.travappen.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences: the id and title of today's best bets article.
 */
public class TravappenSharedPreferencesUtils {

    private static final String PREFS_NAME = "travappen";
    private static final String KEY_TODAYS_BEST_BETS = "todays_best_bets";
    private static final String KEY_TODAYS_BEST_BETS_TITLE = "todays_best_bets_title";

    private final SharedPreferences prefs;

    public TravappenSharedPreferencesUtils(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveTodaysBestBets(long id, String title) {
        prefs.edit()
                .putLong(KEY_TODAYS_BEST_BETS, id)
                .putString(KEY_TODAYS_BEST_BETS_TITLE, title)
                .apply();
    }

    public boolean hasTodaysBestBets() {
        return prefs.contains(KEY_TODAYS_BEST_BETS);
    }

    /**
     * The saved article id, or null if none is saved.
     */
    public Long getTodaysBestBets() {
        // The 0 default is never returned, because the key is checked first, while a saved id of 0
        // still comes back as 0.
        return hasTodaysBestBets() ? Long.valueOf(prefs.getLong(KEY_TODAYS_BEST_BETS, 0)) : null;
    }

    public String getTodaysBestBetsTitle() {
        // Null when nothing was saved, or when null was saved as the title.
        return prefs.getString(KEY_TODAYS_BEST_BETS_TITLE, null);
    }
}
