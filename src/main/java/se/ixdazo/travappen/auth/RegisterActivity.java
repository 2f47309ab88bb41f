/*
 * Runs the sign-up screen. Email and password pass the same Saripaar checks as on the login
 * screen, and valid input goes to SPiDUser.signupWithCredentials. On success, SPiDRegisterListener
 * adds an Android account, packs the SPiD token data and credentials into the result Intent,
 * finishes the screen and shows an email notification. A RESULT_OK from a login started here is
 * also passed back, so either path ends this screen with the account result. The button spinner
 * and the keyboard-driven footer hiding work as on the login screen.
 */
package se.ixdazo.travappen.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dd.processbutton.iml.ActionProcessButton;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.schibsted.android.sdk.SPiDClient;
import com.schibsted.android.sdk.accesstoken.SPiDAccessToken;
import com.schibsted.android.sdk.user.SPiDUser;
import com.uphyca.galette.SendAppView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.analytics.AnalyticsHelper;
import se.ixdazo.travappen.eventbus.RequestStartBusEvent;
import se.ixdazo.travappen.eventbus.RequestStopBusEvent;
import se.ixdazo.travappen.eventbus.ValidationErrorBusEvent;
import se.ixdazo.travappen.services.NotificationService;

public class RegisterActivity extends AbstractAuthActivity implements Validator.ValidationListener {
    @Required(order = 1, messageResId = R.string.field_error)
    EditText email;

    @Required(order = 3, messageResId = R.string.field_error)
    @TextRule(order = 4, minLength = 8, messageResId = R.string.error_password_to_short)
    EditText password;

    TextView footer;

    ActionProcessButton registerButton;

    private Validator validator;

    /**
     * Used when the caller needs the outcome; ShowcaseActivity calls it with request code 2 and
     * forwards a RESULT_OK.
     */
    public static final void startForResult(Activity activity, int requestCode) {
        Intent intent = createIntent(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    public static final void start(Context context) {
        Intent intent = createIntent(context);
        context.startActivity(intent);
    }

    /**
     * Both start paths share these flags, so an existing RegisterActivity in the task is reused
     * and activities above it are cleared.
     */
    private static Intent createIntent(Context activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    @SendAppView(screenName = "Auth - Register")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_register);
        // Must follow setContentView, because the fields are looked up in the inflated ac_register
        // layout before the Validator reads them.
        ButterKnife.inject(this);

        validator = new Validator(this);
        validator.setValidationListener(this);

        final View contentView = findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, contentView));

        registerButton.setMode(ActionProcessButton.Mode.ENDLESS);
    }

    /**
     * Any RESULT_OK is forwarded whatever the requestCode, such as a successful login started by
     * onLoginClick; other results leave this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }

    public void onRegisterClicked(View view) {
        // Posting first disables the button and starts the spinner before the fields are checked.
        RequestStartBusEvent.post();
        validator.validate();
    }

    public void onTermsClicked(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        TermsDialog termsDialog = new TermsDialog();
        // The tag dialog_terms lets the fragment manager identify the shown dialog.
        termsDialog.show(fragmentManager, "dialog_terms");
    }

    public void onCancelClicked(View view) {
        finish();
    }

    public void onEvent(RequestStartBusEvent event) {
        registerButton.setEnabled(false);
        registerButton.setProgress(1);
    }

    public void onEvent(RequestStopBusEvent event) {
        registerButton.setProgress(0);
        registerButton.setEnabled(true);
    }

    public void onLoginClick(View view) {
        // Starting the login for a result lets a successful login return through onActivityResult
        // and close this screen with the same data.
        LoginActivity.start(this, 0);
    }

    @Override
    public void onValidationSucceeded() {
        String username = email.getText().toString();
        String pass = password.getText().toString();
        // SPiDRegisterListener gets the typed credentials, which it exposes as the inherited email
        // and password fields used on success.
        SPiDUser.signupWithCredentials(username, pass, new SPiDRegisterListener(this, username, pass));
    }

    @Override
    public void onValidationFailed(View from, Rule<?> failedRule) {
        String message = failedRule.getFailureMessage();

        if (from instanceof EditText) {
            from.requestFocus();
            ((EditText) from).setError(message);
        } else {
            Crouton.makeText(this, message, Style.ALERT).show();
        }

        ValidationErrorBusEvent.post(message);
    }


    /**
     * Adds registration success handling on top of the shared SPiD authorization listener and
     * keeps a typed reference to the activity for the account and result calls.
     */
    static class SPiDRegisterListener extends AbstractAuthActivity.TravappenSPiDAuthorizationListener {

        private RegisterActivity activity;

        public SPiDRegisterListener(RegisterActivity activity,
                                    String email, String password) {
            super(activity, email, password);
            this.activity = activity;
        }

        @Override
        public void onRegistrationSucceeded() {
            // Expects SPiDClient to hold the access token from the signup; its fields are read
            // directly into the user data bundle.
            AccountManager mAccountManager = AccountManager.get(activity);

            // The account is added without a password in the account manager; the password travels
            // only in the result Intent below.
            Account account = new Account(email, "se.ixdazo.travappen");
            mAccountManager.addAccountExplicitly(account, null, null);
            SPiDClient client = SPiDClient.getInstance();

            SPiDAccessToken spidToken = client.getAccessToken();

            AnalyticsHelper.trackRegistrationScreen(email);

            Bundle userData = new Bundle();
            userData.putString("spid_user_id", spidToken.getUserID());
            userData.putString("spid_access_token", spidToken.getAccessToken());
            // The expiry is stored as epoch milliseconds from Date.getTime.
            userData.putLong("spid_expires_at", spidToken.getExpiresAt().getTime());
            userData.putString("spid_refresh_token", spidToken.getRefreshToken());

            // The extras use the AccountManager keys, so a caller such as ShowcaseActivity can
            // pass data.getExtras() straight to an AccountAuthenticatorResponse.
            Intent intent = new Intent();
            intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, email);
            intent.putExtra(AccountManager.KEY_PASSWORD, password);
            intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "se.ixdazo.travappen");
            intent.putExtra(AccountManager.KEY_USERDATA, userData);
            activity.setResult(Activity.RESULT_OK, intent);

            // finish only schedules the close, so the activity can still serve as the Context for
            // the notification below.
            activity.finish();

            NotificationService.showEmailNotification(activity);
        }
    }

    /**
     * Same check as the login screen: the footer is hidden while the root view is more than 100 px
     * taller than the content view.
     */
    static class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RegisterActivity activity;
        private View view;

        KeyboardLayoutListener(RegisterActivity activity, View view) {
            this.activity = activity;
            this.view = view;
        }

        @Override
        public void onGlobalLayout() {
            // a difference of more than 100 pixels most likely means the soft keyboard is shown
            if (view.getRootView().getHeight() - view.getHeight() > 100) {
                activity.footer.setVisibility(View.GONE);
            } else {
                activity.footer.setVisibility(View.VISIBLE);
            }
        }
    }
}
