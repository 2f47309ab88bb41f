/*
 * Assigns the one required text view to groupName and clears it in reset; the header writes that
 * view's text afterwards.
 */
package se.ixdazo.travappen.view;

import android.widget.TextView;

import butterknife.ButterKnife;

public class BettingEventsGroupHeader$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BettingEventsGroupHeader target, Object source) {
    target.groupName = (TextView)finder.findRequiredView(source, 2131296342, "field 'groupName'");
  }

  public static void reset(BettingEventsGroupHeader target) {
    target.groupName = null;
  }
}
