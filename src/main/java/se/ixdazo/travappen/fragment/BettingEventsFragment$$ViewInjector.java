/*
 * Binds BettingEventsFragment's list and empty-view fields to views found by id in the inflated
 * layout, failing if either id is absent, and sets both fields back to null on reset.
 */
package se.ixdazo.travappen.fragment;

import butterknife.ButterKnife.Finder;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.view.BettingEventsList;

public class BettingEventsFragment$$ViewInjector {
  public static void inject(Finder finder, BettingEventsFragment target, Object source) {
    target.bettingEventsList = (BettingEventsList) finder.findRequiredView(source, R.id.betting_events_list, "field 'bettingEventsList'");
    target.emptyView = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
  }

  public static void reset(BettingEventsFragment target) {
    target.bettingEventsList = null;
    target.emptyView = null;
  }
}
