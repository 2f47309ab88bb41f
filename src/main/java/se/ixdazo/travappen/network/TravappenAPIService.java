/*
 * A RoboSpice service that runs Retrofit requests with Gson against one backend. On creation it
 * registers the Travappen interface. Its rest adapter carries an interceptor that, for each
 * outgoing call, tries to attach the account's cached or newly requested token as the
 * Authorization header, and then sets a JSON content type. Before a request is queued,
 * TravappenRequest instances receive the service's base context so that their callbacks can use
 * it.
 */
package se.ixdazo.travappen.network;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;

import java.util.Set;

import retrofit.RequestInterceptor;
import retrofit.RequestInterceptor.RequestFacade;
import retrofit.RestAdapter;

import se.ixdazo.travappen.auth.AuthUtils;
import se.ixdazo.travappen.utils.TravappenLogger;

/**
 * Provides a basic implementation for a robospice service that deals with a specific server API
 */
public class TravappenAPIService extends RetrofitGsonSpiceService {

    /**
     * One interceptor instance is shared by every request built from this service's rest adapter.
     * Because it is an inner class, it reads the service's context each time a call is made.
     */
    private final RequestInterceptor interceptor = new TravappenRequestInterceptor();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering the interface after super.onCreate lets requests typed to Travappen be
        // executed by this service.
        addRetrofitInterface(Travappen.class);
    }

    @Override
    protected String getServerUrl() {
        return serverUrl();
    }

    /**
     * The backend's address: the system property travappen.server, else the app's own server.
     */
    public static String serverUrl() {
        return System.getProperty("travappen.server", "https://wwwapp.example/travapp/");
    }

    @Override
    protected RestAdapter.Builder createRestAdapterBuilder() {
        return super.createRestAdapterBuilder().setRequestInterceptor(interceptor);
    }

    @Override
    public void addRequest(CachedSpiceRequest<?> request, Set<RequestListener<?>> listRequestListener) {
        // Only TravappenRequest subclasses get the context injected; other spice requests are
        // queued unchanged.
        if (request.getSpiceRequest() instanceof TravappenRequest) {
            ((TravappenRequest) request.getSpiceRequest()).injectContext(getBaseContext());
        }
        super.addRequest(request, listRequestListener);
    }

    private class TravappenRequestInterceptor implements RequestInterceptor {

        private void addAuthTokenToHeader(RequestFacade request) {
            AccountManager accountManager = AccountManager.get(TravappenAPIService.this.getBaseContext());
            Account[] accounts = accountManager.getAccountsByType("se.ixdazo.travappen");
            // With no account of this type, no Authorization header is added and the request goes
            // out without it. When several accounts exist, only the first one is used.
            if (accounts.length > 0) {
                // make sure a token is available, either in store or requested..
                String AuthToken = accountManager.peekAuthToken(accounts[0], "travappen");
                // When no token is cached, one is requested through AuthUtils. A token obtained
                // that way is stored on the account, so later requests skip this step.
                if (AuthToken == null) {
                    AuthToken = AuthUtils.requestAuthToken(TravappenAPIService.this.getApplicationContext());
                    if (AuthToken != null) {
                        accountManager.setAuthToken(accounts[0], "travappen", AuthToken);
                    }
                }
                if (AuthToken != null) {
                    request.addHeader("Authorization", AuthToken);
                }
            }
        }

        @Override
        public void intercept(RequestFacade request) {
            // Any exception while getting the token is logged and swallowed, so the request still
            // proceeds without the header; the content type is added in either case.
            try {
                addAuthTokenToHeader(request);
            } catch (Exception e) {
                TravappenLogger.log(e.getMessage());
            }
            request.addHeader("Content-Type", "application/json");
        }
    }
}
