/*
 * Shows an intro pager and hands off to registration. FuxAdapter fills the ViewPager, which the
 * CirclePageIndicator follows, and proceed starts RegisterActivity for a result. A RESULT_OK
 * coming back becomes this activity's result and is also delivered to the
 * AccountAuthenticatorResponse from the launching intent before the screen finishes.
 */
package se.ixdazo.travappen.auth;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.uphyca.galette.SendAppView;
import com.viewpagerindicator.CirclePageIndicator;

import se.ixdazo.travappen.R;
import se.ixdazo.travappen.adapter.FuxAdapter;

public class ShowcaseActivity extends FragmentActivity {

    ViewPager viewPager;

    CirclePageIndicator pageIndicator;

    @Override
    @SendAppView(screenName = "Auth - Showcase")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_auth_fux);
        ButterKnife.inject(this);

        // The adapter must be set before the indicator is bound, since the indicator reads its
        // pages from the pager.
        viewPager.setAdapter(new FuxAdapter(this));
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requires the launching intent to carry KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, because the
        // cast result is used without a check; the returned extras hold the account name,
        // password, type and user data set by RegisterActivity.
        if (resultCode == RESULT_OK) {
            setResult(resultCode, data); // pass the result back to the caller
            // and to the account manager's request that opened the sign-in (AccountAuthenticator)
            ((AccountAuthenticatorResponse) getIntent().getParcelableExtra(
                    AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)).onResult(data.getExtras());
            finish();
        }
    }

    public void onProceedClicked(View view) {
        // Request code 2 is not checked in onActivityResult; any RESULT_OK is handled the same
        // way.
        RegisterActivity.startForResult(this, 2);
    }

}
