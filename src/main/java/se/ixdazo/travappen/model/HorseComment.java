/*
 * Holds a comment text for a horse id, which may be null, with an added value and a named list
 * type.
 */
package se.ixdazo.travappen.model;

import java.util.ArrayList;

public class HorseComment {

  public Long horseId;
  public long added;
  public String comment;

  public static class List extends ArrayList<HorseComment> {

  }
}
