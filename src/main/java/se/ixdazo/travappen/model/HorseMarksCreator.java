package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Horse.Marks objects. Horse uses it through readParcelable for its marks.
 */
final class HorseMarksCreator implements Parcelable.Creator<Horse.Marks> {

  @Override
  public final Horse.Marks createFromParcel(final Parcel in) {
    return new Horse.Marks(in);
  }

  @Override
  public final Horse.Marks[] newArray(final int size) {
    return new Horse.Marks[size];
  }
}
