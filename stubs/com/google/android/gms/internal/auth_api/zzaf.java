package com.google.android.gms.internal.auth_api;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for play-services-auth's sign-in client (a sign-in service). No Google account service
 * runs here: a sign-in begun ends cancelled, and a credential comes only inside an Intent handed
 * to the client (extra "sign_in_credential", the serialized SignInCredential).
 */
public final class zzaf implements SignInClient {
    public static final String EXTRA_CREDENTIAL = "sign_in_credential";
    private static final Api<SignInOptions> API = new Api<>("Auth.Api.Identity.SignIn.API",
            new Api.AbstractClientBuilder<Api.Client, SignInOptions>() {
            }, new Api.ClientKey<Api.Client>());

    private final SignInOptions b;

    public zzaf(Context context, SignInOptions options) {
        this.b = options;
    }

    @Override
    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        // The request is not read; the SDK sends it to Google Play services and can answer with a
        // sign-in PendingIntent.
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
    }

    @Override
    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        SignInCredential credential = data == null ? null
                : SafeParcelableSerializer.deserializeFromIntentExtra(data, EXTRA_CREDENTIAL, SignInCredential.CREATOR);
        if (credential == null) {
            throw new ApiException(new Status(CommonStatusCodes.CANCELED));
        }
        return credential;
    }

    @Override
    public Task<Void> signOut() {
        // Completes at once with nothing cleared; the SDK's sign-out goes through Google Play
        // services.
        return Tasks.forResult(null);
    }

    @Override
    public ApiKey<SignInOptions> getApiKey() {
        return ApiKey.getSharedApiKey(API, b);
    }
}
