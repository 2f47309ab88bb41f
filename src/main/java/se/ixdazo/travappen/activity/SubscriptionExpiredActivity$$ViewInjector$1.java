package se.ixdazo.travappen.activity;

final class SubscriptionExpiredActivity$$ViewInjector$1 implements android.view.View.OnClickListener {
  private se.ixdazo.travappen.activity.SubscriptionExpiredActivity activity;

  SubscriptionExpiredActivity$$ViewInjector$1(SubscriptionExpiredActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(
    android.view.View view
  ) {
    // Forwards the clicked view to the activity's handler.
    activity.onBuyPlusPremiumButtonClicked(view);
  }
}
