/*
 * Credential holding a single non-empty token string, with both provider methods reporting
 * "github.com". It is written to a Parcel as one string field with id 1 and rebuilt through
 * CREATOR. The static a turns it into a zzxv built from the token, that provider string and the
 * caller's s.
 */
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.internal.firebase_auth_api.zzxv;

@SafeParcelable.Class(
        creator = "GithubAuthCredentialCreator"
)
public class GithubAuthCredential extends AuthCredential {
    @RecentlyNonNull
    public static final Parcelable.Creator<GithubAuthCredential> CREATOR = new zzz();
    @SafeParcelable.Field(
            id = 1,
            getter = "getToken"
    )
    private String token;

    @SafeParcelable.Constructor
    GithubAuthCredential(@SafeParcelable.Param(id = 1) String token) {
        // checkNotEmpty throws for a null or empty token, so no instance built through this
        // constructor holds an empty token.
        this.token = Preconditions.checkNotEmpty(token);
    }

    @Override
    @NonNull
    public String F() {
        return "github.com";
    }

    @Override
    @NonNull
    public String G() {
        return "github.com";
    }

    @Override
    @RecentlyNonNull
    public final AuthCredential zza() {
        // Returns a new instance with the same token rather than this one, and the constructor
        // check runs again on the way.
        return new GithubAuthCredential(this.token);
    }

    public static zzxv a(@NonNull GithubAuthCredential credential, @Nullable String s) {
        Preconditions.checkNotNull(credential);
        // zzxv takes its values by position: the token goes in the second slot, the provider
        // string from F() in the third and s in the seventh, with every other slot null.
        return new zzxv(null, credential.token, credential.F(), null, null, null, s, null, null);
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Id 1 here must match the id in the @Field and @Param annotations, or the token written
        // here would not be the one read back on rebuild.
        SafeParcelWriter.writeString(parcel, 1, this.token, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
