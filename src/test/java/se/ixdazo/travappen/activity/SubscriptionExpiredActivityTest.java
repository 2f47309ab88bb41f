/*
 * Checks the subscription-expired notice. Its buy button must open the purchase page through a
 * view intent, and its log-out button must remove the app's account and close the notice. An
 * account of the app's type is added first, so log-out has one to remove.
 */
package se.ixdazo.travappen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import se.ixdazo.travappen.AppHost;
import se.ixdazo.travappen.R;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionExpiredActivityTest {

    @Test
    public void buyOpensThePurchasePageAndLogOutLeavesNoAccount() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager accounts = AccountManager.get(main);
        accounts.addAccountExplicitly(new Account("anna@exempel.se", "se.ixdazo.travappen"), null, null);
        SubscriptionExpiredActivity.show(main);
        // Bound after show and before the notice activity is built from the recorded intent.
        AppHost.bindApiService();
        Activity notice = Robolectric.buildActivity(SubscriptionExpiredActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        notice.findViewById(R.id.buy_plus_premium_button).performClick();
        Intent buy = shadowOf(notice).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        // The button starts a view intent for the fixed campaign address instead of another screen
        // of this app.
        assertEquals("http://www.news.example/plus/kampanj/pluspremium", buy.getDataString());

        notice.findViewById(R.id.logout_button).performClick();
        // No account of the app's type may remain once logged out, and the notice finishes itself.
        assertEquals(0, accounts.getAccountsByType("se.ixdazo.travappen").length);
        assertTrue(notice.isFinishing());
    }
}
