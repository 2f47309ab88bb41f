/*
 * A statistics card for one horse. It shows the comment, sex and age, record time, earnings,
 * current and previous year start and placing summaries, up to three latest race results as table
 * rows, and percentage and win marks. init inflates the layout into this view and binds the
 * labels. setHorse then fills everything in one pass and appends separators and rows, so each call
 * adds more children. A button opens a statistics popup anchored to it, and handleBackPressed
 * dismisses that popup if it is showing.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.MainActivity.OnBackPressedListener;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.view.popup.HorseStatisticsPopupView;
import se.ixdazo.travappen.view.popup.Popup;

public class HorseStatisticsView extends LinearLayout implements
		OnBackPressedListener {

	/**
	 * Fixed when the class is initialized. The annual labels compare against this value, not
	 * against the date at each call.
	 */
	private static final int currentYear = java.util.Calendar.getInstance()
			.get(java.util.Calendar.YEAR);
	/**
	 * Orders by the raw date value, latest first.
	 */
	private static final Comparator<Horse.LastResult> lastResultComparator = new Comparator<Horse.LastResult>() {
		// The reversed argument order makes later dates sort first: raw dates 200 and 100 come out
		// in the order 200, 100.
		public int compare(Horse.LastResult lhs, Horse.LastResult rhs) {
			Date lhsDate = new Date(lhs.getDate());
			Date rhsDate = new Date(rhs.getDate());
			return rhsDate.compareTo(lhsDate);
		}
	};
	
	TextView commentLabel;

	TextView genderAndAgeLabel;

	TextView recordTimeLabel;

	TextView totalWinningsLabel;

	TextView currentYearTotalRacesLabel;

	TextView previousYearTotalRacesLabel;

	TextView vsLabel;

	TextView vdLabel;

	TextView vlLabel;

	TextView glLabel;

	TextView g10Label;

	TextView tlLabel;

	private Horse horse;
	/**
	 * Because inflate attaches to this view, this holds this view itself. Separators and lookups
	 * go through it.
	 */
	private ViewGroup rootLayout;
	/**
	 * Null until the stats button is first tapped. Each tap replaces it with a new Popup.
	 */
	private Popup popup = null;

	public HorseStatisticsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HorseStatisticsView(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()	
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootLayout = (ViewGroup) inflater.inflate(
				R.layout.view_last_race_results, this, true);
		ButterKnife.inject(rootLayout);
	}

	@Override
	public final void handleBackPressed() {
		// Does nothing when no popup has been opened or the popup is already closed.
		if (this.popup != null) {
			if (this.popup.isShowing()) {
				this.popup.dismiss();
			}
		}
	}

	public final void showBottomStatisticsPopup(View anchor) {
		this.popup = new Popup(anchor, new HorseStatisticsPopupView(
				getContext()), R.style.Animations_GrowFromTopRight);
		this.popup.show();
	}

	public final void setHorse(Horse horse) {
		this.horse = horse;
		// The text is set either way. The label is then hidden when the comment is null or empty.
		this.commentLabel.setText(horse.getComments());

		if (horse.getComments() == null || horse.getComments().isEmpty()) {
			this.commentLabel.setVisibility(View.GONE);
		}

		// Appended as the last child of this view, after the inflated content.
		this.rootLayout.addView(createSeparator());

		// For example, sex "H" and age 5 give "h5".
		this.genderAndAgeLabel
				.setText(this.horse.getSex().toLowerCase() + this.horse.getAge());
		// Without a record the label is empty. Otherwise formatTime joins the time with the record
		// type.
		this.recordTimeLabel
				.setText(this.horse.getRecord() == null ? ""
						: formatTime(this.horse.getRecord().getTime(),
								this.horse.getRecord().getRecordType()));
		// Earnings are shown only when marks exist, even though the value comes from the horse's
		// own getEarnings.
		if (this.horse.getMarks() != null) {
			this.totalWinningsLabel.setText(String.valueOf(this.horse
					.getEarnings()));
		}
		updateAnnualStats();
		// The container for the result rows, found below the root layout.
		ViewGroup lastResultsRowLayoutView = (ViewGroup) ButterKnife.findById(
				this.rootLayout, R.id.last_results_rows);

		addLastResults(lastResultsRowLayoutView);
		if (this.horse.getMarks() != null) {
			Horse.Marks marks = this.horse.getMarks();

			this.vsLabel.setText("VS: " + marks.getVsWins() + "/"
					+ marks.getVsStarts());
			this.vdLabel.setText("VD: " + marks.getVdWins() + "/"
					+ marks.getVdStarts());
			this.vlLabel.setText("VL: " + marks.getVlWins() + "/"
					+ marks.getVlStarts());
			this.glLabel.setText("GL: " + marks.getGlPrc() + "%");
			this.g10Label.setText("G10: " + marks.getG10Prc() + "%");
			this.tlLabel.setText("TL: " + marks.getTlPrc() + "%");
		}
	}

	/**
	 * Only stats for currentYear and the year before are shown, and other years are skipped. If a
	 * year appears twice, the later entry wins. If neither year is present, the labels keep their
	 * layout text.
	 */
	private void updateAnnualStats() {
		for (Horse.AnnualStat annualStat : this.horse.getAnnualStats()) {
			if (annualStat.getYear() == HorseStatisticsView.currentYear) {
				this.currentYearTotalRacesLabel
						.setText(formatAnnualStat(annualStat));
			} else if (annualStat.getYear() == HorseStatisticsView.currentYear - 1) {
				this.previousYearTotalRacesLabel
						.setText(formatAnnualStat(annualStat));
			}
		}
	}

	private void addLastResults(ViewGroup viewGroup) {
		List<Horse.LastResult> lastResults = this.horse.getLastResults();

		// Sorts the list returned by getLastResults in place, latest first.
		Collections.sort(lastResults, lastResultComparator);

		// Adds at most three rows, each followed by a separator. Five results give three rows and
		// three separators before the trim.
		for (int i = 0; i < lastResults.size() && i < 3; i++) {
			Horse.LastResult lastResult = lastResults.get(i);

			LastResultRow lastResultRow = new LastResultRow(getContext(), lastResult);

			viewGroup.addView(lastResultRow);
			viewGroup.addView(createSeparator());
		}

		// Removes the trailing separator so separators sit only between rows. Three rows leave
		// five children.
		if (viewGroup.getChildCount() > 0)
			viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
	}

	/**
	 * Builds a full-width gray line one pixel high. TableRow.LayoutParams is used for both the
	 * card and the rows container.
	 */
	private View createSeparator() {
		View row = new View(getContext());
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT, 1);

		row.setLayoutParams(layoutParams);
		row.setBackgroundColor(getResources().getColor(
				android.R.color.darker_gray));
		return row;
	}

	/**
	 * A year with 8 starts, 2 wins, 1 second and 3 thirds gives "<year> 8 (2-1-3)".
	 */
	private static String formatAnnualStat(Horse.AnnualStat annualStat) {
		return annualStat.getYear() + " " + annualStat.getStarts() + " ("
				+ annualStat.getFirstPlaces() + "-"
				+ annualStat.getSecondPlaces() + "-"
				+ annualStat.getThirdPlaces() + ")";
	}

	/**
	 * Example: 74300 ms drops to 14300, giving 14 seconds and (14300 - 14000) / 100 = 3 tenths, so
	 * with race type "a" the result is "14,3 a". A zero or negative time gives "distag".
	 */
	static String formatTime(long timeInMillis, String raceType) {
		String lengthString;

		if (timeInMillis > 0) {

			// Drop the leading minute, leaving seconds and tenths
			timeInMillis -= 60000;

			long timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(timeInMillis);

			// Subtracts the whole seconds, then drops the leftover hundredths and milliseconds by
			// integer division.
			long lengthInDeciSeconds = (timeInMillis - (timeInSeconds * 1000)) / 100;

			lengthString = timeInSeconds + "," + lengthInDeciSeconds + " "
					+ raceType;
		} else {
			lengthString = "distag";
		}

		return lengthString;

	}

	/**
	 * One table row for one past race, filled entirely in its constructor.
	 */
	class LastResultRow extends TableRow {
		TextView trackShortNameLabel;

		TextView dateRaceNumberLabel;

		TextView driverLabel;

		TextView startPosDistanceLabel;

		TextView placeLabel;

		TextView timeLabel;

		ShoeInfoLabel shoeInfoLabel;

		TextView oddsLabel;

		TextView priveForWinnerLabel;

		private Horse.LastResult lastResult;
		/**
		 * Each row has its own formatter. The date shows as a two-digit year, month and day with
		 * no separators, and race number 4 appends "-4".
		 */
		private SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd");

		public LastResultRow(Context context, Horse.LastResult lastResult) {
			super(context);

			this.lastResult = lastResult;

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			inflater.inflate(R.layout.view_last_result_row, this, true);

			// Called after inflating so the row's own children are found, with the row serving as
			// both target and source.
			ButterKnife.inject(this);

			this.trackShortNameLabel.setText(this.lastResult
					.getTrackShortName());
			this.dateRaceNumberLabel.setText(dateFormat.format(new Date(
					this.lastResult.getDate())) + "-" + this.lastResult.getRaceNr());
			this.driverLabel.setText(this.lastResult.getDriverShortName());
			this.startPosDistanceLabel.setText(this.lastResult
					.getStartingNr() + "/" + this.lastResult.getDistance());

			// Scratched takes precedence over disqualified. Either one shows "str" or "d" in place
			// of the place number.
			if (this.lastResult.isScratched()) {
				this.placeLabel.setText("str");
			} else if (this.lastResult.isDisqualified()) {
				this.placeLabel.setText("d");
			} else {
				this.placeLabel.setText(String.valueOf(this.lastResult
						.getPlace()));
			}

			// Race times always get the suffix "a", whereas the record time uses its record type.
			this.timeLabel.setText(formatTime(this.lastResult.getTime(), "a"));
			this.shoeInfoLabel.setState(this.lastResult.getShoeType());
			this.oddsLabel.setText(String.valueOf(this.lastResult.getOdds()));
			// The winner's prize is shown divided by 1000, followed by an apostrophe.
			this.priveForWinnerLabel.setText(String.valueOf(this.lastResult
					.getWinningPrice() / 1000) + "'");
		}
	}
}
