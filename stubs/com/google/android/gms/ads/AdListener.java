// Stand-in for the AdMob SDK (an ad service, not rebuilt): the callbacks an ad calls.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
