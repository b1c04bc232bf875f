package com.paypal.android.sdk;

// Stand-in for the PayPal SDK's string lookup (its own is obfuscated): the English text of a key.
public final class StringResolver {
    private StringResolver() {
    }

    public static String resolve(StringKey key) {
        // Always English here, whatever the device language, while PayPal's SDK shows localized
        // text.
        return key.english;
    }
}
