/*
 * Binds HorseInterviewView's single interview label from the view the Finder locates, and nulls it
 * on reset; no listeners are attached.
 */
package se.ixdazo.travappen.view;

import android.view.View;

import butterknife.ButterKnife.Finder;

import se.ixdazo.travappen.R;

public class HorseInterviewView$$ViewInjector {
  public static void inject(Finder finder, HorseInterviewView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.interview_label, "field 'interviewLabel'");
    target.interviewLabel = (android.widget.TextView) view;
  }

  public static void reset(HorseInterviewView target) {
    target.interviewLabel = null;
  }
}
