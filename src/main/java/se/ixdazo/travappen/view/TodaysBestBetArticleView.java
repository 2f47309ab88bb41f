/*
 * Shows the today's best bets article entry as a locked or unlocked row, depending on stored
 * preferences, and opens it on click. The constructor inflates the layout into this view and picks
 * the icon and colors once. openArticle is wired to the loudspeaker view by the generated injector
 * and checks the preference again at click time. When locked it shows a popup, and otherwise it
 * starts the article activity with the stored teaser and title.
 */
package se.ixdazo.travappen.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.activity.ArticleActivity;
import se.ixdazo.travappen.utils.TravappenSharedPreferencesUtils;
import se.ixdazo.travappen.view.popup.Popup;
import se.ixdazo.travappen.view.popup.TodaysBestBestPopupView;

public class TodaysBestBetArticleView extends LinearLayout {

    private TravappenSharedPreferencesUtils prefs;
    private Popup popup;

    public TodaysBestBetArticleView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the injection below binds
        // the click listener on this view.
        View v = inflater.inflate(R.layout.todays_best_bet_article, this, true);
        ButterKnife.inject(v);

        ImageView icon = ButterKnife.findById(this, R.id.imageView);
        TextView title = ButterKnife.findById(this, R.id.title);
        TextView time = ButterKnife.findById(this, R.id.time);
        prefs = new TravappenSharedPreferencesUtils(context);

        if (!prefs.hasTodaysBestBets()) {
            icon.setImageResource(R.drawable.article_icon_lock);
            title.setTextColor(getResources().getColor(R.color.info_color));
            time.setTextColor(getResources().getColor(R.color.info_color));
            // The time text is hidden in both branches; only the icon and colors differ.
            time.setVisibility(View.GONE);
        } else {
            icon.setImageResource(R.drawable.article_icon);
            time.setVisibility(View.GONE);
        }
    }

    public final void openArticle() {
        if (!prefs.hasTodaysBestBets()) {
            // A new popup is built on every locked click, and only the latest one is kept in the
            // field.
            popup = new Popup(this, new TodaysBestBestPopupView(getContext()), R.style.PopupAnimationGrow);
            popup.show();
        } else {
            ArticleActivity.startWithTeaser(getContext(), prefs.getTodaysBestBets(), prefs.getTodaysBestBetsTitle());
        }
    }
}
