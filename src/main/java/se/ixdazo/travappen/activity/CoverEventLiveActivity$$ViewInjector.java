/*
 * Wires CoverEventLiveActivity's two buttons: clicks on show_feed_button call showFeed and clicks
 * on show_results_button call showResults, each passing the clicked view. findRequiredView fails
 * if a button is missing from the source, and its description string names the method in that
 * error. reset has nothing to clear because no fields are bound.
 */
package se.ixdazo.travappen.activity;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class CoverEventLiveActivity$$ViewInjector {
  public static void reset(final se.ixdazo.travappen.activity.CoverEventLiveActivity target) {
  }

  public static void inject(final ButterKnife.Finder finder, final se.ixdazo.travappen.activity.CoverEventLiveActivity target, final Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.show_feed_button, "method 'showFeed'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(android.view.View view) {
          target.showFeed(view);
        }
      });
    view = finder.findRequiredView(source, R.id.show_results_button, "method 'showResults'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public final void onClick(android.view.View view) {
          target.showResults(view);
        }
      });
  }
}
