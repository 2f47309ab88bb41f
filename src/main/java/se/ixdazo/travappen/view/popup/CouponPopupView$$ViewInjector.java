/*
 * Binds CouponPopupView's six view fields to children of source found by id, and routes clicks on
 * the number view to onHorseNumberClick. reset clears the same six fields.
 */
package se.ixdazo.travappen.view.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class CouponPopupView$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, CouponPopupView couponPopupView, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // that drops any of these ids breaks popup construction.
    couponPopupView.delimiter = finder.findRequiredView(source, R.id.coupon_popup_horse_separator, "field 'delimiter'");
    View view = finder.findRequiredView(source, R.id.coupon_popup_horse_number, "field 'horseNumberView' and method 'onHorseNumberClick'");
    couponPopupView.horseNumberView = (CouponPopupNumberView) view;
    // The listener keeps a reference to this popup view, so a click on the number view reaches the
    // popup that owns it.
    view.setOnClickListener(new HorseNumberClickListener(couponPopupView));
    couponPopupView.horseNameView = (TextView) finder.findRequiredView(source, R.id.coupon_popup_horse_name, "field 'horseNameView'");
    couponPopupView.horseDriverView = (TextView) finder.findRequiredView(source, R.id.coupon_popup_horse_driver, "field 'horseDriverView'");
    couponPopupView.horseStackPercentageView = (TextView) finder.findRequiredView(source, R.id.coupon_popup_horse_stake_distribution, "field 'horseStackPercentageView'");
    couponPopupView.horseOddsView = (TextView) finder.findRequiredView(source, R.id.coupon_popup_horse_odds, "field 'horseOddsView'");
  }

  public static void reset(CouponPopupView couponPopupView) {
    couponPopupView.delimiter = null;
    couponPopupView.horseNumberView = null;
    couponPopupView.horseNameView = null;
    couponPopupView.horseDriverView = null;
    couponPopupView.horseStackPercentageView = null;
    couponPopupView.horseOddsView = null;
  }

  /**
   * Holds the target popup so that each click on the number view calls onHorseNumberClick on it.
   */
  static final class HorseNumberClickListener implements View.OnClickListener {
    private CouponPopupView popupView;

    HorseNumberClickListener(CouponPopupView popupView) {
      this.popupView = popupView;
    }

    @Override
    public final void onClick(View view) {
      popupView.onHorseNumberClick();
    }
  }
}
