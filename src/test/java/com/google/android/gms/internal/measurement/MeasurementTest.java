/*
 * Robolectric tests that drive binder plumbing and measurement tasks without a real service. Echo
 * and EchoProxy form a local service and client, so a call can be traced from its written
 * arguments to a reply or a rethrown error. A dynamic proxy stands in for the remote service
 * interface. It records method names and arguments in static lists that each test resets, so tests
 * can check which calls the tasks make and with what arguments.
 */
package com.google.android.gms.internal.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    private static final String DESCRIPTOR = "test.IEcho";

    /** A local service: call 1 answers "<string>:<long + 1>", call 2 fails remotely. */
    static final class Echo extends zzb {
        Echo() {
            super(DESCRIPTOR);
        }

        @Override
        protected boolean a(int method, Parcel data, Parcel reply, int flags) {
            if (method == 2) {
                reply.writeException(new IllegalStateException("refused"));
                return true;
            }
            String text = data.readString();
            long number = data.readLong();
            reply.writeNoException();
            reply.writeString(text + ":" + (number + 1));
            return true;
        }
    }

    static final class EchoProxy extends zza {
        EchoProxy(IBinder binder, String descriptor) {
            super(binder, descriptor);
        }

        /**
         * Method 1 with hi and 41 returns hi:42, and the reply parcel is recycled in finally even
         * if reading fails.
         */
        String echo(int method, String text, long number) throws RemoteException {
            Parcel data = zza();
            data.writeString(text);
            data.writeLong(number);
            Parcel reply = b(method, data);
            try {
                return reply.readString();
            } finally {
                reply.recycle();
            }
        }
    }

    @Test
    public void proxyWritesDescriptorAndArgumentsAndReadsTheReply() throws Exception {
        Echo service = new Echo();
        assertEquals("hi:42", new EchoProxy(service, DESCRIPTOR).echo(1, "hi", 41));
        try {
            new EchoProxy(service, DESCRIPTOR).echo(2, "hi", 0);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("refused", expected.getMessage());
        }
        // A proxy built with a different descriptor must be rejected with SecurityException.
        try {
            new EchoProxy(service, "other.IFace").echo(1, "hi", 0);
            fail();
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void startParametersRoundTrip() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Parcel parcel = Parcel.obtain();
        new zzz(39065L, 7L, true, "app", "name", "origin", extras, "pkg").writeToParcel(parcel, 0);
        // Rewinding before reading lets CREATOR start at the first written field.
        parcel.setDataPosition(0);
        zzz back = zzz.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(39065L, back.a);
        assertEquals(7L, back.b);
        assertTrue(back.c);
        assertEquals("origin", back.f);
        assertEquals("v", back.g.getString("k"));
        assertEquals("pkg", back.h);
    }

    /**
     * These lists are static, so they survive between tests; the tests that read them clear them
     * first.
     */
    private static final List<String> calls = new ArrayList<>();
    private static final List<Object[]> args = new ArrayList<>();

    private static zzq service(final String failing) {
        // Returns null for every recorded call. The method named by failing throws RemoteException
        // instead, and a null failing means no method fails.
        return (zzq) Proxy.newProxyInstance(zzq.class.getClassLoader(), new Class<?>[]{zzq.class}, (p, m, a) -> {
            if (m.getName().equals(failing)) {
                throw new RemoteException("down");
            }
            calls.add(m.getName());
            args.add(a);
            return null;
        });
    }

    @Test
    public void tasksForwardTheirCallsToTheService() {
        calls.clear();
        args.clear();
        zzbs manager = new zzbs("1:app", service(null));
        new zzal(manager, "origin", "name", RuntimeEnvironment.getApplication(), new Bundle()).run();
        new zzbf(manager, null, "app", "level_up", new Bundle(), true, false).run();
        new zzbf(manager, 0L, "app", "spend", null, false, true).run();

        // Order matters: the initialize task runs first, then the two logEvent tasks.
        assertEquals("[initialize, logEvent, logEvent]", calls.toString());
        // Argument 1 of initialize is the start parameters. They are expected to hold the same
        // constant as in the round-trip test, the app id given to the manager, and this app's
        // package.
        zzz start = (zzz) args.get(0)[1];
        assertEquals(39065L, start.a);
        assertEquals("1:app", start.d);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), start.h);
        // The first logEvent, from the task given null, must carry a positive value at index 5,
        // while the second, given 0L, must carry 0.
        assertTrue((Long) args.get(1)[5] > 0);
        assertEquals(0L, args.get(2)[5]);
    }

    @Test
    public void failedCallStillAnswersTheReceiver() {
        // Starting with a non-null Bundle lets assertNull prove the receiver was called with null
        // rather than skipped.
        final Bundle[] answer = {new Bundle()};
        zzn receiver = (zzn) Proxy.newProxyInstance(zzn.class.getClassLoader(), new Class<?>[]{zzn.class},
                (p, m, a) -> {
                    answer[0] = (Bundle) a[0];
                    return null;
                });
        zzbs manager = new zzbs("1:app", null);
        // The failing service is set after construction. Its getGmpAppId throws RemoteException,
        // and the receiver must still get an answer.
        manager.i = service("getGmpAppId");
        new zzao(manager, receiver).run();
        assertNull(answer[0]);
    }
}
