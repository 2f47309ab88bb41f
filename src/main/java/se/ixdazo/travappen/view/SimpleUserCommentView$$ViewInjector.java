/*
 * Looks up the comment date and comment text views by id in the source. Both must exist, but
 * neither is stored in the target, and reset has nothing to clear.
 */
package se.ixdazo.travappen.view;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class SimpleUserCommentView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final se.ixdazo.travappen.view.SimpleUserCommentView target, Object source) {
    finder.findRequiredView(source, R.id.comment_date_label, "field 'commentDateLabel'");
    finder.findRequiredView(source, R.id.comment_text_label, "field 'commentTextLabel'");
  }

  public static void reset(se.ixdazo.travappen.view.SimpleUserCommentView target) {
  }
}
