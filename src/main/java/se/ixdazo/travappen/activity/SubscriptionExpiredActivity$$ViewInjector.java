package se.ixdazo.travappen.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import se.ixdazo.travappen.R;

public class SubscriptionExpiredActivity$$ViewInjector {
  /**
   * Wires the two buttons to click listeners; no view fields are bound.
   */
  public static void inject(Finder finder, SubscriptionExpiredActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buy_plus_premium_button, "method 'onBuyPlusPremiumButtonClicked'");
    view.setOnClickListener(
      new se.ixdazo.travappen.activity.SubscriptionExpiredActivity$$ViewInjector$1(
        target));
    view = finder.findRequiredView(source, R.id.logout_button, "method 'onLogoutClicked'");
    view.setOnClickListener(
      new se.ixdazo.travappen.activity.SubscriptionExpiredActivity$$ViewInjector$2(
        target));
  }

  /**
   * Empty, because inject sets no fields on the activity.
   */
  public static void reset(SubscriptionExpiredActivity target) {
  }
}
