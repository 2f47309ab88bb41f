/*
 * Formats event start times for display. Events get a short day-and-month form. Groups and results
 * get a weekday-day-month form whose first letter is forced to upper case.
 */
package se.ixdazo.travappen.model;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BettingEventDateUtils {

	private static final SimpleDateFormat eventDateFormat = new SimpleDateFormat("d MMM");
	private static final SimpleDateFormat groupDateFormat = new SimpleDateFormat("EEEE d MMM");
	private static final SimpleDateFormat resultDateFormat = new SimpleDateFormat("EEEE d MMM");

	public static String formatEventDate(BettingEvent betEvent) {

		return eventDateFormat.format(new Date(betEvent.getFirstRaceStartTime()));
	}

	public static String formatEventDate(BettingEventInfo info) {

		// Reads the start time straight from the event details field instead of through a getter.
		return eventDateFormat.format(new Date(info.betEvent.firstRaceStartTime));
	}

	public static String formatGroupDate(BettingEventsGroup groupDate) {

		String date = groupDateFormat.format(new Date(groupDate.getDate()));
		// Upper-cases only the first character, for locales that write weekday names in lower
		// case. For example, "monday 3 Mar" becomes "Monday 3 Mar".
		return date.substring(0, 1).toUpperCase() + date.substring(1, date.length());
	}

	public static String formatResultDate(BettingEvent betEvent) {

		String date = resultDateFormat.format(new Date(betEvent.getFirstRaceStartTime()));
		return date.substring(0, 1).toUpperCase() + date.substring(1, date.length());
	}
}
