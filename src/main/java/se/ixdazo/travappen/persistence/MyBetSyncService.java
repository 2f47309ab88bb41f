/*
 * Saves one bet in the background. startSync recomputes price and row count with PriceCalculator
 * and hands the bet to this IntentService. On its worker thread, everything stored for the bet's
 * event is replaced. Inside one transaction it deletes the event's races and bet, then inserts the
 * bet and its races only if some race has a selected horse, so a bet with no picks ends up
 * removed. A failure leaves the stored data unchanged.
 */
package se.ixdazo.travappen.persistence;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import se.ixdazo.travappen.utils.PriceCalculator;

public class MyBetSyncService extends IntentService {

    private static final String TAG = MyBetSyncService.class.getCanonicalName();

    public MyBetSyncService() {
        super("MyBetService");
    }

    private static void insertRaces(long mybetId, MyBetUserData mybetUserData) {
        // Each entry in the races map becomes one race row that points at the newly inserted bet's
        // _id. Picks and rankings are pipe-joined, e.g. picks {3, 7} become "3|7".
        for (final Integer race : mybetUserData.races.keySet()) {
            ContentValues raceValues = new ContentValues();
            raceValues.put("mybet_id", mybetId);
            raceValues.put("race_number", race);
            raceValues.put("selected_horses", mybetUserData.races.get(race).serializeSelected());
            raceValues.put("myranking", mybetUserData.races.get(race).serializeRankings());
            DatabaseHelper.getDatabase().insert("race", null, raceValues);
        }
    }

    /**
     * A null bet starts nothing. Rows and price are first brought in step with the picks, at the
     * bet's row price. The bet travels as a Serializable extra.
     */
    public static void startSync(Context context, MyBetUserData mybet) {
        if (mybet != null) {
            final PriceCalculator.Price price = PriceCalculator.calculatePrice(mybet);
            mybet.price = price.getAmount();
            mybet.rows = price.getCount();
            final Intent intent = new Intent(context, MyBetSyncService.class);
            intent.putExtra("mybet_param", mybet);
            context.startService(intent);
        }
    }

    private static boolean hasRaces(MyBetUserData mybet) {
        for (final MyBetUserData.RaceUserData race : mybet.races.values()) {
            // A race with rankings but no picks does not count. If every race is empty, the
            // deletes run and nothing is re-inserted.
            if (race.selectedHorses.size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final MyBetUserData mybet = (MyBetUserData) intent.getSerializableExtra("mybet_param");
        DatabaseHelper.getDatabase().beginTransaction();
        try {
            // eventId must be non-null. A null throws here, is logged, and the transaction ends
            // without being marked successful, so nothing is deleted.
            final String eventId = mybet.eventId.toString();
            // Races are deleted before their bet because the subquery finds them through the mybet
            // row; deleting mybet first would leave the races behind.
            DatabaseHelper.getDatabase().execSQL("DELETE FROM race WHERE mybet_id = " +
                            "(SELECT _id FROM mybet WHERE event_id = ?)",
                    new String[]{eventId}
            );
            DatabaseHelper.getDatabase().execSQL("DELETE FROM mybet WHERE event_id = ?",
                    new String[]{eventId});

            if (hasRaces(mybet)) {
                ContentValues values = new ContentValues();
                values.put("event_id", mybet.eventId);
                values.put("price", mybet.price);
                values.put("rows", mybet.rows);
                values.put("sort_by", mybet.sortByIdx);
                values.put("track_name", mybet.trackName);
                values.put("event_date", mybet.eventDate);
                values.put("event_type", mybet.eventType);
                // The new _id returned here links the race rows inserted next to this bet; betId
                // on the object is not used.
                final long mybetId = DatabaseHelper.getDatabase().insert("mybet", null, values);
                // Persist the "races" for this "game"
                insertRaces(mybetId, mybet);
                Log.d(TAG, "Sync mybet user data " + mybet);
            }
            // The transaction is marked successful only after every statement has run. An
            // exception skips this line, so endTransaction rolls everything back.
            DatabaseHelper.getDatabase().setTransactionSuccessful();
        } catch (Exception x) {
            Log.e(TAG, "MyBet syncing error " + x);
        } finally {
            DatabaseHelper.getDatabase().endTransaction();
        }
    }
}
