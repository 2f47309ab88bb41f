package se.ixdazo.travappen.auth;

/**
 * Forwards proceed view clicks to onProceedClicked.
 */
final class ShowcaseActivity$$ViewInjector$1 implements android.view.View.OnClickListener {
  private ShowcaseActivity activity;

  ShowcaseActivity$$ViewInjector$1(ShowcaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(android.view.View view) {
    activity.onProceedClicked(view);
  }
}
