// Replaces a helper of Play services' measurement library (not served here): writes the
// arguments of b.a.b.a.c.c.c into a parcel.
package b.a.b.a.c.c;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class j0 {
    /** 0 for null, else 1 followed by the object. */
    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void a(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void a(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
