package com.google.android.gms.safetynet;

public class SafeBrowsingThreat {

    /**
     * The constructor stores any int unchecked. Nothing ties it to b or c.
     */
    public static final int b = 4;
    public static final int c = 5;
    private int a;

    public SafeBrowsingThreat(int threatType) {
        this.a = threatType;
    }

    public int a() {
        return this.a;
    }
}
