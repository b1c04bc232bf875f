package com.google.android.gms.safetynet;

public class SafeBrowsingThreat {

    /**
     * The constructor stores any int unchecked. Nothing ties it to the TYPE_ constants.
     */
    public static final int TYPE_POTENTIALLY_HARMFUL_APPLICATION = 4;
    public static final int TYPE_SOCIAL_ENGINEERING = 5;
    private int threatType;

    public SafeBrowsingThreat(int threatType) {
        this.threatType = threatType;
    }

    public int getThreatType() {
        return this.threatType;
    }
}
