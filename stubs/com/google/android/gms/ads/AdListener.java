/* Stand-in for the mobile ads SDK (an ad service that cannot be had here): fetches and credits nothing. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
