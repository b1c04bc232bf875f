package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Umeng push's UTrack: message clicks are recorded in memory instead of being
 * reported to Umeng.
 */
public class UTrack {
    private static UTrack instance;
    public final List<UMessage> clicked = new ArrayList<>();

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage message) {
        clicked.add(message);
    }
}
