package com.paypal.android.sdk.payments;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.TextView;

import com.paypal.android.sdk.StringKey;
import com.paypal.android.sdk.StringResolver;

// Stand-in for the PayPal SDK's toolbar set-up (obfuscated there): the screen's title bar goes into
// the activity's action bar, titled with the given text or else "PayPal".
final class ToolbarHelper {
    private ToolbarHelper() {
    }

    static void configure(Activity activity, TextView toolbar, String title) {
        toolbar.setText(title != null ? title : StringResolver.resolve(StringKey.TOOLBAR_TITLE));
        ActionBar bar = activity.getActionBar();
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        bar.setCustomView(toolbar);
    }
}
