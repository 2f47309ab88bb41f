package se.ixdazo.travappen.auth;

/**
 * Forwards register button clicks to onRegisterClicked.
 */
final class RegisterActivity$$ViewInjector$1 implements android.view.View.OnClickListener {
  private RegisterActivity activity;

  RegisterActivity$$ViewInjector$1(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(android.view.View view) {
    activity.onRegisterClicked(view);
  }
}
