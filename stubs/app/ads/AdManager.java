// Stand-in for the ad network's manager (banner, native and interstitial ads). Ad services are
// not rebuilt here: it shows no ad and leaves each ad container empty.
package app.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdManager {

    public static AdManager instance;

    public Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    public void loadAd() {
    }

    public void loadAd(FrameLayout container) {
    }

    public void showAd() {
    }

    public void showAd(FrameLayout container) {
    }

    public void showBanner(FrameLayout container) {
    }

    public void loadNativeAd(FrameLayout container) {
    }

    public void showNativeAd(FrameLayout container) {
    }

    public void loadInterstitial() {
    }

    public void showInterstitial() {
    }
}
