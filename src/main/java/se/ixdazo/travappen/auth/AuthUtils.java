package se.ixdazo.travappen.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.schibsted.android.sdk.SPiDClient;
import com.schibsted.android.sdk.accesstoken.SPiDAccessToken;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;

import se.ixdazo.travappen.activity.BootstrapActivity;
import se.ixdazo.travappen.activity.MainActivity;
import se.ixdazo.travappen.model.UserCredentials;
import se.ixdazo.travappen.network.RequestCallback;
import se.ixdazo.travappen.network.Travappen;
import se.ixdazo.travappen.network.TravappenAPIService;
import se.ixdazo.travappen.persistence.DatabaseHelper;
import se.ixdazo.travappen.persistence.models.User;
import se.ixdazo.travappen.utils.TravappenLogger;

/**
 * Sign-in helpers for the auth screens, the network layer and the subscription notice. The app's
 * token comes from POST /user/login, which answers with it in the Authorization header;
 * RequestCallback stores it on the account.
 */
public final class AuthUtils {

    private AuthUtils() {
    }

    /**
     * Logs in to the backend with the SPiD user and token, and keeps the user it answers with. The
     * listener hears on the main thread. Goes out without the API service's interceptor, so it
     * never asks for a token itself.
     */
    public static void login(final Context context, UserCredentials credentials, final RequestListener<User> listener) {
        new RestAdapter.Builder().setEndpoint(TravappenAPIService.serverUrl()).build()
                .create(Travappen.class).login(credentials, new RequestCallback<User>(new RequestListener<User>() {
                    @Override
                    public void onRequestFailure(SpiceException e) {
                        listener.onRequestFailure(e);
                    }

                    @Override
                    public void onRequestSuccess(User user) {
                        saveUser(context, user);
                        listener.onRequestSuccess(user);
                    }
                }, context));
    }

    /**
     * Keeps only the signed-in user's row; the subscription check reads it.
     */
    private static void saveUser(Context context, User user) {
        ContentValues values = new ContentValues();
        values.put("email", user.email);
        values.put("fb_id", user.fbId);
        values.put("given_name", user.givenName);
        values.put("id", user.id);
        values.put("spid_id", user.spidId);
        values.put("subscription_expiration_date", user.subscriptionExpirationDate);
        values.put("surname", user.surname);
        values.put("username", user.username);
        values.put("auto_renewable_subscription", user.autoRenewableSubscription);
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        db.delete("user", null, null);
        db.insert("user", null, values);
    }

    /**
     * Logs in again with the current SPiD session and returns the token then stored on the account,
     * or null. Blocks: call it off the main thread, where the login's answer is delivered.
     */
    public static String requestAuthToken(Context context) {
        SPiDAccessToken spidToken = SPiDClient.getInstance().getAccessToken();
        Account[] accounts = AccountManager.get(context).getAccountsByType("se.ixdazo.travappen");
        if (spidToken == null || accounts.length == 0) {
            return null;
        }
        final CountDownLatch answered = new CountDownLatch(1);
        login(context, new UserCredentials(spidToken.getUserID(), spidToken.getAccessToken(), null),
                new RequestListener<User>() {
                    @Override
                    public void onRequestFailure(SpiceException e) {
                        TravappenLogger.log(e.getMessage());
                        answered.countDown();
                    }

                    @Override
                    public void onRequestSuccess(User user) {
                        answered.countDown();
                    }
                });
        try {
            answered.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return AccountManager.get(context).peekAuthToken(accounts[0], "travappen");
    }

    /**
     * The server refused a request and there is no account: start again from sign-in. The context
     * may be a service's, hence a new task.
     */
    public static void handleMissingAccount(Context context) {
        BootstrapActivity.restartTask(context);
    }

    /**
     * Removes the app's accounts and tokens and goes back to the start, which asks for sign-in.
     */
    public static void logout(Activity activity) {
        AccountManager accountManager = AccountManager.get(activity);
        for (Account account : accountManager.getAccountsByType("se.ixdazo.travappen")) {
            accountManager.invalidateAuthToken("se.ixdazo.travappen", accountManager.peekAuthToken(account, "travappen"));
            accountManager.removeAccountExplicitly(account);
        }
        MainActivity.startWithFinish(activity);
    }
}
