package com.paypal.android.sdk;

// Stand-in for the PayPal SDK's string keys (its own are obfuscated): each key with its English text.
public enum StringKey {
    BACK_BUTTON("Back"),
    TOOLBAR_TITLE("PayPal"),
    CONSENT_INTRO("This merchant asks for your consent to:"),
    FUTURE_PAYMENTS_TITLE("Future payments"),
    FUTURE_PAYMENTS_DETAILS("Let this merchant charge your PayPal account for future purchases"
            + " without asking you to log in again. You can cancel this in your PayPal account.");

    final String english;

    StringKey(String english) {
        this.english = english;
    }
}
