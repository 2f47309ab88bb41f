/*
 * Binds the image, track name, date and total views of MyBetsAdapter.ViewHolder by id from a
 * source view, and reset nulls them again. inject must run before the holder's bind reads these
 * fields.
 */
package se.ixdazo.travappen.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import se.ixdazo.travappen.R;

// ButterKnife finds this class by its name.
public class MyBetsAdapter$ViewHolder$$ViewInjector {

    /**
     * The source is a row inflated from my_bets_list_item, so each id looked up here has to exist
     * in that layout; findRequiredView reports the quoted field description when one is absent.
     */
    public static void inject(final Finder finder, final MyBetsAdapter.ViewHolder target, Object source) {
        target.image = (ImageView) finder.findRequiredView(source, R.id.img, "field 'img'");
        target.trackName = (TextView) finder.findRequiredView(source, R.id.bet_track, "field 'trackName'");
        target.eventDate = (TextView) finder.findRequiredView(source, R.id.bet_date, "field 'eventDate'");
        target.total = (TextView) finder.findRequiredView(source, R.id.bet_total, "field 'total'");
    }

    public static void reset(final MyBetsAdapter.ViewHolder target) {
        target.image = null;
        target.trackName = null;
        target.eventDate = null;
        target.total = null;
    }

}
