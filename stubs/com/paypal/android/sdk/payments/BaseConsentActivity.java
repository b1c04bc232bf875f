package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.paypal.android.sdk.StringKey;
import com.paypal.android.sdk.StringResolver;

// Stand-in for the PayPal SDK's consent screen base (obfuscated there): lists the scopes that
// initScopes() asks for; each opens its details in FuturePaymentInfoActivity. No PayPal account
// can sign in here, so the screen only goes back, and its caller gets RESULT_CANCELED.
abstract class BaseConsentActivity extends Activity {
    protected PayPalOAuthScopes scopes;

    protected abstract void initScopes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_Holo_Light);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        initScopes();

        ConsentLayout views = new ConsentLayout(this, null);
        views.addText(StringResolver.resolve(StringKey.CONSENT_INTRO));
        for (String uri : scopes.scopeUris) {
            final ConsentScope scope = ConsentScope.forUri(uri);
            TextView row = views.addText(StringResolver.resolve(scope.title));
            row.setOnClickListener(v -> startActivity(new Intent(this, FuturePaymentInfoActivity.class)
                    .putExtra("com.paypal.details.scope", scope)));
        }
        setContentView(views.root);
        ToolbarHelper.configure(this, views.toolbar, null);
        views.backButton.setText(StringResolver.resolve(StringKey.BACK_BUTTON));
        views.backButton.setOnClickListener(new BackClickListener(this));
    }
}
