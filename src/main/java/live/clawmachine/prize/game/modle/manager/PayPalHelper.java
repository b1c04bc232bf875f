/*
 * Wraps the PayPal SDK in three ordered steps that share the config field. startPayPalService must
 * run first, because startPayment sends that same configuration to PaymentActivity and would pass
 * null otherwise. handleActivityResult must be called from the hosting screen's onActivityResult;
 * it filters on its own request code, stops the service and maps the result code to one callback
 * method. One shared instance holds the configuration, so the last startPayPalService call sets
 * the environment and client id for every later payment.
 */
package live.clawmachine.prize.game.modle.manager;

import android.app.Activity;
import android.content.Intent;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;

import live.clawmachine.prize.game.modle.entity.PaypalEntity;

/**
 * Pays a server-made order (PaypalEntity) with PayPal: startPayPalService sets up the
 * configuration, startPayment opens PaymentActivity, and the screen's onActivityResult hands the
 * result to handleActivityResult, which calls back once.
 */
public class PayPalHelper {
    // Not 1: SwWebActivity's file chooser uses 1 in the same onActivityResult.
    private static final int REQUEST_CODE_PAYMENT = 9001;
    // type 1 is the live PayPal environment, any other the sandbox.
    private static final int TYPE_PRODUCTION = 1;

    private static final PayPalHelper INSTANCE = new PayPalHelper();

    /**
     * Set only by startPayPalService and reused by startPayment; null until then.
     */
    private PayPalConfiguration config;

    public static PayPalHelper getInstance() {
        return INSTANCE;
    }

    public void startPayPalService(Activity activity, int type, String clientId) {
        // Any type other than 1, 0 included, selects the sandbox.
        config = new PayPalConfiguration()
                .environment(type == TYPE_PRODUCTION ? PayPalConfiguration.ENVIRONMENT_PRODUCTION
                        : PayPalConfiguration.ENVIRONMENT_SANDBOX)
                .clientId(clientId);
        Intent intent = new Intent(activity, PayPalService.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        // Started here and stopped only in handleActivityResult, once a payment result arrives.
        activity.startService(intent);
    }

    public void startPayment(Activity activity, PaypalEntity order) {
        // new BigDecimal reads the amount text exactly, so "9.99" stays 9.99, and text that is not
        // a number throws NumberFormatException before the screen opens; the sale intent asks for
        // immediate payment.
        PayPalPayment payment = new PayPalPayment(new BigDecimal(order.getTotal_amount()),
                order.getCurrency_code(), order.getSubject(), PayPalPayment.PAYMENT_INTENT_SALE)
                .invoiceNumber(order.getOut_trade_no())
                .custom(order.getCustom());
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        // The result comes back through the caller's onActivityResult with REQUEST_CODE_PAYMENT.
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * Results of other requests are ignored. A payment result ends the PayPal service: OK with a
     * confirmation is success (its JSON), OK without one an error.
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                     PayPalCallback callback) {
        if (requestCode != REQUEST_CODE_PAYMENT) {
            return;
        }
        activity.stopService(new Intent(activity, PayPalService.class));
        // RESULT_OK, RESULT_CANCELED and RESULT_EXTRAS_INVALID each lead to one callback; any
        // other result code reaches none of them.
        if (resultCode == Activity.RESULT_OK) {
            PaymentConfirmation confirm = data == null ? null
                    : (PaymentConfirmation) data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            if (confirm != null) {
                // onSuccess receives the string form of the SDK's confirmation JSON object.
                callback.onSuccess(confirm.toJSONObject().toString());
            } else {
                callback.onError();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
            callback.onExtrasInvalid();
        }
    }

    /**
     * Each payment result reaches at most one of these methods, and handleActivityResult never
     * calls onAuthorized.
     */
    public interface PayPalCallback {
        /** A future-payment authorization; no screen starts one. */
        void onAuthorized();

        void onSuccess(String confirmation);

        void onError();

        void onExtrasInvalid();

        void onCancel();
    }
}
