package se.ixdazo.travappen.model;

/**
 * Odds for one pairing of two winning numbers, held as ints.
 */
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
}
