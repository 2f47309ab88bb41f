/*
 * Binds the showcase layout's pager and page indicator to ShowcaseActivity and routes the proceed
 * button's click to onProceedClicked; reset nulls the two stored fields.
 */
package se.ixdazo.travappen.auth;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class ShowcaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final se.ixdazo.travappen.auth.ShowcaseActivity target, Object source) {
    target.viewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.pageIndicator = (com.viewpagerindicator.CirclePageIndicator) finder.findRequiredView(source, R.id.view_pager_indicator, "field 'mViewPagerIndicator'");
    android.view.View view;
    // The proceed button is not stored; it only gets a listener that calls onProceedClicked.
    view = finder.findRequiredView(source, R.id.btn_proceed, "method 'onProceedClicked'");
    view.setOnClickListener(
      new ProceedClickListener(target)
    );
  }

  public static void reset(se.ixdazo.travappen.auth.ShowcaseActivity target) {
    target.viewPager = null;
    target.pageIndicator = null;
  }

  static final class ProceedClickListener implements android.view.View.OnClickListener {
    private ShowcaseActivity activity;

    ProceedClickListener(ShowcaseActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
      activity.onProceedClicked(view);
    }
  }
}
