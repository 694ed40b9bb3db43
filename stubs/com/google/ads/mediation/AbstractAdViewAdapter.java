// Stand-in for the Google Mobile Ads SDK's mediation adapter (com.google.ads.mediation
// .AbstractAdViewAdapter): the SDK is not served and ad services are not rebuilt. Only the
// accessors that d.g.a.d.h calls: zza, the rewarded-video listener, and zzb, the interstitial,
// whose `a.a()` gives the ad's metadata. No ad is ever loaded, so both stay null.
package com.google.ads.mediation;

import android.os.Bundle;

public abstract class AbstractAdViewAdapter {

    private Object rewardedVideoAdListener;
    private InterstitialAd interstitialAd;

    public static Object zza(AbstractAdViewAdapter adapter) {
        return adapter.rewardedVideoAdListener;
    }

    public static InterstitialAd zzb(AbstractAdViewAdapter adapter) {
        return adapter.interstitialAd;
    }

    public static class InterstitialAd {
        public AdMetadataSource a;
    }

    public interface AdMetadataSource {
        Bundle a();
    }
}
