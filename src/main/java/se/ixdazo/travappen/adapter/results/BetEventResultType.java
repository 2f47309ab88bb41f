/*
 * Holds the LayoutInflater that the row types in this package use to inflate their layouts when
 * getView gets no view to reuse.
 */
package se.ixdazo.travappen.adapter.results;

import android.view.LayoutInflater;

public abstract class BetEventResultType implements IBetEventResultType {
    private final LayoutInflater inflater;

    public BetEventResultType(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public final LayoutInflater getInflater() {
        return inflater;
    }
}
