// Stand-in for the AdMob SDK (an ad service, not rebuilt): a banner view whose load answers later
// on the main thread with onAdLoaded().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        // Always succeeds here; real AdMob loads over the network and can fail.
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdLoaded());
    }
}
