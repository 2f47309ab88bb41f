package se.ixdazo.travappen.auth;

/**
 * Forwards login view clicks to onLoginClick.
 */
final class RegisterActivity$$ViewInjector$3 implements android.view.View.OnClickListener {
  private RegisterActivity activity;

  RegisterActivity$$ViewInjector$3(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(android.view.View view) {
    activity.onLoginClick(view);
  }
}
