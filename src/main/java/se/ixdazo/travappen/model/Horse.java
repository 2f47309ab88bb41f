package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Parcelable runner. The Parcel constructor and writeToParcel must keep the same field order,
 * starting with horseId and then id.
 */
public class Horse implements Parcelable {

  private long id;
  private long horseId;
  /**
   * Defaults to 1 until set. Unparcelling overwrites it with the parcelled value.
   */
  public long startingNr = 1;
  public boolean scratched;
  private String comments;
  private String interview;
  private String driverName;
  private String driverSurname;
  private String trainerShortName;
  private String sex;
  private String name;
  private long age;
  private long earnings;
  private Horse$Marks marks;
  private Horse$Record record;
  private List<Horse$AnnualStat> annualStats = new LinkedList<Horse$AnnualStat>();
  private List<Horse$LastResult> lastResults = new LinkedList<Horse$LastResult>();

    protected Horse(Parcel in) {
        this.horseId = in.readLong();
        this.id = in.readLong();
        this.startingNr = in.readLong();
        this.name = in.readString();
        this.age = in.readLong();
        this.sex = in.readString();
        this.earnings = in.readLong();
        this.scratched = in.readByte() != 0;
        this.comments = in.readString();
        this.interview = in.readString();
        this.driverName = in.readString();
        this.driverSurname = in.readString();
        this.trainerShortName = in.readString();
        // After unparcelling these lists are ArrayLists, not the LinkedLists created by the field
        // initialisers.
        this.annualStats = new ArrayList<>();
        in.readList(this.annualStats, Horse$AnnualStat.class.getClassLoader());
        this.lastResults = new ArrayList<>();
        in.readList(this.lastResults, Horse$LastResult.class.getClassLoader());
        // marks and record may be null. writeParcelable and readParcelable carry a null through
        // unchanged.
        this.marks = in.readParcelable(Horse$Marks.class.getClassLoader());
        this.record = in.readParcelable(Horse$Record.class.getClassLoader());
    }

  public int describeContents() {
        return 0;
    }

  public long getAge() {
    return age;
  }

  public List<Horse$AnnualStat> getAnnualStats() {
    return annualStats;
  }

  public String getComments() {
    return comments;
  }

  public String getDriverName() {
    return driverName;
  }

  public String getDriverSurname() {
    return driverSurname;
  }

  public long getEarnings() {
    return earnings;
  }

  public long getHorseId() {
    return horseId;
  }

  public long getId() {
    return id;
  }

  public String getInterview() {
    return interview;
  }

  public List<Horse$LastResult> getLastResults() {
    return lastResults;
  }

  public Horse$Marks getMarks() {
    return marks;
  }

  public String getName() {
    return name;
  }

  /**
   * Null when there are no marks, otherwise the marks' int boxed. getStakeDistributionPercent
   * follows the same rule.
   */
  public Integer getOddsWin() {
    return marks == null ? null : marks.oddsWin;
  }

  public Horse$Record getRecord() {
    return record;
  }

  public String getSex() {
    return sex;
  }

  public Integer getStakeDistributionPercent() {
    return marks == null ? null : marks.stakeDistributionPercent;
  }

  public long getStartingNr() {
    return startingNr;
  }

  public String getTrainerShortName() {
    return trainerShortName;
  }

  public boolean isScratched() {
    return scratched;
  }

    /**
     * Must mirror the Parcel constructor exactly. A new field goes into both at the same position,
     * or every later field reads wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.horseId);
        dest.writeLong(this.id);
        dest.writeLong(this.startingNr);
        dest.writeString(this.name);
        dest.writeLong(this.age);
        dest.writeString(this.sex);
        dest.writeLong(this.earnings);
        dest.writeByte(this.scratched ? (byte) 1 : (byte) 0);
        dest.writeString(this.comments);
        dest.writeString(this.interview);
        dest.writeString(this.driverName);
        dest.writeString(this.driverSurname);
        dest.writeString(this.trainerShortName);
        dest.writeList(this.annualStats);
        dest.writeList(this.lastResults);
        dest.writeParcelable(this.marks, flags);
        dest.writeParcelable(this.record, flags);
    }

    public static Parcelable.Creator<Horse> CREATOR = new HorseCreator();
}
