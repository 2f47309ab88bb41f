/*
 * Describes one horse with its starter data, driver and trainer names, age, earnings, texts, a
 * Marks object, a Record and two lists of AnnualStat and LastResult entries. The whole tree is
 * Parcelable: Horse writes its scalars, then both lists through writeList, then Marks and Record
 * through writeParcelable, and each nested type has its own CREATOR backed by a separate creator
 * class. Reading must match writing field by field, so a new field has to go in at the same
 * position in both the constructor and writeToParcel of its class. The odds and stake getters go
 * through Marks and return null when it is absent.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Horse implements Parcelable {

  private long id;
  private long horseId;
  /**
   * Defaults to 1; the parcel constructor overwrites it with the stored value.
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
  private Marks marks;
  private Record record;
  /**
   * Both lists start as empty LinkedLists; the parcel constructor replaces them with ArrayLists
   * that readList fills.
   */
  private List<AnnualStat> annualStats = new LinkedList<AnnualStat>();
  private List<LastResult> lastResults = new LinkedList<LastResult>();

    /**
     * Protected so SimpleHorse can reach it through super. Reads in the exact order writeToParcel
     * writes: horseId before id, then startingNr, name, age, sex, earnings, the scratched byte,
     * five strings, the two lists and the two parcelables. Swapping two reads of the same type
     * would not fail; it would silently put values in the wrong fields, such as id and horseId
     * trading places.
     */
    protected Horse(Parcel in) {
        this.horseId = in.readLong();
        this.id = in.readLong();
        this.startingNr = in.readLong();
        this.name = in.readString();
        this.age = in.readLong();
        this.sex = in.readString();
        this.earnings = in.readLong();
        // Any nonzero byte counts as true; writeToParcel writes only 1 or 0.
        this.scratched = in.readByte() != 0;
        this.comments = in.readString();
        this.interview = in.readString();
        this.driverName = in.readString();
        this.driverSurname = in.readString();
        this.trainerShortName = in.readString();
        this.annualStats = new ArrayList<>();
        // readList appends to the list it is given, so it needs the fresh empty list made just
        // above; the class loader lets it find AnnualStat's CREATOR for each element.
        in.readList(this.annualStats, AnnualStat.class.getClassLoader());
        this.lastResults = new ArrayList<>();
        // Same pattern for lastResults, using LastResult's class loader and CREATOR.
        in.readList(this.lastResults, LastResult.class.getClassLoader());
        // readParcelable returns null when writeParcelable was given null, so marks and record can
        // still be null after a round trip.
        this.marks = in.readParcelable(Marks.class.getClassLoader());
        this.record = in.readParcelable(Record.class.getClassLoader());
    }

  public int describeContents() {
        return 0;
    }

  public long getAge() {
    return age;
  }

  public List<AnnualStat> getAnnualStats() {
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

  public List<LastResult> getLastResults() {
    return lastResults;
  }

  public Marks getMarks() {
    return marks;
  }

  public String getName() {
    return name;
  }

  /**
   * Returns null when there is no Marks; otherwise the int from Marks is boxed, so an odds of 0
   * stays 0 rather than becoming null.
   */
  public Integer getOddsWin() {
    return marks == null ? null : marks.oddsWin;
  }

  public Record getRecord() {
    return record;
  }

  public String getSex() {
    return sex;
  }

  /**
   * Same null rule as getOddsWin: null without Marks, otherwise the boxed int.
   */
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
        // writeList writes each element as a value, which for Parcelable elements includes the
        // class name followed by that element's own writeToParcel output.
        dest.writeList(this.annualStats);
        dest.writeList(this.lastResults);
        // Passing flags on lets the nested objects see the same write flags as the horse.
        dest.writeParcelable(this.marks, flags);
        dest.writeParcelable(this.record, flags);
    }

    public static Parcelable.Creator<Horse> CREATOR = new HorseCreator();

  /**
   * Betting marks and statistics for the horse: two ints for stake distribution and win odds plus
   * eleven strings. The string getters other than getRecord and getRecordType substitute "-" for
   * null, so display code can use them without a null check.
   */
  public static class Marks implements Parcelable {

    /**
     * Horse reads these two fields directly in getOddsWin and getStakeDistributionPercent.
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
     * Mirrors writeToParcel: the two ints first, then the eleven strings in declaration order from
     * record through tlPrc.
     */
    Marks(Parcel in) {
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

    public String getG10Prc() {
      // Returns "-" in place of null, so a missing value shows as "-" while a stored "12" passes
      // through unchanged.
      return g10Prc == null ? "-" : g10Prc;
    }

    public String getGlPrc() {
      return glPrc == null ? "-" : glPrc;
    }

    public int getOddsWin() {
      return oddsWin;
    }

    public String getRecord() {
      // Unlike the statistics getters, record and recordType return null unchanged.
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

    public static Parcelable.Creator<Marks> CREATOR = new HorseMarksCreator();
  }

  /**
   * Holds a long time and a recordType string; both reading and writing go time first, then
   * recordType.
   */
  public static class Record implements Parcelable {

    private long time;
    private String recordType;

    Record(Parcel in) {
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

    public static Parcelable.Creator<Record> CREATOR = new HorseRecordCreator();
  }

  /**
   * One entry of Horse.lastResults, holding a single earlier start with place, time, odds and
   * three boolean flags.
   */
  public static class LastResult implements Parcelable {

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

    /**
     * The read order is not the declaration order: date and startingMethod come right after the
     * two short names, matching writeToParcel, so keep the two methods in step instead of
     * following the field list.
     */
    LastResult(Parcel in) {
      this.driverShortName = in.readString();
      this.trackShortName = in.readString();
      this.date = in.readLong();
      this.startingMethod = in.readString();
      this.raceNr = in.readInt();
      this.distance = in.readInt();
      this.startingNr = in.readInt();
      this.place = in.readInt();
      this.time = in.readLong();
      // The three booleans travel as single bytes in the order scratched, galloping, disqualified;
      // any nonzero byte reads as true.
      this.scratched = in.readByte() != 0;
      this.galloping = in.readByte() != 0;
      this.disqualified = in.readByte() != 0;
      this.shoeType = in.readString();
      this.odds = in.readString();
      // winningPrice is read last, as the final writeInt in writeToParcel.
      this.winningPrice = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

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

    public static Parcelable.Creator<LastResult> CREATOR = new HorseLastResultCreator();
  }

  /**
   * Named list type for Horse elements; it adds nothing to ArrayList.
   */
  public static class HorseList extends ArrayList<Horse> {

  }

  /**
   * Per-year counts of starts and of first, second and third places; the five ints round-trip in
   * the order year, starts, first, second, third.
   */
  public static class AnnualStat implements Parcelable {

    private int year;
    private int starts;
    private int firstPlaces;
    private int secondPlaces;
    private int thirdPlaces;

      /**
       * Package-private so HorseAnnualStatCreator, in the same package, can call it.
       */
      AnnualStat(Parcel in) {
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

      /**
       * Horse's readList reaches this field through AnnualStat's class loader to rebuild each
       * element.
       */
      public static Parcelable.Creator<AnnualStat> CREATOR = new HorseAnnualStatCreator();
  }
}
