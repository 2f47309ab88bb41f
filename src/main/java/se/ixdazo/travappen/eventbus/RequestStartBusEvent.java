/*
 * Posts the request-started event; the private constructor leaves post as the only way to create
 * one.
 */
package se.ixdazo.travappen.eventbus;

import de.greenrobot.event.EventBus;

public class RequestStartBusEvent extends RequestBusEvent {

	private RequestStartBusEvent() {
	}

	public static void post() {
		EventBus.getDefault().post(new RequestStartBusEvent());
	}
}
