/*
 * Walks a first launch with no account through to the main screen. The test asks the app's
 * AccountAuthenticator for its add-account intent and steps through the showcase, register and
 * login screens. Each finished screen's result is handed back to the screen that started it. The
 * test then checks four things: bootstrap opened MainActivity, the account exists under the typed
 * email, the backend accepts the stored token, and the user row was written to the local database.
 */
package se.ixdazo.travappen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.R;
import se.ixdazo.travappen.auth.AccountAuthenticator;
import se.ixdazo.travappen.auth.LoginActivity;
import se.ixdazo.travappen.auth.RegisterActivity;
import se.ixdazo.travappen.auth.ShowcaseActivity;
import se.ixdazo.travappen.backend.Backend;
import se.ixdazo.travappen.persistence.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class BootstrapActivityTest {

    private final Backend backend = AppHost.backend("{\"events\": {}, \"users\": [" + AppHost.user("anna@exempel.se") + "]}");
    private final Application app = RuntimeEnvironment.getApplication();
    private final AccountManager accounts = AccountManager.get(app);

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Starts the screen the given one asked for, as the host does. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the recorded intent in place, so returnResult can later take it with
        // getNextStartedActivityForResult; consuming it here would leave nothing for the result to
        // be matched to.
        return Robolectric.buildActivity(type, shadowOf(from).peekNextStartedActivityForResult().intent).setup().get();
    }

    /** Hands a finished screen's result back to the one that started it, as the host does. */
    private static void returnResult(Activity from, Activity to) {
        // receiveResult delivers the finished screen's result code and data to the starter's
        // onActivityResult, under the request code of the intent that started it.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void launchWithoutAccountThenLogInOpensTheMainScreenWithTheBackendsToken() throws Exception {
        AppHost.hostAccountService();
        BootstrapActivity bootstrap = Robolectric.buildActivity(BootstrapActivity.class).setup().get();
        // No account: the account service asks the app's authenticator to add one and starts its screen.
        Intent signIn = new AccountAuthenticator(app).addAccount(AppHost.accountResponse(), "se.ixdazo.travappen", "travappen", null, null)
                .getParcelable(AccountManager.KEY_INTENT);
        ShowcaseActivity showcase = Robolectric.buildActivity(ShowcaseActivity.class, signIn).setup().get();
        showcase.findViewById(R.id.btn_proceed).performClick();
        RegisterActivity register = next(showcase, RegisterActivity.class);
        register.findViewById(R.id.btn_goto_login).performClick();
        LoginActivity login = next(register, LoginActivity.class);
        ((EditText) login.findViewById(R.id.email)).setText("anna@exempel.se");
        ((EditText) login.findViewById(R.id.password)).setText("hemligt123");
        login.findViewById(R.id.btn_login).performClick();
        // The login request to the backend completes asynchronously; waiting for isFinishing
        // ensures the login screen has set its result before that result is handed back.
        AppHost.waitFor(login::isFinishing);
        // Results travel back in the reverse order of the starts: login to register, then register
        // to showcase.
        returnResult(login, register);
        returnResult(register, showcase);
        // Bootstrap must finish with no further input once the account has been added.
        AppHost.waitFor(bootstrap::isFinishing);

        assertEquals(MainActivity.class.getName(), shadowOf(bootstrap).getNextStartedActivity().getComponent().getClassName());
        Account account = accounts.getAccountsByType("se.ixdazo.travappen")[0];
        assertEquals("anna@exempel.se", account.name);
        // A direct request with the stored token as Authorization; a 200 response shows the
        // backend accepts that token.
        HttpURLConnection check = (HttpURLConnection) new URL(backend.url() + "betEvent/upcoming").openConnection();
        check.setRequestProperty("Authorization", accounts.peekAuthToken(account, "travappen"));
        assertEquals(200, check.getResponseCode());
        // The local user table must have a first row, and that row must hold the signed-in email.
        Cursor user = DatabaseHelper.getInstance(app).getReadableDatabase().rawQuery("SELECT email FROM user", null);
        assertTrue(user.moveToFirst());
        assertEquals("anna@exempel.se", user.getString(0));
    }
}
