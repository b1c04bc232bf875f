package com.google.firebase.auth;

import android.net.Uri;

// Stand-in for firebase-auth's UserInfo (not served), under the member names FirebaseUser uses:
// b() provider id, y() display name, z() photo, E() e-mail, C() phone number.
public interface UserInfo {
    String getUid();

    String b();

    String y();

    Uri z();

    String E();

    String C();
}
