package com.umeng.message.entity;

import org.json.JSONObject;

/**
 * Stand-in for Umeng push's UMessage: the fields the app reads, taken from the message JSON
 * (from its "body" object when there is one, else from the top level).
 */
public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public String img;
    public String custom;

    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        img = body.optString("img");
        custom = body.optString("custom");
    }
}
