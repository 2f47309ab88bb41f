package se.ixdazo.travappen.auth;

/**
 * Forwards clicks on the login button to onLoginClicked.
 */
final class LoginActivity$$ViewInjector$1 implements android.view.View.OnClickListener {
  private LoginActivity activity;

  LoginActivity$$ViewInjector$1(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(android.view.View view) {
    activity.onLoginClicked(view);
  }
}
