package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One earlier start of a horse. The Parcel layout differs from the field declaration order, so the
 * read and write sides must change together.
 */
public class Horse$LastResult implements Parcelable {

  private String driverShortName;
  private String trackShortName;
  private int raceNr;
  private int distance;
  private int startingNr;
  private int place;
  private long time;
  private boolean scratched;
  private boolean galloping;
  private boolean disqualified;
  private String shoeType;
  private String odds;
  private long date;
  private String startingMethod;
  private int winningPrice;

  Horse$LastResult(Parcel in) {
    this.driverShortName = in.readString();
    this.trackShortName = in.readString();
    // date is third on the wire, right after trackShortName, although it is declared later.
    this.date = in.readLong();
    this.startingMethod = in.readString();
    this.raceNr = in.readInt();
    this.distance = in.readInt();
    this.startingNr = in.readInt();
    this.place = in.readInt();
    this.time = in.readLong();
    // The three flags travel as single bytes. Any non-zero byte reads as true.
    this.scratched = in.readByte() != 0;
    this.galloping = in.readByte() != 0;
    this.disqualified = in.readByte() != 0;
    this.shoeType = in.readString();
    // odds is kept as text, not as a number.
    this.odds = in.readString();
    this.winningPrice = in.readInt();
  }

  public int describeContents() {
      return 0;
  }

  /**
   * Mirrors the Parcel constructor: two strings, date, startingMethod, four ints, time, three flag
   * bytes, shoeType, odds, winningPrice.
   */
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(driverShortName);
      dest.writeString(trackShortName);
      dest.writeLong(date);
      dest.writeString(startingMethod);
      dest.writeInt(raceNr);
      dest.writeInt(distance);
      dest.writeInt(startingNr);
      dest.writeInt(place);
      dest.writeLong(time);
      dest.writeByte((byte) (scratched ? 0x01 : 0x00));
      dest.writeByte((byte) (galloping ? 0x01 : 0x00));
      dest.writeByte((byte) (disqualified ? 0x01 : 0x00));
      dest.writeString(shoeType);
      dest.writeString(odds);
      dest.writeInt(winningPrice);
  }

  public long getDate() {
    return date;
  }

  public int getDistance() {
    return distance;
  }

  public String getDriverShortName() {
    return driverShortName;
  }

  public String getOdds() {
    return odds;
  }

  public int getPlace() {
    return place;
  }

  public int getRaceNr() {
    return raceNr;
  }

  public String getShoeType() {
    return shoeType;
  }

  public String getStartingMethod() {
    return startingMethod;
  }

  public int getStartingNr() {
    return startingNr;
  }

  public long getTime() {
    return time;
  }

  public String getTrackShortName() {
    return trackShortName;
  }

  public int getWinningPrice() {
    return winningPrice;
  }

  public boolean isDisqualified() {
    return disqualified;
  }

  public boolean isGalloping() {
    return galloping;
  }

  public boolean isScratched() {
    return scratched;
  }

  public static Parcelable.Creator<Horse$LastResult> CREATOR = new HorseLastResultCreator();
}
