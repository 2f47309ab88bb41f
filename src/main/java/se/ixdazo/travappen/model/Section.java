/*
 * Base for named sections; each subclass decides through isActive whether it counts as active.
 */
package se.ixdazo.travappen.model;

public abstract class Section {

  public String name;

  abstract public boolean isActive();
}
