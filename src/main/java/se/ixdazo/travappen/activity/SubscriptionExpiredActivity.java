/*
 * Screen shown when the subscription has expired. It inflates its layout and lets ButterKnife
 * attach the buy and logout click handlers, and the buy handler opens a fixed web address with
 * ACTION_VIEW.
 */
package se.ixdazo.travappen.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.uphyca.galette.SendAppView;

import se.ixdazo.travappen.R;

public class SubscriptionExpiredActivity extends BaseActivity {
	
	/**
	 * Starts the screen with a plain intent from whatever context is passed.
	 */
	public static void show(Context ctx) {
		ctx.startActivity(new Intent(ctx, SubscriptionExpiredActivity.class));
	}
	
	@SendAppView(screenName = "Auth - Subscription Expired")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscription_expired);
		ButterKnife.inject(this);
	}

	/**
	 * The address is passed as an ACTION_VIEW intent, so whichever app handles that URL opens it.
	 */
	public void onBuyPlusPremiumButtonClicked(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.news.example/plus/kampanj/pluspremium"));
		startActivity(intent);
	}
}
