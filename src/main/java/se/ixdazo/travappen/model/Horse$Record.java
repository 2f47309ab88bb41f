package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A horse's record: a time plus its record type. Parcel order is time, then recordType.
 */
public class Horse$Record implements Parcelable {

  private long time;
  private String recordType;

  Horse$Record(Parcel in) {
    this.time = in.readLong();
    this.recordType = in.readString();
  }

  public int describeContents() {
      return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(time);
      dest.writeString(recordType);
  }

  public String getRecordType() {
    return recordType;
  }

  public long getTime() {
    return time;
  }

  public static Parcelable.Creator<Horse$Record> CREATOR = new HorseRecordCreator();
}
