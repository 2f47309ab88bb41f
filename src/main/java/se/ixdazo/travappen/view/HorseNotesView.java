/*
 * Shows up to the two most recent notes of one horse, using a loader run by the hosting activity's
 * support LoaderManager. setHorse stores the horse and starts the loader keyed by the horse's id.
 * setHorseView has to be called before results arrive, because later loads notify that HorseView.
 * onLoadFinished rebuilds the list from each cursor and shows the show-all button when more than
 * two notes exist. It uses firstLoad, ignoreLoads and pendingRefresh to decide whether the parent
 * is told.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.HorseNoteActivity;
import se.ixdazo.travappen.activity.HorseNotesListActivity;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.HorseNote;
import se.ixdazo.travappen.persistence.MostRecentHorseNotesLoader;

public class HorseNotesView extends LinearLayout implements
		LoaderCallbacks<Cursor> {
	ViewGroup horseNotesList;

	View showAllNotesButton;

	private Horse horse;
	private HorseView horseView;
	/**
	 * Stays true until the first onLoadFinished call returns, whatever that call did. It separates
	 * the initial delivery from later reloads.
	 */
	private boolean firstLoad = true;
	/**
	 * While set, results are dropped without touching the views, though firstLoad is still
	 * cleared.
	 */
	private boolean ignoreLoads = false;
	/**
	 * Set from outside. On the first non-empty load, it makes this view report onNotesRefreshed to
	 * the HorseView.
	 */
	private boolean pendingRefresh = false;
	
	public HorseNotesView(Context context) {
		this(context, null);
	}

	public HorseNotesView(Context context, AttributeSet attrs) {
		super(context, attrs);

		ButterKnife.inject(View.inflate(getContext(), R.layout.view_horse_notes, this));
	}

	/**
	 * Wraps the cursor's current row in a HorseNote, so the cursor must already be positioned on a
	 * row.
	 */
	private HorseNoteView createNoteView(Cursor cursor) {
		return new HorseNoteView(getContext(), horse,
				new HorseNote(cursor));
	}

	public final void addNoteToHorse() {
		HorseNoteActivity.startNewNote(getContext(), this.horse);
	}

	public final void setHorse(final Horse horse) {
		// The horse is stored before initLoader because onCreateLoader, which reads this.horse,
		// can run inside that call. The loader id is the horse id cast to int, so each horse gets
		// its own loader. If that id already has a loader, it is reused and may deliver its data
		// at once.
		this.horse = horse;
		((ActionBarActivity) getContext()).getSupportLoaderManager()
				.initLoader((int) horse.getId(), null, this);
	}

	public final void setHorseView(HorseView horseView) {
		this.horseView = horseView;
	}
	
	public final void setIgnoreLoads(boolean ignoreLoads) {
		this.ignoreLoads = ignoreLoads;
	}

	public final void showAllNotes() {
		HorseNotesListActivity.startWithHorse(getContext(), this.horse);
	}

	public final void markPendingRefresh(boolean pendingRefresh) {
		this.pendingRefresh = pendingRefresh;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Queries by getHorseId, a different getter from the getId used as the loader id.
		return new MostRecentHorseNotesLoader(getContext(), this.horse.getHorseId());
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// A result is applied only when loads aren't ignored and the loader id matches the current
		// horse. A late result for a horse set earlier is therefore skipped.
		if (!this.ignoreLoads && loader.getId() == this.horse.getId()) {
			if (data != null && data.moveToFirst()) {
				// Clearing first makes every delivery replace the shown notes rather than append.
				// At most two rows are added: the first, and the second if present.
				horseNotesList.removeAllViews();
				horseNotesList.addView(createNoteView(data));

				if (data.moveToNext()) {
					horseNotesList.addView(createNoteView(data));
				}

				// Reloads after the first tell the HorseView that the notes changed, then redraw
				// it.
				if (!firstLoad) {
					this.horseView.onNotesChanged();
					this.horseView.invalidate();
				}

				// On the first delivery, only a pending refresh reports onNotesRefreshed.
				// pendingRefresh itself is not cleared here.
				if (firstLoad && pendingRefresh) {
					this.horseView.onNotesRefreshed();
					this.horseView.invalidate();
				}

				// For example, a cursor with 3 rows shows two notes and makes the button visible;
				// with 2 rows the button is hidden.
				if (data.getCount() > 2) {
					showAllNotesButton.setVisibility(View.VISIBLE);
				} else {
					showAllNotesButton.setVisibility(View.GONE);
				}
			} else {
				// For a null or empty cursor, the list is emptied, the button hidden and the
				// HorseView not notified.
				horseNotesList.removeAllViews();
				showAllNotesButton.setVisibility(View.GONE);
			}
		}

		// Runs even when the result was ignored or came from another horse's loader.
		firstLoad = false;
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Removes the shown notes when the loader's cursor is being released.
		horseNotesList.removeAllViews();
	}
}
