package com.google.android.gms.internal.safetynet;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.safetynet.HarmfulAppsData;
import com.google.android.gms.safetynet.SafeBrowsingThreat;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.zzd;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for play-services-safetynet's SafetyNetApi implementation (its served classes clash with
 * the first commit's files). No Google Play services runs here: the calls go through the real
 * GoogleApi machinery to a local client ({@link Local}). Attestation and reCAPTCHA need Google's
 * service and fail with API_NOT_CONNECTED; the device's Verify Apps setting is kept here (off until
 * enabled); no app scanner runs, so no harmful app was ever found; the local threat list is empty,
 * so a looked-up uri has no threats.
 */
public final class zzk implements SafetyNetApi {
    public static final Api.ClientKey<Local> KEY = new Api.ClientKey<>();
    /**
     * Kept only in this process's memory, so it reads false again after a restart; the real Verify
     * Apps setting belongs to the device and outlives the app.
     */
    private static volatile boolean verifyApps;

    interface Work {
        Answer run();
    }

    public static PendingResult<SafetyNetApi.SafeBrowsingResult> a(GoogleApiClient client, String uri, int version,
                                                                    String apiKey, int... threatTypes) {
        // The uri, version, api key and threat types are all ignored, so every lookup succeeds
        // with no threats, whereas the real API checks the uri against Safe Browsing lists.
        return call(client, () -> new Answer(Status.RESULT_SUCCESS, false, null));
    }

    public static PendingResult<SafetyNetApi.zza> a(GoogleApiClient client, byte[] nonce, String apiKey) {
        return call(client, () -> new Answer(new Status(CommonStatusCodes.API_NOT_CONNECTED), false, null));
    }

    @Override
    public PendingResult<SafetyNetApi.zza> attest(GoogleApiClient client, byte[] nonce) {
        return a(client, nonce, null);
    }

    @Override
    public PendingResult<SafetyNetApi.zzb> listHarmfulApps(GoogleApiClient client) {
        return call(client, () -> new Answer(Status.RESULT_SUCCESS, false, new zzd(0L, new HarmfulAppsData[0], 0, false)));
    }

    @Override
    public PendingResult<RecaptchaTokenResult> verifyWithRecaptcha(GoogleApiClient client, String siteKey) {
        return call(client, () -> new Answer(new Status(CommonStatusCodes.API_NOT_CONNECTED), false, null));
    }

    @Override
    public PendingResult<SafetyNetApi.zzc> enableVerifyApps(GoogleApiClient client) {
        // Turns the flag on at once with no prompt, while the real call asks the user to turn on
        // Verify Apps.
        return call(client, () -> new Answer(Status.RESULT_SUCCESS, verifyApps = true, null));
    }

    @Override
    public boolean isVerifyAppsEnabled(Context context) {
        return verifyApps;
    }

    @Override
    public PendingResult<SafetyNetApi.zzc> isVerifyAppsEnabled(GoogleApiClient client) {
        return call(client, () -> new Answer(Status.RESULT_SUCCESS, verifyApps, null));
    }

    @Override
    public PendingResult<SafeBrowsingResult> lookupUri(GoogleApiClient client, String uri, String apiKey, int... threatTypes) {
        return a(client, uri, 3, apiKey, threatTypes);
    }

    @Override
    public PendingResult<SafeBrowsingResult> lookupUri(GoogleApiClient client, List<Integer> threatTypes, String apiKey) {
        // The threat types given here are dropped and a null uri is passed on, unlike the real
        // API, which looks up with what it is given.
        return a(client, null, 3, apiKey);
    }

    @SuppressWarnings("unchecked")
    private static <R extends Result> PendingResult<R> call(GoogleApiClient client, Work work) {
        return client.enqueue(new BaseImplementation.ApiMethodImpl<R, Local>(SafetyNet.API, client) {
            @Override
            protected void doExecute(Local local) {
                setResult((R) work.run());
            }

            @Override
            protected R createFailedResult(Status status) {
                return (R) new Answer(status, false, null);
            }
        });
    }

    /** One answer type for every SafetyNet call. */
    static final class Answer implements SafetyNetApi.zza, SafetyNetApi.zzb, SafetyNetApi.zzc,
            SafetyNetApi.RecaptchaTokenResult, SafetyNetApi.SafeBrowsingResult {
        private final Status status;
        private final boolean verifyAppsEnabled;
        private final zzd apps;

        Answer(Status status, boolean verifyAppsEnabled, zzd apps) {
            this.status = status;
            this.verifyAppsEnabled = verifyAppsEnabled;
            this.apps = apps;
        }

        @Override public Status getStatus() { return status; }
        @Override public String getJwsResult() { return null; }
        @Override public String getTokenResult() { return null; }
        @Override public boolean isVerifyAppsEnabled() { return verifyAppsEnabled; }
        @Override public List<HarmfulAppsData> getHarmfulAppsList() { return apps == null ? null : Arrays.asList(apps.b); }
        @Override public int getHoursSinceLastScanWithHarmfulApp() { return apps == null ? -1 : apps.c; }
        @Override public long getLastScanTimeMs() { return apps == null ? 0L : apps.a; }
        @Override public String getMetadata() { return null; }
        @Override public byte[] getState() { return null; }
        @Override public long getLastUpdateTimeMs() { return 0L; }
        @Override public List<SafeBrowsingThreat> getDetectedThreats() { return Collections.emptyList(); }
    }

    /** The local SafetyNet client: it connects at once, with nothing to bind to. */
    public static final class Local implements Api.Client {
        private final GoogleApiClient.ConnectionCallbacks callbacks;
        private volatile boolean connected;

        public Local(GoogleApiClient.ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void connect(BaseGmsClient.ConnectionProgressReportCallbacks progress) {
            // Reports success without binding any service, while the real client binds to Google
            // Play services at this step.
            progress.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
        }

        @Override
        public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
            connected = true;
            callbacks.onConnected(null);
        }

        @Override public void disconnect() { connected = false; }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return false; }
        @Override public boolean requiresSignIn() { return false; }
        @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks signOut) { signOut.onSignOutComplete(); }
        @Override public boolean requiresAccount() { return false; }
        @Override public boolean requiresGooglePlayServices() { return false; }
        @Override public boolean providesSignIn() { return false; }
        @Override public Intent getSignInIntent() { return null; }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
        @Override public String getEndpointPackageName() { return "local"; }
        @Override public int getMinApkVersion() { return 0; }
        @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
        @Override public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
    }
}
