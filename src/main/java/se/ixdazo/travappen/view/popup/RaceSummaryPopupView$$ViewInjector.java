/*
 * Binds the race summary popup's long-info TextView by id, failing with the field description if
 * the id is missing; reset sets the field back to null.
 */
package se.ixdazo.travappen.view.popup;

import android.widget.TextView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class RaceSummaryPopupView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RaceSummaryPopupView raceSummaryPopupView, Object source) {
    raceSummaryPopupView.longinfoLabel = (TextView) finder.findRequiredView(source, R.id.coupon_popup_race_longInfo, "field 'longinfoLabel'");
  }

  public static void reset(RaceSummaryPopupView raceSummaryPopupView) {
    raceSummaryPopupView.longinfoLabel = null;
  }
}
