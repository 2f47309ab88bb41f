/*
 * Shows payout details for a betting event as a table. Construction inflates a header layout into
 * the table and binds its rows. It then appends a fixed number of two-column label/value rows and
 * hides every child. After that, subclasses fill the cells through labelViews and valueViews, and
 * callers reveal parts of the table with the show methods. The abstract setters are where each
 * subclass puts its data into those cells.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Payout;

/**
 * Base view for displaying information about a betting event.
 */
public abstract class AbstractPayoutInfoView extends TableLayout {
	/**
	 * Number of label/value rows built per table. It is static, so a change applies to every
	 * instance of every subclass constructed afterwards.
	 */
	protected static int rowCount = 8;

	@InjectView(R.id.turnover)
	protected TableRow turnoverRow;

	@InjectView(R.id.turnoverValue)
	protected TextView turnoverValue;

	@InjectView(R.id.system)
	protected TableRow systemRow;

	@InjectView(R.id.systemValue)
	protected TextView systemValue;

	@InjectView(R.id.payouts)
	protected TableRow payoutsRow;

	@InjectView(R.id.rattHeader)
	protected TextView rattHeader;

	/**
	 * Cells are kept in row order: index n in both lists belongs to the n-th added row, so the two
	 * lists always have equal length.
	 */
	protected List<TextView> labelViews = new ArrayList<TextView>();
	protected List<TextView> valueViews = new ArrayList<TextView>();

	public AbstractPayoutInfoView(Context context) {
		super(context);

		initRows(context);
	}

	public AbstractPayoutInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initRows(context);
	}

	/**
	 * Dynamically add 8 rows containing two columns each
	 */
	private void initRows(Context context) {
		// AbsListView layout params match what a ListView parent expects of its children. Width
		// fills the parent and height wraps the rows.
		setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
		));

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true, the inflated children are added to this table and the returned
		// view is the table itself, so the binding below fills this object's fields.
		View topView = inflater.inflate(R.layout.ratt_info, this, true);

		ButterKnife.inject(topView);

		for (int rowNo = 0; rowNo < rowCount; rowNo++) {
			TableRow newRow = new TableRow(getContext());
			newRow.setLayoutParams(
					new TableRow.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT
					)
			);

			// first column (bold, right padding)
			TextView label = (TextView) View.inflate(getContext(), R.layout.ratt_info_label, null);
			label.setTypeface(label.getTypeface(), Typeface.BOLD);
			label.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.fractional_margin), 0);

			// second column
			TextView value = (TextView) View.inflate(getContext(), R.layout.ratt_info_value, null);
			value.setGravity(Gravity.RIGHT);

			/*
			 * Add columns
			 */
			newRow.addView(label);
			newRow.addView(value);

			labelViews.add(label);
			valueViews.add(value);

			addView(newRow);
		}

		// hide all rows
		for (int rowNo = 0; rowNo < getChildCount(); rowNo++) {
			// Every child, including the inflated header rows, starts GONE and appears only
			// through the show methods.
			getChildAt(rowNo).setVisibility(View.GONE);
        }
	}

	public abstract void setPayouts(Payout.List payouts);
	public abstract void setIntegerValue(Integer intValue);
	public abstract void setDoubleValue(Double doubleValue);

	public final void showTurnover() {
		turnoverRow.setVisibility(View.VISIBLE);
	}

	public final void showSystem() {
		systemRow.setVisibility(View.VISIBLE);
	}

	public final void showPayouts() {
		payoutsRow.setVisibility(View.VISIBLE);

		// show every row after the first two
		for (int rowNo = 2; rowNo < getChildCount(); rowNo++) {
			getChildAt(rowNo).setVisibility(View.VISIBLE);
        }
	}
}
