/*
 * Shows one betting event's live report page in a WebView built in code and set up by
 * Utils.setupWebView. The event comes in as a parcelable argument through newInstance, and its
 * server id is put into the page URL. The host calls canGoBack and goBack so that Back steps
 * through the page's own history before leaving the fragment.
 */
package se.ixdazo.travappen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.network.TravappenAPIService;
import se.ixdazo.travappen.utils.Utils;

/**
 * The live "direct report" feed of one betting event: the backend's live page in a WebView. Back
 * steps through the page's own history first.
 */
public class DirectReportFragment extends BaseFragment {

    private static final String ARG_BETTING_EVENT = "bettingEvent";

    private WebView webView;

    public static DirectReportFragment newInstance(BettingEvent bettingEvent) {
        DirectReportFragment fragment = new DirectReportFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_BETTING_EVENT, bettingEvent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        Utils.setupWebView(webView);

        BettingEvent bettingEvent = getArguments().getParcelable(ARG_BETTING_EVENT);
        // The URL is the server URL followed by the path; for server id 42 it ends in
        // "betEvent/42/live", so serverUrl must end with a slash.
        webView.loadUrl(TravappenAPIService.serverUrl() + "betEvent/" + bettingEvent.getServerId() + "/live");
        return webView;
    }

    /**
     * webView is only set in onCreateView, so both methods need the view to have been created
     * first.
     */
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }
}
