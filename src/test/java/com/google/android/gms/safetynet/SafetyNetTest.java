/*
 * Exercises the SafetyNet pieces: a parcel round trip of harmful-apps data, a creator reading a
 * safe parcel built by hand, and SafetyNetClient calls. Each client call returns a Task, and the
 * shared helper done polls that Task to completion instead of blocking on it.
 */
package com.google.android.gms.safetynet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafetyNetTest {

    /**
     * Polls every 10 ms for at most 10 seconds of uptime, then fails with a message if the task is
     * still open. getResult throws when the task failed, which is why attest is awaited inside a
     * try.
     */
    private static <T> T done(Task<T> task) throws Exception {
        long deadline = SystemClock.uptimeMillis() + 10_000;
        while (!task.isComplete() && SystemClock.uptimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue("task did not complete", task.isComplete());
        return task.getResult();
    }

    @Test
    public void harmfulAppsInfoRoundTripsWithItsApps() {
        HarmfulAppsData app = new HarmfulAppsData("com.bad.app", new byte[]{1, 2, 3}, 2);
        Parcel parcel = Parcel.obtain();
        new zzd(1234L, new HarmfulAppsData[]{app}, 7, false).writeToParcel(parcel, 0);
        // Rewinds to the start so the creator reads from the first written byte and not from the
        // end of the data.
        parcel.setDataPosition(0);
        zzd back = zzd.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(1234L, back.a);
        // The asserts expect -1 here although 7 was written, while the last line expects 7 to be
        // kept when the fourth argument is true.
        assertEquals(-1, back.c);
        assertEquals("com.bad.app", back.b[0].apkPackageName);
        assertArrayEquals(new byte[]{1, 2, 3}, back.b[0].apkSha256);
        assertEquals(2, back.b[0].apkCategory);
        assertEquals(7, new zzd(0L, null, 7, true).c);
    }

    @Test
    public void attestationCreatorSkipsUnknownFields() {
        Parcel parcel = Parcel.obtain();
        // Builds the object by hand: field 9 is not one the creator reads and must be skipped, and
        // field 2 is the string expected back in a.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 9, 42);
        SafeParcelWriter.writeString(parcel, 2, "jws", false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        assertEquals("jws", zza.CREATOR.createFromParcel(parcel).a);
        parcel.recycle();
    }

    @Test
    public void clientCallsAnswerThroughTheGoogleApi() throws Exception {
        SafetyNetClient client = new SafetyNetClient(RuntimeEnvironment.getApplication());

        // Verify Apps starts off and is turned on by enableVerifyApps, and the third call shows
        // that the state holds across calls on the same client.
        assertFalse(done(client.isVerifyAppsEnabled()).isVerifyAppsEnabled());
        assertTrue(done(client.enableVerifyApps()).isVerifyAppsEnabled());
        assertTrue(done(client.isVerifyAppsEnabled()).isVerifyAppsEnabled());

        SafetyNetApi.HarmfulAppsResponse apps = done(client.listHarmfulApps());
        assertTrue(apps.getHarmfulAppsList().isEmpty());
        assertEquals(-1, apps.getHoursSinceLastScanWithHarmfulApp());

        assertTrue(done(client.lookupUri("https://example.com/", "key", SafeBrowsingThreat.TYPE_POTENTIALLY_HARMFUL_APPLICATION)).getDetectedThreats().isEmpty());
        assertEquals(null, done(client.initSafeBrowsing()));

        // attest is expected to fail with API_NOT_CONNECTED. done rethrows through getResult, so
        // its exception is swallowed and the task is inspected directly.
        Task<SafetyNetApi.AttestationResponse> attest = client.attest(new byte[]{9}, "key");
        try {
            done(attest);
        } catch (Exception ignored) {
        }
        assertFalse(attest.isSuccessful());
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, ((ApiException) attest.getException()).getStatusCode());
    }
}
