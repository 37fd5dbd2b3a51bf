/* Stand-in for the mobile ads SDK (an ad service that cannot be had here): fetches and credits nothing. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
