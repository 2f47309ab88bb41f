/*
 * Parcelable group of teasers under one streamer text, and the result type of the teaser
 * endpoints. writeToParcel writes the text and then the list, and the Parcel constructor reads
 * them back in that order into a new TeaserList.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TeasersSection implements Parcelable {

  public static class TeasersSectionList extends ArrayList<TeasersSection> { }

  public String      streamerText;
  public Teaser.TeaserList elements;

  TeasersSection(Parcel in) {
    streamerText = in.readString();
    elements = new Teaser.TeaserList();
    // readList appends into the list it is given, so the list is created first; the class loader
    // resolves each Teaser element that writeList stored.
    in.readList(elements, Teaser.TeaserList.class.getClassLoader());
  }

  @Override
  public int describeContents() { return 0; }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(streamerText);
    parcel.writeList(elements);
  }
  
  public static Parcelable.Creator<TeasersSection> CREATOR = new Parcelable.Creator<TeasersSection>() {
    public TeasersSection createFromParcel(Parcel in) {
      return new TeasersSection(in);
    }

    public TeasersSection[] newArray(int size) {
      return new TeasersSection[size];
    }
  };
}
