/*
 * Binds HorseNoteActivity's characters-left label, note field and horse view from the source by id
 * and casts each one to its field type. reset sets the three fields back to null. findRequiredView
 * fails with the given field description if a view is missing, and a cast fails if the layout
 * holds a different view type.
 */
package se.ixdazo.travappen.activity;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class HorseNoteActivity$$ViewInjector {
  public static void reset(final se.ixdazo.travappen.activity.HorseNoteActivity target) {
    target.charactersLeftLabel = null;
    target.noteField = null;
    target.horseView = null;
  }

  public static void inject(final ButterKnife.Finder finder, final se.ixdazo.travappen.activity.HorseNoteActivity target, final Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.characters_left_label, "field 'charactersLeftLabel'");
    target.charactersLeftLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.note_field, "field 'noteField'");
    target.noteField = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.horse_view, "field 'horseView'");
    target.horseView = (se.ixdazo.travappen.view.NoteScreenHorseView) view;
  }
}
