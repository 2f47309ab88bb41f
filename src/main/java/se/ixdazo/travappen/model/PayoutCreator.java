/*
 * Factory behind Payout.CREATOR that rebuilds one Payout from a Parcel or allocates a Payout
 * array.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PayoutCreator implements Parcelable.Creator<Payout> {

  @Override
  public final Payout createFromParcel(final Parcel in) {
    return new Payout(in);
  }

  @Override
  public final Payout[] newArray(final int size) {
    return new Payout[size];
  }
}
