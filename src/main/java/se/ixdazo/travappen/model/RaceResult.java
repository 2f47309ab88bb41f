/*
 * Result of one race held in public fields: winner number and name, win odds as BigDecimal, stake
 * share, race numbers, winning value and scratched starting numbers, each able to be null.
 */
package se.ixdazo.travappen.model;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RaceResult {

  public BigDecimal oddsWin;
  public Integer winningHorseStartingNumber;
  public String winningHorseName;
  public Integer stakeDistributionPercent;
  public Integer betEventRaceNumber;
  public Integer raceId;
  public Integer winningValue;
  public Integer[] scratchedHorsesStartingNumbers;

  public static class RaceResultList extends ArrayList<RaceResult> {

  }
}
