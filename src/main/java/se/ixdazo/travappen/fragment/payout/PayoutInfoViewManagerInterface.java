/*
 * Contract for building a BettingInfoManager from a fragment's root view.
 */
package se.ixdazo.travappen.fragment.payout;

import android.view.View;

import se.ixdazo.travappen.fragment.BettingInfoManager;

public interface PayoutInfoViewManagerInterface {

    BettingInfoManager createBettingInfoManager(View fragmentView);

}
