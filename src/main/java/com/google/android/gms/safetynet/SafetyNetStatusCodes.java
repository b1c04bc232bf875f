/*
 * Adds SafetyNet status codes from 12000 to 12018 on top of CommonStatusCodes, whose inherited
 * constants callers can also reach through this class name. The private constructor leaves the
 * class as a namespace only.
 */
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class SafetyNetStatusCodes extends CommonStatusCodes {

    /**
     * From here the values climb by one in declaration order, and no two constants share a value.
     */
    public static final int SAFE_BROWSING_UNSUPPORTED_THREAT_TYPES = 12000;
    public static final int SAFE_BROWSING_MISSING_API_KEY = 12001;
    public static final int SAFE_BROWSING_API_NOT_AVAILABLE = 12002;
    public static final int VERIFY_APPS_NOT_AVAILABLE = 12003;
    public static final int VERIFY_APPS_INTERNAL_ERROR = 12004;
    public static final int VERIFY_APPS_NOT_ENABLED = 12005;
    public static final int UNSUPPORTED_SDK_VERSION = 12006;
    public static final int RECAPTCHA_INVALID_SITEKEY = 12007;
    public static final int RECAPTCHA_INVALID_KEYTYPE = 12008;
    public static final int SAFE_BROWSING_API_NOT_INITIALIZED = 12009;
    public static final int OS_VERSION_NOT_SUPPORTED = 12010;
    public static final int INVALID_ADMIN_APPLICATION = 12011;
    public static final int SINGLE_USER_SERVICE_NOT_AVAILABLE = 12012;
    public static final int RECAPTCHA_INVALID_PACKAGE_NAME = 12013;
    public static final int SAFE_BROWSING_BLACKLIST_PARSE_ERROR = 12014;
    public static final int PACKAGE_WARNING_IN_PROGRESS = 12015;
    /**
     * 12016 is skipped: no code sits between 12015 and 12017.
     */
    public static final int REMOVE_HARMFULAPP_ACTION_NOT_RESOLVED = 12017;
    public static final int APP_NOT_HARMFUL = 12018;
    /**
     * Together with final, the private constructor means this class is never instantiated.
     */
    private SafetyNetStatusCodes() {

    }
}
