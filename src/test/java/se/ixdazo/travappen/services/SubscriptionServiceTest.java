/*
 * Tests the subscription alarm under Robolectric: fireAlarm sends the pending intent of the next
 * recorded alarm and returns whatever activity it started. After a user registers and the main
 * screen logs in, that intent must reopen MainActivity flagged "expired", which then starts
 * SubscriptionExpiredActivity. With a stored subscription running another day, the alarm scheduled
 * by SubscriptionService starts nothing.
 */
package se.ixdazo.travappen.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.MainActivity;
import se.ixdazo.travappen.activity.SubscriptionExpiredActivity;
import se.ixdazo.travappen.auth.RegisterActivity;
import se.ixdazo.travappen.backend.Backend;
import se.ixdazo.travappen.persistence.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One backend per test instance, with no events and the single user the register test signs up
     * as.
     */
    private final Backend backend = AppHost.backend("{\"events\": {}, \"users\": [" + AppHost.user("anna@exempel.se") + "]}");

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void anExpiredUserWhoSignsUpGetsTheNoticeOverTheMainScreen() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.email)).setText("anna@exempel.se");
        ((EditText) register.findViewById(R.id.password)).setText("hemligt123");
        register.findViewById(R.id.btn_register).performClick();
        // The e-mail's link starts the app again; its first request logs in to the backend.
        Robolectric.buildActivity(MainActivity.class).setup();
        Account account = AccountManager.get(app).getAccountsByType("se.ixdazo.travappen")[0];
        // Polls until that log-in has stored a token for the account.
        AppHost.waitFor(() -> AccountManager.get(app).peekAuthToken(account, "travappen") != null);

        Intent main = fireAlarm();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // getBooleanExtra defaults to false, so the check passes only if the intent sets
        // "expired".
        assertTrue(main.getBooleanExtra("expired", false));
        // Delivered to a fresh MainActivity, the flagged intent must make it start
        // SubscriptionExpiredActivity.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(SubscriptionExpiredActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRunningSubscriptionShowsNothing() throws Exception {
        // 24 * 3600 * 1000 = 86,400,000 ms, one day, still within int range before it is added to
        // the long time.
        storeUser(System.currentTimeMillis() + 24 * 3600 * 1000);
        SubscriptionService.scheduleAlarm(app);
        assertNull(fireAlarm());
    }

    /** The row the log-in keeps for the signed-in user. */
    private void storeUser(long expires) {
        // Only the two subscription columns are set; the row's other columns keep the table's
        // defaults.
        ContentValues user = new ContentValues();
        user.put("subscription_expiration_date", expires);
        user.put("auto_renewable_subscription", false);
        SQLiteDatabase db = DatabaseHelper.getInstance(app).getWritableDatabase();
        // Emptying the table first leaves this row as the only user.
        db.delete("user", null, null);
        db.insert("user", null, user);
    }

    /** The main screen's alarm, due at once, goes off (the host's part). */
    private Intent fireAlarm() throws Exception {
        // Reads the next alarm the shadow recorded, without removing it.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // The test fires the alarm itself, so it must already be due.
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis());
        alarm.operation.send();
        // Runs the work queued on the main looper so whatever the alarm triggered finishes before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Removes and returns the next activity started through the application, or null if there
        // is none.
        return shadowOf(app).getNextStartedActivity();
    }
}
