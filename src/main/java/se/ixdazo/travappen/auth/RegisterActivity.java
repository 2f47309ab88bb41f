package se.ixdazo.travappen.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dd.processbutton.iml.ActionProcessButton;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.schibsted.android.sdk.user.SPiDUser;
import com.uphyca.galette.SendAppView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.eventbus.RequestStartBusEvent;
import se.ixdazo.travappen.eventbus.RequestStopBusEvent;
import se.ixdazo.travappen.eventbus.ValidationErrorBusEvent;

/**
 * Registration screen. Its email and password rules match the login screen.
 */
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
     * The caller gets the outcome in onActivityResult. ShowcaseActivity, the caller here, reads
     * only the result code.
     */
    public static final void startForResult(Activity activity, int requestCode) {
        Intent intent = createIntent(activity);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts without expecting a result. LoginActivity uses this from its register button.
     */
    public static final void start(Context context) {
        Intent intent = createIntent(context);
        context.startActivity(intent);
    }

    /**
     * Both entry points share these flags, so an instance already on the back stack is reused
     * rather than duplicated.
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
        // Must follow setContentView. The listener added below reads footer, and registerButton is
        // used right after.
        ButterKnife.inject(this);

        validator = new Validator(this);
        validator.setValidationListener(this);

        final View contentView = findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new RegisterActivity$1(this, contentView));

        registerButton.setMode(ActionProcessButton.Mode.ENDLESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            setResult(resultCode, data);
            finish();
        }
    }

    public void onRegisterClicked(View view) {
        // Posted before validation so the button locks at once. onEvent(RequestStopBusEvent)
        // unlocks it.
        RequestStartBusEvent.post();
        validator.validate();
    }

    public void onTermsClicked(View view) {
        // The dialog is shown through the support FragmentManager under the tag "dialog_terms".
        FragmentManager fragmentManager = getSupportFragmentManager();
        TermsDialog termsDialog = new TermsDialog();
        termsDialog.show(fragmentManager, "dialog_terms");
    }

    public void onCancelClicked(View view) {
        finish();
    }

    public void onEvent(RequestStartBusEvent event) {
        // Disabling the button keeps a second tap from sending a parallel registration.
        registerButton.setEnabled(false);
        registerButton.setProgress(1);
    }

    public void onEvent(RequestStopBusEvent event) {
        registerButton.setProgress(0);
        registerButton.setEnabled(true);
    }

    public void onLoginClick(View view) {
        // Opened for a result, so a successful login comes back to onActivityResult here and is
        // passed on.
        LoginActivity.start(this, 0);
    }

    @Override
    public void onValidationSucceeded() {
        String username = email.getText().toString();
        String pass = password.getText().toString();
        // The listener keeps the email and password so it can build the account result when
        // registration succeeds.
        SPiDUser.signupWithCredentials(username, pass, new RegisterActivity$SPiDRegisterListener(this, username, pass));
    }

    @Override
    public void onValidationFailed(View from, Rule<?> failedRule) {
        String message = failedRule.getFailureMessage();

        // Only an EditText can show an inline error. Other views get a Crouton on this activity.
        if (from instanceof EditText) {
            from.requestFocus();
            ((EditText) from).setError(message);
        } else {
            Crouton.makeText(this, message, Style.ALERT).show();
        }

        ValidationErrorBusEvent.post(message);
    }

}
