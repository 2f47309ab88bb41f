/*
 * Binds ShowcaseFragment's image field to the eventImage view in the given source, and nulls it
 * again on reset. findRequiredView fails rather than returning null when the layout lacks that id.
 */
package se.ixdazo.travappen.fragment.fux;

import se.ixdazo.travappen.R;

public class ShowcaseFragment$$ViewInjector
{
    public static void inject(butterknife.ButterKnife.Finder finder, final se.ixdazo.travappen.fragment.fux.ShowcaseFragment target, Object source)
    {
        target.image = (android.widget.ImageView)finder.findRequiredView(source, R.id.eventImage, "field 'image'");
    }

    public static void reset(se.ixdazo.travappen.fragment.fux.ShowcaseFragment target)
    {
        target.image = null;
    }
}
