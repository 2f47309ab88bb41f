package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One year of a horse's results: starts, plus first, second and third places.
 */
public class Horse$AnnualStat implements Parcelable {

  private int year;
  private int starts;
  private int firstPlaces;
  private int secondPlaces;
  private int thirdPlaces;

    /**
     * Reads five ints: year, starts, then the three place counts. writeToParcel writes them in
     * this same order.
     */
    Horse$AnnualStat(Parcel in) {
        this.year = in.readInt();
        this.starts = in.readInt();
        this.firstPlaces = in.readInt();
        this.secondPlaces = in.readInt();
        this.thirdPlaces = in.readInt();
    }

  public int getFirstPlaces() {
    return firstPlaces;
  }

  public int getSecondPlaces() {
    return secondPlaces;
  }

  public int getStarts() {
    return starts;
  }

  public int getThirdPlaces() {
    return thirdPlaces;
  }

  public int getYear() {
    return year;
  }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.year);
        dest.writeInt(this.starts);
        dest.writeInt(this.firstPlaces);
        dest.writeInt(this.secondPlaces);
        dest.writeInt(this.thirdPlaces);
    }

    public static Parcelable.Creator<Horse$AnnualStat> CREATOR = new HorseAnnualStatCreator();
}
