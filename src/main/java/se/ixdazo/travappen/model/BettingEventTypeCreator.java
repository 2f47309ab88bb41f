/*
 * Factory that the Parcelable machinery calls through BettingEventType.CREATOR to rebuild single
 * objects or allocate typed arrays.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

final class BettingEventTypeCreator implements Parcelable.Creator<BettingEventType> {

  @Override
  public final BettingEventType createFromParcel(final Parcel in) {
    return new BettingEventType(in);
  }

  @Override
  public final BettingEventType[] newArray(final int size) {
    return new BettingEventType[size];
  }
}
