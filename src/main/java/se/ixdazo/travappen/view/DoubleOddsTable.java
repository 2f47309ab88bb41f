/*
 * Shows double odds as a table. init inflates the container layout and prepares shared cell
 * parameters. setOdds sorts the list by odds and lays it out in up to nine rows of three
 * label/value column pairs, separated by narrow dividers. Entries fill the columns top to bottom,
 * so row i shows entries i, i+9 and i+18, and slots past the end of the list become empty cells.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Collections;
import java.util.Comparator;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.DoubleOdd;

public class DoubleOddsTable extends LinearLayout {
	@InjectView(R.id.oddsTable)
	ViewGroup oddsTable;

	private DoubleOdd.DoubleOddsList odds;
    private LayoutInflater inflater;
    /**
     * One params object is reused for every label and value cell. Zero width with weight 1 splits
     * the row width evenly, with the double_odds_cell_margin size on both sides.
     */
    private TableRow.LayoutParams cellParams;

	public DoubleOddsTable(Context context) {
		super(context);

        init();
	}

	public DoubleOddsTable(Context context, AttributeSet attrs) {
		super(context, attrs);

        init();
	}

    private void init() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View linearLayout = inflater.inflate(R.layout.double_odds, this, true);

        ButterKnife.inject(linearLayout);

		cellParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);

        int pixelsBetweenColumns = getResources().getDimensionPixelSize(R.dimen.double_odds_cell_margin);

        cellParams.setMargins(pixelsBetweenColumns, 0, pixelsBetweenColumns, 0);
    }

    private void addOddsCells(ViewGroup parent, int rowNo, int columnOffset) {
		// Index rowNo + columnOffset picks the entry. Past the end of the list, two weighted empty
		// cells stand in so the row keeps its six cells.
		if (rowNo + columnOffset < odds.size()) {
			DoubleOdd odd = odds.get(rowNo + columnOffset);

            // first column
			TextView oddsLabel = (TextView) inflater.inflate(R.layout.double_odds_column_1, null);
			oddsLabel.setLayoutParams(cellParams);
			// The label joins the two winning numbers with a dash, e.g. 3-7.
			oddsLabel.setText(odd.getFirstWinningNr() + "-" + odd.getSecondWinningNr());

			parent.addView(oddsLabel);

            // second column
			TextView oddsValue = (TextView) inflater.inflate(R.layout.double_odds_column_2, null);
			oddsValue.setLayoutParams(cellParams);
			oddsValue.setText(String.valueOf(odd.getOdds()));

			parent.addView(oddsValue);
		}
		else {
			parent.addView(createEmptyCell());
			parent.addView(createEmptyCell());
		}
	}

	/**
	 * Add prototype divider view
	 */
	private View createDivider() {
		View divider = new View(getContext());

        divider.setBackgroundColor(getResources().getColor(R.color.white));
		divider.setLayoutParams(new TableRow.LayoutParams(1, TableRow.LayoutParams.MATCH_PARENT));

		return divider;
	}

	private View createEmptyCell() {
		View view = new View(getContext());

		view.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1));

		return view;
	}

	private Comparator<DoubleOdd> oddsComparator = new Comparator<DoubleOdd>() {
		@Override
		public int compare(DoubleOdd odd1, DoubleOdd odd2) {
			// Orders by ascending odds: a negative result puts odd1 first.
			return odd1.getOdds() - odd2.getOdds();
		}
	};

	public final void setOdds(DoubleOdd.DoubleOddsList odds) {
		this.odds = odds;

		// safeguard, ensure odds are sorted before continuing
		Collections.sort(this.odds, oddsComparator);

		// At most nine rows are built, fewer when the list is shorter. With 20 entries, row 2
		// shows entries 2 and 11, plus two empty cells where entry 20 would be.
		for (int i = 0; i < 9 && i < odds.size(); i++) {
            // new row container
            TableRow row = new TableRow(getContext());
            row.setLayoutParams(new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT
            ));

            addOddsCells(row, i, 0);
            row.addView(createDivider()); // add table divider
            addOddsCells(row, i, 9);
            row.addView(createDivider()); // add table divider
            addOddsCells(row, i, 18);

			// make every second row with darker highlight
			if ((i + 1) % 2 == 0) {
                row.setBackgroundResource(R.drawable.half_gradient_dark);
			}
            else if (i + 1 != 9) {
                row.setBackgroundResource(R.drawable.half_gradient_light);
            }

            // Rows are appended after any existing children; nothing here removes rows from an
            // earlier call.
            oddsTable.addView(row, oddsTable.getChildCount());
		}
	}
}
