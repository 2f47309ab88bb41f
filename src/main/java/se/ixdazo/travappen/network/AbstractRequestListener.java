/*
 * Base RoboSpice listener that posts bus events for every request outcome before passing the
 * result to subclass hooks. On success it posts RequestStopBusEvent and then calls success; on
 * failure it posts RequestStopBusEvent, then a SpiceRequestErrorBusEvent carrying the exception,
 * then calls failure.
 */
package se.ixdazo.travappen.network;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import se.ixdazo.travappen.eventbus.RequestStopBusEvent;
import se.ixdazo.travappen.eventbus.SpiceRequestErrorBusEvent;

public abstract class AbstractRequestListener<T> implements RequestListener<T> {

  public abstract void success(T requestResult);

  public abstract void failure(SpiceException spiceException);

  @Override
  public void onRequestFailure(SpiceException spiceException) {
    RequestStopBusEvent.post();
    SpiceRequestErrorBusEvent.post(spiceException);
    failure(spiceException);
  }

  @Override
  public void onRequestSuccess(T requestResult) {
    RequestStopBusEvent.post();
    success(requestResult);
  }
}
