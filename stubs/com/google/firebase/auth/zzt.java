package com.google.firebase.auth;

// Stand-in for firebase-auth's zzt (not served): the callback through which a user reload hands
// the server's answer back to its FirebaseAuth.
final class zzt {
    final FirebaseAuth auth;

    zzt(FirebaseAuth auth) {
        this.auth = auth;
    }
}
