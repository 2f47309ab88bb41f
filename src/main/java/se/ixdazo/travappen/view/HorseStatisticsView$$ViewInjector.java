/*
 * Binds HorseStatisticsView's comment, profile, annual and mark labels from the view the Finder
 * locates. It makes the show-all-stats button open the statistics popup, passing the clicked
 * button as p0 so the popup can anchor to it. All twelve label fields are TextViews cast directly.
 * The button itself is never stored, so reset clears only the labels, and its click listener stays
 * in place.
 */
package se.ixdazo.travappen.view;

import android.view.View;

import butterknife.ButterKnife.Finder;

import se.ixdazo.travappen.R;

public class HorseStatisticsView$$ViewInjector {
  public static void inject(Finder finder, final HorseStatisticsView target, Object source) {
    View view;
    // Each lookup fails through the Finder when the id is missing, naming the field in the
    // description. Each cast throws if the view is not a TextView.
    view = finder.findRequiredView(source, R.id.stats_card_comment_label, "field 'commentLabel'");
    target.commentLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.gender_and_age_label, "field 'genderAndAgeLabel'");
    target.genderAndAgeLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.record_time_label, "field 'recordTimeLabel'");
    target.recordTimeLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.total_winnings_label, "field 'totalWinningsLabel'");
    target.totalWinningsLabel = (android.widget.TextView) view;
    // The current and previous year labels are filled later by matching annual stats against the
    // year.
    view = finder.findRequiredView(source, R.id.total_races_current_year_label, "field 'currentYearTotalRacesLabel'");
    target.currentYearTotalRacesLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.total_races_previous_year_label, "field 'previousYearTotalRacesLabel'");
    target.previousYearTotalRacesLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.vs_label, "field 'vsLabel'");
    target.vsLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.vd_label, "field 'vdLabel'");
    target.vdLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.vl_label, "field 'vlLabel'");
    target.vlLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.gl_label, "field 'glLabel'");
    target.glLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.g10_label, "field 'g10Label'");
    target.g10Label = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tl_label, "field 'tlLabel'");
    target.tlLabel = (android.widget.TextView) view;
    // Looked up only for its click. The handler gets the button as the anchor view.
    view = finder.findRequiredView(source, R.id.show_all_stats_button, "method 'showBottomStatisticsPopup'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showBottomStatisticsPopup(p0);
        }
      });
  }

  public static void reset(HorseStatisticsView target) {
    target.commentLabel = null;
    target.genderAndAgeLabel = null;
    target.recordTimeLabel = null;
    target.totalWinningsLabel = null;
    target.currentYearTotalRacesLabel = null;
    target.previousYearTotalRacesLabel = null;
    target.vsLabel = null;
    target.vdLabel = null;
    target.vlLabel = null;
    target.glLabel = null;
    target.g10Label = null;
    target.tlLabel = null;
  }
}
