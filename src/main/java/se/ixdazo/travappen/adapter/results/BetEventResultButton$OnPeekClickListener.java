package se.ixdazo.travappen.adapter.results;

/**
 * Called for clicks on both the reveal view and the peek-other-games view of a button row.
 */
public interface BetEventResultButton$OnPeekClickListener {

    void onPeekClick();
}
