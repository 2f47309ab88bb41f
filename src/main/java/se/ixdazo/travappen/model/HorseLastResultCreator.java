/*
 * Rebuilds Horse.LastResult objects for Horse's readList through LastResult.CREATOR and allocates
 * typed arrays of them.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

final class HorseLastResultCreator implements Parcelable.Creator<Horse.LastResult> {

  @Override
  public final Horse.LastResult createFromParcel(final Parcel in) {
    return new Horse.LastResult(in);
  }

  @Override
  public final Horse.LastResult[] newArray(final int size) {
    return new Horse.LastResult[size];
  }
}
