/*
 * Posts a bus event for a failed Retrofit call; the error object is not kept, so subscribers get
 * only the event type.
 */
package se.ixdazo.travappen.eventbus;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class RetrofitRequestErrorBusEvent extends RequestErrorBusEvent {

	@SuppressWarnings("unused")
	private RetrofitRequestErrorBusEvent(RetrofitError e) {
	}

	public static void post(RetrofitError e) {
		EventBus.getDefault().post(new RetrofitRequestErrorBusEvent(e));
	}
}
