/*
 * Abstract user whose concrete methods each hand an action on this user to FirebaseAuth and return
 * that call's Task, while the abstract methods leave the user's data and parceling to subclasses.
 * Argument checks run before any lookup, so bad input throws at the call site instead of yielding
 * a failed Task. L and the two a overloads that take ActionCodeSettings first request an ID token
 * without forcing a refresh. Their own work is chained onto that Task with continueWithTask, so it
 * starts only after the token step completes.
 */
package com.google.firebase.auth;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.List;

/**
 * Every operation looks up FirebaseAuth through getFirebaseApp(), this user's own FirebaseApp, so a
 * user from another app is handled by that app's instance and not the default one.
 */
public abstract class FirebaseUser extends AbstractSafeParcelable implements UserInfo {
    @NonNull
    public Task<Void> F() {
        return FirebaseAuth.getInstance(this.getFirebaseApp()).b(this);
    }

    @NonNull
    public Task<Void> K() {
        FirebaseAuth auth = FirebaseAuth.getInstance(this.getFirebaseApp());
        // The one FirebaseAuth instance is both the target of the call and the argument given to
        // zzt, so both refer to the instance of this user's app.
        return auth.a(this, new zzt(auth));
    }

    @NonNull
    public Task<Void> L() {
        // Starts with the call getIdToken(false) would make, so no refresh is forced, and then
        // continues with zzw on this user.
        return FirebaseAuth.getInstance(this.getFirebaseApp()).a(this, false).continueWithTask(new zzw(this));
    }

    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return FirebaseAuth.getInstance(this.getFirebaseApp()).a(this, forceRefresh);
    }

    @NonNull
    public Task<Void> b(@RecentlyNonNull AuthCredential credential) {
        // A null credential throws here, before FirebaseAuth is looked up, so the caller gets an
        // exception rather than a Task.
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(this.getFirebaseApp()).a(this, credential);
    }

    @NonNull
    public Task<AuthResult> c(@RecentlyNonNull AuthCredential credential) {
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(this.getFirebaseApp()).b(this, credential);
    }

    @NonNull
    public Task<Void> d(@RecentlyNonNull String s) {
        // Passes null settings to a(String, ActionCodeSettings), so this takes the same
        // token-first path continued by zzy.
        return this.a(s, null);
    }

    @NonNull
    public Task<AuthResult> a(@RecentlyNonNull AuthCredential credential) {
        Preconditions.checkNotNull(credential);
        return FirebaseAuth.getInstance(this.getFirebaseApp()).c(this, credential);
    }

    @NonNull
    public Task<AuthResult> b(@RecentlyNonNull Activity activity, @RecentlyNonNull FederatedAuthProvider provider) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(provider);
        return FirebaseAuth.getInstance(this.getFirebaseApp()).b(activity, provider, this);
    }

    @NonNull
    public Task<Void> c(@RecentlyNonNull String s) {
        // checkNotEmpty throws for both null and an empty string, so "" never reaches
        // FirebaseAuth; b(String) and a(String) apply the same check.
        Preconditions.checkNotEmpty(s);
        return FirebaseAuth.getInstance(this.getFirebaseApp()).c(this, s);
    }

    @NonNull
    public Task<AuthResult> a(@RecentlyNonNull Activity activity, @RecentlyNonNull FederatedAuthProvider provider) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(provider);
        return FirebaseAuth.getInstance(this.getFirebaseApp()).a(activity, provider, this);
    }

    @NonNull
    public Task<Void> b(@RecentlyNonNull String s) {
        Preconditions.checkNotEmpty(s);
        return FirebaseAuth.getInstance(this.getFirebaseApp()).b(this, s);
    }

    @NonNull
    public Task<AuthResult> a(@RecentlyNonNull String s) {
        Preconditions.checkNotEmpty(s);
        return FirebaseAuth.getInstance(this.getFirebaseApp()).a(this, s);
    }

    @NonNull
    public Task<Void> a(@RecentlyNonNull PhoneAuthCredential credential) {
        return FirebaseAuth.getInstance(this.getFirebaseApp()).a(this, credential);
    }

    @NonNull
    public Task<Void> a(@RecentlyNonNull UserProfileChangeRequest request) {
        Preconditions.checkNotNull(request);
        return FirebaseAuth.getInstance(this.getFirebaseApp()).a(this, request);
    }

    @NonNull
    public Task<Void> a(@RecentlyNonNull String s, @Nullable ActionCodeSettings settings) {
        // The first step is the same call as getIdToken(false). zzy is given this user, s and
        // settings, which may be null. continueWithTask runs zzy once that Task finishes, whether
        // it succeeded or failed, and the Task returned here is the one zzy yields.
        return FirebaseAuth.getInstance(this.getFirebaseApp()).a(this, false).continueWithTask(new zzy(this, s, settings));
    }

    @NonNull
    public Task<Void> a(@RecentlyNonNull ActionCodeSettings settings) {
        // Same token-first pattern as the overload above, with no string argument, continued by
        // zzx.
        return FirebaseAuth.getInstance(this.getFirebaseApp()).a(this, false).continueWithTask(new zzx(this, settings));
    }

    @Override
    @RecentlyNullable
    public abstract String C();

    @Override
    @RecentlyNullable
    public abstract String E();

    @NonNull
    public abstract MultiFactor G();

    @NonNull
    public abstract List<? extends UserInfo> H();

    @RecentlyNullable
    public abstract String I();

    public abstract boolean J();

    @RecentlyNonNull
    public abstract FirebaseUser M();

    /**
     * Every concrete method in this class resolves FirebaseAuth through this value, so
     * implementations must not return null.
     */
    @NonNull
    public abstract FirebaseApp getFirebaseApp();

    @NonNull
    public abstract zzwv O();

    @RecentlyNonNull
    public abstract String P();

    @NonNull
    public abstract FirebaseUser a(@RecentlyNonNull List<? extends UserInfo> userInfos);

    public abstract void a(@NonNull zzwv info);

    @Override
    @NonNull
    public abstract String b();

    public abstract void b(@RecentlyNonNull List<MultiFactorInfo> factors);

    @RecentlyNullable
    public abstract FirebaseUserMetadata getMetadata();

    @Override
    @NonNull
    public abstract String getUid();

    @Override
    @RecentlyNullable
    public abstract String y();

    @Override
    @RecentlyNullable
    public abstract Uri z();

    @RecentlyNullable
    public abstract List<String> zza();

    @RecentlyNonNull
    public abstract String zzh();
}
