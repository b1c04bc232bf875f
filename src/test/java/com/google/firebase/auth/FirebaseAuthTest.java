/*
 * Checks Firebase Auth credentials, exceptions and FirebaseUser calls without a reachable auth
 * server. Credentials are compared by their marshalled parcel bytes. The user test builds a second
 * named FirebaseApp and a FirebaseUser subclass that returns a fixed token, then drives its calls
 * and idles the main looper where a result arrives later.
 */
package com.google.firebase.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.internal.firebase_auth_api.zzwv;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.FirebaseOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAuthTest {

    /**
     * Writes the credential into a fresh Parcel and returns the raw bytes, so two credentials with
     * the same fields compare equal under assertArrayEquals and a different token gives a
     * different array.
     */
    private static byte[] marshall(AuthCredential credential) {
        Parcel parcel = Parcel.obtain();
        credential.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    @Test
    public void githubCredentialRoundTripsThroughParcel() {
        AuthCredential credential = GithubAuthProvider.getCredential("gh-token");
        assertEquals(GithubAuthProvider.a, credential.F());

        Parcel parcel = Parcel.obtain();
        credential.writeToParcel(parcel, 0);
        // Rewinds so that createFromParcel reads back the bytes just written.
        parcel.setDataPosition(0);
        GithubAuthCredential copy = GithubAuthCredential.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertArrayEquals(marshall(credential), marshall(copy));
        // A different token has to change the bytes, so the round-trip check above cannot pass on
        // a write that records nothing.
        assertFalse(Arrays.equals(marshall(credential), marshall(GithubAuthProvider.getCredential("other"))));
        try {
            // An empty token must be refused with IllegalArgumentException, and reaching fail
            // means it was accepted.
            GithubAuthProvider.getCredential("");
            fail("an empty token makes no credential");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void googleProviderBuildsGoogleCredential() {
        AuthCredential credential = GoogleAuthProvider.getCredential("id-token", null);
        assertTrue(credential instanceof GoogleAuthCredential);
        assertEquals("google.com", credential.F());
        AuthCredential copy = credential.zza();
        assertNotSame(credential, copy);
        assertArrayEquals(marshall(credential), marshall(copy));
    }

    @Test
    public void exceptionsCarryTheirCodes() {
        // A credential with only an access token and no id token, attached to the collision
        // exception below.
        AuthCredential credential = GoogleAuthProvider.getCredential(null, "access");
        FirebaseAuthUserCollisionException collision =
                new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "in use");
        // Both setters return the exception itself, so they chain and the chain's result is the
        // same object.
        assertSame(collision, collision.zza("a@b.c").zzb(credential));
        assertEquals("ERROR_EMAIL_ALREADY_IN_USE", collision.getErrorCode());
        assertEquals("a@b.c", collision.getEmail());
        assertSame(credential, collision.getUpdatedCredential());

        FirebaseAuthInvalidCredentialsException weak =
                new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "weak", "too short");
        assertEquals("ERROR_WEAK_PASSWORD", weak.getErrorCode());
        assertEquals("too short", ((FirebaseAuthWeakPasswordException) weak).getReason());
    }

    @Test
    public void userCallsGoThroughItsOwnAppsAuth() {
        // A named second app, so the user's calls go through this app's auth instance and not
        // through the default one. The name must not already be initialized in the process, or
        // initializeApp throws.
        FirebaseApp app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(),
                new FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").build(), "second");
        // The token expires one minute from now, so getIdToken(false) can return it without a
        // refresh.
        TestUser user = new TestUser(app, new zzwv("id-token", System.currentTimeMillis() + 60_000));

        assertEquals("id-token", user.getIdToken(false).getResult().getToken());
        // A forced refresh and the e-mail calls need the auth server, which is not reachable.
        assertTrue(user.getIdToken(true).getException() instanceof FirebaseNetworkException);
        Task<Void> verify = user.d("new@b.c");
        // Idles the main looper so the pending task can settle before its exception is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(verify.getException() instanceof FirebaseNetworkException);

        try {
            user.b((AuthCredential) null);
            fail("a null credential is refused");
        } catch (NullPointerException expected) {
        }
        try {
            user.c("");
            fail("an empty password is refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * A FirebaseUser with only what the tests need: the app and token given at construction, uid
     * answering "uid", b() answering "firebase", and null, false or empty answers elsewhere.
     */
    private static final class TestUser extends FirebaseUser {
        final FirebaseApp app;
        final zzwv token;

        TestUser(FirebaseApp app, zzwv token) {
            this.app = app;
            this.token = token;
        }

        @Override public FirebaseApp getFirebaseApp() { return app; }
        /**
         * O returns the fixed token that getIdToken(false) hands back, and a ignores any token
         * passed in, so the stored token never changes.
         */
        @Override public zzwv O() { return token; }
        @Override public void a(zzwv info) { }
        @Override public String getUid() { return "uid"; }
        @Override public String b() { return "firebase"; }
        @Override public String C() { return null; }
        @Override public String E() { return null; }
        @Override public String y() { return null; }
        @Override public Uri z() { return null; }
        @Override public MultiFactor G() { return null; }
        @Override public List<? extends UserInfo> H() { return null; }
        @Override public String I() { return null; }
        @Override public boolean J() { return false; }
        /**
         * M and the list setter both return this same user, unchanged.
         */
        @Override public FirebaseUser M() { return this; }
        @Override public String P() { return null; }
        @Override public FirebaseUser a(List<? extends UserInfo> userInfos) { return this; }
        @Override public void b(List<MultiFactorInfo> factors) { }
        @Override public FirebaseUserMetadata getMetadata() { return null; }
        @Override public List<String> zza() { return null; }
        @Override public String zzh() { return null; }
        @Override public void writeToParcel(Parcel parcel, int flags) { }
    }
}
