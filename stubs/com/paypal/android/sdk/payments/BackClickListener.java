package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.view.View;

// Stand-in for the PayPal SDK's back-button listener (obfuscated there): closes the screen.
final class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
