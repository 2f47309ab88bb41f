/*
 * Binds HorseNotesListActivity's notes ListView and horse view from the source by id, casting each
 * to its field type, and reset nulls both fields. A missing view makes findRequiredView fail with
 * that field's description.
 */
package se.ixdazo.travappen.activity;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class HorseNotesListActivity$$ViewInjector {
  public static void reset(final se.ixdazo.travappen.activity.HorseNotesListActivity target) {
    target.notesList = null;
    target.horseView = null;
  }

  public static void inject(final ButterKnife.Finder finder, final se.ixdazo.travappen.activity.HorseNotesListActivity target, final Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.notes_list, "field 'notesList'");
    target.notesList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.horse_view, "field 'horseView'");
    target.horseView = (se.ixdazo.travappen.view.NoteScreenHorseView) view;
  }
}
