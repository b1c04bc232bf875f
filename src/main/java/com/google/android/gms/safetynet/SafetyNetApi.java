package com.google.android.gms.safetynet;

import android.content.Context;

import com.google.android.gms.common.annotation.KeepForSdkWithMembers;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;

import java.util.List;

/**
 * Keeps this interface and its members under code shrinking, because callers bind to these exact
 * names.
 */
@KeepForSdkWithMembers
public interface SafetyNetApi {

    @Deprecated
    PendingResult<zza> a(GoogleApiClient client, byte[] nonce);

    @Deprecated
    PendingResult<zzb> c(GoogleApiClient client);

    @Deprecated
    PendingResult<RecaptchaTokenResult> a(GoogleApiClient client, String siteKey);

    @Deprecated
    PendingResult<zzc> b(GoogleApiClient client);

    @Deprecated
    boolean a(Context context);

    @Deprecated
    PendingResult<zzc> a(GoogleApiClient client);

    /**
     * The varargs form puts apiKey before the threat types. The List form below puts it last.
     */
    @Deprecated
    PendingResult<SafeBrowsingResult> a(GoogleApiClient client, String uri, String apiKey, int... threatTypes);

    public PendingResult<SafeBrowsingResult> a(GoogleApiClient client, List<Integer> threatTypes, String apiKey);

    /**
     * These getters read the Result set into the wrapper. They only give meaningful values once
     * that Result has been supplied.
     */
    class AttestationResponse extends Response<zza> {

        public String b() {
            return getResult().v();
        }
    }

    @Deprecated
    interface zza extends Result {

        String v();
    }

    /**
     * The wrapper and result names differ: c() reads t(), d() reads x(), and b() reads q(). Keep
     * this mapping in step when either side changes.
     */
    class HarmfulAppsResponse extends Response<zzb> {

        public int c() {
            return getResult().t();
        }

        public long d() {
            return getResult().x();
        }

        public List<HarmfulAppsData> b() {
            return getResult().q();
        }
    }

    @Deprecated
    interface zzb extends Result {

        List<HarmfulAppsData> q();

        int t();

        long x();

    }

    @Deprecated
    interface RecaptchaTokenResult extends Result {

        String r();
    }

    class RecaptchaTokenResponse extends Response<RecaptchaTokenResult> {

        public String b() {
            return getResult().r();
        }
    }

    @Deprecated
    interface zzc extends Result {

        boolean w();
    }

    class VerifyAppsUserResponse extends Response<zzc> {

        public boolean b() {
            return getResult().w();
        }
    }

    @Deprecated
    @KeepForSdkWithMembers
    interface SafeBrowsingResult extends Result {

        String getMetadata();

        byte[] l();

        long o();

        List<SafeBrowsingThreat> p();
    }

    /**
     * Each getter passes straight through to the matching SafeBrowsingResult member: b() to p(),
     * c() to o(), d() to l().
     */
    @KeepForSdkWithMembers
    class SafeBrowsingResponse extends Response<SafeBrowsingResult> {

        public List<SafeBrowsingThreat> b() {
            return getResult().p();
        }

        public long c() {
            return getResult().o();
        }

        public byte[] d() {
            return getResult().l();
        }

        public String getMetadata() {
            return getResult().getMetadata();
        }
    }
}
