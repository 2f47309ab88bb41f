/*
 * Picks the results fragment for a betting event: type codes "DD" and "LD" get
 * DDBetEventResultsFragment, and every other code gets DefaultBetEventResultsFragment.
 */
package se.ixdazo.travappen.fragment;

import android.support.v4.app.Fragment;

import se.ixdazo.travappen.model.BettingEvent;

public class BetEventResultsFragmentFactory {

    public static Fragment createFragment(BettingEvent bettingEvent){

        final boolean isDD = bettingEvent.getTypeCode().equals("DD") || bettingEvent.getTypeCode().equals("LD");

        return isDD ? DDBetEventResultsFragment.newInstance(bettingEvent) : DefaultBetEventResultsFragment.newInstance(bettingEvent) ;
    }
}
