/*
 * Assigns the image, name and two label fields of a BettinEventResultHeaderView from views found
 * by id in a source, and reset nulls them all.
 */
package se.ixdazo.travappen.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BettinEventResultHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BettinEventResultHeaderView target, Object source) {
    target.eventImage = (ImageView)finder.findRequiredView(source, 2131296338, "field 'eventImage'");
    target.eventName = (TextView)finder.findRequiredView(source, 2131296342, "field 'eventName'");
    // The two labels are stored as plain View, so no cast is applied.
    target.eventIsLiveLabel = finder.findRequiredView(source, 2131296446, "field 'eventIsLiveLabel'");
    target.hasResultsLabel = finder.findRequiredView(source, 2131296447, "field 'hasResultsLabel'");
  }

  public static void reset(BettinEventResultHeaderView target) {
    target.eventImage = null;
    target.eventName = null;
    target.eventIsLiveLabel = null;
    target.hasResultsLabel = null;
  }
}
