/*
 * Binds HorseNoteView's content label and makes a tap on the note action view call noteAction. The
 * action view is looked up only to attach its click listener and is not stored, so reset clears
 * just the label.
 */
package se.ixdazo.travappen.view;

import android.view.View;

import butterknife.ButterKnife.Finder;

import se.ixdazo.travappen.R;

public class HorseNoteView$$ViewInjector {
  public static void inject(Finder finder, final HorseNoteView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_label, "field 'contentLabel'");
    target.contentLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.note_action, "method 'noteAction'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.noteAction();
        }
      });
  }

  public static void reset(HorseNoteView target) {
    target.contentLabel = null;
  }
}
