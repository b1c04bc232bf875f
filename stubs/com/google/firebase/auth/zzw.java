package com.google.firebase.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

// Stand-in for firebase-auth's zzw (not served): with the user's ID token, sends the e-mail
// verification code.
final class zzw implements Continuation<GetTokenResult, Task<Void>> {
    private final FirebaseUser user;

    zzw(FirebaseUser user) {
        this.user = user;
    }

    @Override
    public Task<Void> then(Task<GetTokenResult> task) {
        return FirebaseAuth.getInstance(user.getFirebaseApp()).sendCode(user, task.getResult().getToken(), null, null);
    }
}
