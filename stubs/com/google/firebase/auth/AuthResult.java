package com.google.firebase.auth;

// Stand-in for firebase-auth's AuthResult (not served): the result type of sign-in tasks.
public interface AuthResult {
}
