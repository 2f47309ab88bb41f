/*
 * Horse variant with its own odds and stake fields, whose getters box these ints and so never
 * return null, instead of Horse's Marks-based results; reading from a Parcel is left entirely to
 * Horse.
 */
package se.ixdazo.travappen.model;

import android.os.Parcel;

import java.util.ArrayList;

public class SimpleHorse extends Horse {

  private int stakeDistributionPercent;
  private int oddsWin;

  private SimpleHorse(Parcel in) {
    super(in);
  }

  public Integer getOddsWin() {
    return oddsWin;
  }

  public Integer getStakeDistributionPercent() {
    return stakeDistributionPercent;
  }

  public static class HorseList extends ArrayList<SimpleHorse> {

  }
}
