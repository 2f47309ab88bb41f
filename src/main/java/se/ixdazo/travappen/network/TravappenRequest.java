/*
 * Base for this app's Retrofit spice requests, whose result type is Void. getCallback wraps the
 * caller's listener and the context that TravappenAPIService injects before queuing into a
 * RequestCallback. Each request is retried at most once, with no delay.
 */
package se.ixdazo.travappen.network;

import android.content.Context;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.octo.android.robospice.retry.RetryPolicy;

import retrofit.Callback;

/**
 * Base class for retrofit spice requests.
 */
public abstract class TravappenRequest<T> extends RetrofitSpiceRequest<Void, Travappen> {

    private Context context;

    protected RequestListener<T> listener;

    public TravappenRequest(RequestListener<T> requestListener) {
        super(Void.class, Travappen.class);
        this.listener = requestListener;
        // retryCount starts at 1 and each failure decrements it, so one immediate retry is allowed
        // before the request fails.
        this.setRetryPolicy(new RetryPolicy() {

            private int retryCount = 1;

            @Override
            public long getDelayBeforeRetry() {
                return 0l;
            }

            @Override
            public void retry(SpiceException e) {
                retryCount--;
            }

            @Override
            public int getRetryCount() {
                return retryCount;
            }
        });
    }

    protected Callback<T> getCallback() {
        // context stays null unless injectContext ran first, which TravappenAPIService.addRequest
        // does for these requests.
        return new RequestCallback<T>(listener, context);
    }

    public void injectContext(Context context) {
        this.context = context;
    }
}
