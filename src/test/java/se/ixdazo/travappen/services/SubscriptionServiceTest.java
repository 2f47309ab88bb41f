package se.ixdazo.travappen.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.activity.MainActivity;
import se.ixdazo.travappen.activity.SubscriptionExpiredActivity;
import se.ixdazo.travappen.backend.Backend;
import se.ixdazo.travappen.persistence.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Backend backend = AppHost.backend("{\"events\": {}, \"users\": [" + AppHost.user("anna@exempel.se") + "]}");

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void anExpiredSubscriptionBringsUpTheNoticeOverTheMainScreen() throws Exception {
        storeUser(System.currentTimeMillis() - 60 * 1000);
        Intent main = fireAlarm();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("expired", false));

        AppHost.signIn("anna@exempel.se");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(SubscriptionExpiredActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRunningSubscriptionShowsNothing() throws Exception {
        storeUser(System.currentTimeMillis() + 24 * 3600 * 1000);
        assertNull(fireAlarm());
    }

    /** The row the log-in keeps for the signed-in user. */
    private void storeUser(long expires) {
        ContentValues user = new ContentValues();
        user.put("subscription_expiration_date", expires);
        user.put("auto_renewable_subscription", false);
        SQLiteDatabase db = DatabaseHelper.getInstance(app).getWritableDatabase();
        db.delete("user", null, null);
        db.insert("user", null, user);
    }

    /** The main screen's alarm goes off (the host's part). */
    private Intent fireAlarm() throws Exception {
        SubscriptionService.scheduleAlarm(app);
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }
}
