package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseNetworkException;

import java.util.HashMap;
import java.util.Map;

// Stand-in for firebase-auth's FirebaseAuth (not served; a sign-in service): one instance per
// FirebaseApp. No auth server is reachable here: a user's cached ID token is handed out while it
// is valid, and every call that needs the server fails with FirebaseNetworkException, as the real
// one does when its server cannot be reached.
public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth();
            INSTANCES.put(app.getName(), auth);
        }
        return auth;
    }

    private static <T> Task<T> noServer() {
        // Fails at once without sending any request, whereas the real FirebaseAuth gives this
        // exception only after its request to the server fails.
        return Tasks.forException(new FirebaseNetworkException("no auth server is reachable"));
    }

    /** The user's ID token; a forced or expired one needs the server. */
    public Task<GetTokenResult> a(FirebaseUser user, boolean forceRefresh) {
        zzwv token = user.O();
        // A valid cached token is returned with no server call, as in the real one; a forced
        // refresh or an expired token fails here instead of being refreshed.
        if (!forceRefresh && token.isValid()) {
            return Tasks.forResult(new GetTokenResult(token.getIdToken()));
        }
        return noServer();
    }

    /** Sends an out-of-band code (verification or e-mail change) with the user's ID token. */
    Task<Void> sendCode(FirebaseUser user, String idToken, String newEmail, ActionCodeSettings settings) {
        return noServer();
    }

    public Task<Void> b(FirebaseUser user) {
        return noServer();
    }

    public Task<Void> a(FirebaseUser user, zzt callback) {
        return noServer();
    }

    public Task<Void> a(FirebaseUser user, AuthCredential credential) {
        return noServer();
    }

    public Task<AuthResult> b(FirebaseUser user, AuthCredential credential) {
        return noServer();
    }

    public Task<AuthResult> c(FirebaseUser user, AuthCredential credential) {
        return noServer();
    }

    public Task<AuthResult> a(Activity activity, FederatedAuthProvider provider, FirebaseUser user) {
        return noServer();
    }

    public Task<AuthResult> b(Activity activity, FederatedAuthProvider provider, FirebaseUser user) {
        return noServer();
    }

    public Task<AuthResult> a(FirebaseUser user, String provider) {
        return noServer();
    }

    public Task<Void> b(FirebaseUser user, String email) {
        return noServer();
    }

    public Task<Void> c(FirebaseUser user, String password) {
        return noServer();
    }

    public Task<Void> a(FirebaseUser user, PhoneAuthCredential credential) {
        return noServer();
    }

    public Task<Void> a(FirebaseUser user, UserProfileChangeRequest request) {
        return noServer();
    }
}
