/*
 * Binds the login layout's views to LoginActivity and wires its clicks. inject looks up each
 * required view by resource id through the finder and stores the email and password fields, the
 * login button and the footer on the activity. It also attaches three small listeners that forward
 * clicks to onLoginClicked, onCancelClicked and onRegisterClicked. reset nulls the stored fields.
 * The quoted text names the field or method in the failure message when a required id is missing
 * from the layout.
 */
package se.ixdazo.travappen.auth;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final se.ixdazo.travappen.auth.LoginActivity target, Object source) {
    target.email = (android.widget.EditText) finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.password = (android.widget.EditText) finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    android.view.View view;
    // The same view is kept as the loginButton field and used as the click source for
    // onLoginClicked.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClicked'");
    target.loginButton = (com.dd.processbutton.iml.ActionProcessButton) view;
    view.setOnClickListener(
      new LoginClickListener(target)
    );
    target.footer = (android.widget.TextView) finder.findRequiredView(source, R.id.footer, "field 'mFooter'");
    // The cancel and register views only get listeners and are not stored, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    view.setOnClickListener(
      new CancelClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onRegisterClicked'");
    view.setOnClickListener(
      new RegisterClickListener(target)
    );
  }

  /**
   * Only the four fields are cleared; the click listeners stay attached to their views.
   */
  public static void reset(se.ixdazo.travappen.auth.LoginActivity target) {
    target.email = null;
    target.password = null;
    target.loginButton = null;
    target.footer = null;
  }

  /**
   * Each listener holds the activity it was built with and calls it directly, so clicks reach the
   * instance that inject received.
   */
  static final class LoginClickListener implements android.view.View.OnClickListener {
    private LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
      activity.onLoginClicked(view);
    }
  }

  static final class CancelClickListener implements android.view.View.OnClickListener {
    private LoginActivity activity;

    CancelClickListener(LoginActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
      activity.onCancelClicked(view);
    }
  }

  static final class RegisterClickListener implements android.view.View.OnClickListener {
    private LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
      activity.onRegisterClicked(view);
    }
  }
}
