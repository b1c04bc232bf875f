package com.paypal.android.sdk.payments;

import com.paypal.android.sdk.StringKey;

// Stand-in for the PayPal SDK's consent scopes (obfuscated there): each OAuth scope a consent
// screen can ask for, with the texts that tell the buyer what it allows.
enum ConsentScope {
    FUTURE_PAYMENTS(PayPalOAuthScopes.PAYPAL_WALLET_FUTURE_PAYMENTS, StringKey.FUTURE_PAYMENTS_TITLE,
            StringKey.FUTURE_PAYMENTS_DETAILS);

    final String uri;
    final StringKey title;
    final StringKey details;

    ConsentScope(String uri, StringKey title, StringKey details) {
        this.uri = uri;
        this.title = title;
        this.details = details;
    }

    static ConsentScope forUri(String uri) {
        for (ConsentScope scope : values()) {
            if (scope.uri.equals(uri)) {
                return scope;
            }
        }
        throw new IllegalArgumentException("unknown scope " + uri);
    }
}
