/*
 * Parcelable record of an id, a count of corrects and three nullable Double amounts. The
 * constructor reads in the same order writeToParcel writes, and List gives a named typed list.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Payout implements Parcelable {

  public long id;
  public int nrOfCorrects;
  public Double nrOfCorrectSystems;
  public Double payout;
  public Double totalPayout;

  Payout(Parcel in) {
    id = in.readLong();
    nrOfCorrects = in.readInt();
    // The three Doubles go through readValue and writeValue so that null survives; id and
    // nrOfCorrects are primitives and always carry a value.
    nrOfCorrectSystems = (Double) in.readValue(Double.class.getClassLoader());
    payout = (Double) in.readValue(Double.class.getClassLoader());
    totalPayout = (Double) in.readValue(Double.class.getClassLoader());
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeInt(nrOfCorrects);
    dest.writeValue(nrOfCorrectSystems);
    dest.writeValue(payout);
    dest.writeValue(totalPayout);
  }

  public static Parcelable.Creator<Payout> CREATOR = new PayoutCreator();

  public static class List extends ArrayList<Payout> {

  }
}
