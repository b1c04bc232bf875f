package com.umeng.message;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng push's PushAgent. No push channel exists here: registration reports a
 * failure, aliases are kept in memory (type to alias) and reported as set, and the service class
 * for incoming messages is only remembered.
 */
public class PushAgent {
    private static PushAgent instance;
    public final Map<String, String> aliases = new HashMap<>();
    public Class<?> pushIntentServiceClass;
    public boolean appStarted;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push service");
    }

    public String getMessageAppkey() {
        return UMConfigure.appKey;
    }

    public String getMessageChannel() {
        return UMConfigure.channel;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        callBack.onMessage(true, "");
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        callBack.onMessage(true, "");
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean had = alias != null && alias.equals(aliases.get(type));
        if (had) {
            aliases.remove(type);
        }
        callBack.onMessage(had, "");
    }

    public void onAppStart() {
        appStarted = true;
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }
}
