package se.ixdazo.travappen.adapter;

/**
 * Called when a peek click reveals the last hidden result.
 */
public interface AbstractBetEventResultsAdapter$OnAllResultsVisibleListener {
        void onAllResultsVisible();
    }
