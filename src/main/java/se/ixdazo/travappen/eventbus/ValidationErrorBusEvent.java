/*
 * Posts a validation-error stop event; it is not a RequestErrorBusEvent, so error subscribers do
 * not receive it.
 */
package se.ixdazo.travappen.eventbus;

import de.greenrobot.event.EventBus;

public class ValidationErrorBusEvent extends RequestStopBusEvent {

	@SuppressWarnings("unused")
	private ValidationErrorBusEvent(String e) {
	}

	public static void post(String e) {
		EventBus.getDefault().post(new ValidationErrorBusEvent(e));
	}
}
