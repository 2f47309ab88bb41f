/*
 * Binds the landscape coupon's progress bar, table, event name, race logo and price label into its
 * fields, and wires the clear coupon button to showClearConfirmation; reset nulls those fields
 * again.
 */
package se.ixdazo.travappen.view.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import se.ixdazo.travappen.R;

// Generated code from Butter Knife. Do not modify!
public class CouponLandscapeView$$ViewInjector {
  public static void inject(Finder finder, final CouponLandscapeView target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, naming the field or method given as its last
    // argument.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.coupon_table, "field 'couponTable'");
    // The casts assume each layout id holds a view of the field's type.
    target.couponTable = (CouponTable) view;
    view = finder.findRequiredView(source, R.id.coupon_landscape_event_name, "field 'eventNameLabel'");
    target.eventNameLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.coupon_landscape_race_logo, "field 'raceLogo'");
    target.raceLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.coupon_landscape_price, "field 'priceLabel'");
    target.priceLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.coupon_bar_clear_coupon_button, "method 'clearCoupon'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.showClearConfirmation();
      }
    });
  }

  /**
   * Only fields are nulled; the click listener stays on the button.
   */
  public static void reset(CouponLandscapeView target) {
    target.progressBar = null;
    target.couponTable = null;
    target.eventNameLabel = null;
    target.raceLogo = null;
    target.priceLabel = null;
  }
}
