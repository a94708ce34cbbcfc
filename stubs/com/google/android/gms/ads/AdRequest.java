// Stand-in for the ads library (not served here): a request carries nothing; the stand-in's
// loads answer from the device's network state.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
