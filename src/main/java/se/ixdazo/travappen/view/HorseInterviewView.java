/*
 * A linear layout that shows one interview text. Both constructors inflate the layout into this
 * view and bind interviewLabel, so setInterview can replace the shown text at any time after
 * construction.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class HorseInterviewView extends LinearLayout {

	TextView interviewLabel;

	public HorseInterviewView(Context context) {
		super(context);
		this.init();
	}

	public HorseInterviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}
	private void init() {
		// View.inflate with this as root attaches the children and returns this, so injection
		// finds them.
		ButterKnife.inject(View.inflate(this.getContext(), R.layout.view_horse_interview, this));

	}
	
	public final void setInterview(String interview) {
		this.interviewLabel.setText(interview);
	}
	
}
