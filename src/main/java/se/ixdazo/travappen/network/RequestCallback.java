/*
 * Adapts a Retrofit Callback to a RoboSpice RequestListener and keeps the stored auth token in
 * step with the server. On success it first copies any Authorization response header into the
 * first account of type se.ixdazo.travappen, then passes the body on. On failure it runs the
 * handler registered for the HTTP status, if one exists, and then always reports the error to the
 * listener wrapped in a SpiceException. Only 403 has a handler, which invalidates the stored token
 * or, when there is no account, calls AuthUtils.handleMissingAccount.
 */
package se.ixdazo.travappen.network;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.common.collect.Maps;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

import se.ixdazo.travappen.auth.AuthUtils;

/**
 * Retrofit Network HTTP Callback implementation which maps responses back
 * to a similar RequestListener interface used by RoboSpice.
 */
public class RequestCallback <T> implements Callback<T>  {
  protected RequestListener<T> listener;
  Context context;
  /**
   * Maps HTTP status codes to handlers; a status without an entry gets nothing beyond the listener
   * call.
   */
  private final Map<Integer, ErrorStatusHandler> statusHandlers = Maps.newHashMap();

  public RequestCallback(RequestListener<T> listener, Context context) {
    this.listener = listener;
    this.context = context;
    statusHandlers.put(403, new HandlerInvalidatingAuthToken(this));
  }

  /**
   * Each header named exactly Authorization (case-sensitive equals) overwrites the travappen token
   * on the first matching account; if there is no such account, the token is not stored.
   */
  private void saveAuthTokenFromResponse(Response response) {
    List<Header> headers = response.getHeaders();
    for(Header header : headers) {
      if(header.getName() != null && header.getName().equals("Authorization")) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType("se.ixdazo.travappen");
        if(accounts.length > 0) {
          accountManager.setAuthToken(accounts[0], "travappen", header.getValue());
        }
      }
    }
  }

  @Override
  public void failure(RetrofitError error) {
    Response response = error.getResponse();
    if(response != null) {
      // Only failures that carry a response reach a handler; errors with no response, such as
      // network failures, go straight to the listener.
      ErrorStatusHandler handler = statusHandlers.get(response.getStatus());
      if(handler != null) {
        handler.handleErrorStatus();
      }
    }

    // Runs after any handler, so on a 403 the token is already invalidated when the listener
    // learns of the failure.
    listener.onRequestFailure(new SpiceException(error));
  }

  @Override
  public void success(T dataObject, Response response) {
    // The token is saved before the listener runs, so a request the listener starts already finds
    // the new token stored.
    saveAuthTokenFromResponse(response);
    listener.onRequestSuccess(dataObject);
  }

  /**
   * Interface definition for handling various sub-failure states sent by the server.
   */
  interface ErrorStatusHandler {

    /**
     * Called when a 403 is returned by the server.
     */
    void handleErrorStatus();

  }

  /**
   * Automatically invalidate auth token when receiving a 403 back from the server.
   */
  static class HandlerInvalidatingAuthToken implements ErrorStatusHandler {

    /**
     * Keeps the owning callback so its Context can be reached when a 403 arrives.
     */
    final RequestCallback requestCallback;

    HandlerInvalidatingAuthToken(RequestCallback requestCallback) {
      this.requestCallback = requestCallback;
    }

    @Override
    public void handleErrorStatus() {
      AccountManager accountManager = AccountManager.get(requestCallback.context);
      Account[] accounts = accountManager.getAccountsByType("se.ixdazo.travappen");
      if (accounts.length > 0) {
        // Invalidation needs the current token value, which peekAuthToken reads from the cache
        // without prompting the user.
        accountManager.invalidateAuthToken("se.ixdazo.travappen", accountManager.peekAuthToken(accounts[0], "travappen"));
      } else {
        AuthUtils.handleMissingAccount(requestCallback.context);
      }
    }
  }
}
