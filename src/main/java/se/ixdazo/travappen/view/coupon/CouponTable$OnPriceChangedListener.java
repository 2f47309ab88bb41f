package se.ixdazo.travappen.view.coupon;

import se.ixdazo.travappen.utils.PriceCalculator;

/**
 * Receives the recalculated price after every selection change and every setUserData call.
 */
public interface CouponTable$OnPriceChangedListener {
    void onPriceChanged(PriceCalculator.Price price);
}
