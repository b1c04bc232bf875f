/*
 * Declares the PendingResult calls made on a GoogleApiClient, the Result interfaces those calls
 * complete with, and the Response wrappers used by SafetyNetClient's Task methods. Each wrapper
 * holds no state of its own. Its getters call getResult() and forward to the matching Result
 * method, so they return whatever result PendingResultUtil.toResponseTask placed into the wrapper.
 */
package com.google.android.gms.safetynet;

import android.content.Context;

import com.google.android.gms.common.annotation.KeepForSdkWithMembers;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;

import java.util.List;

@KeepForSdkWithMembers
public interface SafetyNetApi {

    @Deprecated
    PendingResult<zza> attest(GoogleApiClient client, byte[] nonce);

    @Deprecated
    PendingResult<zzb> listHarmfulApps(GoogleApiClient client);

    @Deprecated
    PendingResult<RecaptchaTokenResult> verifyWithRecaptcha(GoogleApiClient client, String siteKey);

    @Deprecated
    PendingResult<zzc> enableVerifyApps(GoogleApiClient client);

    /**
     * This overload answers synchronously from a Context, while the next one takes a
     * GoogleApiClient and completes later through a PendingResult.
     */
    @Deprecated
    boolean isVerifyAppsEnabled(Context context);

    @Deprecated
    PendingResult<zzc> isVerifyAppsEnabled(GoogleApiClient client);

    /**
     * The varargs form takes apiKey before the threat types; the List form below swaps that order
     * and is the only method in this interface not marked deprecated.
     */
    @Deprecated
    PendingResult<SafeBrowsingResult> lookupUri(GoogleApiClient client, String uri, String apiKey, int... threatTypes);

    public PendingResult<SafeBrowsingResult> lookupUri(GoogleApiClient client, List<Integer> threatTypes, String apiKey);

    /**
     * Used by SafetyNetClient.attest, which passes a new empty instance to toResponseTask.
     */
    class AttestationResponse extends Response<zza> {

        public String getJwsResult() {
            return getResult().getJwsResult();
        }
    }

    @Deprecated
    interface zza extends Result {

        String getJwsResult();
    }

    /**
     * Three pass-through getters over zzb; the wrapper adds no conversion, so the list comes back
     * exactly as the result holds it.
     */
    class HarmfulAppsResponse extends Response<zzb> {

        public int getHoursSinceLastScanWithHarmfulApp() {
            return getResult().getHoursSinceLastScanWithHarmfulApp();
        }

        public long getLastScanTimeMs() {
            return getResult().getLastScanTimeMs();
        }

        public List<HarmfulAppsData> getHarmfulAppsList() {
            return getResult().getHarmfulAppsList();
        }
    }

    @Deprecated
    interface zzb extends Result {

        List<HarmfulAppsData> getHarmfulAppsList();

        int getHoursSinceLastScanWithHarmfulApp();

        long getLastScanTimeMs();

    }

    @Deprecated
    interface RecaptchaTokenResult extends Result {

        String getTokenResult();
    }

    class RecaptchaTokenResponse extends Response<RecaptchaTokenResult> {

        public String getTokenResult() {
            return getResult().getTokenResult();
        }
    }

    @Deprecated
    interface zzc extends Result {

        boolean isVerifyAppsEnabled();
    }

    /**
     * Shared by isVerifyAppsEnabled() and enableVerifyApps() in SafetyNetClient, since both calls
     * complete with zzc.
     */
    class VerifyAppsUserResponse extends Response<zzc> {

        public boolean isVerifyAppsEnabled() {
            return getResult().isVerifyAppsEnabled();
        }
    }

    /**
     * Marked KeepForSdkWithMembers like SafeBrowsingResponse, so its members are kept along with
     * the type.
     */
    @Deprecated
    @KeepForSdkWithMembers
    interface SafeBrowsingResult extends Result {

        String getMetadata();

        byte[] getState();

        long getLastUpdateTimeMs();

        List<SafeBrowsingThreat> getDetectedThreats();
    }

    /**
     * Each getter passes straight through to the SafeBrowsingResult member of the same name.
     */
    @KeepForSdkWithMembers
    class SafeBrowsingResponse extends Response<SafeBrowsingResult> {

        public List<SafeBrowsingThreat> getDetectedThreats() {
            return getResult().getDetectedThreats();
        }

        public long getLastUpdateTimeMs() {
            return getResult().getLastUpdateTimeMs();
        }

        public byte[] getState() {
            return getResult().getState();
        }

        public String getMetadata() {
            return getResult().getMetadata();
        }
    }
}
