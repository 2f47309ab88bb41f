package se.ixdazo.travappen.fragment;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import se.ixdazo.travappen.model.BettingInfo;
import se.ixdazo.travappen.utils.TravappenLogger;
import se.ixdazo.travappen.view.AbstractPayoutInfoView;

public class BettingInfoManager$GetBettingInfoRequestListener implements RequestListener<BettingInfo> {
  final BettingInfoManager manager;

  public BettingInfoManager$GetBettingInfoRequestListener(BettingInfoManager manager) {
    this.manager = manager;
  }

  @Override
  public void onRequestFailure(SpiceException spiceException) {
    TravappenLogger.log(spiceException.getMessage());
    // A failure is only reported. Polling continues through the downloader task if the event is
    // live.
    Crouton.makeText(manager.getActivity(), 2131558503, Style.ALERT).show();
  }

  @Override
  public void onRequestSuccess(BettingInfo bettingInfo) {
    // The manager's fields are read once, so each response is drawn with a single consistent set
    // of values.
    final AbstractPayoutInfoView payoutInfoView = manager.payoutInfoView;
    final boolean firstLoad = manager.firstLoad;
    final boolean showPayouts = manager.showPayouts;
    final boolean showTurnover = manager.showTurnover;

    // Values are set before any section is shown, so a section never appears with stale numbers.
    payoutInfoView.setIntegerValue(bettingInfo.nrOfSystems);
    payoutInfoView.setDoubleValue(bettingInfo.turnover);
    payoutInfoView.setPayouts(bettingInfo.payouts);

    if(firstLoad){
      payoutInfoView.showTurnover();
    }
    if(showPayouts){
      payoutInfoView.showSystem();
    }
    if(showTurnover){
      payoutInfoView.showPayouts();
    }
  }
}
