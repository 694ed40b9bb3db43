// Stand-in for Facebook Audience Network's AdListener (com.facebook.ads.AdListener): the network
// is not served and ad services are not rebuilt. With the stand-in only onError is ever called.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
