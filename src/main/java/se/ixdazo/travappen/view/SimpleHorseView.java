/*
 * A row view for one horse, with a number checkbox, name, driver and trainer, stake share, odds, a
 * drag handle and a comments button. The three-argument constructor stores the Horse in the
 * checkbox tag, and every handler reads the horse back from that tag. Check changes go through
 * onHorseChecked to a HorseListener, and comment clicks go to a CommentsListener. A scratched
 * horse's checkbox is kept disabled except while it is selected. setSelected re-enables it before
 * checking, and deselection disables it again.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.model.Horse;
import se.ixdazo.travappen.model.SimpleHorse;

public class SimpleHorseView extends LinearLayout {

    /**
     * Callback for horse selection
     */
    public static interface HorseListener {
        void onHorseSelected(Horse h);

        void onHorseDeselected(Horse h);
    }

    /**
     * Callback for comments
     */
    public static interface CommentsListener {
        void onCommentsRequested(Horse h, View v);
    }

    /**
     * Callback instance
     */
    private HorseListener horseListener = null;

    /**
     * Callback instance
     */
    private CommentsListener commentsListener = null;

    /**
     * Click handler for the comments button
     */
    public final void onCommentsClick() {
        // The tag is null for a view built with the one-argument constructor, in which case the
        // click is ignored.
        Horse h = (Horse) horseNumberView.getTag();
        if (h != null) {
            if (commentsListener != null) {
                commentsListener.onCommentsRequested(h, commentsButton);
            }
        }
    }

    /**
     * Check handler
     * 
     * @param view the checked button
     * @param selected new checked state
     */
    public final void onHorseChecked(CompoundButton view, boolean selected) {
        // Without a HorseListener nothing happens here, including the scratched-horse disabling
        // below.
        Horse h = (Horse) view.getTag();

        if (h != null) {
            if (horseListener != null) {
                if (selected) {
                    horseListener.onHorseSelected(h);
                } else {
                    // A scratched horse can only be checked through setSelected; once it is
                    // unchecked, its checkbox is locked again with the scratched background.
                    if (h.isScratched()) {
                        horseNumberView.setEnabled(false);
                        horseNumberView.setBackgroundResource(R.drawable.simple_horse_number_scratched);
                    }
                    horseListener.onHorseDeselected(h);
                }
            }
        }
    }

    public SimpleHorseView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_simple_horse, this, true);
        // Fields are bound here, so every other constructor and method relies on this constructor
        // running first.
        ButterKnife.inject(rootView);

        this.setBackgroundResource(R.drawable.simple_horse_bg);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public SimpleHorseView(Context context, Horse horse, boolean linkComments) {
        this(context);

        // The horse goes into the checkbox tag, which all later handlers depend on to know which
        // horse the row shows.
        horseNumberView.setText(String.valueOf(horse.getStartingNr()));
        horseNumberView.setTag(horse);
        // Scratched horses start with a disabled checkbox, so the user cannot select them
        // directly.
        horseNumberView.setEnabled(!horse.isScratched());
        horseNameView.setText(horse.getName());
        // Builds text of the form first name, surname, then the trainer short name in parentheses.
        horseDriverView.setText(horse.getDriverName() + " " + horse.getDriverSurname() + " (" + horse.getTrainerShortName() + ")");
        commentsButton.setVisibility(linkComments ? View.VISIBLE : View.GONE);

        // Missing values hide their view instead of showing empty text; for example, a share of 12
        // shows as 12%.
        if (horse.getStakeDistributionPercent() != null) {
            horseStackPercentageView.setText(horse.getStakeDistributionPercent() + "%");
        } else {
            horseStackPercentageView.setVisibility(View.GONE);
        }

        if (horse.getOddsWin() != null) {
            horseOddsView.setText(String.valueOf(horse.getOddsWin()));
        } else {
            horseOddsView.setVisibility(View.GONE);
        }
    }

    /**
     * Bind callback instance
     * 
     * @param listener callback instance
     */
    public final void setCommentsListener(CommentsListener listener) {
        this.commentsListener = listener;
    }

    /**
     * Bind callback instance
     * 
     * @param listener callback instance
     */
    public final void setHorseListener(HorseListener listener) {
        this.horseListener = listener;
    }

    /**
     * Turn on/off drag element
     * 
     * @param visible
     */
    public final void setDragVisible(boolean visible) {
        drag.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Check or uncheck this horse
     * 
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        // Requires the tag to hold a SimpleHorse whenever selected is true, since isScratched is
        // then called on it.
        SimpleHorse h = (SimpleHorse) horseNumberView.getTag();
        if (selected && h.isScratched()) {
            // Enabling and switching to the selected-scratched background comes before setChecked,
            // so the row looks selectable when the check listener runs.
            horseNumberView.setEnabled(true);
            horseNumberView.setBackgroundResource(R.drawable.simple_horse_number_scratched_selected);

        }
        // If the checked state changes, the checkbox listener calls onHorseChecked, which notifies
        // the HorseListener just as a tap would.
        horseNumberView.setChecked(selected);
    }

    CheckBox horseNumberView;

    TextView horseNameView;

    TextView horseDriverView;

    TextView horseStackPercentageView;

    TextView horseOddsView;

    ImageView drag;
    
    TextView commentsButton;
}
