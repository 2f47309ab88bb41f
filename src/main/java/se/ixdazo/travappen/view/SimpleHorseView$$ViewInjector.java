/*
 * Wires a SimpleHorseView to its layout. It stores seven child views in the view's fields by
 * resource id. It routes the number checkbox's check changes to onHorseChecked and clicks on the
 * comments view to onCommentsClick. Because the checkbox listener fires on every checked change,
 * programmatic setChecked calls also reach onHorseChecked.
 */
package se.ixdazo.travappen.view;

import android.view.View;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class SimpleHorseView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final se.ixdazo.travappen.view.SimpleHorseView target, Object source) {
    View view;
    // The checkbox is both stored as a field and given a listener, which is why it is fetched once
    // into a local view.
    view = finder.findRequiredView(source, R.id.horse_number, "field 'horseNumberView' and method 'onHorseChecked'");
    target.horseNumberView = (android.widget.CheckBox) view;
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          // Passes the button itself, so onHorseChecked can read the Horse stored in its tag.
          target.onHorseChecked(p0, p1);
        }
      });
    target.horseNameView = (android.widget.TextView) finder.findRequiredView(source, R.id.horse_name, "field 'horseNameView'");
    target.horseDriverView = (android.widget.TextView) finder.findRequiredView(source, R.id.horse_driver, "field 'horseDriverView'");
    target.horseStackPercentageView = (android.widget.TextView) finder.findRequiredView(source, R.id.horse_stake_percent, "field 'horseStackPercentageView'");
    target.horseOddsView = (android.widget.TextView) finder.findRequiredView(source, R.id.horse_odds, "field 'horseOddsView'");
    target.drag = (android.widget.ImageView) finder.findRequiredView(source, R.id.drag, "field 'drag'");
    // The comments view doubles as a click target; the click ignores which view was pressed.
    view = finder.findRequiredView(source, R.id.horse_comments, "field 'commentsButton' and method 'onCommentsClick'");
    target.commentsButton = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onCommentsClick();
        }
      });
  }

  /**
   * Clears the field references only; the listeners set in inject stay attached to the views.
   */
  public static void reset(se.ixdazo.travappen.view.SimpleHorseView target) {
    target.horseNumberView = null;
    target.horseNameView = null;
    target.horseDriverView = null;
    target.horseStackPercentageView = null;
    target.horseOddsView = null;
    target.drag = null;
    target.commentsButton = null;
  }
}
