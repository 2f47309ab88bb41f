package se.ixdazo.travappen.persistence;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Maps each given horse id to its comments joined by newlines, oldest update first. Horses without
 * comments get no entry.
 */
public class MyBetCommentsLoader extends AsyncTaskLoader<Map<Long, String>> {

    private Map<Long, String> commentsByHorse = null;

    private long[] horseIds;

    public MyBetCommentsLoader(Context context, long[] horseIds) {
        super(context);
        this.horseIds = horseIds;
    }

    /**
     * Reads rows while the horse id stays the same. It then steps back one row, so the caller's
     * next moveToNext lands on the next horse's first row.
     */
    private List<String> collectComments(final Cursor cursor, final int idx_horseid, final int idx_comment, Long currentHorseId, List<String> currComments) {
        while (cursor.moveToNext()) {
            final long horseId = cursor.getLong(idx_horseid);
            final String comment = cursor.getString(idx_comment);
            if (horseId != currentHorseId) {
                cursor.moveToPrevious();
                break;
            }
            currentHorseId = horseId;
            currComments.add(comment);
        }
        return currComments;
    }

    private void storeComments(Map<Long, String> commentsHorse) {
        this.commentsByHorse = commentsHorse;

        // The result is cached even while stopped, so onStartLoading can hand it out later.
        if (isStarted())
            // The loader is currently started. We can immediately deliver results.
            super.deliverResult(commentsHorse);
    }

    @Override
    public final void deliverResult(Map<Long, String> commentsHorse) {
        storeComments(commentsHorse);
    }

    /**
     * This is where the bulk of our work is done. This function runs in a
     * background thread. In order to perform your query, execute it on this thread.
     */
    @Override
    public final Map<Long, String> loadInBackground() {
        final Map<Long, String> commentsByHorse = new HashMap<Long, String>();
        // Sorting by horse_id keeps each horse's rows adjacent, which the grouping below relies
        // on. For example, rows (5,"a"), (5,"b"), (7,"c") give {5: "a\nb", 7: "c"}.
        final String query = "SELECT horse_id, comment" +
                " FROM horse_comment WHERE horse_id IN (" +
                TextUtils.join(", ", ArrayUtils.toObject(horseIds)) +
                ") ORDER BY horse_id, updated";

        final Cursor cursor = DatabaseHelper.getDatabase().rawQuery(query, null);
        final int idx_horseid = cursor.getColumnIndex("horse_id");
        final int idx_comment = cursor.getColumnIndex("comment");
        while (cursor.moveToNext()) {
            final long horseId = cursor.getLong(idx_horseid);
            final String comment = cursor.getString(idx_comment);
            Long currentHorseId = horseId;
            List<String> currComments = new ArrayList<String>();
            currComments.add(comment);
            currComments = collectComments(cursor, idx_horseid, idx_comment, currentHorseId, currComments);
            commentsByHorse.put(currentHorseId, TextUtils.join("\n", currComments));
        }
        cursor.close();

        return commentsByHorse;
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override
    protected final void onStartLoading() {
        if (commentsByHorse != null) {
            // If we currently have a result available, deliver it immediately.
            storeComments(commentsByHorse);
        }

        // Reloads when the content changed or nothing is cached. A cached result is delivered
        // first either way.
        if (takeContentChanged() || commentsByHorse == null) {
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

        // Drops the cached map so the next start loads again.
        commentsByHorse = null;
    }
}
