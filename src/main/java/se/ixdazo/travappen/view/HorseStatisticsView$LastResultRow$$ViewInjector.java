/*
 * Binds the nine cells of one last-result table row: all TextViews except the shoe cell, which is
 * cast to ShoeInfoLabel. No listeners are set, and reset nulls every bound field. The ids
 * horse_driver_view and horse_odds_view also appear in the header injector. Each lookup searches
 * only below source, so a row resolves its own cells.
 */
package se.ixdazo.travappen.view;

import android.view.View;

import butterknife.ButterKnife.Finder;

import se.ixdazo.travappen.R;

public class HorseStatisticsView$LastResultRow$$ViewInjector {
  public static void inject(Finder finder, HorseStatisticsView.LastResultRow target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.track_short_name_label, "field 'trackShortNameLabel'");
    target.trackShortNameLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.date_race_number_label, "field 'dateRaceNumberLabel'");
    target.dateRaceNumberLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.horse_driver_view, "field 'driverLabel'");
    target.driverLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.start_pos_distance_label, "field 'startPosDistanceLabel'");
    target.startPosDistanceLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.place_label, "field 'placeLabel'");
    target.placeLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.time_label, "field 'timeLabel'");
    target.timeLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.shoe_info_label, "field 'shoeInfoLabel'");
    // The cast fails at runtime if the view with id shoe_info_label is not a ShoeInfoLabel.
    target.shoeInfoLabel = (se.ixdazo.travappen.view.ShoeInfoLabel) view;
    view = finder.findRequiredView(source, R.id.horse_odds_view, "field 'oddsLabel'");
    target.oddsLabel = (android.widget.TextView) view;
    // The field name is used exactly as declared in LastResultRow.
    view = finder.findRequiredView(source, R.id.prize_for_winner_label, "field 'priveForWinnerLabel'");
    target.priveForWinnerLabel = (android.widget.TextView) view;
  }

  public static void reset(HorseStatisticsView.LastResultRow target) {
    target.trackShortNameLabel = null;
    target.dateRaceNumberLabel = null;
    target.driverLabel = null;
    target.startPosDistanceLabel = null;
    target.placeLabel = null;
    target.timeLabel = null;
    target.shoeInfoLabel = null;
    target.oddsLabel = null;
    target.priveForWinnerLabel = null;
  }
}
