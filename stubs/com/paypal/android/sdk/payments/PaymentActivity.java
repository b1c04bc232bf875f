package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Bundle;

// Stand-in for the PayPal SDK's PaymentActivity (a payment service): no PayPal account can pay
// here, so a payment is answered as cancelled (RESULT_CANCELED, no confirmation, unpaid); an
// intent without a payment or configuration gets RESULT_EXTRAS_INVALID.
public class PaymentActivity extends Activity {
    public static final String EXTRA_PAYMENT = "com.paypal.android.sdk.payment";
    public static final String EXTRA_RESULT_CONFIRMATION = "com.paypal.android.sdk.paymentConfirmation";
    public static final int RESULT_EXTRAS_INVALID = Activity.RESULT_FIRST_USER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean valid = getIntent().getSerializableExtra(EXTRA_PAYMENT) instanceof PayPalPayment
                && getIntent().getSerializableExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION) instanceof PayPalConfiguration;
        setResult(valid ? RESULT_CANCELED : RESULT_EXTRAS_INVALID);
        finish();
    }
}
