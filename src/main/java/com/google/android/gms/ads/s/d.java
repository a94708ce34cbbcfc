package com.google.android.gms.ads.s;

public interface d {
    void D();

    void K();

    void L();

    void Q();

    void a(int code);

    /**
     * A null argument can only match this overload, because the int version cannot take null.
     */
    void a(b_2 item);

    void i();

    void j();
}
