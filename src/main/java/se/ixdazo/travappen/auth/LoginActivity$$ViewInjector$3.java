package se.ixdazo.travappen.auth;

/**
 * Forwards clicks on the register view to onRegisterClicked.
 */
final class LoginActivity$$ViewInjector$3 implements android.view.View.OnClickListener {
  private LoginActivity activity;

  LoginActivity$$ViewInjector$3(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(android.view.View view) {
    activity.onRegisterClicked(view);
  }
}
