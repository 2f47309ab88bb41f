/*
 * Holds a system count, a turnover and a Payout list; all fields are public and are set from
 * outside.
 */
package se.ixdazo.travappen.model;

public class BettingInfo {

  public Integer nrOfSystems;
  public Double turnover;
  public Payout.List payouts;
}
