/*
 * Task-based entry point to SafetyNet. Most methods start a PendingResult call on the client from
 * asGoogleApiClient() and hand it to PendingResultUtil.toResponseTask together with an empty
 * Response wrapper to fill. lookupUri and attest go through zzk.a instead of
 * SafetyNet.SafetyNetApi. The two safe-browsing lifecycle calls are scheduled with doWrite. The
 * constructors are package-private, so instances are created only from inside this package.
 */
package com.google.android.gms.safetynet;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.tasks.Task;

public class SafetyNetClient extends GoogleApi<Api.ApiOptions.NoOptions> {

    SafetyNetClient(@NonNull Activity activity) {
        // Both constructors pass SafetyNet.API with null options, matching NoOptions, and an
        // ApiExceptionMapper that turns failed statuses into Task exceptions.
        super(activity, SafetyNet.API, null, new ApiExceptionMapper());
    }

    SafetyNetClient(@NonNull Context context) {
        super(context, SafetyNet.API, null, new ApiExceptionMapper());
    }

    /**
     * uri, apiKey and threatTypes pass unchanged to zzk.a together with the fixed value 3; an
     * empty threatTypes array is passed on as it is.
     */
    public Task<SafetyNetApi.SafeBrowsingResponse> lookupUri(@NonNull String uri, @NonNull String apiKey, int... threatTypes) {
        return PendingResultUtil.toResponseTask(
                com.google.android.gms.internal.safetynet.zzk.a(asGoogleApiClient(), uri, 3, apiKey, threatTypes),
                new SafetyNetApi.SafeBrowsingResponse());
    }

    /**
     * Unlike SafetyNetApi.attest, this form also sends apiKey.
     */
    public Task<SafetyNetApi.AttestationResponse> attest(@NonNull byte[] nonce, @NonNull String apiKey) {
        return PendingResultUtil.toResponseTask(
                com.google.android.gms.internal.safetynet.zzk.a(asGoogleApiClient(), nonce, apiKey),
                new SafetyNetApi.AttestationResponse());
    }

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(@NonNull String siteKey) {
        return PendingResultUtil.toResponseTask(SafetyNet.SafetyNetApi.verifyWithRecaptcha(asGoogleApiClient(), siteKey),
                new SafetyNetApi.RecaptchaTokenResponse());
    }

    public Task<SafetyNetApi.VerifyAppsUserResponse> isVerifyAppsEnabled() {
        return PendingResultUtil.toResponseTask(SafetyNet.SafetyNetApi.isVerifyAppsEnabled(asGoogleApiClient()),
                new SafetyNetApi.VerifyAppsUserResponse());
    }

    /**
     * Resolves to no value. initSafeBrowsing() runs zzl and shutdownSafeBrowsing() runs zzn.
     */
    public Task<Void> initSafeBrowsing() {
        return doWrite(new zzl(this));
    }

    /**
     * Resolves to the same VerifyAppsUserResponse type as isVerifyAppsEnabled(), read through its
     * isVerifyAppsEnabled() getter.
     */
    public Task<SafetyNetApi.VerifyAppsUserResponse> enableVerifyApps() {
        return PendingResultUtil.toResponseTask(SafetyNet.SafetyNetApi.enableVerifyApps(asGoogleApiClient()),
                new SafetyNetApi.VerifyAppsUserResponse());
    }

    public Task<Void> shutdownSafeBrowsing() {
        return doWrite(new zzn(this));
    }

    public Task<SafetyNetApi.HarmfulAppsResponse> listHarmfulApps() {
        return PendingResultUtil.toResponseTask(SafetyNet.SafetyNetApi.listHarmfulApps(asGoogleApiClient()),
                new SafetyNetApi.HarmfulAppsResponse());
    }
}
