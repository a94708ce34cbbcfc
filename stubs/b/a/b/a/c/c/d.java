// Replaces a type of Play services' measurement library (not served here): the callback that
// b.a.b.a.c.c.c hands across the Binder.
package b.a.b.a.c.c;

import android.os.IInterface;

public interface d extends IInterface {
}
