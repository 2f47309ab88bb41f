/*
 * Binds the six label TextViews of the statistics popup to views found by id in source, and reset
 * clears the same six fields. Each lookup uses findRequiredView, which fails with the quoted field
 * description if the id is missing.
 */
package se.ixdazo.travappen.view.popup;

import android.widget.TextView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class HorseStatisticsPopupView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, HorseStatisticsPopupView horseStatisticsPopupView, Object source) {
    horseStatisticsPopupView.vsLabel = (TextView) finder.findRequiredView(source, R.id.horse_statistics_vs_label, "field 'vsLabel'");
    horseStatisticsPopupView.vdLabel = (TextView) finder.findRequiredView(source, R.id.horse_statistics_vd_label, "field 'vdLabel'");
    horseStatisticsPopupView.vlLabel = (TextView) finder.findRequiredView(source, R.id.horse_statistics_vl_label, "field 'vlLabel'");
    horseStatisticsPopupView.glLabel = (TextView) finder.findRequiredView(source, R.id.horse_statistics_gl_label, "field 'glLabel'");
    horseStatisticsPopupView.g10Label = (TextView) finder.findRequiredView(source, R.id.horse_statistics_g10_label, "field 'g10Label'");
    horseStatisticsPopupView.tlLabel = (TextView) finder.findRequiredView(source, R.id.horse_statistics_tl_label, "field 'tlLabel'");
  }

  /**
   * Nulls every field that inject sets, so the popup view no longer references the bound children.
   */
  public static void reset(HorseStatisticsPopupView horseStatisticsPopupView) {
    horseStatisticsPopupView.vsLabel = null;
    horseStatisticsPopupView.vdLabel = null;
    horseStatisticsPopupView.vlLabel = null;
    horseStatisticsPopupView.glLabel = null;
    horseStatisticsPopupView.g10Label = null;
    horseStatisticsPopupView.tlLabel = null;
  }
}
