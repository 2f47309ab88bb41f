package se.ixdazo.travappen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.IAccountManager;
import android.accounts.IAccountManagerResponse;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.lang.reflect.Proxy;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import com.schibsted.android.sdk.exceptions.SPiDException;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.schibsted.android.sdk.listener.SPiDAuthorizationListener;
import com.schibsted.android.sdk.request.SPiDUserCredentialTokenRequest;
import org.robolectric.Robolectric;
import se.ixdazo.travappen.backend.Backend;
import se.ixdazo.travappen.network.TravappenAPIService;
import se.ixdazo.travappen.persistence.DatabaseHelper;
import se.ixdazo.travappen.persistence.TravProvider;

/**
 * The host's part that Android does for the app and Robolectric does not: the backend replacement
 * on this machine, the binder bindService hands to the SpiceManager, and waiting for work that
 * runs on other threads; and reading what a screen shows.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts the backend replacement on the given data and points the app at it. */
    public static Backend backend(String json) {
        try {
            File data = File.createTempFile("travappen", ".json");
            data.deleteOnExit();
            Files.writeString(data.toPath(), json);
            // The notice library keeps its queue in a static; a notice of an earlier test would hold this one's up.
            Crouton.cancelAllCroutons();
            Backend backend = Backend.start(data, 0);
            System.setProperty("travappen.server", backend.url());
            bindApiService();
            // Android creates the app's content provider when the app starts, in a new process.
            ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
            Robolectric.setupContentProvider(TravProvider.class);
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What Android does when the app binds TravappenAPIService: creates it and hands its binder over. */
    public static void bindApiService() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, TravappenAPIService.class);
        TravappenAPIService service = Robolectric.setupService(TravappenAPIService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent(app, TravappenAPIService.class)));
    }

    /**
     * The state the sign-in screens leave behind: the device account and the SPiD session of a user
     * that the backend's data holds (see user). The app's token is then fetched on the first request.
     */
    public static void signIn(String email) {
        AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(new Account(email, "se.ixdazo.travappen"), null, null);
        new SPiDUserCredentialTokenRequest(email, "hemligt123", new SPiDAuthorizationListener() {
            @Override public void onComplete() {}
            @Override public void onSPiDException(SPiDException e) {}
            @Override public void onIOException(IOException e) {}
            @Override public void onException(Exception e) {}
        }).execute();
    }

    /** A user record for the backend's data, whose spidId is the one the SPiD stand-in derives. */
    public static String user(String email) {
        return "{\"id\": 1, \"email\": \"" + email + "\", \"subscriptionExpirationDate\": \"-1d\", \"spidId\": "
                + (email.toLowerCase().hashCode() & 0x7fffffff) + "}";
    }

    /**
     * The account service's part that ShadowAccountManager leaves out of getAuthTokenByFeatures: it
     * tells which account of the type there is, and knows the app's authenticator.
     */
    public static void hostAccountService() {
        Application app = RuntimeEnvironment.getApplication();
        AccountManager accounts = AccountManager.get(app);
        ReflectionHelpers.setField(accounts, "mContext", app);
        ReflectionHelpers.setField(accounts, "mMainHandler", new Handler(Looper.getMainLooper()));
        ReflectionHelpers.setField(accounts, "mService", Proxy.newProxyInstance(AppHost.class.getClassLoader(),
                new Class<?>[] {IAccountManager.class}, (proxy, method, args) -> {
                    Bundle result = new Bundle();
                    for (Account account : accounts.getAccountsByType((String) args[1])) {
                        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                    }
                    ((IAccountManagerResponse) args[0]).onResult(result);
                    return null;
                }));
        shadowOf(accounts).addAuthenticator("se.ixdazo.travappen");
    }

    /** The account service hands the authenticator's result to the add-account request waiting in the shadow. */
    public static AccountAuthenticatorResponse accountResponse() {
        return new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle result) {
                Object pendingAdd = ReflectionHelpers.getStaticField(ShadowAccountManager.class, "pendingAddFuture");
                ReflectionHelpers.<Bundle>getField(pendingAdd, "resultBundle").putAll(result);
                ReflectionHelpers.callInstanceMethod(pendingAdd, "start");
            }
            @Override public void onRequestContinued() {}
            @Override public void onError(int code, String message) {}
        });
    }

    /** Runs the main looper until the condition holds; requests are answered on other threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The first TextView under the view with this text, or null; shown or not (the closed drawers' entries). */
    public static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
