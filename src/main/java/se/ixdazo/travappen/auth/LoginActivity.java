/*
 * Runs the login screen. Saripaar annotations validate the email and password fields, and valid
 * input goes to SPiD as a user credential token request, with the outcome handled by
 * TravappenSPiDAuthorizationListener. The login button shows an endless spinner between a
 * RequestStartBusEvent and a RequestStopBusEvent, which arrive through the onEvent methods. A
 * global layout listener hides the footer while the content area is much shorter than the window,
 * which suggests the soft keyboard is open.
 */
package se.ixdazo.travappen.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.schibsted.android.sdk.request.SPiDUserCredentialTokenRequest;
import com.uphyca.galette.SendAppView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.analytics.CollectLifecycleData;
import se.ixdazo.travappen.eventbus.RequestStartBusEvent;
import se.ixdazo.travappen.eventbus.RequestStopBusEvent;
import se.ixdazo.travappen.eventbus.ValidationErrorBusEvent;

public class LoginActivity extends AbstractAuthActivity implements Validator.ValidationListener {
    /**
     * The order values set the rule sequence: email required (1), then password required (3), then
     * password length (4), so an empty password reports field_error, not the length message.
     */
    @Required(order = 1, messageResId = R.string.field_error)
    EditText email;

    /**
     * With minLength 8, an 8-character password passes and a 7-character one fails with
     * error_password_to_short.
     */
    @Required(order = 3, messageResId = R.string.field_error)
    @TextRule(order = 4, minLength = 8, messageResId = R.string.error_password_to_short)
    EditText password;

    ActionProcessButton loginButton;

    TextView footer;

    private Validator validator;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity in the task and drops activities
     * above it instead of stacking a second copy; the requestCode comes back in the caller's
     * onActivityResult.
     */
    public static final void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    @SendAppView(screenName = "Auth - Login")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_auth);
        CollectLifecycleData.attachToActivity(this);
        // Injection must follow setContentView because the views are looked up in the inflated
        // layout, and the Validator built next reads these injected fields.
        ButterKnife.inject(this);

        validator = new Validator(this);
        validator.setValidationListener(this);

        final View contentView = findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, contentView));

        // In ENDLESS mode, setProgress(1) in onEvent shows an indefinite animation and
        // setProgress(0) returns the button to normal.
        loginButton.setMode(ActionProcessButton.Mode.ENDLESS);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // onPostResume runs on every resume, so whenever the intent carries user_name, the email
        // field is reset to it and focus moves to the password field.
        if (getIntent().hasExtra("user_name")) {
            email.setText(getIntent().getStringExtra("user_name"));
            password.requestFocus();
        }
    }

    public void onLoginClicked(View view) {
        // The start event is posted before validation, so the button is disabled at once, even
        // when validation then fails.
        RequestStartBusEvent.post();
        validator.validate();
    }

    public void onCancelClicked(View view) {
        finish();
    }

    public void onRegisterClicked(View view) {
        RegisterActivity.start(this);
    }

    public void onEvent(RequestStartBusEvent event) {
        // Disabling the button blocks repeat taps while a request runs, until a
        // RequestStopBusEvent re-enables it.
        loginButton.setEnabled(false);
        loginButton.setProgress(1);
    }

    public void onEvent(RequestStopBusEvent event) {
        loginButton.setProgress(0);
        loginButton.setEnabled(true);
    }

    @Override
    public void onValidationSucceeded() {
        String username = email.getText().toString();
        String pass = password.getText().toString();

        // The listener also receives the typed credentials, so the success handling can use them
        // without reading the fields again.
        SPiDUserCredentialTokenRequest request = new SPiDUserCredentialTokenRequest(
                username, pass,
                new TravappenSPiDAuthorizationListener(this, username,
                        pass));
        request.execute();

    }

    @Override
    public void onValidationFailed(View from, Rule<?> failedRule) {
        String message = failedRule.getFailureMessage();

        // Text fields get an inline error and focus; any other failing view gets a Crouton alert.
        // ValidationErrorBusEvent is posted in both cases.
        if (from instanceof EditText) {
            from.requestFocus();
            ((EditText) from).setError(message);
        } else {
            Crouton.makeText(this, message, Style.ALERT).show();
        }

        ValidationErrorBusEvent.post(message);
    }


    /**
     * Keeps the activity and its content view so each layout pass can compare the content height
     * with the root height.
     */
    static class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private LoginActivity activity;
        private View view;

        KeyboardLayoutListener(LoginActivity activity, View view) {
            this.activity = activity;
            this.view = view;
        }

        /**
         * Example: a root of 1920 px and content of 1100 px differ by 820, so the footer is
         * hidden; content of 1850 px differs by 70, so it is shown again.
         */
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
