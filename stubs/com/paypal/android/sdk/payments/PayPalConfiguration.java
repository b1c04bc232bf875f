package com.paypal.android.sdk.payments;

import java.io.Serializable;

// Stand-in for the PayPal SDK's PayPalConfiguration: which PayPal environment and client id the
// payment screens use.
public final class PayPalConfiguration implements Serializable {
    public static final String ENVIRONMENT_PRODUCTION = "live";
    public static final String ENVIRONMENT_SANDBOX = "sandbox";

    private String environment = ENVIRONMENT_PRODUCTION;
    private String clientId;

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }
}
