/*
 * Shows the details of one consent scope, read from the launching intent, in a light Holo-themed
 * window with an action bar and a back button.
 */
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.paypal.android.sdk.StringResolver;
import com.paypal.android.sdk.StringKey;

/**
 * 
 * FuturePaymentInfoActivity shows the details of a consent scope.
 * 
 */
public final class FuturePaymentInfoActivity extends Activity {

	private ConsentLayout views;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requires the launching intent to carry extras holding the scope under this key.
		ConsentScope scope = (ConsentScope) getIntent().getExtras().getSerializable(
				"com.paypal.details.scope");

		// Theme and window feature are set before setContentView, because requesting a window
		// feature after content is added throws.
		setTheme(android.R.style.Theme_Holo_Light);

		requestWindowFeature(Window.FEATURE_ACTION_BAR);

		/***** Layout views *****/

		views = new ConsentLayout(this, scope);
		setContentView(views.root);
		ToolbarHelper.configure(this, views.toolbar, null);

		/***** Back button *****/
		views.backButton.setText(StringResolver.resolve(StringKey.BACK_BUTTON));
		views.backButton.setOnClickListener(new BackClickListener(this));

	}
}
