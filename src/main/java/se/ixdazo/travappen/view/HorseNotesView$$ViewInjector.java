/*
 * Binds HorseNotesView's notes container and show-all button, and routes clicks: the show-all
 * button calls showAllNotes and the add-note button calls addNoteToHorse. The add button is not
 * kept in a field, so reset nulls only the two stored views, and both click listeners stay
 * attached.
 */
package se.ixdazo.travappen.view;

import android.view.View;

import butterknife.ButterKnife.Finder;

import se.ixdazo.travappen.R;

public class HorseNotesView$$ViewInjector {
  public static void inject(Finder finder, final HorseNotesView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.horse_notes_list, "field 'horseNotesList'");
    target.horseNotesList = (android.view.ViewGroup) view;
    // This view is both stored and given a click listener, which is why its description names a
    // field and a method.
    view = finder.findRequiredView(source, R.id.show_all_notes_button, "field 'showAllNotesButton' and method 'showAllNotes'");
    target.showAllNotesButton = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.showAllNotes();
        }
      });
    // Looked up only to attach its click handler.
    view = finder.findRequiredView(source, R.id.add_horse_note_button, "method 'addNoteToHorse'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.addNoteToHorse();
        }
      });
  }

  public static void reset(HorseNotesView target) {
    target.horseNotesList = null;
    target.showAllNotesButton = null;
  }
}
