/*
 * Posts a bus event for a general exception; the event holds no fields, so subscribers see only
 * its type.
 */
package se.ixdazo.travappen.eventbus;

import de.greenrobot.event.EventBus;

public class ExceptionBusEvent extends RequestErrorBusEvent {

	@SuppressWarnings("unused")
	private ExceptionBusEvent(Exception e) {
	}

	public static void post(Exception e) {
		EventBus.getDefault().post(new ExceptionBusEvent(e));
	}
}
