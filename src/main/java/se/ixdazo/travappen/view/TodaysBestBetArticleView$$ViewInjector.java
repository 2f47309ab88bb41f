/*
 * Binds the view with id loudspeaker inside a TodaysBestBetArticleView so that a click calls
 * openArticle; reset has nothing to clear because no field is bound.
 */
package se.ixdazo.travappen.view;

import android.view.View;

import butterknife.ButterKnife.Finder;

import se.ixdazo.travappen.R;

// Generated code from Butter Knife. Do not modify!
public class TodaysBestBetArticleView$$ViewInjector {
  public static void inject(Finder finder, final TodaysBestBetArticleView target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.loudspeaker, "method 'onClick'");
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.openArticle();
      }
    });
  }

  public static void reset(TodaysBestBetArticleView target) {
  }
}
