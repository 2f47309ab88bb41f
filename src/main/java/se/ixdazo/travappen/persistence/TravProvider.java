/*
 * A content provider over the horse_comment table, addressed by two URIs: the whole collection and
 * a single note by id. Each operation matches the URI and runs against the shared DatabaseHelper.
 * Changes notify observers on the URI, and the cursors that query returns are registered on their
 * URI, so they reload after a change. Unknown URIs throw IllegalArgumentException, and getType is
 * unsupported.
 */
package se.ixdazo.travappen.persistence;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class TravProvider extends ContentProvider {

    /**
     * Match codes 100 and 110 drive every switch below.
     */
    private static final UriMatcher uriMatcher;

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // 100: all horse notes, 110: a single horse note
        uriMatcher.addURI("se.ixdazo.travappen.provider.TravProvider", "horse_notes", 100);
        uriMatcher.addURI("se.ixdazo.travappen.provider.TravProvider", "horse_notes/#", 110);
    }

    private SQLiteOpenHelper dbHelper;

    @Override
    public int delete(Uri uri, String whereClause, String[] whereArgs) {
        int rows = -1;
        switch (uriMatcher.match(uri)) {
            case 110:
                // For a single note, the caller's where clause is replaced by the parsed id; for
                // example, .../horse_notes/42 gives "_id = 42". Execution then falls through to
                // the collection branch, and whereArgs are still passed on.
                whereClause = "_id = " + ContentUris.parseId(uri);
                // fall through!
            case 100:
                SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                rows = db.delete("horse_comment", whereClause, whereArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI");
        }
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("");
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        switch (uriMatcher.match(uri)) {
            case 100:
                SQLiteDatabase db = this.dbHelper.getWritableDatabase();
                Uri newUri = ContentURIs.horseNotesUri;
                // On success, the returned URI ends with the new row id; for example, row 7 gives
                // .../horse_notes/7. insert returns -1 on failure, which yields null and no
                // notification.
                long rowId = db.insert("horse_comment", null, contentValues);
                if (rowId > -1) {
                    newUri = ContentUris.withAppendedId(newUri, rowId);
                    getContext().getContentResolver().notifyChange(newUri, null);
                } else {
                    newUri = null;
                }
                return newUri;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri.toString());
        }
    }

    @Override
    public boolean onCreate() {
        // Uses the shared helper, which also lets DatabaseHelper.getDatabase work for the rest of
        // the process.
        dbHelper = DatabaseHelper.getInstance(getContext().getApplicationContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String whereClause, String[] args, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        String sqlWhereClause = whereClause;
        String sqlSortOrder = sortOrder;
        switch (uriMatcher.match(uri)) {
            case 100:
                queryBuilder.setTables("horse_comment");
                break;
            case 110:
                queryBuilder.setTables("horse_comment");
                // As in delete, the id replaces the caller's selection, while args and sort order
                // pass through.
                sqlWhereClause = "_id = " + ContentUris.parseId(uri);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri.toString());
        }
        // The sort string goes into ORDER BY unchanged, which MostRecentHorseNotesLoader relies on
        // for its LIMIT.
        Cursor c = queryBuilder.query(this.dbHelper.getReadableDatabase(), projection, sqlWhereClause, args, null, null, sqlSortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String whereClause, String[] args) {
        int rowsAffected = -1;
        switch (uriMatcher.match(uri)) {
            case 100:
                rowsAffected = this.dbHelper.getWritableDatabase().update("horse_comment", contentValues, whereClause, args);
                break;
            case 110:
                String id = Long.toString(ContentUris.parseId(uri));
                // Here the id is bound as an argument rather than concatenated, and the caller's
                // selection is ignored.
                rowsAffected = this.dbHelper.getWritableDatabase().update("horse_comment", contentValues, "_id = ?", new String[]{id});
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri.toString());
        }
        // Observers are notified even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsAffected;
    }

    public interface ContentURIs {
        /**
         * The authority and path match those registered with the matcher; both horse-note loaders
         * query this URI.
         */
        public static final Uri horseNotesUri =
                Uri.parse("content://se.ixdazo.travappen.provider.TravProvider/horse_notes");
    }
}
