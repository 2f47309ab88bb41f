/*
 * Binds the start-list screen's views to StartlistActivity's fields by layout id, and sends clicks
 * on the my-bet label to showMyBet. inject looks up each view in source and casts it to the
 * field's type. The description string passed to findRequiredView names the field or method, so a
 * missing view reports which binding failed. reset nulls the same six fields, so the activity's
 * view fields hold views only between inject and reset.
 */
package se.ixdazo.travappen.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import se.ixdazo.travappen.R;

public class StartlistActivity$$ViewInjector {
  public static void inject(Finder finder, StartlistActivity target, Object source) {
    target.racesNavBar = (se.ixdazo.travappen.view.RacesNavBarView) finder.findRequiredView(source, R.id.races_bar, "field 'racesNavBar'");
    target.doubleOddsTable = (se.ixdazo.travappen.view.DoubleOddsTable) finder.findRequiredView(source, R.id.doubleOddsTable, "field 'doubleOddsTable'");
    target.payoutInfoView = (se.ixdazo.travappen.view.AbstractPayoutInfoView) finder.findRequiredView(source, R.id.payoutInputInfoView, "field 'payoutInfoView'");
    target.orderLabel = (android.widget.TextView) finder.findRequiredView(source, R.id.order, "field 'orderLabel'");
    target.scrollView = (android.widget.ScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    View view;
    // The my-bet view is both stored in a field and given a click handler, so the lookup is done
    // once and kept in a local.
    view = finder.findRequiredView(source, R.id.my_bet, "field 'myBetLabel' and method 'showMyBet'");
    target.myBetLabel = (android.widget.TextView) view;
    view.setOnClickListener(
      new se.ixdazo.travappen.activity.StartlistActivity$$ViewInjector.MyBetClickListener(
        target));
  }

  /**
   * Only the fields are cleared; the click listener stays on the my-bet view and keeps its
   * reference to the activity.
   */
  public static void reset(StartlistActivity target) {
    target.racesNavBar = null;
    target.doubleOddsTable = null;
    target.payoutInfoView = null;
    target.orderLabel = null;
    target.scrollView = null;
    target.myBetLabel = null;
  }

  /**
   * Holds the activity it was built with, and forwards each click to showMyBet without passing on
   * the view.
   */
  static final class MyBetClickListener implements android.view.View.OnClickListener {
    private se.ixdazo.travappen.activity.StartlistActivity activity;

    MyBetClickListener(StartlistActivity activity) {
      this.activity = activity;
    }

    @Override public void onClick(
      android.view.View view
    ) {
      activity.showMyBet();
    }
  }
}
