package com.google.android.gms.ads.s;

public interface c {
    /**
     * Both overloads share the name a, so the compiler picks one by argument types.
     */
    void a(d listener);

    void a(String id, com.google.android.gms.ads.d request);

    void n();

    boolean y();
}
