/*
 * Section bound to a bet event id that always reports itself active, and is parcelled as its name
 * followed by the event id.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TipSection extends Section implements Parcelable {

  public Long eventId;

  public TipSection(String name, Long eventId) {
    this.name = name;
    this.eventId = eventId;
  }

  /**
   * Reads name then eventId, the order writeToParcel writes them; eventId is stored as a plain
   * long here, unlike the boxed ids in Tip.
   */
  TipSection(Parcel in) {
    this.name = in.readString();
    this.eventId = in.readLong();
  }

  @Override
  public int describeContents() { return 0; }

  @Override
  public boolean isActive() { return true; }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(name);
    out.writeLong(eventId);
  }

  public static Parcelable.Creator<TipSection> CREATOR = new Parcelable.Creator<TipSection>() {
    public TipSection createFromParcel(Parcel in) {
      return new TipSection(in);
    }

    public TipSection[] newArray(int size) {
      return new TipSection[size];
    }
  };
}
