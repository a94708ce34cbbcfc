// Replaces a type of Play services' measurement library (not served here): the Parcelable data
// that b.a.b.a.c.c.c hands across the Binder.
package b.a.b.a.c.c;

import android.os.Parcelable;

public interface f extends Parcelable {
}
