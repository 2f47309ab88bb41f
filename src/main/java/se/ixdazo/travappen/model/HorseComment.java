package se.ixdazo.travappen.model;

/**
 * Plain comment holder. horseId is boxed and may be null.
 */
public class HorseComment {

  public Long horseId;
  public long added;
  public String comment;
}
