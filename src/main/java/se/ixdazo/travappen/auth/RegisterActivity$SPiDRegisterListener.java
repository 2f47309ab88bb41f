package se.ixdazo.travappen.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.schibsted.android.sdk.SPiDClient;
import com.schibsted.android.sdk.accesstoken.SPiDAccessToken;

import se.ixdazo.travappen.analytics.AnalyticsHelper;
import se.ixdazo.travappen.services.NotificationService;

/**
 * When registration succeeds, this adds a device account. It then returns the credentials and
 * token data to the caller as the activity result.
 */
class RegisterActivity$SPiDRegisterListener extends AbstractAuthActivity.TravappenSPiDAuthorizationListener {

    private RegisterActivity activity;

    public RegisterActivity$SPiDRegisterListener(RegisterActivity activity,
                                String email, String password) {
        super(activity, email, password);
        this.activity = activity;
    }

    @Override
    public void onRegistrationSucceeded() {
        AccountManager mAccountManager = AccountManager.get(activity);

        // This account type must match the KEY_ACCOUNT_TYPE extra set below.
        Account account = new Account(email, "se.ixdazo.travappen");
        // The account is added with no password or user data. Those travel in the result intent
        // instead.
        mAccountManager.addAccountExplicitly(account, null, null);
        SPiDClient client = SPiDClient.getInstance();

        SPiDAccessToken spidToken = client.getAccessToken();

        AnalyticsHelper.trackRegistrationScreen(email);

        Bundle userData = new Bundle();
        userData.putString("spid_user_id", spidToken.getUserID());
        userData.putString("spid_access_token", spidToken.getAccessToken());
        // A Bundle cannot hold the expiry object itself, so it is stored as the long from getTime.
        userData.putLong("spid_expires_at", spidToken.getExpiresAt().getTime());
        userData.putString("spid_refresh_token", spidToken.getRefreshToken());

        Intent intent = new Intent();
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, email);
        intent.putExtra(AccountManager.KEY_PASSWORD, password);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "se.ixdazo.travappen");
        intent.putExtra(AccountManager.KEY_USERDATA, userData);
        // The result must be set before finish so the caller receives RESULT_OK.
        // RegisterActivity's callers relay it further up.
        activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();

        // Runs after finish, with the activity used only as a context.
        NotificationService.showEmailNotification(activity);
    }
}
