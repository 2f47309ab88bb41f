/*
 * Binds the four view fields of a BettingEventView and wires the live and results labels to the
 * view's click handlers. reset clears the fields but leaves those listeners on the views.
 */
package se.ixdazo.travappen.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BettingEventView$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it; each click calls into that same
   * target instance.
   */
  public static void inject(ButterKnife.Finder finder, final BettingEventView target, Object source) {
    target.eventImage = (ImageView)finder.findRequiredView(source, 2131296338, "field 'eventImage'");
    target.eventName = (TextView)finder.findRequiredView(source, 2131296342, "field 'eventName'");
    // The found view is kept in a local so it can both fill the field and receive the listener.
    View liveLabel = finder.findRequiredView(source, 2131296446, "field 'eventIsLiveLabel' and method 'showLiveCover'");
    target.eventIsLiveLabel = liveLabel;
    liveLabel.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
          target.showLiveCover();
        }
      });
    View resultsLabel = finder.findRequiredView(source, 2131296447, "field 'hasResultsLabel' and method 'showEventResults'");
    target.hasResultsLabel = resultsLabel;
    resultsLabel.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
          target.showEventResults();
        }
      });
  }

  public static void reset(BettingEventView target) {
    target.eventImage = null;
    target.eventName = null;
    target.eventIsLiveLabel = null;
    target.hasResultsLabel = null;
  }
}
