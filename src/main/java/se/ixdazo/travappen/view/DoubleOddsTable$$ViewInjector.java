/*
 * Assigns the required container view to oddsTable, which receives the table's rows, and clears
 * that field in reset.
 */
package se.ixdazo.travappen.view;

import android.view.ViewGroup;

import butterknife.ButterKnife;

public class DoubleOddsTable$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DoubleOddsTable target, Object source) {
    target.oddsTable = (ViewGroup)finder.findRequiredView(source, 2131296514, "field 'oddsTable'");
  }

  public static void reset(DoubleOddsTable target) {
    target.oddsTable = null;
  }
}
