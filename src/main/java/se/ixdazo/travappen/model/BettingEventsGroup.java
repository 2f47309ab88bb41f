/*
 * Collects betting events under one date and orders groups by that date, so sorting a collection
 * of groups runs from earliest to latest; a featured flag rides along.
 */
package se.ixdazo.travappen.model;

import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.List;

public class BettingEventsGroup implements Comparable {

  private List<BettingEvent> bettingEvents = new LinkedList<BettingEvent>();
  private long date;
  private boolean isFeatured;

  public BettingEventsGroup(final long date) {
    this.date = date;
  }

  public void addEvent(final BettingEvent event) {
    bettingEvents.add(event);
  }

  @Override
  public int compareTo(final Object another) {
    BettingEventsGroup o = (BettingEventsGroup) another;
    Long oDate = new Long(o.date);
    return new Long(date).compareTo(oDate);
  }

  public long getDate() {
    return date;
  }

  public BettingEvent getEvent(final int position) {
    return bettingEvents.get(position);
  }

  public List<BettingEvent> getEvents() {
    return bettingEvents;
  }

  public boolean isFeatured() {
    return isFeatured;
  }

  public void setEvents(final List<BettingEvent> events) {
    // Copies the given list into a new ArrayList, so later changes to the caller's list do not
    // reach this group.
    this.bettingEvents = Lists.newArrayList(events);
  }

  public void setFeatured(final boolean isFeatured) {
    this.isFeatured = isFeatured;
  }

  public int size() {
    return bettingEvents.size();
  }
}
