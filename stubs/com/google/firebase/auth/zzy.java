package com.google.firebase.auth;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

// Stand-in for firebase-auth's zzy (not served): with the user's ID token, sends the code that
// verifies a new e-mail before it replaces the user's one.
final class zzy implements Continuation<GetTokenResult, Task<Void>> {
    private final FirebaseUser user;
    private final String newEmail;
    private final ActionCodeSettings settings;

    zzy(FirebaseUser user, String newEmail, ActionCodeSettings settings) {
        this.user = user;
        this.newEmail = newEmail;
        this.settings = settings;
    }

    @Override
    public Task<Void> then(Task<GetTokenResult> task) {
        return FirebaseAuth.getInstance(user.getFirebaseApp()).sendCode(user, task.getResult().getToken(), newEmail, settings);
    }
}
