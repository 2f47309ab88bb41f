/*
 * Posts a bus event for an SPiDException; the event holds no fields and also reaches request-error
 * and request-stop subscribers.
 */
package se.ixdazo.travappen.eventbus;

import com.schibsted.android.sdk.exceptions.SPiDException;

import de.greenrobot.event.EventBus;

public class SPIDRequestErrorBusEvent extends RequestErrorBusEvent {

	@SuppressWarnings("unused")
	private SPIDRequestErrorBusEvent(SPiDException e) {
	}

	public static void post(SPiDException e) {
		EventBus.getDefault().post(new SPIDRequestErrorBusEvent(e));
	}
}
