/*
 * Binds a HorseHeaderView's child views found through the given Finder, and clears them again.
 * inject looks up each required id, casts it into the matching field, and wires the number
 * checkbox so every checked change is forwarded to onHorseChecked with the new state. reset nulls
 * the five view fields but does not touch the checkbox listener.
 */
package se.ixdazo.travappen.view;

import android.view.View;

import butterknife.ButterKnife.Finder;

import se.ixdazo.travappen.R;

public class HorseHeaderView$$ViewInjector {
  public static void inject(Finder finder, final HorseHeaderView target, Object source) {
    View view;
    // The description string names the field and method; Butter Knife reports it when the id is
    // missing. The cast to CheckBox fails if the view has another type.
    view = finder.findRequiredView(source, R.id.horse_number_view, "field 'horseNumberView' and method 'onHorseChecked'");
    target.horseNumberView = (android.widget.CheckBox) view;
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          // Only the new checked state p1 is forwarded; the button argument is dropped.
          target.onHorseChecked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.horse_name_view, "field 'horseNameView'");
    target.horseNameView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.horse_driver_view, "field 'horseDriverView'");
    target.horseDriverView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.horse_stack_percentage_label, "field 'horseStackPercentageView'");
    target.horseStackPercentageView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.horse_odds_view, "field 'horseOddsView'");
    target.horseOddsView = (android.widget.TextView) view;
  }

  public static void reset(HorseHeaderView target) {
    target.horseNumberView = null;
    target.horseNameView = null;
    target.horseDriverView = null;
    target.horseStackPercentageView = null;
    target.horseOddsView = null;
  }
}
