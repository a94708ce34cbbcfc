// Replaces an interface of Play services' measurement library (not served here): the calls
// that b.a.b.a.c.c.c sends across the Binder.
package b.a.b.a.c.c;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface a_2 extends IInterface {
    void a(int number, String text, b.a.b.a.b.a_2 object1, b.a.b.a.b.a_2 object2, b.a.b.a.b.a_2 object3) throws RemoteException;
    void a(Bundle bundle, long value) throws RemoteException;
    void a(Bundle bundle, d callback, long value) throws RemoteException;
    void a(b.a.b.a.b.a_2 object, long value) throws RemoteException;
    void a(b.a.b.a.b.a_2 object, Bundle bundle, long value) throws RemoteException;
    void a(b.a.b.a.b.a_2 object, d callback, long value) throws RemoteException;
    void a(b.a.b.a.b.a_2 object, f data, long value) throws RemoteException;
    void a(b.a.b.a.b.a_2 object, String text1, String text2, long value) throws RemoteException;
    void a(d callback) throws RemoteException;
    void a(String text, long value) throws RemoteException;
    void a(String text, d callback) throws RemoteException;
    void a(String text1, String text2, Bundle bundle) throws RemoteException;
    void a(String text1, String text2, Bundle bundle, boolean flag1, boolean flag2, long value) throws RemoteException;
    void a(String text1, String text2, b.a.b.a.b.a_2 object, boolean flag, long value) throws RemoteException;
    void a(String text1, String text2, d callback) throws RemoteException;
    void a(String text1, String text2, boolean flag, d callback) throws RemoteException;
    void b(b.a.b.a.b.a_2 object, long value) throws RemoteException;
    void b(d callback) throws RemoteException;
    void b(String text, long value) throws RemoteException;
    void c(b.a.b.a.b.a_2 object, long value) throws RemoteException;
    void c(d callback) throws RemoteException;
    void d(b.a.b.a.b.a_2 object, long value) throws RemoteException;
    void d(d callback) throws RemoteException;
    void e(b.a.b.a.b.a_2 object, long value) throws RemoteException;
    void e(d callback) throws RemoteException;
}
