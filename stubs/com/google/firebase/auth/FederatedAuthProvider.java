package com.google.firebase.auth;

// Stand-in for firebase-auth's FederatedAuthProvider (not served): only passed on to FirebaseAuth.
public abstract class FederatedAuthProvider {
}
