package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Horse.Record objects when Horse reads its record through readParcelable.
 */
final class HorseRecordCreator implements Parcelable.Creator<Horse.Record> {

  @Override
  public final Horse.Record createFromParcel(final Parcel in) {
    return new Horse.Record(in);
  }

  @Override
  public final Horse.Record[] newArray(final int size) {
    return new Horse.Record[size];
  }
}
