/*
 * Posts a bus event for a RoboSpice SpiceException; EventBus also delivers it to subscribers of
 * RequestErrorBusEvent, RequestStopBusEvent and RequestBusEvent.
 */
package se.ixdazo.travappen.eventbus;

import com.octo.android.robospice.persistence.exception.SpiceException;

import de.greenrobot.event.EventBus;

public class SpiceRequestErrorBusEvent extends RequestErrorBusEvent {

	@SuppressWarnings("unused")
	private SpiceRequestErrorBusEvent(SpiceException e) {
	}

	public static void post(SpiceException e) {
		EventBus.getDefault().post(new SpiceRequestErrorBusEvent(e));
	}
}
