/*
 * Binds the registration layout's views to RegisterActivity and wires its clicks. inject looks up
 * each required view through the finder and stores the email and password fields, the register
 * button and the footer on the activity. It attaches four listeners that forward clicks to
 * onRegisterClicked, onCancelClicked, onLoginClick and onTermsClicked. reset nulls the four stored
 * fields.
 */
package se.ixdazo.travappen.auth;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final se.ixdazo.travappen.auth.RegisterActivity target, Object source) {
    target.email = (android.widget.EditText) finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.password = (android.widget.EditText) finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    android.view.View view;
    view = finder.findRequiredView(source, R.id.agree, "field 'mAgree'");
    // The register button is kept as a field for the spinner state and also used as the click
    // source for onRegisterClicked.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onRegisterClicked'");
    target.registerButton = (com.dd.processbutton.iml.ActionProcessButton) view;
    view.setOnClickListener(
      new RegisterClickListener(target)
    );
    target.footer = (android.widget.TextView) finder.findRequiredView(source, R.id.footer, "field 'mFooter'");
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    view.setOnClickListener(
      new CancelClickListener(target)
    );
    // This view's handler is onLoginClick, not onLoginClicked, which is a different method name
    // from the login screen's.
    view = finder.findRequiredView(source, R.id.btn_goto_login, "method 'onLoginClick'");
    view.setOnClickListener(
      new LoginClickListener(target)
    );
    // The terms view is only wired to onTermsClicked, which opens the terms dialog; it is not
    // stored on the activity.
    view = finder.findRequiredView(source, R.id.terms, "method 'onTermsClicked'");
    view.setOnClickListener(
      new TermsClickListener(target)
    );
  }

  /**
   * Only the stored fields are cleared; the listeners stay attached and keep their activity
   * reference.
   */
  public static void reset(se.ixdazo.travappen.auth.RegisterActivity target) {
    target.email = null;
    target.password = null;
    target.registerButton = null;
    target.footer = null;
  }

  /**
   * Each listener holds the activity passed at construction and calls its handler with the clicked
   * view.
   */
  static final class CancelClickListener implements android.view.View.OnClickListener {
    private RegisterActivity activity;

    CancelClickListener(RegisterActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
      activity.onCancelClicked(view);
    }
  }

  static final class LoginClickListener implements android.view.View.OnClickListener {
    private RegisterActivity activity;

    LoginClickListener(RegisterActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
      activity.onLoginClick(view);
    }
  }

  static final class RegisterClickListener implements android.view.View.OnClickListener {
    private RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
      activity.onRegisterClicked(view);
    }
  }

  static final class TermsClickListener implements android.view.View.OnClickListener {
    private RegisterActivity activity;

    TermsClickListener(RegisterActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
      activity.onTermsClicked(view);
    }
  }
}
