/*
 * Checks that opening an app link starts BootstrapActivity in a new task and that the link screen
 * finishes itself.
 */
package se.ixdazo.travappen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {

    @Test
    public void aLinkRestartsTheAppThroughTheLauncher() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ixdazo.se/travapp"));
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class, link).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BootstrapActivity.class.getName(), started.getComponent().getClassName());
        // The flag is tested with a mask, so other flags set alongside it do not fail the check.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
    }
}
