// Replaces a type of Play services' measurement library (not served here): the object wrapper
// that b.a.b.a.c.c.c hands across the Binder.
package b.a.b.a.b;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
