package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng analytics' MobclickAgent (analytics cannot reach Umeng here): events and
 * page/session calls are recorded in memory, in order, as "kind:name" entries.
 */
public class MobclickAgent {
    /**
     * Nothing is sent here, unlike Umeng's MobclickAgent, which reports these calls to its
     * analytics service.
     */
    public static final List<String> calls = new ArrayList<>();
    /** Attributes of each onEvent/onEventValue call, by position in {@link #calls}. */
    public static final Map<Integer, Map<String, String>> attributes = new HashMap<>();

    public static void onPageStart(String page) {
        calls.add("pageStart:" + page);
    }

    public static void onPageEnd(String page) {
        calls.add("pageEnd:" + page);
    }

    public static void onResume(Context context) {
        calls.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        calls.add("pause:" + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        calls.add("event:" + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        attributes.put(calls.size(), new HashMap<>(map));
        calls.add("event:" + eventId);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        attributes.put(calls.size(), new HashMap<>(map));
        calls.add("event:" + eventId + "=" + value);
    }
}
