package com.google.firebase.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

// Stand-in for firebase-auth's zzx (not served): with the user's ID token, sends the e-mail
// verification code under the given settings.
final class zzx implements Continuation<GetTokenResult, Task<Void>> {
    private final FirebaseUser user;
    private final ActionCodeSettings settings;

    zzx(FirebaseUser user, ActionCodeSettings settings) {
        this.user = user;
        this.settings = settings;
    }

    @Override
    public Task<Void> then(Task<GetTokenResult> task) {
        return FirebaseAuth.getInstance(user.getFirebaseApp()).sendCode(user, task.getResult().getToken(), null, settings);
    }
}
