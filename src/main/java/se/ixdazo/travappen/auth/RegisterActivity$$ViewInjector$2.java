package se.ixdazo.travappen.auth;

/**
 * Forwards cancel view clicks to onCancelClicked.
 */
final class RegisterActivity$$ViewInjector$2 implements android.view.View.OnClickListener {
  private RegisterActivity activity;

  RegisterActivity$$ViewInjector$2(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(android.view.View view) {
    activity.onCancelClicked(view);
  }
}
