/*
 * Exercises the sign-in forms under Robolectric without a backend. A login attempt with an empty
 * email must be rejected on the form itself. A registration must add the account, return its name
 * as the activity result and post a notification asking the user to confirm the email.
 */
package se.ixdazo.travappen.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import se.ixdazo.travappen.R;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anEmptyEmailKeepsTheUserOnTheFormWithItsError() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.password)).setText("hemligt123");
        // Only the password is filled in, so the email field stays empty.
        login.findViewById(R.id.btn_login).performClick();

        // The error is set on the email field itself. The button stays enabled and the activity
        // stays open, so the user can correct the input and try again.
        assertEquals(app.getString(R.string.field_error), ((EditText) login.findViewById(R.id.email)).getError().toString());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registeringAddsTheAccountAndAsksToConfirmTheEmail() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.email)).setText("ny@exempel.se");
        ((EditText) register.findViewById(R.id.password)).setText("hemligt123");
        register.findViewById(R.id.btn_register).performClick();

        // The result uses the standard AccountManager key for the account name.
        assertEquals("ny@exempel.se", shadowOf(register).getResultIntent().getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        // Reading index 0 throws if no account of the app's type was added.
        assertEquals("ny@exempel.se", AccountManager.get(app).getAccountsByType("se.ixdazo.travappen")[0].name);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is taken to be the confirm-email one and is read through
        // its title extra.
        assertEquals(app.getString(R.string.email_notification_title),
                shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
