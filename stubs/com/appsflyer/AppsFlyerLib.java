package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK (attribution cannot reach AppsFlyer here): it remembers the
 * dev key and start, and keeps logged events in memory.
 */
public class AppsFlyerLib {
    private static AppsFlyerLib instance;
    public String devKey;
    public boolean started;
    public final List<String> eventNames = new ArrayList<>();
    public final List<Map<String, Object>> eventValues = new ArrayList<>();

    public static synchronized AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    /** The listener argument (a conversion listener in the SDK) is not used here. */
    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    /**
     * Only sets the flag; the SDK's start begins tracking and reports the launch to AppsFlyer.
     */
    public void start(Context context) {
        started = true;
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        eventNames.add(name);
        eventValues.add(values == null ? null : new HashMap<>(values));
    }
}
