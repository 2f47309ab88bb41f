/*
 * Turns a flat event list into a sorted featured selection and into sorted day groups, using the
 * three comparators passed to the constructor. groupEvents keys each event by a formatted calendar
 * day and creates one BettingEventsGroup per key. sortGroupedEvents then sorts each group's events
 * in place and orders the groups themselves.
 */
package se.ixdazo.travappen.model;

import com.google.common.collect.Lists;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BettingEventBulkOperations {

	private final Comparator<BettingEvent> featuredEventsComparator;
	private final Comparator<BettingEvent> groupedEventsComparator;
	private final Comparator<BettingEventsGroup> eventsGroupComparator;

	public BettingEventBulkOperations(Comparator<BettingEvent> featuredEventsComparator,
	                                  Comparator<BettingEvent> groupedEventsComparator,
	                                  Comparator<BettingEventsGroup> eventsGroupComparator) {
		this.featuredEventsComparator = featuredEventsComparator;
		this.groupedEventsComparator = groupedEventsComparator;
		this.eventsGroupComparator = eventsGroupComparator;
	}

	private List<BettingEvent> sortBettingEventsByDate(List<BettingEvent> eventListToSort) {
		Collections.sort(eventListToSort, groupedEventsComparator);
		return eventListToSort;
	}

	/**
	 * Includes the year and the weekday, so the same day and month in different years become
	 * separate keys. Formatting uses the default time zone.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy EE d/M");

	private LinkedList<BettingEventsGroup> sortGroupedEvents(Map<String, BettingEventsGroup> groupedEvents) {
		// HashMap values come out in no defined order, which is why the copied list is sorted
		// afterwards.
		LinkedList<BettingEventsGroup> ret = Lists.newLinkedList(groupedEvents.values());
		for (BettingEventsGroup bettingEventsGroup : ret) {
			// Sorts the list returned by getEvents in place; the return value is ignored.
			sortBettingEventsByDate(bettingEventsGroup.getEvents());
		}

		Collections.sort(ret, eventsGroupComparator);

		return ret;
	}

	public List<BettingEvent> getFeaturedBettingEvents(List<BettingEvent> bettingEventsList) {

		List<BettingEvent> featuredEvents = new LinkedList<BettingEvent>();

		for (BettingEvent bettingEvent : bettingEventsList) {
			if (bettingEvent.isFeatured()) {
				featuredEvents.add(bettingEvent);
			}
		}

		// Only events flagged as featured are kept. An empty input gives an empty list.
		Collections.sort(featuredEvents, featuredEventsComparator);

		return featuredEvents;
	}

	public LinkedList<BettingEventsGroup> groupEvents(List<BettingEvent> bettingEvents) {

		String date;
		Map<String, BettingEventsGroup> groupedEvents = new HashMap<String, BettingEventsGroup>();

		for (BettingEvent betEvent : bettingEvents) {

			// Events at 10:00 and 18:00 on the same local day produce the same key and land in one
			// group.
			date = dateFormat.format(new Date(betEvent.getFirstRaceStartTime()));

			BettingEventsGroup eventGroup = groupedEvents.get(date);

			if (eventGroup == null) {

				// The group's date is the start time of the first event met for that day, which
				// depends on input order, not the earliest time.
				eventGroup = new BettingEventsGroup(betEvent.getFirstRaceStartTime());
				groupedEvents.put(date, eventGroup);
			}

			eventGroup.addEvent(betEvent);
		}

		return sortGroupedEvents(groupedEvents);
	}
}
