package se.ixdazo.travappen.view.coupon;

import se.ixdazo.travappen.model.Horse;

interface HorseCell$OnHorseSelectionChangedListener {
    /**
     * active is the new selection state. row is the row index the cell was built with.
     */
    void onHorseSelectionChanged(Horse horse, boolean active, int row);
}
