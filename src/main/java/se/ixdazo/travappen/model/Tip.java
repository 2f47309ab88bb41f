/*
 * Parcelable tip with an optional race number and an optional bet event id. Fields are written and
 * read in one fixed order: id, raceNr, content, betEventId.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Tip implements Parcelable {

  /**
   * Concrete list type returned by the tips endpoint and TipRequest.
   */
  public static class List extends ArrayList<Tip> {}

  public long id;
  public Integer raceNr;
  public String content;
  public Long betEventId;

  Tip(Parcel in) {
    this.id = in.readLong();
    // raceNr and betEventId are boxed and may be null, so they use readValue and writeValue, which
    // keep a null marker; id uses a plain long.
    this.raceNr = (Integer) in.readValue(Integer.class.getClassLoader());
    this.content = in.readString();
    this.betEventId = (Long) in.readValue(Long.class.getClassLoader());
  }

  @Override
  public int describeContents() { return 0; }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeLong(id);
    out.writeValue(raceNr);
    out.writeString(content);
    out.writeValue(betEventId);
  }

  public static Parcelable.Creator<Tip> CREATOR = new Parcelable.Creator<Tip>() {
    public Tip createFromParcel(Parcel in) {
      return new Tip(in);
    }

    public Tip[] newArray(int size) {
      return new Tip[size];
    }
  };
}
