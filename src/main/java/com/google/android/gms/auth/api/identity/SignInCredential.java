/*
 * Carries the outcome of a sign-in as a SafeParcelable: a required non-empty id plus an optional
 * display name, given and family names, profile picture Uri, password and Google ID token.
 * writeToParcel stores each value under ids 1 to 7. SignInCredentialCreator reads the same ids
 * back into the public constructor, whose only check is that the id is non-empty. equals and
 * hashCode cover all seven fields.
 */
package com.google.android.gms.auth.api.identity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * 包含被用户成功登录后的必要信息的响应实体。
 */
@SafeParcelable.Class(creator = "SignInCredentialCreator")
public final class SignInCredential extends AbstractSafeParcelable {
    /**
     * SignInCredentialCreator is the reader matched to the ids used in writeToParcel.
     */
    public static final Parcelable.Creator<SignInCredential> CREATOR = new SignInCredentialCreator();

    /**
     * id is the one field the constructor requires; every other field may be null.
     */
    @SafeParcelable.Field(getter = "getId", id = 1)
    private final String id;

    @SafeParcelable.Field(getter = "getDisplayName", id = 2)
    @Nullable
    private final String displayName;

    @SafeParcelable.Field(getter = "getGivenName", id = 3)
    @Nullable
    private final String givenName;

    @SafeParcelable.Field(getter = "getFamilyName", id = 4)
    @Nullable
    private final String familyName;

    @SafeParcelable.Field(getter = "getProfilePictureUri", id = 5)
    @Nullable
    private final Uri profilePictureUri;

    @SafeParcelable.Field(getter = "getPassword", id = 6)
    @Nullable
    private final String password;

    @SafeParcelable.Field(getter = "getGoogleIdToken", id = 7)
    @Nullable
    private final String googleIdToken;

    @SafeParcelable.Constructor
    public SignInCredential(@SafeParcelable.Param(id = 1) String id,
                            @SafeParcelable.Param(id = 2) @Nullable String displayName,
                            @SafeParcelable.Param(id = 3) @Nullable String givenName,
                            @SafeParcelable.Param(id = 4) @Nullable String familyName,
                            @SafeParcelable.Param(id = 5) @Nullable Uri profilePictureUri,
                            @SafeParcelable.Param(id = 6) @Nullable String password,
                            @SafeParcelable.Param(id = 7) @Nullable String googleIdToken) {
        // checkNotEmpty rejects both null and "", so getId never returns either; a parcel without
        // field 1 fails here.
        this.id = Preconditions.checkNotEmpty(id);
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.profilePictureUri = profilePictureUri;
        this.password = password;
        this.googleIdToken = googleIdToken;
    }

    /**
     * 返回用户的姓氏相关联的字符串。
     */
    @Nullable
    public final String getFamilyName() {
        return familyName;
    }

    /**
     * 返回用户的名字相关联的字符串。
     */
    @Nullable
    public final String getGivenName() {
        return givenName;
    }

    /**
     * 返回 Google ID 令牌。
     */
    @Nullable
    public final String getGoogleIdToken() {
        return googleIdToken;
    }

    /**
     * 返回登录凭据的 ID。
     */
    public final String getId() {
        return id;
    }

    /**
     * 返回密码。
     */
    @Nullable
    public final String getPassword() {
        return password;
    }

    /**
     * 返回表示用户个人资料照片的 URI。
     */
    @Nullable
    public final Uri getProfilePictureUri() {
        return profilePictureUri;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (!(o instanceof SignInCredential)) {
            return false;
        }
        SignInCredential that = (SignInCredential) o;
        // All seven fields take part, and Objects.equal lets two nulls match, so credentials with
        // the same id but different tokens or passwords are not equal.
        return Objects.equal(id, that.id)
                && Objects.equal(displayName, that.displayName)
                && Objects.equal(givenName, that.givenName)
                && Objects.equal(familyName, that.familyName)
                && Objects.equal(profilePictureUri, that.profilePictureUri)
                && Objects.equal(password, that.password)
                && Objects.equal(googleIdToken, that.googleIdToken);
    }

    @Override
    public final int hashCode() {
        // Hashes the same seven fields that equals compares.
        return Objects.hashCode(id, displayName, givenName, familyName, profilePictureUri, password, googleIdToken);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Null values are left out of the parcel because writeNull is false; the creator then
        // keeps its default null for them.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, getId(), false);
        SafeParcelWriter.writeString(dest, 2, getDisplayName(), false);
        SafeParcelWriter.writeString(dest, 3, getGivenName(), false);
        SafeParcelWriter.writeString(dest, 4, getFamilyName(), false);
        // The Uri is written as a nested parcelable and read back through Uri.CREATOR.
        SafeParcelWriter.writeParcelable(dest, 5, getProfilePictureUri(), flags, false);
        SafeParcelWriter.writeString(dest, 6, getPassword(), false);
        SafeParcelWriter.writeString(dest, 7, getGoogleIdToken(), false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    /**
     * 返回与登录凭据关联的显示名称（如果有）。
     */
    @Nullable
    public final String getDisplayName() {
        return displayName;
    }
}
