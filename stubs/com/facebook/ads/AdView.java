// Stand-in for Facebook Audience Network's banner AdView (com.facebook.ads.AdView): the network
// is not served and ad services are not rebuilt. A View that shows nothing; loadAd() answers
// "no fill" through the listener's onError (posted on the main thread, so a listener set right
// after loadAd() hears it), and onAdLoaded is never called.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {

    public final String placementId;
    public final AdSize adSize;
    public AdListener adListener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }

    @Override
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        adListener = null;
    }
}
