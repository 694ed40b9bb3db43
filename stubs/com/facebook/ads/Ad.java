// Stand-in for Facebook Audience Network's Ad (com.facebook.ads.Ad): the network is not served
// and ad services are not rebuilt. An ad that can be loaded and destroyed.
package com.facebook.ads;

public interface Ad {

    void loadAd();

    void destroy();
}
