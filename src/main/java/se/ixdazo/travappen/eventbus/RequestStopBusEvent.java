/*
 * Posts the request-stopped event; the constructor is protected so error subtypes can extend it.
 */
package se.ixdazo.travappen.eventbus;

import de.greenrobot.event.EventBus;

public class RequestStopBusEvent extends RequestBusEvent {

	protected RequestStopBusEvent() {
	}

	public static void post() {
		EventBus.getDefault().post(new RequestStopBusEvent());
	}
}
