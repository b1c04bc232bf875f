package com.google.android.gms.safetynet;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.safetynet.zzk;

/**
 * Stand-in for play-services-safetynet's SafetyNet entry point (its served classes clash with the
 * first commit's files): the API, whose client is zzk's local one, and the SafetyNetApi object.
 */
public final class SafetyNet {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("SafetyNet.API",
            new Api.AbstractClientBuilder<zzk.Local, Api.ApiOptions.NoOptions>() {
                @Override
                public zzk.Local buildClient(Context context, Looper looper, ClientSettings settings,
                                             Api.ApiOptions.NoOptions options,
                                             GoogleApiClient.ConnectionCallbacks callbacks,
                                             GoogleApiClient.OnConnectionFailedListener failed) {
                    // The context, looper, settings, options and failure listener are ignored,
                    // while the real client uses them to bind to Google Play services.
                    return new zzk.Local(callbacks);
                }
            }, zzk.KEY);

    public static final SafetyNetApi SafetyNetApi = new zzk();

    private SafetyNet() {
    }
}
