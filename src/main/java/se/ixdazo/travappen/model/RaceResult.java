package se.ixdazo.travappen.model;

import java.math.BigDecimal;

/**
 * Race outcome. All fields are objects, so any of them may be null, including the array.
 */
public class RaceResult {

  public BigDecimal oddsWin;
  public Integer winningHorseStartingNumber;
  public String winningHorseName;
  public Integer stakeDistributionPercent;
  public Integer betEventRaceNumber;
  public Integer raceId;
  public Integer winningValue;
  public Integer[] scratchedHorsesStartingNumbers;
}
