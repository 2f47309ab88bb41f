package se.ixdazo.travappen.activity;

final class SubscriptionExpiredActivity$$ViewInjector$2 implements android.view.View.OnClickListener {
  private se.ixdazo.travappen.activity.SubscriptionExpiredActivity activity;

  SubscriptionExpiredActivity$$ViewInjector$2(SubscriptionExpiredActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(
    android.view.View view
  ) {
    // Logs out first, then finishes so the user leaves this screen.
    se.ixdazo.travappen.activity.SubscriptionExpiredActivity target = this.activity;
    se.ixdazo.travappen.auth.AuthUtils.logout(target);
    target.finish();
  }
}
