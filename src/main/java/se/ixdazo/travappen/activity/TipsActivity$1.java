package se.ixdazo.travappen.activity;

import se.ixdazo.travappen.utils.CSSStyle;
import se.ixdazo.travappen.view.RacesNavBarView;

class TipsActivity$1 implements RacesNavBarView.RacesBarListener {
    TipsActivity$1(TipsActivity activity) {
        this.activity = activity;
    }

    private TipsActivity activity;

    @Override
    public final void onTabSelected(int tab) {
        // If the map or this tab's tip is missing, an empty page is loaded, which clears the
        // previous race's tip.
        boolean hasTip = activity.tipsByRace != null && activity.tipsByRace.get(tab) != null;
        activity.currentTip.loadDataWithBaseURL(
                "fake",
                hasTip ? CSSStyle.wrapInHtml(activity.tipsByRace.get(tab).content) : "",
                "text/html",
                "utf-8",
                null);
        // Stored so that a refresh re-selects this tab.
        activity.currentTab = tab;
    }
}
