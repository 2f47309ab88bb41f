/*
 * Shows a betting event's results as a list, with a header bound to the event and a footer holding
 * a details button and a payout view. The payout view starts with payouts skipped.
 * onAllResultsVisible later hides the button and shows the payouts. hasMoreResults returns false
 * for every list. onCreate reports a screen view to GAlette before the normal fragment setup.
 */
package se.ixdazo.travappen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.uphyca.galette.GAlette;
import com.uphyca.galette.SendAppView;

import java.lang.reflect.Method;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.adapter.AbstractBetEventResultsAdapter;
import se.ixdazo.travappen.adapter.DefaultBetEventResultsAdapter;
import se.ixdazo.travappen.model.BettingEvent;
import se.ixdazo.travappen.model.RaceResult;
import se.ixdazo.travappen.view.AbstractPayoutInfoView;
import se.ixdazo.travappen.view.BettinEventResultHeaderView;

public class DefaultBetEventResultsFragment extends AbstractBetEventResultsFragment {
	private Button detailsButton;
	private AbstractPayoutInfoView payoutInfoView;

	public static final DefaultBetEventResultsFragment newInstance(BettingEvent bettingEvent) {
		DefaultBetEventResultsFragment f = new DefaultBetEventResultsFragment();
		Bundle args = new Bundle();
		args.putParcelable("bettingEvent", bettingEvent);
		f.setArguments(args);
		return f;
	}

	@Override
	protected final View createFooterView(LayoutInflater inflater) {
		// The fragment itself is the click listener. The footer fields set here must exist before
		// onAllResultsVisible runs, or that method throws a NullPointerException.
		View footer = inflater.inflate(R.layout.fragment_bet_event_result_footer, null);
		detailsButton = ButterKnife.findById(footer, R.id.detailsButton);
		detailsButton.setOnClickListener(this);
		payoutInfoView = ButterKnife.findById(footer, R.id.payoutInfoView);
		// Payouts start hidden in the footer; onAllResultsVisible is the only place here that
		// calls showPayouts.
		BettingInfoManager.getInstance(this).createBettingInfoManager(payoutInfoView).skipPayouts();
		return footer;
	}

	@Override
	public final boolean hasMoreResults(RaceResult.RaceResultList resultsList) {
		// Returns false whatever list is passed, including an empty one.
		return false;
	}

	@Override
	protected final View createHeaderView(LayoutInflater inflater) {
		View header = inflater.inflate(R.layout.fragment_bet_event_result_header, null);
		BettinEventResultHeaderView headerView = ButterKnife.findById(header, R.id.headerView);
		// bettingEvent is inherited and must already be set when the header is built, or bindEvent
		// gets null.
		headerView.bindEvent(bettingEvent);
		return header;
	}

	@Override
	public final void onAllResultsVisible() {
		// Depends on createFooterView having run, since both fields are only assigned there.
		detailsButton.setVisibility(View.GONE);
		payoutInfoView.showPayouts();
	}
	
	@Override
	protected final AbstractBetEventResultsAdapter createAdapter() {
		return new DefaultBetEventResultsAdapter(getActivity(), this);
	}
	
	@SendAppView(screenName = "Result Details")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// The Method object lets GAlette read the @SendAppView screen name from this method.
			// getDeclaredMethod can throw the checked NoSuchMethodException, so the whole body
			// sits in a catch-all.
			Method method = DefaultBetEventResultsFragment.class.getDeclaredMethod("onCreate", Bundle.class);
			// sends the screen view declared by @SendAppView
			GAlette.sendAppView(this, getActivity().getApplication(), method, new Object[]{savedInstanceState});
			// super.onCreate is inside the try, so anything it throws passes through sneakyThrow
			// unchanged.
			super.onCreate(savedInstanceState);
		} catch (Throwable throwable) {
			// sneakyThrow never returns. It is declared to return RuntimeException only so this
			// throw statement compiles.
			throw DefaultBetEventResultsFragment.<RuntimeException>sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown as is, with its
		// own type and stack trace.
		throw (T) throwable;
	}
}
