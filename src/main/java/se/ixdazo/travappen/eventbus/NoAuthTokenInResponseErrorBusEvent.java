/*
 * Posts a request-error event with no payload, built through the implicit public constructor.
 */
package se.ixdazo.travappen.eventbus;

import de.greenrobot.event.EventBus;

public class NoAuthTokenInResponseErrorBusEvent extends RequestErrorBusEvent {

	public static void post() {
		EventBus.getDefault().post(new NoAuthTokenInResponseErrorBusEvent());
	}
}
