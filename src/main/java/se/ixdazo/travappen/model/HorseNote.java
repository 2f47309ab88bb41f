/*
 * A text note tied to a horse id, with added and updated dates, that moves between a database
 * Cursor, ContentValues and a Parcel. The Cursor constructor reads columns by name, contentValues
 * writes the same column names except _id, and the Parcel pair writes and reads one fixed order.
 * Dates are stored as millisecond counts and rebuilt with new Date.
 */
package se.ixdazo.travappen.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class HorseNote implements Parcelable {

  private long id = -1;
  private long horseId;
  private String comment;
  private Date added;
  private Date updated;

  public HorseNote(long id, long horseId, String comment, Date added, Date updated) {
    this.id = id;
    this.horseId = horseId;
    this.comment = comment;
    this.added = added;
    this.updated = updated;
  }

  /**
   * The cursor must sit on a row that has all five columns; getColumnIndex returns -1 for a
   * missing one and the following get call then fails. Both ids are read with getInt and widened
   * to long, and the two dates are rebuilt from stored milliseconds.
   */
  public HorseNote(Cursor c) {
    this(
        c.getInt(c.getColumnIndex("_id")),
        c.getInt(c.getColumnIndex("horse_id")),
        c.getString(c.getColumnIndex("comment")),
        new Date(c.getLong(c.getColumnIndex("added"))),
        new Date(c.getLong(c.getColumnIndex("updated")))
    );
  }

  private HorseNote(Parcel in) {
    this.id = in.readLong();
    this.horseId = in.readLong();
    this.comment = in.readString();
    this.updated = new Date(in.readLong());
    this.added = new Date(in.readLong());
  }

  /**
   * Builds values for comment, added, updated and horse_id only; _id is not included. Both dates
   * must be non-null because getTime is called on each.
   */
  public ContentValues contentValues() {
    ContentValues cv = new ContentValues();
    cv.put("comment", comment);
    cv.put("added", added.getTime());
    cv.put("updated", updated.getTime());
    cv.put("horse_id", horseId);
    return cv;
  }

  public int describeContents() {
      return 0;
  }

  public String getComment() {
    return comment;
  }

  public long getId() {
    return id;
  }

  public Date getUpdated() {
    return updated;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public void setUpdated(Date updated) {
    this.updated = updated;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeLong(horseId);
    dest.writeString(comment);
    // updated goes before added here, and the parcel constructor reads them in the same order;
    // both dates must be non-null, since getTime is called on them.
    dest.writeLong(updated.getTime());
    dest.writeLong(added.getTime());
  }

  // Declared inline so it can reach the private Parcel constructor
  public static Parcelable.Creator<HorseNote> CREATOR = new Parcelable.Creator<HorseNote>() {

    @Override
    public HorseNote createFromParcel(final Parcel in) {
      return new HorseNote(in);
    }

    @Override
    public HorseNote[] newArray(final int size) {
      return new HorseNote[size];
    }
  };
}
