/*
 * Shows a betting event's race results in a list, with placeholder rows for races that have no
 * result yet, header and footer views supplied by subclasses, and pull-to-refresh. onCreate reads
 * the event from the arguments, onCreateView builds the list over a merge adapter of results then
 * placeholders, onViewCreated attaches the pull layout, and onActivityCreated starts loading.
 * Loading is a chain: the event info listener stores the info and then requests the results, whose
 * listener fills both adapters. visibleCount carries how many results are revealed across reloads
 * and saved state.
 */
package se.ixdazo.travappen.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.commonsware.cwac.merge.MergeAdapter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.adapter.AbstractBetEventResultsAdapter;
import se.ixdazo.travappen.adapter.BetEventResultsPlaceholdersAdapter;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.BettingEventInfo;
import se.ixdazo.travappen.model.RaceResult;
import se.ixdazo.travappen.network.BetEventResultsRequest;
import se.ixdazo.travappen.network.BettingEventInfoRequest;
import se.ixdazo.travappen.utils.TravappenLogger;
import se.ixdazo.travappen.utils.Utils;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;
import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.ViewDelegate;

public abstract class AbstractBetEventResultsFragment extends BaseFragment
		implements
		View.OnClickListener,
		AbstractBetEventResultsAdapter.OnAllResultsVisibleListener,
		BettingInfoManager.BetEventProvider,
		OnRefreshListener
{

	/**
	 * Read from the arguments in onCreate; every request uses its server id, so the arguments must
	 * hold it.
	 */
	protected BettingEvent bettingEvent;

	/**
	 * Created in onViewCreated, before onActivityCreated enables refreshing on it; the listeners
	 * stop its indicator when a load ends.
	 */
	protected PullToRefreshLayout pullToRefreshLayout;

	private ListView listView;

	private View emptyView;
	/**
	 * Hidden when the results arrive or when either request fails.
	 */
	View progressView;

	/**
	 * How many results are revealed: restored from saved state, set by onClick and
	 * onRefreshStarted, and applied as the results adapter's limit when results arrive; starts at
	 * 0.
	 */
	int visibleCount;

	/**
	 * Rows of resultsAdapter come first, then those of placeholdersAdapter, in the order they are
	 * added in onCreateView.
	 */
	private MergeAdapter mergeAdapter = new MergeAdapter();
	AbstractBetEventResultsAdapter resultsAdapter;
	BetEventResultsPlaceholdersAdapter placeholdersAdapter;
	/**
	 * Set by the info listener; the results listener reads its race ids, and a refresh reuses it
	 * once set.
	 */
	BettingEventInfo bettingEventInfo;

	/**
	 * Reloads the footer's payout info on a pull, along with the results.
	 */
	private final SwipeRefreshLayout.OnRefreshListener refreshHandler = new SwipeRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh() {
			// The footer added the manager to this fragment's child fragment manager, so this finds
			// it. Its pending download is replaced by one that runs now, as onPause and onResume do.
			BettingInfoManager manager = (BettingInfoManager) BettingInfoManager
					.getInstance(AbstractBetEventResultsFragment.this);
			manager.handler.removeCallbacks(manager.payoutDownloader);
			manager.handler.post(manager.payoutDownloader = new BettingInfoManager.PayoutDownloaderTask(manager));
		}
	};

	/**
	 * Lets BettingInfoManager read the event shown here; final so subclasses cannot change what it
	 * returns.
	 */
	@Override
	public final BettingEvent getBetEvent() {
		return bettingEvent;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// On a first start there is no saved state and visibleCount stays 0.
		if (savedInstanceState != null) {
			visibleCount = savedInstanceState.getInt(SAVE_KEY_VISIBLE_COUNT, 0);
		}

		Utils.setRefreshEnabled(pullToRefreshLayout, true);

		// Starts the load chain; pullToRefreshLayout already exists because onViewCreated runs
		// before this.
		requestBettingEventInfo();
	}

	private void requestBettingEventInfo() {
		// 60 * 1000 is one minute in milliseconds; the listener is handed to the request, and
		// execute gets null in its place.
		getSpiceManager().execute(
				new BettingEventInfoRequest(bettingEvent.getServerId(),
						new GetBettingEventInfoListener(this)), null, 60 * 1000,
				null);
	}

	@Override
	public void onClick(View v) {
		// The limit becomes the merged adapter's row count, results plus placeholder rows, e.g. 5
		// results and 3 placeholders give 8; storing it in visibleCount keeps that limit through
		// the next load.
		resultsAdapter.setVisibleLimit(visibleCount = mergeAdapter.getCount());
		resultsAdapter.notifyDataSetChanged();
		refreshViews();
	}

	/**
	 * With every result visible, the views change as they do when the last result is peeked at.
	 */
	private void refreshViews() {
		onAllResultsVisible();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle argumentBundle = getArguments();
		if (argumentBundle != null) {
			bettingEvent = argumentBundle
					.getParcelable(ARGUMENT_BETTING_EVENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_betting_event_results, container, false);

		listView = ButterKnife.findById(view, R.id.bet_event_races_list);
		emptyView = ButterKnife.findById(view, R.id.empty);
		progressView = ButterKnife.findById(view, R.id.progress_container);

		View headerView = createHeaderView(inflater);
		View footerView = createFooterView(inflater);

		// Header and footer are added before setAdapter, which list views on older Android
		// versions require; the footer is passed as not selectable.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView, null, false);

		// Subclasses supply the results adapter; the placeholders adapter is appended after it.
		mergeAdapter.addAdapter(resultsAdapter = createAdapter());
		mergeAdapter.addAdapter(placeholdersAdapter
				= new BetEventResultsPlaceholdersAdapter(getActivity()));

		listView.setAdapter(mergeAdapter);
		// The list shows the empty view while the merged adapter has no rows.
		listView.setEmptyView(emptyView);

		return view;
	}

	/**
	 * Subclasses decide from the loaded results whether more are expected; while this returns
	 * true, the results listener leaves the refresh indicator running.
	 */
	public abstract boolean hasMoreResults(RaceResult.RaceResultList results);

	@Override
	public void onRefreshStarted(View view) {
		// The server id must parse as a long, or NumberFormatException is thrown. A refresh
		// reloads only the results and reuses the bettingEventInfo from the first load; without
		// one, it loads as the first load does. Results revealed by peeking stay revealed after
		// the reload.
		visibleCount = resultsAdapter.getVisibleCount();
		long eventId = Long.parseLong(bettingEvent.getServerId());
		if (bettingEventInfo == null) {
			requestBettingEventInfo();
		} else {
			getSpiceManager().execute(new BetEventResultsRequest(eventId,
					new GetBetEventResultsListener(this)), null, -1, null);
		}
		refreshHandler.onRefresh();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onActivityCreated under the same key.
		outState.putInt(SAVE_KEY_VISIBLE_COUNT, resultsAdapter.getVisibleCount());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The layout is created empty here; setup inserts it into the fragment's root view.
		pullToRefreshLayout = new PullToRefreshLayout(view.getContext());
		ActionBarPullToRefresh.from(getActivity())
								.insertLayoutInto((ViewGroup)view)
								.theseChildrenArePullable(new int[]{R.id.bet_event_races_list,
										R.id.empty})
								.listener(this)
								.useViewDelegate(LinearLayout.class, new ViewDelegate() {

									// Answering true for any touch lets a pull start on
									// LinearLayout children whatever their scroll position.
									@Override
									public boolean isReadyForPull(View view, float x, float y) {
										return true;
									}
								}).setup(pullToRefreshLayout);
	}

	/**
	 * Called once from onCreateView; its adapter becomes resultsAdapter.
	 */
	protected abstract AbstractBetEventResultsAdapter createAdapter();

	protected abstract View createFooterView(LayoutInflater inflater);
	protected abstract View createHeaderView(LayoutInflater inflater);

	/**
	 * Key of the event in the argument bundle, read in onCreate.
	 */
	private static final String ARGUMENT_BETTING_EVENT = "bettingEvent";
	/**
	 * Bundle key for visibleCount in saved state.
	 */
	private static final String SAVE_KEY_VISIBLE_COUNT = "visible_count";

	/**
	 * Final step of the load chain; being static, it reaches the fragment only through the
	 * reference it is given.
	 */
	public static class GetBetEventResultsListener
			implements RequestListener<RaceResult.RaceResultList>
	{
		final AbstractBetEventResultsFragment fragment;

		public GetBetEventResultsListener(AbstractBetEventResultsFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onRequestFailure(SpiceException exc) {
			TravappenLogger.log(exc.getMessage());
			Crouton.makeText(fragment.getActivity(), R.string.error_504, Style.ALERT).show();
			fragment.pullToRefreshLayout.setRefreshComplete();
			fragment.progressView.setVisibility(View.GONE);
		}

		@Override
		public void onRequestSuccess(RaceResult.RaceResultList raceResultList) {
			fragment.resultsAdapter.setResults(raceResultList);
			// Applies the revealed count kept from before the reload.
			fragment.resultsAdapter.setVisibleLimit(fragment.visibleCount);
			fragment.resultsAdapter.notifyDataSetChanged();

			// Races without a result get a placeholder row, e.g. 8 race ids and 5 results give 3.
			// The info is always set by now, as results are only requested after it is stored.
			fragment.placeholdersAdapter.setCount(
					fragment.bettingEventInfo.getRaceIds().size()
						- raceResultList.size());

			if (!fragment.hasMoreResults(raceResultList)) {
				fragment.pullToRefreshLayout.setRefreshComplete();
			}
			fragment.progressView.setVisibility(View.GONE);
		}
	}

	/**
	 * First step of the load chain.
	 */
	public static class GetBettingEventInfoListener
			implements RequestListener<BettingEventInfo>
	{
		final AbstractBetEventResultsFragment fragment;

		public GetBettingEventInfoListener(AbstractBetEventResultsFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onRequestFailure(SpiceException exc) {
			TravappenLogger.log(exc.getMessage());
			Crouton.makeText(fragment.getActivity(), R.string.error_504, Style.ALERT).show();
			fragment.pullToRefreshLayout.setRefreshComplete();
			fragment.progressView.setVisibility(View.GONE);
		}

		@Override
		public void onRequestSuccess(BettingEventInfo bettingEventInfo) {
			// Stored before the results request so that its listener and later refreshes find it.
			fragment.bettingEventInfo = bettingEventInfo;
			fragment.getSpiceManager()
					.execute(new BetEventResultsRequest(
							Long.parseLong(fragment.bettingEvent.getServerId()),
							new GetBetEventResultsListener(fragment)), null, -1, null);
		}
	}

}
