/*
 * Fragment without a view that keeps a payout info view filled with turnover, system count and
 * payouts for one betting event. getInstance looks it up by a fixed tag in a fragment's child
 * fragment manager or an activity's fragment manager, and adds a new one only if none is found.
 * The caller then binds the view with createBettingInfoManager and can turn sections off with
 * skipSystem and skipPayouts. The event comes from the parent fragment, or from the activity if
 * there is no parent. A request fires on each resume and repeats every update interval while the
 * event is live. Its own SpiceManager runs from onStart to onStop.
 */
package se.ixdazo.travappen.fragment;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.concurrent.TimeUnit;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.fragment.payout.PayoutInfoViewManagerInterface;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingInfo;
import se.ixdazo.travappen.network.BettingInfoRequest;
import se.ixdazo.travappen.network.TravappenAPIService;
import se.ixdazo.travappen.utils.TravappenLogger;
import se.ixdazo.travappen.view.AbstractPayoutInfoView;

/**
 * Manager for bet event's turnover, payouts info UI view. It manages the data downloading.
 * 
 * @see PayoutInfoViewManagerInterface
 */
public class BettingInfoManager extends Fragment implements PayoutInfoViewManagerInterface {

  /**
   * A fixed tag that both getInstance methods use to find an existing instance.
   */
  private static String tag = BettingInfoManager.class.getName();
  SpiceManager spiceManager = new SpiceManager(TravappenAPIService.class);

  /**
   * Holds the most recently scheduled task; each new schedule overwrites it, so onPause removes
   * the one still pending.
   */
  Runnable payoutDownloader;

  /**
   * @return {@link PayoutInfoViewManagerInterface} attached to the given fragment's child fragment manager
   */
  public final static PayoutInfoViewManagerInterface getInstance(Fragment fragment) {
    // Adding the manager through the child fragment manager makes the given fragment its parent,
    // and onAttach then uses that parent as the BetEventProvider.
    FragmentManager fm = fragment.getChildFragmentManager();
    BettingInfoManager mBettingInfoManager = (BettingInfoManager) fm.findFragmentByTag(tag);
    if (mBettingInfoManager == null) {
      mBettingInfoManager = new BettingInfoManager();
      // commit runs asynchronously, so the returned instance may not be attached yet when the
      // caller configures it.
      fm.beginTransaction().add(mBettingInfoManager, tag).commit();
    }

    return mBettingInfoManager;
  }

  /**
   * @return {@link PayoutInfoViewManagerInterface} attached to the given activity's fragment manager
   */
  public static final PayoutInfoViewManagerInterface getInstance(FragmentActivity activity) {
    FragmentManager fm = activity.getSupportFragmentManager();
    BettingInfoManager mBettingInfoManager = (BettingInfoManager) fm.findFragmentByTag(tag);
    if (mBettingInfoManager == null) {
      mBettingInfoManager = new BettingInfoManager();
      fm.beginTransaction().add(mBettingInfoManager, tag).commit();
    }

    return mBettingInfoManager;
  }

  /**
   * Handler that is used to create delay at requesting
   */
  protected Handler handler = new Handler();
  /**
   * Update interval
   */
  long updateIntervalMillis = TimeUnit.MINUTES.toMillis(1);

  BetEventProvider betEventProvider;

  /**
   * Nothing in this class sets it to false, so a successful load always shows turnover.
   */
  boolean showTurnover = true;
  boolean showSystem = true;
  boolean showPayouts = true;
  AbstractPayoutInfoView payoutInfoView;

  /**
   * {@inheritDoc}
   */
  @Override
  public final BettingInfoManager createBettingInfoManager(View view) {
    try {
      // A null view passes this cast, so it is accepted here and fails only when a response
      // arrives.
      payoutInfoView = (AbstractPayoutInfoView) view;
    } catch (ClassCastException e) {
      throw new IllegalArgumentException("Argument must be of type: PayoutInfoView");
    }
    return this;
  }

