package se.ixdazo.travappen.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The horse header of the note screens. No listener is set there, so the number box takes no
 * clicks.
 */
public class NoteScreenHorseView extends HorseHeaderView {

    public NoteScreenHorseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        horseNumberView.setClickable(false);
    }
}
