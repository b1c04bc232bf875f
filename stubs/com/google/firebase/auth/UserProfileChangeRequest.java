package com.google.firebase.auth;

// Stand-in for firebase-auth's UserProfileChangeRequest (not served): only passed on to FirebaseAuth.
public abstract class UserProfileChangeRequest {
}
