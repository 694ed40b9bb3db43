package com.velsario.livescore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.Player;
import com.indianapptechlab.video.photoeditor.R;

import java.util.Arrays;
import java.util.List;

import app.ads.AdManager;

/**
 * The app's Application: one Volley queue for the whole app, the config list read from the
 * settings resource, and the ad gate that the screens call before opening another screen.
 */
public class ApplicationClass extends Application {

    /**
     * Set in onCreate and null before it, so static callers must run after the Application is
     * created.
     */
    public static ApplicationClass instance;
    public static RequestQueue requestQueue;

    /** The 32 config entries; the screens read the one list under four names. */
    public static List<String> configValues, apiUrls, config, urlParts;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // One queue for the whole app. getRequestQueue returns null before onCreate.
        requestQueue = Volley.newRequestQueue(this);
        // All four names hold one fixed-size Arrays.asList list. A set through one is seen by all,
        // and add or remove throws UnsupportedOperationException.
        configValues = apiUrls = config = urlParts = Arrays.asList(getResources().getStringArray(R.array.config));
    }

    public static ApplicationClass getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    /** The ad gate: offers the interstitial, then starts the intent when there is one. */
    public static void showInterstitial(Context context, Intent intent) {
        AdManager.getInstance(context).showInterstitial();
        // With a null intent the ad is offered and nothing is started.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Does the same as showInterstitial, as do launch and showDialog below.
     */
    public static void handleClick(Context context, Intent intent) {
        showInterstitial(context, intent);
    }

    public static void launch(Context context, Intent intent) {
        showInterstitial(context, intent);
    }

    public static void showDialog(Context context, Intent intent) {
        showInterstitial(context, intent);
    }

    /** The in-video ad: with no ad to show, playback is left as it is. */
    public static void showInVideoAd(Activity activity, Intent intent, Player player) {
        showInterstitial(activity, intent);
    }
}
