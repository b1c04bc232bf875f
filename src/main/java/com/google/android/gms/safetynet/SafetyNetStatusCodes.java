package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.CommonStatusCodes;

/**
 * Shares the CommonStatusCodes int space. These codes run from 12000 upward.
 */
public final class SafetyNetStatusCodes extends CommonStatusCodes {

    public static final int p = 12000;
    public static final int q = 12001;
    public static final int r = 12002;
    public static final int s = 12003;
    public static final int t = 12004;
    public static final int u = 12005;
    public static final int v = 12006;
    public static final int w = 12007;
    public static final int x = 12008;
    public static final int y = 12009;
    public static final int z = 12010;
    public static final int A = 12011;
    public static final int B = 12012;
    public static final int C = 12013;
    public static final int D = 12014;
    public static final int E = 12015;
    /**
     * 12016 is skipped: E is 12015 and F is 12017.
     */
    public static final int F = 12017;
    public static final int G = 12018;
    private SafetyNetStatusCodes() {

    }
}
