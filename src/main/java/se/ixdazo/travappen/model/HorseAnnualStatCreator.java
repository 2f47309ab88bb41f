package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Horse.AnnualStat objects, used when Horse reads its annualStats list.
 */
final class HorseAnnualStatCreator implements Parcelable.Creator<Horse.AnnualStat> {

  @Override
  public final Horse.AnnualStat createFromParcel(final Parcel in) {
    return new Horse.AnnualStat(in);
  }

  @Override
  public final Horse.AnnualStat[] newArray(final int size) {
    return new Horse.AnnualStat[size];
  }
}
