/*
 * Holds one race of a betting event and carries it between screens as a Parcelable. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order; a mismatch
 * would shift every later field. The race number and race id are written with writeValue, so they
 * can stay null, while distance is a plain int. RaceList gives a concrete type for a list of
 * races.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One race of a betting event. betEventRaceNumber (1..n) keys the per-race maps, betEventRaceId is
 * the server id, raceHorseIds are the ids of the race's horses.
 */
public class Race implements Parcelable {

  public static class RaceList extends ArrayList<Race> {
  }

  /**
   * Boxed Integers, so a race may lack a number or id; readValue and writeValue carry null
   * through.
   */
  public Integer betEventRaceNumber;
  public Integer betEventRaceId;
  public String trackName;
  public int distance;
  private String atgCode;
  private List<Long> raceHorseIds;
  public String reserveOrder;
  public String longInfo;

  /**
   * Read order must match writeToParcel exactly.
   */
  Race(Parcel in) {
    betEventRaceNumber = (Integer) in.readValue(Integer.class.getClassLoader());
    betEventRaceId = (Integer) in.readValue(Integer.class.getClassLoader());
    trackName = in.readString();
    distance = in.readInt();
    atgCode = in.readString();
    // The list is created here before readList fills it, so a race read from a parcel always has a
    // non-null list.
    raceHorseIds = new ArrayList<Long>();
    in.readList(raceHorseIds, Long.class.getClassLoader());
    reserveOrder = in.readString();
    longInfo = in.readString();
  }

  public String getAtgCode() {
    return atgCode;
  }

  public List<Long> getRaceHorseIds() {
    return raceHorseIds;
  }

  @Override
  public int describeContents() { return 0; }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeValue(betEventRaceNumber);
    out.writeValue(betEventRaceId);
    out.writeString(trackName);
    out.writeInt(distance);
    out.writeString(atgCode);
    // writeList writes each element with writeValue, and the constructor reads them back with
    // Long's class loader.
    out.writeList(raceHorseIds);
    out.writeString(reserveOrder);
    out.writeString(longInfo);
  }

  /**
   * The Parcelable contract needs this static CREATOR field; createFromParcel simply delegates to
   * the Parcel constructor.
   */
  public static Parcelable.Creator<Race> CREATOR = new Parcelable.Creator<Race>() {
    public Race createFromParcel(Parcel in) {
      return new Race(in);
    }

    public Race[] newArray(int size) {
      return new Race[size];
    }
  };
}
