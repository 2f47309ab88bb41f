package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Betting and form figures for one horse. Most values are kept as text.
 */
public class Horse$Marks implements Parcelable {

  /**
   * Package-private so that Horse can read these two directly in its own getters.
   */
  int stakeDistributionPercent;
  int oddsWin;
  private String record;
  private String recordType;
  private String vsStarts;
  private String vsWins;
  private String vdStarts;
  private String vdWins;
  private String vlStarts;
  private String vlWins;
  private String glPrc;
  private String g10Prc;
  private String tlPrc;

  /**
   * Reads the two ints first, then the eleven strings in declaration order. writeToParcel must
   * match this order.
   */
  Horse$Marks(Parcel in) {
    this.stakeDistributionPercent = in.readInt();
    this.oddsWin = in.readInt();
    this.record = in.readString();
    this.recordType = in.readString();
    this.vsStarts = in.readString();
    this.vsWins = in.readString();
    this.vdStarts = in.readString();
    this.vdWins = in.readString();
    this.vlStarts = in.readString();
    this.vlWins = in.readString();
    this.glPrc = in.readString();
    this.g10Prc = in.readString();
    this.tlPrc = in.readString();
  }

  public int describeContents() {
      return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(stakeDistributionPercent);
    dest.writeInt(oddsWin);
    dest.writeString(record);
    dest.writeString(recordType);
    dest.writeString(vsStarts);
    dest.writeString(vsWins);
    dest.writeString(vdStarts);
    dest.writeString(vdWins);
    dest.writeString(vlStarts);
    dest.writeString(vlWins);
    dest.writeString(glPrc);
    dest.writeString(g10Prc);
    dest.writeString(tlPrc);
  }

  /**
   * These getters return "-" in place of a missing value. getRecord and getRecordType still return
   * null.
   */
  public String getG10Prc() {
    return g10Prc == null ? "-" : g10Prc;
  }

  public String getGlPrc() {
    return glPrc == null ? "-" : glPrc;
  }

  public int getOddsWin() {
    return oddsWin;
  }

  public String getRecord() {
    return record;
  }

  public String getRecordType() {
    return recordType;
  }

  public int getStakeDistributionPercent() {
    return stakeDistributionPercent;
  }

  public String getTlPrc() {
    return tlPrc == null ? "-" : tlPrc;
  }

  public String getVdStarts() {
    return vdStarts == null ? "-" : vdStarts;
  }

  public String getVdWins() {
    return vdWins == null ? "-" : vdWins;
  }

  public String getVlStarts() {
    return vlStarts == null ? "-" : vlStarts;
  }

  public String getVlWins() {
    return vlWins == null ? "-" : vlWins;
  }

  public String getVsStarts() {
    return vsStarts == null ? "-" : vsStarts;
  }

  public String getVsWins() {
    return vsWins == null ? "-" : vsWins;
  }

  public static Parcelable.Creator<Horse$Marks> CREATOR = new HorseMarksCreator();
}
