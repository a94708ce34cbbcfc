/*
 * Implements a_2 by forwarding every call over the IBinder given to the constructor. Each method
 * follows one pattern: it takes a Parcel from a(), writes its arguments in parameter order, and
 * then hands a fixed integer code and the parcel to a(int, Parcel). Ints, longs and strings use
 * plain Parcel writes, while bundles, flags, callbacks and wrapped objects go through j0.a. No
 * method reads a reply or returns a value. Parcel contents are positional, so the order of writes
 * and the code in each method must agree with whatever reads them on the other side of the binder.
 */
package b.a.b.a.c.c;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class c
  extends h0
  implements a_2
{
  /**
   * Package-private, so only code in this package can create one. The binder and the fixed
   * interface-name string are passed straight to the h0 constructor.
   */
  c(IBinder binder)
  {
    super(binder, "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
  }
  
  @Override
  public final void a(int number, String text, b.a.b.a.b.a_2 object1, b.a.b.a.b.a_2 object2, b.a.b.a.b.a_2 object3)
    throws RemoteException
  {
    // The int and the string are written before the three objects, and the objects go in the order
    // object1, object2, object3. Swapping two arguments of the same type still compiles but
    // changes what the other side receives.
    Parcel parcel = a();
    parcel.writeInt(number);
    parcel.writeString(text);
    j0.a(parcel, object1);
    j0.a(parcel, object2);
    j0.a(parcel, object3);
    // Code 33 is the highest code used here. All 25 methods use distinct codes, so each code
    // selects exactly one operation.
    a(33, parcel);
  }
  
  @Override
  public final void a(Bundle bundle, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    // This overload and the next one differ only in the added callback, yet they use different
    // codes (8 and 32). Adding a parameter therefore selects another operation rather than
    // extending this one.
    j0.a(parcel, bundle);
    parcel.writeLong(value);
    a(8, parcel);
  }
  
  @Override
  public final void a(Bundle bundle, d callback, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    j0.a(parcel, bundle);
    j0.a(parcel, callback);
    parcel.writeLong(value);
    a(32, parcel);
  }
  
  @Override
  public final void a(b.a.b.a.b.a_2 object, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    // The five methods named a, b, c, d and e that take (object, long) write identical parcels and
    // differ only in code: 30, 28, 26, 25 and 29. Calling the wrong name sends the same data to a
    // different operation.
    j0.a(parcel, object);
    parcel.writeLong(value);
    a(30, parcel);
  }
  
  @Override
  public final void a(b.a.b.a.b.a_2 object, Bundle bundle, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    j0.a(parcel, object);
    j0.a(parcel, bundle);
    parcel.writeLong(value);
    a(27, parcel);
  }
  
  @Override
  public final void a(b.a.b.a.b.a_2 object, d callback, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    j0.a(parcel, object);
    j0.a(parcel, callback);
    parcel.writeLong(value);
    a(31, parcel);
  }
  
  @Override
  public final void a(b.a.b.a.b.a_2 object, f data, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    j0.a(parcel, object);
    j0.a(parcel, data);
    parcel.writeLong(value);
    // This is the only method that writes an f, and it is paired with code 1.
    a(1, parcel);
  }
  
  @Override
  public final void a(b.a.b.a.b.a_2 object, String text1, String text2, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    j0.a(parcel, object);
    parcel.writeString(text1);
    parcel.writeString(text2);
    parcel.writeLong(value);
    a(15, parcel);
  }
  
  @Override
  public final void a(d callback)
    throws RemoteException
  {
    Parcel parcel = a();
    // The a, b, c, d and e overloads that take only a d callback likewise write the same one-field
    // parcel and differ only by code: 17, 21, 22, 19 and 16.
    j0.a(parcel, callback);
    a(17, parcel);
  }
  
  @Override
  public final void a(String text, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    // a(String, long) uses code 23 and b(String, long) uses code 24, with the same layout.
    parcel.writeString(text);
    parcel.writeLong(value);
    a(23, parcel);
  }
  
  @Override
  public final void a(String text, d callback)
    throws RemoteException
  {
    Parcel parcel = a();
    parcel.writeString(text);
    j0.a(parcel, callback);
    a(6, parcel);
  }
  
  @Override
  public final void a(String text1, String text2, Bundle bundle)
    throws RemoteException
  {
    Parcel parcel = a();
    parcel.writeString(text1);
    parcel.writeString(text2);
    j0.a(parcel, bundle);
    a(9, parcel);
  }
  
  @Override
  public final void a(String text1, String text2, Bundle bundle, boolean flag1, boolean flag2, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    parcel.writeString(text1);
    parcel.writeString(text2);
    j0.a(parcel, bundle);
    // flag1 is written before flag2, after the bundle and before the long. The receiver can tell
    // the two flags apart only by this position.
    j0.a(parcel, flag1);
    j0.a(parcel, flag2);
    parcel.writeLong(value);
    a(2, parcel);
  }
  
  @Override
  public final void a(String text1, String text2, b.a.b.a.b.a_2 object, boolean flag, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    parcel.writeString(text1);
    parcel.writeString(text2);
    j0.a(parcel, object);
    j0.a(parcel, flag);
    parcel.writeLong(value);
    a(4, parcel);
  }
  
  @Override
  public final void a(String text1, String text2, d callback)
    throws RemoteException
  {
    Parcel parcel = a();
    parcel.writeString(text1);
    parcel.writeString(text2);
    j0.a(parcel, callback);
    a(10, parcel);
  }
  
  @Override
  public final void a(String text1, String text2, boolean flag, d callback)
    throws RemoteException
  {
    Parcel parcel = a();
    parcel.writeString(text1);
    parcel.writeString(text2);
    // Here the flag precedes the callback. Each method's write order is its own and cannot be
    // inferred from a similar overload.
    j0.a(parcel, flag);
    j0.a(parcel, callback);
    a(5, parcel);
  }
  
  @Override
  public final void b(b.a.b.a.b.a_2 object, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    j0.a(parcel, object);
    parcel.writeLong(value);
    a(28, parcel);
  }
  
  @Override
  public final void b(d callback)
    throws RemoteException
  {
    Parcel parcel = a();
    j0.a(parcel, callback);
    a(21, parcel);
  }
  
  @Override
  public final void b(String text, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    parcel.writeString(text);
    parcel.writeLong(value);
    a(24, parcel);
  }
  
  @Override
  public final void c(b.a.b.a.b.a_2 object, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    j0.a(parcel, object);
    parcel.writeLong(value);
    a(26, parcel);
  }
  
  @Override
  public final void c(d callback)
    throws RemoteException
  {
    Parcel parcel = a();
    j0.a(parcel, callback);
    a(22, parcel);
  }
  
  @Override
  public final void d(b.a.b.a.b.a_2 object, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    j0.a(parcel, object);
    parcel.writeLong(value);
    a(25, parcel);
  }
  
  @Override
  public final void d(d callback)
    throws RemoteException
  {
    Parcel parcel = a();
    j0.a(parcel, callback);
    a(19, parcel);
  }
  
  @Override
  public final void e(b.a.b.a.b.a_2 object, long value)
    throws RemoteException
  {
    Parcel parcel = a();
    j0.a(parcel, object);
    parcel.writeLong(value);
    a(29, parcel);
  }
  
  @Override
  public final void e(d callback)
    throws RemoteException
  {
    Parcel parcel = a();
    j0.a(parcel, callback);
    a(16, parcel);
  }
}
