/*
 * Entry activity that routes a signed-in user onward. On a fresh create it cancels the
 * subscription alarm, then asks AccountManager for an auth token of the app's account type. When
 * the callback receives a token it cancels the email notification and opens MainActivity. The
 * activity finishes in every outcome of the callback, and at once when recreated from saved state.
 * startMain and restartTask relaunch it with CLEAR_TOP; restartTask adds NEW_TASK, which Android
 * needs when the context is not an activity.
 */
package se.ixdazo.travappen.activity;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import se.ixdazo.travappen.services.NotificationService;
import se.ixdazo.travappen.services.SubscriptionService;

public class BootstrapActivity extends Activity {


    public static void startMain(Context context) {
        Intent intent = new Intent(context, BootstrapActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // CLEAR_TOP removes any activities above an existing BootstrapActivity in the task before
        // it is shown.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    public static void restartTask(Context context) {
        Intent intent = new Intent(context, BootstrapActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SubscriptionService.cancelAlarm(BootstrapActivity.this);
        if (savedInstanceState == null) {
            // The arguments are the account type and token type with no features or options;
            // passing this activity lets AccountManager show its own account choice or login
            // screens. The null handler runs the callback on the main thread.
            AccountManager.get(this).getAuthTokenByFeatures(
                    "se.ixdazo.travappen",
                    "travappen",
                    null,
                    this,
                    null,
                    null,
                    new AccountManagerCallback<Bundle>() {
                        @Override
                        public void run(AccountManagerFuture<Bundle> future) {
                            try {
                                // If the future is not done, nothing is started and the finally
                                // block still closes the activity.
                                if (future.isDone()) {
                                    Bundle result = future.getResult();
                                    final String authtoken = result.getString(AccountManager.KEY_AUTHTOKEN);

                                    // With no token the activity just finishes and MainActivity is
                                    // not opened.
                                    if (authtoken != null) {
                                        NotificationService.cancelEmailNotification(getApplicationContext());
                                        Intent intent = new Intent(BootstrapActivity.this, MainActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            } catch (OperationCanceledException e) {
                                e.printStackTrace();
                                // A null or empty exception message is logged as an empty string;
                                // the same handling repeats for the two other failure types.
                                Log.e(BootstrapActivity.class.getSimpleName(), TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e(BootstrapActivity.class.getSimpleName(), TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                            } catch (AuthenticatorException e) {
                                e.printStackTrace();
                                Log.e(BootstrapActivity.class.getSimpleName(), TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage());
                            } finally {
                                // Runs after success, after each of the three caught failures and
                                // after an unfinished future, so the bootstrap screen never stays
                                // open.
                                finish();
                            }
                        }
                    },
                    null);
        } else {
            this.finish();// close activity when recreated from saved state
        }
    }
}
