package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's AppEventsLogger (app events cannot reach Facebook here): logged
 * events and purchases are kept in memory, purchases as "amount currency".
 */
public class AppEventsLogger {
    public static final List<String> events = new ArrayList<>();
    public static final List<String> purchases = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * The params Bundle is ignored and only the event name is kept.
     */
    public void logEvent(String name, Bundle params) {
        events.add(name);
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle params) {
        purchases.add(amount.toPlainString() + " " + currency.getCurrencyCode());
    }
}
