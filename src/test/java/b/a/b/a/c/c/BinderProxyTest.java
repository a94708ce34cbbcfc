/*
 * Checks that calls made on c, built around a local Binder, arrive as transactions that carry the
 * expected code and arguments in order. The Service subclass unpacks each transaction by its code
 * and appends what it read to one list, so a single equality check covers every call. A third call
 * is answered with an exception written into the reply, and the test expects that exception to
 * reach the caller with its message.
 */
package b.a.b.a.c.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Each call of the proxy reaches the binder under its own code, its arguments in order. */
@RunWith(RobolectricTestRunner.class)
public class BinderProxyTest {
    private static final String DESCRIPTOR = "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService";

    /** Records the code and the arguments of each call; code 6 fails on the remote side. */
    private static class Service extends Binder {
        final List<Object> received = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The caller writes the interface token before the arguments, so it must be read first
            // or every read below would shift; enforceInterface also rejects a transaction whose
            // token differs from DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            received.add(code);
            if (code == 23) {
                received.add(data.readString());
                received.add(data.readLong());
            } else if (code == 2) {
                received.add(data.readString());
                received.add(data.readString());
                // A Bundle arrives as a flag, 1 for present and 0 for null, then its contents;
                // only key "k" is kept, so the list can compare it with a plain string.
                received.add(data.readInt() == 1 ? Bundle.CREATOR.createFromParcel(data).getString("k") : null);
                // The two booleans arrive as ints, so the true and false passed below are expected
                // as 1 and 0.
                received.add(data.readInt());
                received.add(data.readInt());
                received.add(data.readLong());
            } else {
                // The exception is written into the reply instead of being thrown here, so it only
                // surfaces when the reply is read on the calling side.
                reply.writeException(new IllegalStateException("remote failure"));
                return true;
            }
            reply.writeNoException();
            return true;
        }
    }

    @Test
    public void callsReachTheBinderUnderTheirCodesWithTheirArguments() throws Exception {
        Service service = new Service();
        c proxy = new c(service);
        proxy.a("event", 42L);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        proxy.a("app", "name", bundle, true, false, 7L);
        // Code 23 with "event" and 42L, then code 2 with the two strings, the bundle's "v", 1 and
        // 0 for true and false, and 7L.
        assertEquals(List.of(23, "event", 42L, 2, "app", "name", "v", 1, 0, 7L), service.received);

        try {
            // The cast selects the overload that takes d, with a null argument.
            proxy.a("id", (d) null);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("remote failure", e.getMessage());
        }
    }
}
