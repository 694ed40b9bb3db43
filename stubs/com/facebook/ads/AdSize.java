// Stand-in for Facebook Audience Network's AdSize (com.facebook.ads.AdSize): the network is not
// served and ad services are not rebuilt. The banner sizes the app asks for.
package com.facebook.ads;

public class AdSize {

    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
