/*
 * Binds the comments popup's heading and content TextViews by id. findRequiredView fails and names
 * the field when an id is missing, and reset nulls both fields again.
 */
package se.ixdazo.travappen.view.popup;

import android.widget.TextView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;

public class HorseCommentsPopupView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, HorseCommentsPopupView horseCommentsPopupView, Object source) {
    horseCommentsPopupView.commentsHeader = (TextView) finder.findRequiredView(source, R.id.comments_heading, "field 'commentsHeader'");
    horseCommentsPopupView.commentsContent = (TextView) finder.findRequiredView(source, R.id.comments_content, "field 'commentsContent'");
  }

  public static void reset(HorseCommentsPopupView horseCommentsPopupView) {
    horseCommentsPopupView.commentsHeader = null;
    horseCommentsPopupView.commentsContent = null;
  }
}
