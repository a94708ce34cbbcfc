/*
 * Exposes seven public int constants, set once in a static initializer to consecutive values in
 * declaration order.
 */
package com.google.android.gms.ads.q;

public final class a_2 {
    public static final int s1;
    public static final int s2;
    public static final int s3;
    public static final int s4;
    public static final int s5;
    public static final int s6;
    public static final int s7;

    static {
        // Assigned here rather than inline, so callers read these values at runtime instead of
        // inlining them as compile-time constants.
        s1 = 2131689546;
        s2 = 2131689547;
        s3 = 2131689548;
        s4 = 2131689549;
        s5 = 2131689550;
        s6 = 2131689551;
        s7 = 2131689552;
    }
}
