/*
 * Owns the app's SQLite schema at version 2: bets, their races, horse notes and a user table. One
 * helper, built from the application context, is shared by the whole process. TravProvider gets it
 * through getInstance, while the loaders and the sync service reach the writable database through
 * getDatabase. getDatabase works only after getInstance has run in the process.
 */
package se.ixdazo.travappen.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Volatile storage plus synchronized accessors give one helper per process. Holding the
     * application context keeps the helper from pinning an activity.
     */
    private static volatile SQLiteOpenHelper instance = null;

    private DatabaseHelper(Context context) {
        super(context, "travappen.db", null, 2);
    }

    static synchronized SQLiteDatabase getDatabase() {
        // If getInstance has not been called yet, instance is null and this line throws
        // NullPointerException.
        return instance.getWritableDatabase();
    }

    public synchronized static SQLiteOpenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Race rows point at their mybet row through mybet_id. selected_horses and myranking hold
        // pipe-separated horse numbers written by MyBetUserData.RaceUserData.
        db.execSQL("CREATE TABLE mybet ("
                + "_id INTEGER PRIMARY KEY, "
                + "event_id INTEGER, "
                + "rows INTEGER, "
                + "price REAL, "
                + "track_name TEXT, "
                + "event_date LONG, "
                + "event_type TEXT, "
                + "sort_by INTEGER);"
        );
        db.execSQL("CREATE TABLE race ("
                + "_id INTEGER PRIMARY KEY, "
                + "race_number INTEGER, "
                + "rows INTEGER, "
                + "selected_horses TEXT, "
                + "myranking TEXT, "
                + "mybet_id INTEGER, "
                + "FOREIGN KEY(mybet_id) REFERENCES mybet(_id)"
                + ");"
        );
        db.execSQL("CREATE TABLE horse_comment ("
                + "_id INTEGER PRIMARY KEY, "
                + "horse_id INTEGER, "
                + "added LONG, "
                + "updated LONG, "
                + "comment TEXT" + ");");
        db.execSQL("CREATE TABLE user("
                + "_id INTEGER PRIMARY KEY, "
                + "email TEXT, "
                + "fb_id INTEGER, "
                + "given_name TEXT, "
                + "id INTEGER, "
                + "spid_id INTEGER, "
                + "subscription_expiration_date INTEGER, "
                + "surname TEXT, "
                + "username TEXT, "
                + "auto_renewable_subscription INTEGER"
                + ");"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from version 1 to 2 is handled; it adds the subscription column, with
        // default 0, to existing users. Any other pair of versions throws, so raising the version
        // in the constructor without a matching branch here makes opening an older database fail.
        if ((oldVersion == 1) && (newVersion == 2)) {
            db.execSQL("ALTER TABLE user ADD COLUMN auto_renewable_subscription INTEGER DEFAULT 0");
        } else {
            throw new RuntimeException("Unknown upgrade !!!");
        }
    }

    public interface Projections {

        /**
         * Column list shared by both horse-note loaders; they sort on "updated".
         */
        public static final String[] horseNoteColumns = new String[]{
                "_id",
                "horse_id",
                "updated",
                "added",
                "comment"
        };
    }
}
