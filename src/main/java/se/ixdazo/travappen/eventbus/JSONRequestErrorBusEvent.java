/*
 * Posts a bus event when a JSONException occurs in a request; the event stores no fields from it.
 */
package se.ixdazo.travappen.eventbus;

import de.greenrobot.event.EventBus;

import org.json.JSONException;

public class JSONRequestErrorBusEvent extends RequestErrorBusEvent {

	@SuppressWarnings("unused")
	private JSONRequestErrorBusEvent(JSONException e) {
	}

	public static void post(JSONException e) {
		EventBus.getDefault().post(new JSONRequestErrorBusEvent(e));
	}
}
