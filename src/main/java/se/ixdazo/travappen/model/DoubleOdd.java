/*
 * Pair of winning numbers with their odds, exposed only through getters, plus a named list type
 * for collections of them.
 */
package se.ixdazo.travappen.model;

import java.util.ArrayList;

public class DoubleOdd {

  private int firstWinningNr;
  private int secondWinningNr;
  private int odds;

  public int getFirstWinningNr() {
    return firstWinningNr;
  }

  public int getOdds() {
    return odds;
  }

  public int getSecondWinningNr() {
    return secondWinningNr;
  }

  public static class DoubleOddsList extends ArrayList<DoubleOdd> {

  }
}