  /**
   * Both skip methods return this for chaining and affect only responses that arrive after the
   * call.
   */
  public final BettingInfoManager skipSystem() {
    showSystem = false;
    return this;
  }

  public final BettingInfoManager skipPayouts() {
    showPayouts = false;
    return this;
  }

  /**
   * {@inheritDoc}
   */
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // The parent fragment is used first; the activity is used only when there is no parent
      // fragment.
      betEventProvider = (BetEventProvider) getParentFragment();
      if(betEventProvider==null){
        betEventProvider = (BetEventProvider) activity;
      }

    } catch (ClassCastException e) {
      throw new ClassCastException(activity.getClass().getName() + " must implement BetEventProvider interface");
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override public void onPause() {
    super.onPause();

    // Cancels the pending repeat so no requests run while paused; onResume starts the cycle again.
    handler.removeCallbacks(payoutDownloader);
  }

  /**
   * {@inheritDoc}
   */
  @Override public void onResume() {
    super.onResume();

    // Posts a first download at once on every resume and stores the task so it can be cancelled.
    handler.post(payoutDownloader = new PayoutDownloaderTask(this));
  }

  /**
   * {@inheritDoc}
   */
  @Override public void onStart() {
    super.onStart();

    // Started without a check, whereas onStop checks isStarted before stopping.
    spiceManager.start(getActivity());
  }

  /**
   * {@inheritDoc}
   */
  @Override public void onStop() {
    if(spiceManager.isStarted()){
      spiceManager.shouldStop();
    }

    super.onStop();
  }


  /**
   * On success it writes every value into the view and shows sections by the manager's flags; on
   * failure it logs and shows an alert.
   */
  public static class GetBettingInfoRequestListener implements RequestListener<BettingInfo> {
    final BettingInfoManager manager;

    public GetBettingInfoRequestListener(BettingInfoManager manager) {
      this.manager = manager;
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
      TravappenLogger.log(spiceException.getMessage());
      Crouton.makeText(manager.getActivity(), R.string.error_504, Style.ALERT).show();
    }

    @Override
    public void onRequestSuccess(BettingInfo bettingInfo) {
      // createBettingInfoManager must have been called before the first response arrives;
      // otherwise payoutInfoView is null here.
      final AbstractPayoutInfoView payoutInfoView = manager.payoutInfoView;
      final boolean showTurnover = manager.showTurnover;
      final boolean showSystem = manager.showSystem;
      final boolean showPayouts = manager.showPayouts;

      payoutInfoView.setIntegerValue(bettingInfo.nrOfSystems);
      payoutInfoView.setDoubleValue(bettingInfo.turnover);
      payoutInfoView.setPayouts(bettingInfo.payouts);

      if(showTurnover){
        payoutInfoView.showTurnover();
      }
      if(showSystem){
        payoutInfoView.showSystem();
      }
      if(showPayouts){
        payoutInfoView.showPayouts();
      }
    }
  }

  static class PayoutDownloaderTask implements Runnable{

      private BettingInfoManager manager;

      PayoutDownloaderTask(BettingInfoManager manager){
        this.manager = manager;
      }

      @Override
      public void run() {
        // The event's server id must be a decimal long, because Long.parseLong throws
        // NumberFormatException otherwise.
        manager.spiceManager.execute(new BettingInfoRequest(
                        Long.parseLong(manager.betEventProvider.getBetEvent().getServerId()), new BettingInfoManager.GetBettingInfoRequestListener(manager)
                ), null, -1L, null);

        // Live events are polled again after the update interval
        if(manager.betEventProvider.getBetEvent().isLive()){
          manager.handler.postDelayed(manager.payoutDownloader = new PayoutDownloaderTask(manager), manager.updateIntervalMillis);
        }
      }
    }

  /**
   * Implemented by the parent fragment or activity that uses the turnover/system/payouts info view
   */
  public interface BetEventProvider {
      BettingEvent getBetEvent();
    }
}
