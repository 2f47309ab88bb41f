/*
 * Factory behind Horse.CREATOR that rebuilds a Horse from a Parcel or allocates a Horse array.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

final class HorseCreator implements Parcelable.Creator<Horse> {

  @Override
  public final Horse createFromParcel(final Parcel in) {
    return new Horse(in);
  }

  @Override
  public final Horse[] newArray(final int size) {
    return new Horse[size];
  }
}
