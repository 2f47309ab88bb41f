package se.ixdazo.travappen.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.schibsted.android.sdk.SPiDClient;
import com.schibsted.android.sdk.accesstoken.SPiDAccessToken;
import com.schibsted.android.sdk.exceptions.SPiDException;
import com.schibsted.android.sdk.listener.SPiDAuthorizationListener;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import se.ixdazo.travappen.eventbus.ExceptionBusEvent;
import se.ixdazo.travappen.eventbus.IOExceptionBusEvent;
import se.ixdazo.travappen.eventbus.NoAuthTokenInResponseErrorBusEvent;
import se.ixdazo.travappen.eventbus.RequestStopBusEvent;
import se.ixdazo.travappen.eventbus.SPIDRequestErrorBusEvent;
import se.ixdazo.travappen.eventbus.SpiceRequestErrorBusEvent;
import se.ixdazo.travappen.model.UserCredentials;
import se.ixdazo.travappen.persistence.models.User;

/**
 * Base of the sign-in screens. Like BaseActivity it ties the event bus to onStart and onStop, so
 * the screens hear the request start and stop events.
 */
public abstract class AbstractAuthActivity extends FragmentActivity {

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Hears the SPiD sign-up or credential token request. Every outcome posts a stop event, so the
     * screen's button unlocks. A sign-up goes on to onRegistrationSucceeded; a login goes on to the
     * backend, and the screen finishes with the account and its token.
     */
    public static class TravappenSPiDAuthorizationListener implements SPiDAuthorizationListener {

        private final AbstractAuthActivity activity;
        protected final String email;
        protected final String password;

        public TravappenSPiDAuthorizationListener(AbstractAuthActivity activity, String email, String password) {
            this.activity = activity;
            this.email = email;
            this.password = password;
        }

        /**
         * Called when a sign-up succeeded; the register screen's listener overrides it.
         */
        public void onRegistrationSucceeded() {
        }

        @Override
        public void onComplete() {
            if (activity instanceof RegisterActivity) {
                RequestStopBusEvent.post();
                onRegistrationSucceeded();
                return;
            }
            final AccountManager accountManager = AccountManager.get(activity);
            final Account account = new Account(email, "se.ixdazo.travappen");
            // Added first, so the login's answer can store the token on it; an existing one stays.
            accountManager.addAccountExplicitly(account, null, null);
            SPiDAccessToken spidToken = SPiDClient.getInstance().getAccessToken();
            AuthUtils.login(activity, new UserCredentials(spidToken.getUserID(), spidToken.getAccessToken(), null),
                    new RequestListener<User>() {
                        @Override
                        public void onRequestFailure(SpiceException e) {
                            SpiceRequestErrorBusEvent.post(e);
                        }

                        @Override
                        public void onRequestSuccess(User user) {
                            String authToken = accountManager.peekAuthToken(account, "travappen");
                            if (authToken == null) {
                                NoAuthTokenInResponseErrorBusEvent.post();
                                return;
                            }
                            RequestStopBusEvent.post();

                            Intent intent = new Intent();
                            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, email);
                            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "se.ixdazo.travappen");
                            intent.putExtra(AccountManager.KEY_AUTHTOKEN, authToken);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                    });
        }

        @Override
        public void onSPiDException(SPiDException exception) {
            SPIDRequestErrorBusEvent.post(exception);
        }

        @Override
        public void onIOException(IOException exception) {
            IOExceptionBusEvent.post(exception);
        }

        @Override
        public void onException(Exception exception) {
            ExceptionBusEvent.post(exception);
        }
    }
}
