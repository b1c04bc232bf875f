package com.paypal.android.sdk.payments;

import java.util.Set;

// Stand-in for the PayPal SDK's PayPalOAuthScopes: the OAuth scopes a buyer is asked to consent to.
public final class PayPalOAuthScopes {
    public static final String PAYPAL_WALLET_FUTURE_PAYMENTS = "https://uri.paypal.com/services/payments/futurepayments";

    final Set<String> scopeUris;

    public PayPalOAuthScopes(Set<String> scopeUris) {
        this.scopeUris = scopeUris;
    }
}
