package se.ixdazo.travappen.view;

import android.view.View;

import se.ixdazo.travappen.model.BettingEventInfo;

/**
 * Keeps the three race bars of the portrait bet in step: the bar in the list header, its sticky
 * copy and the bar shown in edit mode. A tab picked on any of them is picked on all, and the
 * listener hears of it once.
 */
public class RacesNavBarSticky implements RacesNavBarView.RacesBarListener {

    public final RacesNavBarView headerBar;
    public final RacesNavBarView stickyBar;
    public final RacesNavBarView editModeBar;

    /**
     * The header the list shows inside its rows (parent WrapperView).
     */
    public final View wrappedHeader;

    /**
     * The header the list keeps on top while scrolling (parent StickyListHeadersListView).
     */
    public final View listHeader;

    private RacesNavBarView.RacesBarListener listener = null;

    public RacesNavBarSticky(RacesNavBarView headerBar, RacesNavBarView stickyBar, RacesNavBarView editModeBar) {
        this.headerBar = headerBar;
        this.stickyBar = stickyBar;
        this.editModeBar = editModeBar;
        wrappedHeader = headerBar;
        listHeader = stickyBar;
    }

    /**
     * One tab per race on every bar, labelled and numbered 1 to the number of races.
     */
    public final void init(BettingEventInfo bettingEventInfo, RacesNavBarView.RacesBarListener listener) {
        this.listener = listener;
        int raceCount = bettingEventInfo.getRaceIds().size();
        String[] labels = new String[raceCount];
        int[] resIds = new int[raceCount];
        for (int i = 0; i < raceCount; i++) {
            resIds[i] = i + 1;
            labels[i] = String.valueOf(i + 1);
        }
        for (RacesNavBarView bar : new RacesNavBarView[]{headerBar, stickyBar, editModeBar}) {
            bar.setResourceIds(resIds);
            bar.setLabels(labels);
            bar.setStake(bettingEventInfo.betEvent.eventType.rowPrice);
            bar.setListener(this);
        }
    }

    public final void selectRace(int raceNumber) {
        onTabSelected(raceNumber);
    }

    /**
     * Shown on the bars after their next refreshStats.
     */
    public final void setSelectedCount(int raceNumber, int count) {
        headerBar.setCount(raceNumber, count);
        stickyBar.setCount(raceNumber, count);
        editModeBar.setCount(raceNumber, count);
    }

    @Override
    public final void onTabSelected(int raceNumber) {
        headerBar.selectTab(raceNumber, false);
        stickyBar.selectTab(raceNumber, false);
        editModeBar.selectTab(raceNumber, false);
        if (listener != null) {
            listener.onTabSelected(raceNumber);
        }
    }
}
