/*
 * Plain data record for a betting event type that Android can pass between components as a Parcel.
 * The constructor reads fields in exactly the order writeToParcel writes them, and CREATOR hands
 * that constructor to the framework.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BettingEventType implements Parcelable {

  public Long id;
  public boolean featured;
  public String atgCode;
  public String name;
  public String imageUrl;
  public Double rowPrice;

  BettingEventType(Parcel in) {
    // readValue pairs with writeValue and keeps null, so a missing id or rowPrice comes back as
    // null rather than 0.
    id = (Long) in.readValue(Long.class.getClassLoader());
    // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
    featured = in.readByte() != 0x00;
    atgCode = in.readString();
    name = in.readString();
    imageUrl = in.readString();
    rowPrice = (Double) in.readValue(Double.class.getClassLoader());
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeByte((byte) (featured ? 0x01 : 0x00));
    dest.writeString(atgCode);
    dest.writeString(name);
    dest.writeString(imageUrl);
    dest.writeValue(rowPrice);
  }

  public static Parcelable.Creator<BettingEventType> CREATOR = new BettingEventTypeCreator();
}
