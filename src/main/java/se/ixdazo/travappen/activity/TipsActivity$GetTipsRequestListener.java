package se.ixdazo.travappen.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.HashMap;
import java.util.Map;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Tip;
import se.ixdazo.travappen.utils.TravappenLogger;

/**
 * Fills TipsActivity from the tips response. Both callbacks work on the activity's views directly.
 */
public class TipsActivity$GetTipsRequestListener implements RequestListener<Tip.List> {

    final TipsActivity activity;

    public TipsActivity$GetTipsRequestListener(final TipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFailure(SpiceException exception) {
        TravappenLogger.log(exception.getMessage());
        // On failure, the earlier tips and the current empty state are kept.
        Crouton.makeText(activity, R.string.crouton_load_tips_message, Style.ALERT).show();
        activity.refreshLayout.setRefreshComplete();
    }

    @Override
    public void onRequestSuccess(Tip.List response) {
        Map<Integer, Tip> tipsByRace = new HashMap<>();
        for (Tip t : response) {
            // Tips without a race number go under 0. If two tips share a number, the later one
            // replaces the earlier one.
            tipsByRace.put(t.raceNr != null ? t.raceNr.intValue() : 0, t);
        }

        activity.tipsByRace = tipsByRace;

        // Re-selecting the current tab makes the tab listener render its tip from the new map.
        activity.racesNavBar.selectTab(activity.currentTab);

        activity.refreshLayout.setRefreshComplete();
        activity.setEmptyState(false);


    }
}
