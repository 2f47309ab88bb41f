/*
 * Binds the four view fields of TipsActivity from the activity's layout and clears them again.
 * inject looks up each view by id through the Finder, which fails with the given field description
 * if a view is absent. reset nulls the same fields.
 */
package se.ixdazo.travappen.activity;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.view.RacesNavBarView;

public class TipsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, se.ixdazo.travappen.activity.TipsActivity target, Object source) {
        // The casts assume the layout declares each id with the widget type of the field it fills.
        target.racesNavBar = (RacesNavBarView) finder.findRequiredView(source, R.id.races_nav_bar, "field 'racesNavBar'");
        target.currentTip = (WebView) finder.findRequiredView(source, R.id.web_view, "field 'currentTip'");
        target.contentLayout = (RelativeLayout) finder.findRequiredView(source, R.id.content, "field 'content'");
        target.emptyView = finder.findRequiredView(source, R.id.mEmpty, "field 'mEmpty'");
    }

    public static void reset(se.ixdazo.travappen.activity.TipsActivity target) {
        target.racesNavBar = null;
        target.currentTip = null;
        target.contentLayout = null;
        target.emptyView = null;
    }
}
