/*
 * Robolectric tests that parcel sign-in requests, options, credentials and results and check they
 * come back equal, along with builder rules on required values. Most tests share roundTrip, which
 * writes a Parcelable, rewinds and reads it back with the type's CREATOR. Other tests check that
 * missing or empty required values throw, and that the sign-in client reads a credential from an
 * intent extra.
 */
package com.google.android.gms.auth.api.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Without rewinding, the creator would start reading at the end of the written data.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Recycling in finally returns the parcel to the pool even when reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void builtRequestRoundTripsAndCopies() {
        BeginSignInRequest request = BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true).setServerClientId("server-id").setNonce("nonce-1").build())
                .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder().setSupported(true).build())
                .a("session-7")
                .setAutoSelectEnabled(true)
                .build();

        BeginSignInRequest back = roundTrip(request, BeginSignInRequest.CREATOR);
        assertEquals(request, back);
        assertEquals("server-id", back.getGoogleIdTokenRequestOptions().getServerClientId());
        // The id-token options never set this flag, so the test expects it to default to true.
        assertTrue(back.getGoogleIdTokenRequestOptions().filterByAuthorizedAccounts());
        assertTrue(back.getPasswordRequestOptions().isSupported());
        // The copy built from the request must be equal to it, and changing only auto-select must
        // make it unequal, so equals has to include that flag.
        assertEquals(request, BeginSignInRequest.a(request).build());
        assertFalse(request.equals(BeginSignInRequest.a(request).setAutoSelectEnabled(false).build()));
    }

    @Test
    public void emptyBuilderRequestsNothing() {
        BeginSignInRequest request = BeginSignInRequest.builder().build();
        // An empty builder still yields both option objects, only marked unsupported, so these
        // getters return non-null.
        assertFalse(request.getGoogleIdTokenRequestOptions().isSupported());
        assertFalse(request.getPasswordRequestOptions().isSupported());
        assertFalse(request.isAutoSelectEnabled());
        assertEquals(request, roundTrip(request, BeginSignInRequest.CREATOR));
    }

    @Test
    public void idTokenRequestNeedsServerClientId() {
        try {
            // Requesting ID tokens without a server client id must fail at build time with this
            // exact NullPointerException message.
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setSupported(true).build();
            fail();
        } catch (NullPointerException expected) {
            assertEquals("serverClientId must be provided if Google ID tokens are requested", expected.getMessage());
        }
        try {
            // An empty id is refused earlier, at the setter, with IllegalArgumentException.
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder().setServerClientId("");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void scopesAreKeptSortedThroughTheParcel() {
        BeginSignInRequest.GoogleIdTokenRequestOptions options = new BeginSignInRequest.GoogleIdTokenRequestOptions(
                true, "server-id", null, false, "linked", Arrays.asList("profile", "email"));
        BeginSignInRequest.GoogleIdTokenRequestOptions back =
                roundTrip(options, BeginSignInRequest.GoogleIdTokenRequestOptions.CREATOR);
        // Scopes given as profile, email come back sorted as email, profile.
        assertEquals(Arrays.asList("email", "profile"), back.getIdTokenDepositionScopes());
        assertEquals(options, back);
        // An empty scope list is expected to read back as null, not as an empty list.
        assertNull(new BeginSignInRequest.GoogleIdTokenRequestOptions(false, null, null, true, null,
                Arrays.<String>asList()).getIdTokenDepositionScopes());
    }

    @Test
    public void credentialComesBackFromTheSignInIntent() throws Exception {
        SignInCredential credential = new SignInCredential("user@example.com", "Ann Lee", "Ann", "Lee",
                Uri.parse("https://example.com/a.png"), null, "id-token");
        assertEquals(credential, roundTrip(credential, SignInCredential.CREATOR));

        SignInClient client = Identity.getSignInClient(RuntimeEnvironment.getApplication());
        Intent data = new Intent();
        // The credential goes into the intent under the sign_in_credential extra, where the client
        // is expected to find it.
        SafeParcelableSerializer.serializeToIntentExtra(credential, data, "sign_in_credential");
        SignInCredential read = client.getSignInCredentialFromIntent(data);
        assertEquals("id-token", read.getGoogleIdToken());
        assertEquals(credential, read);
        try {
            // An intent without that extra must raise ApiException with status CANCELED.
            client.getSignInCredentialFromIntent(new Intent());
            fail();
        } catch (ApiException expected) {
            assertEquals(CommonStatusCodes.CANCELED, expected.getStatusCode());
        }
    }

    @Test
    public void credentialNeedsAnId() {
        try {
            // An empty id must be rejected at construction.
            new SignInCredential("", null, null, null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void optionsCarryTheSessionId() {
        SignInOptions options = SignInOptions.c().a("session-1").a();
        assertEquals("session-1", options.a().getString("session_id"));
        // Rebuilding from existing options keeps the value given earlier, and options built
        // without one give null.
        assertEquals("session-1", SignInOptions.Builder.a(options).a().b());
        assertNull(SignInOptions.Builder.a(SignInOptions.c().a()).a().b());
    }

    @Test
    public void signInResultCarriesItsPendingIntent() {
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 3,
                new Intent("sign.in"), PendingIntent.FLAG_IMMUTABLE);
        BeginSignInResult back = roundTrip(new BeginSignInResult(intent), BeginSignInResult.CREATOR);
        // The PendingIntent must survive parceling and compare equal to the original.
        assertEquals(intent, back.getPendingIntent());
    }
}
