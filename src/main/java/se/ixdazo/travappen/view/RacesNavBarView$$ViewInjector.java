/*
 * Binds the three child views of a RacesNavBarView by resource id: the tab RadioGroup, the stats
 * LinearLayout and the summary TextView. reset sets the same three fields back to null.
 */
package se.ixdazo.travappen.view;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class RacesNavBarView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final se.ixdazo.travappen.view.RacesNavBarView target, Object source) {
    // findRequiredView fails when the id is not found in source, and the string names the field in
    // that failure message.
    target.allTabs = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.races_tabs_all, "field 'allTabs'");
    target.stats = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.races_tabs_stats, "field 'stats'");
    target.statsSummary = (android.widget.TextView) finder.findRequiredView(source, R.id.races_tabs_stats_summary, "field 'statsSummary'");
  }

  /**
   * After reset the fields are null, so they must be injected again before tabs or stats are used.
   */
  public static void reset(se.ixdazo.travappen.view.RacesNavBarView target) {
    target.allTabs = null;
    target.stats = null;
    target.statsSummary = null;
  }
}
