/*
 * Posts a bus event for an IOException; only the type reaches subscribers, as the event keeps no
 * fields.
 */
package se.ixdazo.travappen.eventbus;

import de.greenrobot.event.EventBus;

import java.io.IOException;

public class IOExceptionBusEvent extends RequestErrorBusEvent {

	@SuppressWarnings("unused")
	private IOExceptionBusEvent(IOException e) {
	}

	public static void post(IOException e) {
		EventBus.getDefault().post(new IOExceptionBusEvent(e));
	}
}
