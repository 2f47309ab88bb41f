package se.ixdazo.travappen.auth;

/**
 * Forwards clicks on the cancel view to onCancelClicked.
 */
final class LoginActivity$$ViewInjector$2 implements android.view.View.OnClickListener {
  private LoginActivity activity;

  LoginActivity$$ViewInjector$2(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(android.view.View view) {
    activity.onCancelClicked(view);
  }
}
