package se.ixdazo.travappen.auth;

/**
 * Forwards terms view clicks to onTermsClicked.
 */
final class RegisterActivity$$ViewInjector$4 implements android.view.View.OnClickListener {
  private RegisterActivity activity;

  RegisterActivity$$ViewInjector$4(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(android.view.View view) {
    activity.onTermsClicked(view);
  }
}
