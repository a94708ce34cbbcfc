// Stand-in for the ads library (not served here): the obfuscated name of AdRequest, which
// com.google.android.gms.ads.s.c still uses.
package com.google.android.gms.ads;

public class d {
}
