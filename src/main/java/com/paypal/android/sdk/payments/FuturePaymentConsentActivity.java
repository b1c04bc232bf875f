/*
 * Launches a screen where the buyer consents to future payments. The static starter copies the
 * caller's intent extras, adds the configuration and starts the screen for a result. The scope
 * hook fills the inherited scopes with just the future-payments scope.
 */
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 
 * FuturePaymentConsentActivity allows a buyer to consent to future payments.
 * 
 */
public final class FuturePaymentConsentActivity extends BaseConsentActivity {

	private static final String TAG = FuturePaymentConsentActivity.class
			.getSimpleName();

	static void start(Activity context, int requestCode,
			PayPalConfiguration configuration) {
		Intent intent = new Intent(context, FuturePaymentConsentActivity.class);
		// Forwards every extra from the launching activity's intent so that data reaches this
		// screen.
		intent.putExtras(context.getIntent());
		intent.putExtra("com.paypal.android.sdk.paypalConfiguration",
				configuration);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected final void initScopes() {
		scopes = new PayPalOAuthScopes(new HashSet<String>(Arrays.asList(
				PayPalOAuthScopes.PAYPAL_WALLET_FUTURE_PAYMENTS)));
	}
}
