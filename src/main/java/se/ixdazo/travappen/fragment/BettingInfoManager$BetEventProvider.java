package se.ixdazo.travappen.fragment;

import se.ixdazo.travappen.model.BettingEvent;

/**
 * Implemented by the parent fragment or activity that uses the turnover/system/payouts info view
 */
public interface BettingInfoManager$BetEventProvider {
    /**
     * Called on every download, so it must return the current event. Its server id must parse as a
     * long.
     */
    BettingEvent getBetEvent();
  }
