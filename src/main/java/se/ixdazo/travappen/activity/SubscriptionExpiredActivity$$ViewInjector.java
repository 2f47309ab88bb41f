/*
 * Wires the two buttons of the subscription-expired screen to click listeners that hold the
 * activity. The buy button passes the clicked view to onBuyPlusPremiumButtonClicked. The logout
 * button calls AuthUtils.logout with the activity and then finishes it. No fields are bound, so
 * reset has nothing to clear.
 */
package se.ixdazo.travappen.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import se.ixdazo.travappen.R;

public class SubscriptionExpiredActivity$$ViewInjector {
  public static void inject(Finder finder, SubscriptionExpiredActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buy_plus_premium_button, "method 'onBuyPlusPremiumButtonClicked'");
    view.setOnClickListener(
      new se.ixdazo.travappen.activity.SubscriptionExpiredActivity$$ViewInjector.BuyPlusPremiumClickListener(
        target));
    // The same local is reused for the second button, after the first button's listener has been
    // set.
    view = finder.findRequiredView(source, R.id.logout_button, "method 'onLogoutClicked'");
    view.setOnClickListener(
      new se.ixdazo.travappen.activity.SubscriptionExpiredActivity$$ViewInjector.LogoutClickListener(
        target));
  }

  /**
   * Empty because inject assigns no fields, only listeners.
   */
  public static void reset(SubscriptionExpiredActivity target) {
  }

  static final class BuyPlusPremiumClickListener implements android.view.View.OnClickListener {
    private se.ixdazo.travappen.activity.SubscriptionExpiredActivity activity;

    BuyPlusPremiumClickListener(SubscriptionExpiredActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(
      android.view.View view
    ) {
      activity.onBuyPlusPremiumButtonClicked(view);
    }
  }

  /**
   * Does the logout work directly instead of calling a method on the activity.
   */
  static final class LogoutClickListener implements android.view.View.OnClickListener {
    private se.ixdazo.travappen.activity.SubscriptionExpiredActivity activity;

    LogoutClickListener(SubscriptionExpiredActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(
      android.view.View view
    ) {
      // The logout runs before finish, so the activity closes only after logout has been called.
      se.ixdazo.travappen.activity.SubscriptionExpiredActivity target = this.activity;
      se.ixdazo.travappen.auth.AuthUtils.logout(target);
      target.finish();
    }
  }
}
