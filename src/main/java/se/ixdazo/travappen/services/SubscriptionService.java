package se.ixdazo.travappen.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import se.ixdazo.travappen.activity.MainActivity;
import se.ixdazo.travappen.persistence.DatabaseHelper;

/**
 * Checks the stored subscription when its alarm fires: a subscription that has run out and does
 * not renew itself brings up the expired notice over the main screen.
 */
public class SubscriptionService extends BroadcastReceiver {

    /**
     * First check at once, then about hourly. Replaces an alarm already set.
     */
    public static void scheduleAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(),
                AlarmManager.INTERVAL_HOUR, alarmIntent(context));
    }

    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent(context));
    }

    private static PendingIntent alarmIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, SubscriptionService.class),
                PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Reads the one user row stored at log-in; without one nothing is shown. A missing date counts
     * as run out.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Cursor cursor = DatabaseHelper.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT subscription_expiration_date, auto_renewable_subscription FROM user", null);
        try {
            if (cursor.moveToFirst() && cursor.getInt(1) == 0
                    && cursor.getLong(0) < System.currentTimeMillis()) {
                MainActivity.startWithExpiredNotice(context);
            }
        } finally {
            cursor.close();
        }
    }
}
