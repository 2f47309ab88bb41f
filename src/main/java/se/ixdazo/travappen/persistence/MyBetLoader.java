/*
 * Reads saved bets from SQLite on a background thread. Without an event id it lists every bet,
 * newest event first, with only the bet-level fields filled. With an event id it reads that
 * event's bets and also fills each bet's races map from the race table. The last result is cached,
 * so a restarted loader redelivers it at once. A new load is forced only when there is no cached
 * result or the content-changed flag is set.
 */
package se.ixdazo.travappen.persistence;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;

public class MyBetLoader extends AsyncTaskLoader<List<MyBetUserData>> {

    /**
     * Null selects the all-bets mode; only the second constructor sets it.
     */
    private Long eventId = null;

    /**
     * Holds the last delivered result. onReset clears it, so the next start loads again.
     */
    private List<MyBetUserData> results = null;

    public MyBetLoader(Context context) {
        super(context);
    }

    public MyBetLoader(Context context, Long eventId) {
        this(context);
        this.eventId = eventId;
    }

    private void loadRaces(List<MyBetUserData> myBetUsers) {
        for (final MyBetUserData userData : myBetUsers) {
            final String query = "SELECT race_number,rows,selected_horses,myranking FROM race WHERE mybet_id = ?";
            // Runs one query per bet. A race number that appears twice for a bet would overwrite
            // the earlier entry in the map.
            final Cursor raceCursor = DatabaseHelper.getDatabase().rawQuery(query, new String[]{userData.betId.toString()});
            final int idx_selected_horses = raceCursor.getColumnIndexOrThrow("selected_horses");
            final int idx_ranking = raceCursor.getColumnIndexOrThrow("myranking");
            final int idx_race_number = raceCursor.getColumnIndexOrThrow("race_number");
            if (raceCursor.moveToFirst()) {
                do {
                    final int race_number = raceCursor.getInt(idx_race_number);
                    // parse turns the pipe-separated strings back into a set of picks and an
                    // ordered ranking list; a null column yields an empty collection.
                    final MyBetUserData.RaceUserData raceUserData = MyBetUserData.RaceUserData.parse(raceCursor.getString(idx_selected_horses), raceCursor.getString(idx_ranking));
                    userData.races.put(race_number, raceUserData);
                } while (raceCursor.moveToNext());
            }
            raceCursor.close();
        }
    }

    private void deliverResults(List<MyBetUserData> mybetUserDataList) {
        results = mybetUserDataList;

        // When the loader is stopped, the result is only cached, and onStartLoading delivers it
        // later.
        if (isStarted())
            // The loader is currently started. We can immediately deliver results.
            super.deliverResult(mybetUserDataList);
    }

    @Override
    public final void deliverResult(List<MyBetUserData> results) {
        deliverResults(results);
    }

    /**
     * This is where the bulk of our work is done. This function runs in a
     * background thread. In order to perform your query, execute it on this thread.
     */
    @Override
    public final List<MyBetUserData> loadInBackground() {
        List<MyBetUserData> myBetUserDataList = new ArrayList<MyBetUserData>();

        Cursor betCursor = null;
        final String selectColumns = "_id,event_id,rows,price,sort_by,track_name,event_date,event_type";

        if (eventId != null) {
            // The event id is bound as a query parameter. MyBetSyncService deletes an event's bets
            // before inserting, and inserts at most one per sync.
            betCursor = DatabaseHelper.getDatabase().rawQuery("SELECT " + selectColumns + " FROM mybet WHERE event_id = ?", new String[]{eventId.toString()});
        } else {
            betCursor = DatabaseHelper.getDatabase().rawQuery("SELECT " + selectColumns + " FROM mybet ORDER BY event_date DESC", null);
        }

        if (betCursor.moveToFirst()) {
            do {
                MyBetUserData myBetUserData = new MyBetUserData();
                // getColumnIndexOrThrow fails fast if a name is missing from selectColumns above.
                final int betCursorIndexId = betCursor.getColumnIndexOrThrow("_id");
                final int betCursorIndexRows = betCursor.getColumnIndexOrThrow("rows");
                final int betCursorIndexprice = betCursor.getColumnIndexOrThrow("price");
                final int betCursorIndexSortBy = betCursor.getColumnIndexOrThrow("sort_by");
                final int betCursorIndexEventId = betCursor.getColumnIndexOrThrow("event_id");
                final int betCursorIndexTrackName = betCursor.getColumnIndexOrThrow("track_name");
                final int betCursorIndexEventDate = betCursor.getColumnIndexOrThrow("event_date");
                final int betCursorIndexEventType = betCursor.getColumnIndexOrThrow("event_type");
                myBetUserData.sortByIdx = betCursor.getInt(betCursorIndexSortBy);
                myBetUserData.rows = betCursor.getInt(betCursorIndexRows);
                myBetUserData.price = betCursor.getDouble(betCursorIndexprice);
                myBetUserData.betId = betCursor.getLong(betCursorIndexId);
                myBetUserData.eventId = betCursor.getLong(betCursorIndexEventId);
                myBetUserData.trackName = betCursor.getString(betCursorIndexTrackName);
                myBetUserData.eventDate = betCursor.getLong(betCursorIndexEventDate);
                myBetUserData.eventType = betCursor.getString(betCursorIndexEventType);
                myBetUserDataList.add(myBetUserData);
            } while (betCursor.moveToNext());
        }
        betCursor.close();

        // Races are loaded only in single-event mode, so in the all-bets mode every entry has an
        // empty races map.
        if (eventId != null) {
            loadRaces(myBetUserDataList);
        }
        return myBetUserDataList;
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override
    protected final void onStartLoading() {
        // The cached result is delivered first, so the UI has data while any reload below runs.
        if (results != null) {
            // If we currently have a result available, deliver it immediately.
            deliverResults(results);
        }

        // takeContentChanged also clears the flag, so one change triggers one reload.
        if (takeContentChanged() || results == null) {
            // If the data has changed since the last time it was loaded
            // or is not currently available, start a load.
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    protected final void onStopLoading() {
        // Cancels any running background load; the cached result stays for the next start.
        cancelLoad();
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
    protected final void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        cancelLoad();

        // The result is cleared after cancelling, so a reload that was already running cannot
        // leave a stale result behind.
        results = null;
    }
}
