/*
 * Parcelable model of a teaser with an id, three texts, a publication time and link and image
 * URLs, so it can be carried in Android Parcels. The Parcel constructor rebuilds a Teaser by
 * reading fields in exactly the order writeToParcel writes them, and CREATOR is how Android
 * reaches that constructor.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Teaser implements Parcelable {

  /**
   * Concrete ArrayList subclass, used as the element list of TeasersSection.
   */
  public static class TeaserList extends ArrayList<Teaser> {
  }

  public long        id;
  public String      title;
  public String      description;
  public String      extendedDescription;
  public Long        publicationDate;
  public String      linkUrl;
  public String      imageUrl;

  /**
   * Must read in the same order writeToParcel writes; reordering either side shifts every later
   * field.
   */
  Teaser(Parcel in) {
    id = in.readLong();
    title = in.readString();
    description = in.readString();
    extendedDescription = in.readString();
    // publicationDate is a nullable Long, so it goes through readValue and writeValue, which
    // record null, instead of readLong.
    publicationDate = (Long) in.readValue(Long.class.getClassLoader());
    linkUrl = in.readString();
    imageUrl = in.readString();
  }

  @Override
  public int describeContents() { return 0; }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeLong(id);
    parcel.writeString(title);
    parcel.writeString(description);
    parcel.writeString(extendedDescription);
    parcel.writeValue(publicationDate);
    parcel.writeString(linkUrl);
    parcel.writeString(imageUrl);
  }
  
  public static Parcelable.Creator<Teaser> CREATOR = new Parcelable.Creator<Teaser>() {
    public Teaser createFromParcel(Parcel in) {
      return new Teaser(in);
    }

    public Teaser[] newArray(int size) {
      return new Teaser[size];
    }
  };
}
