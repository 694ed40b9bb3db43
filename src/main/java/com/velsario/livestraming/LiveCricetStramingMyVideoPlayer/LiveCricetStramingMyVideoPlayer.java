/*
 * Runs a full-screen HLS stream player. onCreate binds the layout's views, reads the url, uagent
 * and title extras, requests audio focus and starts a repeating in-video ad timer; onStart then
 * builds the ExoPlayer and gives it the stream. The built-in PlayerView controller is turned off,
 * and the activity's own buttons act as the controls. One touch listener turns short taps into
 * showing or hiding those controls, and turns drags into seeking, brightness (left half) or volume
 * (right half). The public fields carry state between these callbacks: onTouch records the
 * touch-down point and gesture flags on ACTION_DOWN and reads them on MOVE and UP. A banner ad
 * dialog opens on pause, and the ad timer is cancelled by both the back handler and onDestroy.
 */
package com.velsario.livestraming.LiveCricetStramingMyVideoPlayer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import common.util.DateUtils;

import com.velsario.livescore.ApplicationClass;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.indianapptechlab.video.photoeditor.R;

import app.animation.AnimationTarget;
import app.animation.ControlsHideTask;
import app.animation.PlaybackListener;
import app.animation.PlayerPrefs;
import app.animation.ViewAnimationHelper;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own touch listener for the PlayerView, so every touch on the video area is
 * handled by onTouch below.
 */
@SuppressLint("WrongConstant")
public class LiveCricetStramingMyVideoPlayer extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Set only by detectVideoOrientation's size callback when the saved screen mode is automatic;
     * while it is true, a tap that shows the controls leaves the orientation button hidden.
     */
    public boolean autoRotate;
    public String logTag = "zzz";
    public boolean rightSideTouch;
    public boolean isVolumeGesture;
    public boolean isBrightnessGesture, isLeftSide;
    /**
     * Wall-clock milliseconds of the last ACTION_DOWN; ACTION_UP subtracts it to tell a tap (under
     * 150 ms) from a drag.
     */
    public long lastDownTime;
    /**
     * elapsedRealtime of the previous accepted tap, starting at 0; a new tap less than 2000 ms
     * after it first clears pending auto-hide posts.
     */
    public long lastTapRealtime = 0;
    /**
     * Music stream volume captured when a volume drag begins; every move event computes the new
     * volume from this base, not from the previous step.
     */
    public int startVolume;
    public float lastDownX;
    /**
     * touchDownX and touchDownY hold the ACTION_DOWN point and bound the 80 px window in which a
     * gesture is picked, as well as the seek and brightness offsets; upX and upY hold the release
     * point.
     */
    public float lastDownY, upX, upY, touchDownX, touchDownY;
    /**
     * Pixel size from Display.getSize, taken in onCreate; onTouch uses the height instead of the
     * width when the display is rotated 90 degrees, to find the horizontal midpoint.
     */
    public int screenWidthPx, screenHeightPx;
    public Display display;
    public Point screenSize;
    /**
     * screenHeight is the divisor that scales vertical drags: a drag of one third of it changes
     * brightness by the full 255 steps or volume by the full stream maximum.
     */
    public float screenHeight, startBrightness;
    /**
     * Raw system brightness setting read in onCreate (0 when the setting is missing); it only
     * seeds the brightness bar.
     */
    public int initialBrightness;
    public ViewConfiguration touchConfig;
    public Handler controlsHandler;
    public boolean isUserRotating;
    public int currentOrientation;

    public PlayerView playerView;
    public ExoPlayer player;
    public RelativeLayout bottomLayout;
    public ImageView equalizerIcon, windowIcon, screenshotButton;

    /**
     * Position in the resize-mode cycle; the fullscreen button increments it before calling
     * applyScaleMode, which sets it back to 0 in case 4 and in the default case.
     */
    public int scaleIndex = 0;
    public ImageButton nextButton, pauseButton, playButton, previousButton, fullscreenButton;

    public TextView durationText, positionText;
    public SeekBar seekBar;
    /**
     * Whole-second playback percent, recomputed by progressUpdater on each tick.
     */
    public int progressPercent;


    public boolean usePlayerControls;
    public Handler hideHandler;
    public ImageView backButton;
    public TextView brightnessPercentText;
    public LinearLayout controlsLayout, volumeContainer, brightnessTextLayout;
    public LinearLayout topLayout, volumePanel;
    public ImageView moreButton;

    public TextView volumeCenterText;
    public ImageButton lockButton, unlockButton;

    public LinearLayout brightnessContainer;
    public ProgressBar brightnessBar;

    public AudioManager audioManager;
    public ProgressBar volumeBar;
    public ImageView volumeCenterIcon;
    public ImageView orientationButton;

    /**
     * Set by the lock button; while it is true, taps cannot bring the controls back, but drags
     * still seek and change brightness and volume.
     */
    public boolean isLocked;

    public ProgressBar loadingBar;
    public boolean isSeekGesture;
    public boolean isWindowOpen;
    /**
     * Stays -1 until the probe in detectVideoOrientation reports a frame size.
     */
    public int videoOrientation = -1;
    public TextView titleText, scaleText, infoText;
    public long deltaX, deltaY;

    public String videoUrl;
    /**
     * Replaced in onCreate by the uagent extra; onStart treats an empty value as a request to
     * build a default user agent.
     */
    public String userAgent = "";
    /**
     * Registered in onCreate and abandoned in onDestroy. A full focus gain restores the player's
     * full volume and resumes playback. Both loss cases leave playback as it is. A duckable
     * transient loss lowers only the player's own volume to 20% until focus is gained again.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {

                @Override
                public void onAudioFocusChange(int focusChange) {

                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            if (player != null) { // Resume playback
                                player.setVolume(1f);
                                player.setPlayWhenReady(true);
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            if (player != null) {
                                player.setVolume(0.2f);
                            }
                            break;
                    }
                }
            };
    /**
     * Created in onCreate after the views are bound; progressUpdater, the brightness gesture and
     * the size callback each reassign its preferences and editor fields before they read or write.
     */
    public PlayerPrefs prefs;
    /**
     * Backs the isfirst flag, which lets the guide dialog appear only while that flag is unset in
     * these preferences.
     */
    public SharedPreferences firstTimePrefs;
    public SharedPreferences.Editor firstTimeEditor;
    /**
     * Set by startAdTimer; adRunnable reposts itself, so it keeps running until onBackPressed or
     * onDestroy removes it.
     */
    public Handler adHandler;
    public Runnable adRunnable;
    /**
     * Loaded in onCreate and shown inside the pause dialog; the dialog's close icon destroys it
     * and loads a replacement into this field.
     */
    public AdView bannerAd;
    public LinearLayout adContainer;
    public AlertDialog adDialog;
    /**
     * Created with the activity; showInfoMessage clears it before posting each new fade, so only
     * the latest message's fade is pending.
     */
    public Handler infoHandler = new Handler();
    /**
     * isAdLoaded gates the pause dialog. The ad listeners set it on load and clear it on error,
     * and showAdDialog clears it on opening, so the dialog does not open again until a replacement
     * banner has loaded.
     */
    public boolean isAdShowing, isAdLoaded;
    public boolean isAdLoading = false;

    /**
     * Called from onCreate before bindViews; in this activity it is the only place where the
     * screen size fields are filled.
     */
    public final void initScreenMetrics() {

        display = getWindowManager().getDefaultDisplay();

        screenSize = new Point();
        display.getSize(screenSize);
        screenWidthPx = screenSize.x;
        screenHeightPx = screenSize.y;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Hides the scale label one second after each call. Each call posts on a new Handler and
     * nothing removes earlier posts, so every pending hide still fires.
     */
    public final void hideScaleText() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scaleText.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Must run after bindViews, because every listener is attached to a field that bindViews
     * fills; onCreate calls them in that order.
     */
    public final void setupListeners() {


        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buttons swap before the player is touched, so they flip even when no player
                // has been built yet.
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);

                if (player != null) {
                    if (!player.getPlayWhenReady()) {
                        player.setPlayWhenReady(true);
                    }
                }
            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides pausing, drops anything pending on controlsHandler; then, if a banner
                // has finished loading, opens the ad dialog over the paused video.
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                if (player != null) {
                    if (player.getPlayWhenReady()) {
                        // If player is ready, pause by setting playWhenReady to false.
                        player.setPlayWhenReady(false);
                        if (controlsHandler != null) {
                            controlsHandler.removeCallbacksAndMessages(null);
                        }
                    }
                }

                if (bannerAd != null) {
                    if (isAdLoaded) {
                        showAdDialog();
                    }
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is advanced before it is applied: starting from 0, taps give fill,
                // fixed height, zoom, then fixed width, where case 4 resets the index so the next
                // tap gives fill again.
                scaleIndex++;
                applyScaleMode(scaleIndex);
            }
        });


        orientationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Refreshes currentOrientation from the current configuration and then requests
                // the other orientation; an undefined orientation matches neither case and nothing
                // changes.
                updateOrientation(LiveCricetStramingMyVideoPlayer.this);

                isUserRotating = true;
                switch (currentOrientation) {

                    case Configuration.ORIENTATION_LANDSCAPE:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case Configuration.ORIENTATION_PORTRAIT:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    default:
                        break;
                }

            }
        });



        // Only user drags seek: progress set by progressUpdater arrives with fromUser false and is
        // ignored, so the updater never seeks to its own position. Progress is in milliseconds,
        // the same unit seekTo takes.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (b) {
                    if (player != null) {
                        player.seekTo(i);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Sends every touch on the video to onTouch, which handles taps and the seek, brightness
        // and volume gestures.
        playerView.setOnTouchListener(this);

        lockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves only the unlock button on screen; isLocked then stops onTouch's taps from
                // showing the hidden views again.
                unlockButton.setVisibility(View.VISIBLE);
                isLocked = true;
                topLayout.setVisibility(View.GONE);
                controlsLayout.setVisibility(View.GONE);
                lockButton.setImageResource(R.drawable.ic_lock);
                orientationButton.setVisibility(View.GONE);
                screenshotButton.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
        });

        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores every view the lock button hid and clears isLocked, so taps can toggle
                // the controls again.
                unlockButton.setVisibility(View.GONE);
                isLocked = false;
                topLayout.setVisibility(View.VISIBLE);
                controlsLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                orientationButton.setVisibility(View.VISIBLE);
                screenshotButton.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the player pauses, the ad timer stops and the
                // exit ad step runs before the activity finishes.
                onBackPressed();
            }
        });
    }

    /**
     * Looks up every control in the layout given to setContentView, so it must run after that
     * call; it also gets the AudioManager that the volume gesture reads and writes.
     */
    @SuppressLint("WrongConstant")
    public final void bindViews() {
        playerView = findViewById(R.id.exo_player_view);

        nextButton = findViewById(R.id.imb_next);
        pauseButton = findViewById(R.id.imb_pause);
        playButton = findViewById(R.id.imb_play);
        previousButton = findViewById(R.id.imb_prev);
        fullscreenButton = findViewById(R.id.imb_full);


        durationText = findViewById(R.id.tv_exo_duration);
        positionText = findViewById(R.id.tv_exo_position);
        seekBar = findViewById(R.id.exo_progress_seek);
        orientationButton = findViewById(R.id.imb_orientation);


        controlsLayout = findViewById(R.id.lv_player_control);
        brightnessContainer = findViewById(R.id.brightness_slider_container);
        brightnessBar = findViewById(R.id.brightness_slider);
        brightnessTextLayout = findViewById(R.id.brightness_center_text);
        brightnessPercentText = findViewById(R.id.brigtness_perc_center_text);

        lockButton = findViewById(R.id.btn_lock);
        unlockButton = findViewById(R.id.btn_unlock);
        topLayout = findViewById(R.id.lv_top);
        titleText = findViewById(R.id.tv_title);
        volumeContainer = findViewById(R.id.lv_volume_container);
        volumeBar = findViewById(R.id.pb_volume);
        volumeCenterIcon = findViewById(R.id.img_volumeCenter);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        volumePanel = findViewById(R.id.lv_containerCenter_volume);
        volumeCenterText = findViewById(R.id.tv_vol_centerText);

        moreButton = findViewById(R.id.img_more_player);
        backButton = findViewById(R.id.img_player_back);

        loadingBar = findViewById(R.id.pr_player);
        scaleText = findViewById(R.id.tv_player_screenScale);

        bottomLayout = findViewById(R.id.bottom_layout);


        screenshotButton = findViewById(R.id.imb_screenshot);
        screenshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeUnit.MILLISECONDS
                        .toMicros(player.getCurrentPosition());
            }
        });
        equalizerIcon = findViewById(R.id.img_equilizer);
        windowIcon = findViewById(R.id.img_window);
        windowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWindowTapped();

                if (isWindowOpen) {
                    isWindowOpen = false;
                } else {
                    isWindowOpen = false;
                }
            }
        });
        equalizerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScreenTapped();

                if (isWindowOpen) {
                    isWindowOpen = false;
                } else {
                    isWindowOpen = false;
                }
            }
        });


    }

    /**
     * Once posted, refreshes the time labels and the seek bar every second and writes the
     * position, the formatted total and the formatted position to the default shared preferences.
     * It reposts itself on the seek bar only while playWhenReady is true, so pausing ends the
     * chain and it has to be posted again to restart. Any exception is caught and shown as a
     * toast.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                if (player != null) {
                    if (seekBar != null) {
                        // Make sure player is ready
                        if (player.getPlayWhenReady()) {
                            // Get duration and position
                            long durationMillis = player.getDuration();
                            long positionMillis = player.getCurrentPosition();

                            // Save position to SharedPreferences
                            prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
                            prefs.editor = prefs.preferences.edit();
                            prefs.editor.putLong("video_current", positionMillis);
                            prefs.editor.commit();
                            positionText.setText(formatTime(positionMillis));


                            // Update UI for duration and position
                            durationText.setText(formatTime(durationMillis));
                            // The seek bar's progress is the position in milliseconds, the same
                            // unit its listener passes back to seekTo.
                            seekBar.setProgress((int) player.getCurrentPosition());
                            String totalText = formatTime(durationMillis);
                            prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
                            prefs.editor = prefs.preferences.edit();
                            prefs.editor.putString("video_total", totalText);
                            prefs.editor.commit();
                            String positionString = formatTime(positionMillis);
                            prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
                            prefs.editor = prefs.preferences.edit();
                            prefs.editor.putString("video_duration", positionString);
                            prefs.editor.commit();
                            progressPercent = computeProgressPercent(positionMillis, durationMillis);
                        }
                    }

                    // Only schedule the next update if the player is playing
                    if (player.getPlayWhenReady()) {
                        seekBar.postDelayed(progressUpdater, 1000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                DateUtils.showToast(LiveCricetStramingMyVideoPlayer.this, "8 Some Error Occurs");
            }
        }
    };

    /**
     * Shows the current banner in a dialog that back presses and outside taps cannot dismiss, so
     * the close icon is the only way out. isAdLoaded is cleared first, so further pause taps do
     * not reopen the dialog until a replacement banner reports a load.
     */
    public void showAdDialog() {

        isAdLoaded = false;
        View view = View.inflate(this, R.layout.saxplayerpause_ads_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);

        ImageView closeAds = view.findViewById(R.id.close_ads);
        closeAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
                isAdShowing = false;

                if (adContainer != null) {
                    // The old banner is detached from the dialog's container before it is
                    // destroyed; the new AdView created next is the one that the next showAdDialog
                    // call adds.
                    adContainer.removeView(bannerAd);
                }
                bannerAd.destroy();
                bannerAd = new AdView(LiveCricetStramingMyVideoPlayer.this, "YOUR_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
                bannerAd.loadAd();
                bannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
// Ad error callback
                        isAdLoaded = false;

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
// Ad loaded callback
                        isAdLoaded = true;

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                });
            }
        });
        // After removeAllViews, the current bannerAd is the container's only child.
        adContainer = view.findViewById(R.id.banner_container);

        adContainer.removeAllViews();
        adContainer.addView(bannerAd);
        adDialog = builder.create();

        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adDialog.setCancelable(false);//for not dismiss on back click
        adDialog.setCanceledOnTouchOutside(false);// for not dismiss on outside click of dialog

        adDialog.show();
    }

    /**
     * Starts the repeating in-video ad. The delay is the invideoad_time value from the admobad
     * preferences plus 10,000 ms; with the default of 300,000 ms, the first ad comes 310,000 ms (5
     * min 10 s) after onCreate and then every 310,000 ms. The value is read again on each run, so
     * a changed setting applies from the next cycle.
     */
    public void startAdTimer() {

        final SharedPreferences adPrefs = getSharedPreferences("admobad", Context.MODE_PRIVATE);

        adHandler = new Handler();
        adRunnable = new Runnable() {
            @Override
            public void run() {
                // The player field is read when the runnable runs, not when it is posted, so it
                // gets the player that onStart built.
                ApplicationClass.showInVideoAd(LiveCricetStramingMyVideoPlayer.this, null, player);

                adHandler.postDelayed(adRunnable, adPrefs.getInt("invideoad_time", 5 * 60 * 1000) + 10000);
            }
        };
        adHandler.postDelayed(adRunnable, adPrefs.getInt("invideoad_time", 5 * 60 * 1000) + 10000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


    }


    /**
     * Pauses the player, stops the ad timer, runs the exit ad step and then finishes the activity;
     * an exception from the timer removal is caught and ignored.
     */
    @Override
    public void onBackPressed() {
        Log.e(logTag, "onBackPressed: ");
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        try {
            adHandler.removeCallbacks(adRunnable);
        } catch (Exception e) {
        }
        PlayerExitHandler.onExit();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on and hides the status bar for as long as the activity is shown, set
        // before the layout is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.saxplayeractivity_player);
        // The ad timer starts before the views exist; its runnable only reads the player when it
        // fires.
        startAdTimer();
        firstTimePrefs = getSharedPreferences("firsttimepref", Context.MODE_PRIVATE);
        firstTimeEditor = firstTimePrefs.edit();


        // A banner starts loading at creation because the pause button opens the ad dialog only
        // after this listener has set isAdLoaded.
        bannerAd = new AdView(LiveCricetStramingMyVideoPlayer.this, "YOUR_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);
        bannerAd.loadAd();
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
// Ad error callback
                isAdLoaded = false;

            }

            @Override
            public void onAdLoaded(Ad ad) {
// Ad loaded callback
                isAdLoaded = true;

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

        });

        // Everything from here to setupListeners shares one catch: a failure at any step shows a
        // toast and skips the remaining steps, which can leave later fields unset.
        try {
            touchConfig = ViewConfiguration.get(this);
            // Reads the raw system brightness setting, with 0 as the default when it is missing.
            initialBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
            try {
                AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                // Asks for lasting focus on the music stream; the listener above reacts to later
                // focus changes, and onDestroy gives the focus back.
                am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
            } catch (Exception e) {
                e.printStackTrace();
            }
            initScreenMetrics();

            // bindViews needs the content view set above, and prefs, the handlers and the
            // listeners below all use the views it finds.
            bindViews();
            prefs = new PlayerPrefs(this);


            controlsHandler = new Handler();
            hideHandler = new Handler();


            if (autoRotate) {
                orientationButton.setVisibility(View.GONE);
            }
            brightnessBar.setProgress(initialBrightness);

            // A missing url extra leaves videoUrl null, and onStart then builds no player.
            videoUrl = getIntent().getStringExtra("url");
            userAgent = getIntent().getStringExtra("uagent");
            titleText.setText(getIntent().getStringExtra("title"));
            setupListeners();

        } catch (Exception e) {
            e.printStackTrace();
            DateUtils.showToast(LiveCricetStramingMyVideoPlayer.this, "9 Some Error Occurs");

        }
        // The flag is saved before the dialog shows, so the guide appears only once even if the
        // activity closes while it is open; a tap anywhere on its content dismisses it.
        if (!firstTimePrefs.getBoolean("isfirst", false)) {
            firstTimeEditor.putBoolean("isfirst", true).apply();
            final Dialog guideDialog = new Dialog(this);
            View view = getLayoutInflater().inflate(R.layout.player_guide_dialog, null);
            guideDialog.setContentView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideDialog.dismiss();
                }
            });

            guideDialog.setCancelable(true);
            guideDialog.show();
            guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }
    }


    @Override
    public void onDestroy() {
        Log.e(logTag, "onDestroy: ");
        super.onDestroy();


        // The player is released, and the field is nulled so that onStart rebuilds it.
        if (player != null) {
            player.release();
            player = null;
        }
        try {
            // Stops the repeating ad runnable so it does not fire after the activity is destroyed;
            // the audio focus is then given back.
            adHandler.removeCallbacks(adRunnable);
        } catch (Exception e) {
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);

    }

    /**
     * Pausing here and resuming in onResume ties playback to the activity being in the foreground;
     * the player itself stays built until onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }


    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        Log.e(logTag, "onResume: ");
        try {

            if (player != null) {
                player.setPlayWhenReady(true);
            }

        } catch (Exception e) {
        }
        super.onResume();
    }

    /**
     * Builds the player only when none exists, so a start after a stop reuses the player already
     * built and leaves resuming to onResume.
     */
    @Override
    public void onStart() {
        Log.e(logTag, "onStart: ");
        super.onStart();
        if (player == null) {
            Log.e(logTag, "onStartwwwwwwww: ");
            // The player is built only when a url extra exists. It is built in onStart when none
            // exists, and onDestroy releases it and nulls it.
                if (videoUrl != null) {
                    // The size probe runs first; its callback can request an orientation change
                    // while the ExoPlayer below is being set up.
                    detectVideoOrientation(videoUrl);
                    // Create a default TrackSelector
                    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
                    AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                            new AdaptiveTrackSelection.Factory();
                    DefaultTrackSelector trackSelector =
                            new DefaultTrackSelector(this, videoTrackSelectionFactory);

                    // Create the player

                    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
                    DefaultLoadControl loadControl = new DefaultLoadControl();
                    player = new ExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeter).build();

                    // Bind the player to the view.
                    playerView.setUseController(false);
                    playerView.requestFocus();
                    playerView.setPlayer(player);
                    // playWhenReady is set before any media is given, so playback begins as soon
                    // as prepare has buffered enough.
                    player.setPlayWhenReady(true);
                    Uri videouri = Uri.parse(videoUrl);
                    DefaultDataSource.Factory dataSourceFactory;


                    // An empty uagent extra builds a default user agent from the package name, the
                    // app's versionName ('?' if the lookup fails) and the Android release; any
                    // other value is sent as given.
                    if (userAgent.equalsIgnoreCase("")) {
                        String app = getPackageName();
                        String version = "?";
                        try {
                            version = getPackageManager().getPackageInfo(app, 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        String userAgentString = app + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE
                                + ") ExoPlayerLib/2.7.3";
                        dataSourceFactory =
                                new DefaultDataSource.Factory(this, new DefaultHttpDataSource.Factory().setUserAgent(userAgentString));
                    } else {
                        dataSourceFactory =
                                new DefaultDataSource.Factory(this, new DefaultHttpDataSource.Factory().setUserAgent(userAgent));
                    }
                    // DefaultLoadErrorHandlingPolicy(1) sets the minimum number of retries for a
                    // failed load to 1.
                    HlsMediaSource hlsSource =
                            new HlsMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy(1))
                                    .createMediaSource(MediaItem.fromUri(videouri));
                    // The player is given the plain HLS source; the looping wrapper is passed only
                    // to PlaybackListener.
                    LoopingMediaSource videoSource = new LoopingMediaSource(hlsSource);

                    player.setMediaSource(hlsSource);
                    player.prepare();
                    PlaybackListener playbackListener = new PlaybackListener(LiveCricetStramingMyVideoPlayer.this,
                            videoSource);

                    player.addListener(playbackListener);
                    player.setPlayWhenReady(true);

                }
        }
    }

    @Override
    public void onStop() {
        Log.e(logTag, "onStop: ");
        super.onStop();
    }

    /**
     * Static helper that stores the current Configuration.orientation (landscape, portrait or
     * undefined) in the activity's currentOrientation.
     */
    public static void updateOrientation(LiveCricetStramingMyVideoPlayer activity) {
        Resources resources = activity.getResources();
        activity.currentOrientation = resources.getConfiguration().orientation;
    }

    /**
     * Consumes every event, including ACTION_DOWN, which is what makes the view keep sending MOVE
     * and UP for the same touch. DOWN records the start point and the side of the screen; MOVE
     * picks one gesture and applies it; UP hides the slider panels and treats a short, mostly
     * vertical release as a tap. Any exception shows a toast, and the event is still consumed.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        try {
            final float x = event.getX();
            final float y = event.getY();


            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastDownTime = Calendar.getInstance().getTimeInMillis();
                    lastDownX = event.getX();
                    lastDownY = event.getY();
                    touchDownX = x;
                    touchDownY = y;
                    isVolumeGesture = false;
                    isBrightnessGesture = false;
                    isSeekGesture = false;
                    // The left/right split uses the height when the display is rotated 90 degrees,
                    // because the sizes were measured once in onCreate: with a 1080x2340
                    // measurement, a 90-degree rotation puts the midpoint at x = 1170.
                    int width = (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90)
                            ? screenHeightPx : screenWidthPx;
                    if (event.getX() >= (width / 2)) {
                        isLeftSide = false;
                        rightSideTouch = true;
                    } else {
                        isLeftSide = true;
                        rightSideTouch = false;
                    }

                    break;


                case MotionEvent.ACTION_UP:

                    upX = event.getX();
                    upY = event.getY();

                    // Down minus up, so both values are positive for a drag to the left or upward;
                    // only their magnitudes are compared.
                    float dragX = lastDownX - upX, dragY = lastDownY - upY;

                    long diff = Calendar.getInstance().getTimeInMillis() - lastDownTime;
                    // Every release hides the brightness and volume panels that a vertical drag
                    // showed, whether or not the touch counts as a tap.
                    brightnessContainer.setVisibility(View.GONE);
                    brightnessTextLayout.setVisibility(View.GONE);

                    volumePanel.setVisibility(View.GONE);
                    volumeContainer.setVisibility(View.GONE);

                    // A tap is a release within 150 ms whose horizontal travel is no larger than
                    // its vertical travel; a finger that did not move (0 and 0) passes. Any other
                    // release ends a drag and leaves the controls as they are.
                    if (Math.abs(dragX) <= Math.abs(dragY) && diff < 150) {


                        long currentTime = SystemClock.elapsedRealtime();
                        // A tap less than 2000 ms after the previous one first cancels any pending
                        // auto-hide, so the controls cannot vanish right after this toggle; both
                        // branches then toggle in the same way.
                        if (currentTime - lastTapRealtime < 2000L) {

                                if (hideHandler != null) {
                                    hideHandler.removeCallbacksAndMessages(null);

                                }


                            // Hiding is allowed while locked, but showing is not; a set of
                            // controls that has just been shown is hidden again by
                            // ControlsHideTask after 4000 ms.
                            if (areControlsVisible()) {
                                controlsLayout.setVisibility(View.GONE);

                                topLayout.setVisibility(View.GONE);
                                orientationButton.setVisibility(View.GONE);
                                screenshotButton.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                            } else {
                                if (!isLocked) {
                                    controlsLayout.setVisibility(View.VISIBLE);

                                    topLayout.setVisibility(View.VISIBLE);
                                    screenshotButton.setVisibility(View.VISIBLE);
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    if (!autoRotate) {
                                        orientationButton.setVisibility(View.VISIBLE);
                                    }
                                    hideHandler.postDelayed(new ControlsHideTask(LiveCricetStramingMyVideoPlayer.this),
                                            4000);

                                }
                            }

                        } else {
                            if (areControlsVisible()) {
                                controlsLayout.setVisibility(View.GONE);

                                topLayout.setVisibility(View.GONE);
                                orientationButton.setVisibility(View.GONE);
                                screenshotButton.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                            } else {
                                if (!isLocked) {
                                    controlsLayout.setVisibility(View.VISIBLE);

                                    topLayout.setVisibility(View.VISIBLE);
                                    screenshotButton.setVisibility(View.VISIBLE);
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    if (!autoRotate) {
                                        orientationButton.setVisibility(View.VISIBLE);
                                    }
                                    hideHandler.postDelayed(new ControlsHideTask(LiveCricetStramingMyVideoPlayer.this),
                                            4000);

                                }
                            }
                        }
                        // Stamped after the toggle, so the next 2000 ms window is measured from
                        // this tap.
                        lastTapRealtime = SystemClock.elapsedRealtime();


                    }


                    break;
                case MotionEvent.ACTION_MOVE:

                    // Distances from the down point, rounded up; they decide between horizontal
                    // and vertical when a gesture is first picked.
                    deltaX = (long) Math.ceil(event.getX() - lastDownX);
                    deltaY = (long) Math.ceil(event.getY() - lastDownY);
                    float diffY = y - touchDownY;
                    float absDiffX = Math.abs(x - touchDownX);
                    float diffX = (event.getX() - touchDownX);
                    float absDiffY = Math.abs(diffY);


                    // A gesture is picked at most once per touch, and only while the finger is
                    // still within 80 px of the down point on both axes. Mostly vertical movement
                    // picks brightness on the left half and volume on the right half, mostly
                    // horizontal movement picks seeking, and equal movement waits for the next
                    // event. A finger that leaves the 80 px box before a pick never starts a
                    // gesture for this touch.
                    if ((!isVolumeGesture && !isBrightnessGesture && !isSeekGesture) && (absDiffX <= 80
                            && absDiffY <= 80)) {


                        if (Math.abs(deltaY) > Math.abs(deltaX)) {
                            if (isLeftSide) {

                                // means we are on left side of screen
                                isBrightnessGesture = true;
                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                // A negative window brightness means the window follows the system
                                // setting, so the start value is read from the settings on their 0
                                // to 255 scale; otherwise the window's 0..1 value is scaled to
                                // that same range.
                                if (lp.screenBrightness < 0) {
                                    try {
                                        startBrightness = Settings.System.getInt(getContentResolver(),
                                                Settings.System.SCREEN_BRIGHTNESS);
                                    } catch (Settings.SettingNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    startBrightness = lp.screenBrightness * 255;

                                }
                            } else if (rightSideTouch) {
                                // we are on right side of screen
                                isVolumeGesture = true;
                                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);


                            }
                        } else if (Math.abs(deltaX) > Math.abs(deltaY)) {
                            //we are seeking
                            isSeekGesture = true;


                        }

                    }
                    // diffX is the horizontal pixel distance from the down point, added directly
                    // to the position in milliseconds on every move event: with the finger 300 px
                    // right of the start at 60,000 ms, the move seeks to 60,300 ms. Forward seeks
                    // past the duration and backward seeks below 0 are skipped, but the info text
                    // still shows the computed time.
                    if (isSeekGesture) {
                        long time = 0;
                        if (diffX >= 0) {
                            if (player != null) {
                                time = (long) (player.getCurrentPosition() + diffX);
                                if (time <= player.getDuration()) {
                                    player.seekTo(time);

                                }

                                String info = formatProgress(time, player.getDuration());
                                showInfoMessage(info);
                            }

                            // The forward branch returns here and skips the brightness and volume
                            // blocks; those cannot be active anyway, since only one gesture flag
                            // is set per touch.
                            return true;

                        } else {
                            if (player != null) {
                                time = (long) (player.getCurrentPosition() + diffX);
                                if (time >= 0) {
                                    player.seekTo(time);
                                }
                                String info = formatProgress(time, player.getDuration());
                                showInfoMessage(info);
                            }

                        }

                    }
                    if (isBrightnessGesture) {

                        // Flipped so that an upward drag is positive. With screenHeight 2000,
                        // startBrightness 100 and a 200 px upward drag, newBrightness =
                        // 255*3*200/2000 = 76, so the window gets 176/255 ≈ 0.69. Results at or
                        // above 1 become 1.0, and results at or below 0 become 0.01.
                        diffY = -diffY;
                        int newBrightness = (int) ((255 * 3 * diffY) / screenHeight);
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        if (((startBrightness + newBrightness) / 255) >= 1.0) {
                            lp.screenBrightness = 1.0f;
                        } else if (((startBrightness + newBrightness) / 255) <= 0) {
                            lp.screenBrightness = (float) (0.01);
                        } else {
                            lp.screenBrightness = ((startBrightness + newBrightness)) / 255;
                        }
                        // The increment and the start value are saved together as one string under
                        // last_bright on every move.
                        String lastBright = newBrightness + "//" + startBrightness;
                        prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
                        prefs.editor = prefs.preferences.edit();
                        prefs.editor.putString("last_bright", lastBright);
                        prefs.editor.apply();

                        brightnessContainer.setVisibility(View.VISIBLE);
                        brightnessTextLayout.setVisibility(View.VISIBLE);
                        getWindow().setAttributes(lp);
                        // The shown percent uses the same scale: a startBrightness of 100 is 39.2
                        // percent, and adding 3*100*200/2000 = 30 gives 69, clamped to 1..100.
                        float perc = startBrightness * 100 / 255;
                        int newPerc = (int) ((3 * 100 * diffY) / screenHeight + perc);
                        if (newPerc > 100) {
                            newPerc = 100;
                        } else if (newPerc < 1) {
                            newPerc = 1;
                        }
                        brightnessBar.setProgress(newPerc);
                        brightnessPercentText.setText(MessageFormat.format(" {0}", newPerc));


                    }
                    if (isVolumeGesture) {
                        volumePanel.setVisibility(View.VISIBLE);
                        // Change the volume
                        // if diff is negative it is down
                        diffY = -diffY;
                        // The stream volume is startVolume plus the drag's share of the maximum:
                        // with maxVol 15, startVolume 5, screenHeight 2000 and a 200 px upward
                        // drag, 3*200*15/2000 = 4.5 truncates to 4, giving 9.
                        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, startVolume +
                                (int) ((3 * diffY * maxVol) / screenHeight), 0);
                        // startVolume*100/maxVol is integer division before widening to float, so
                        // 5*100/15 gives 33; adding 30 for the same drag gives 63, clamped to
                        // 0..100. Below 1 the mute icon shows and the number is hidden.
                        float perc = startVolume * 100 / maxVol;
                        int newPerc = (int) ((3 * 100 * diffY) / screenHeight + perc);
                        volumeContainer.setVisibility(View.VISIBLE);
                        if (newPerc > 100) {
                            newPerc = 100;
                        } else if (newPerc < 0) {
                            newPerc = 0;
                        }
                        if (newPerc < 1) {
                            volumeCenterIcon.setImageResource(R.drawable.ic_volume_mute);
                            volumeCenterText.setVisibility(View.GONE);
                        } else if (newPerc >= 1) {
                            volumeCenterIcon.setImageResource(R.drawable.ic_volume);

                            volumeCenterText.setVisibility(View.VISIBLE);
                        }
                        // The clamped 0..100 percent is passed to the player as its 0..1 volume
                        // on every move event.
                        player.setVolume(newPerc / 100f);
                        volumeCenterText.setText(MessageFormat.format(" {0}", newPerc));
                        volumeBar.setProgress(newPerc);

                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DateUtils.showToast(LiveCricetStramingMyVideoPlayer.this, "Some Error Occurs");
        }
        return true;

    }

    /**
     * True only when the control layout, the top layout and the orientation button are all
     * VISIBLE, with INVISIBLE counted as hidden; onTouch uses it to decide whether a tap hides the
     * controls or shows them.
     */
    @SuppressLint("WrongConstant")
    public final boolean areControlsVisible() {
        return (controlsLayout.getVisibility() != View.GONE
                || topLayout.getVisibility() != View.GONE
                || orientationButton.getVisibility() != View.GONE)
                && controlsLayout.getVisibility() == View.VISIBLE
                && topLayout.getVisibility() == View.VISIBLE
                && orientationButton.getVisibility() == View.VISIBLE;
    }


    // Helper method to format time in milliseconds as "[h:]m:ss"
    public String formatTime(long timeMillis  ) {
        // Minutes are not zero-padded: 3,725,000 ms gives hours 1, minutes 2 and seconds 5, so
        // "1:2:05"; 65,000 ms gives "1:05", and 0 gives "0:00".
        int hours = (int) (timeMillis / (1000 * 60 * 60));
        int minutes = (int) ((timeMillis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((timeMillis % (1000 * 60)) / 1000);

        String hoursStr = (hours > 0) ? hours + ":" : "";
        String minutesStr = minutes < 60 ? minutes + ":" : minutes + ":";
        String secondsStr = seconds < 10 ? "0" + seconds : "" + seconds;

        return hoursStr + minutesStr + secondsStr;
    }


    /**
     * Called from onStart with the stream url before the ExoPlayer is built. The probe's size
     * callback applies the saved screen preference: automatic sets autoRotate; landscape, which is
     * also the default when nothing is saved, requests the orientation that matches the video; any
     * other value changes nothing.
     */
    public void detectVideoOrientation(String videoUrl) {
        // A separate MediaPlayer is prepared in the background on the url just to learn the video
        // size, and released once it is known or has failed. Any failure is swallowed, and the
        // orientation is left at -1.
        MediaPlayer mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(videoUrl);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.release();
                    return true;
                }
            });
            mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    // 1 marks a portrait video, 0 a landscape one
                    if (width < height) {

                        // A 720x1280 frame is taller than it is wide and counts as portrait, while
                        // a square frame such as 1080x1080 counts as landscape.
                        videoOrientation = 1;
                    } else {

                        videoOrientation = 0;
                    }
                    prefs.preferences = PreferenceManager.getDefaultSharedPreferences(prefs.context);
                    screenMode = prefs.preferences.getString("screen", "landscape");
                    if (screenMode.equalsIgnoreCase("automatic")) {
                        autoRotate = true;
                    } else if (screenMode.equalsIgnoreCase("landscape")) {
                        if (videoOrientation == 1) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else if (videoOrientation == 0) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                    // The probe is released as soon as a size arrives; on failure the error
                    // listener releases it instead.
                    mp.release();
                }

            });

        } catch (Exception e) {
            mMediaPlayer.release();
        }
    }

    /**
     * Last value of the screen preference read by the probe's size callback.
     */
    public String screenMode;

    /**
     * Maps a cycle index to a PlayerView resize mode and shows its label for one second. Case 4
     * and any value outside 1..4 reset scaleIndex to 0. Case 3 also changes the player's video
     * scaling mode, so it needs a built player.
     */
    @SuppressLint("WrongConstant")
    public final void applyScaleMode(int scale) {
        switch (scale) {
            case 1:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                scaleText.setVisibility(View.VISIBLE);
                scaleText.setText(R.string.scale_fill);
                hideScaleText();
                break;
            case 2:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                scaleText.setVisibility(View.VISIBLE);
                scaleText.setText(R.string.scale_crop);
                hideScaleText();
                break;
            case 3:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

                // Reconfigure the renderers that handle video: their scaling mode becomes scale to
                // fit.
                player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);

                scaleText.setVisibility(View.VISIBLE);
                scaleText.setText(R.string.scale_stretch);
                hideScaleText();
                break;
            case 4:
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                scaleText.setVisibility(View.VISIBLE);
                scaleText.setText(R.string.scale_FIT);
                hideScaleText();
                scaleIndex = 0;
                break;
            default:
                try {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    scaleText.setVisibility(View.VISIBLE);
                    scaleText.setText(R.string.scale_FIT);
                    hideScaleText();
                    scaleIndex = 0;
                } catch (Exception e) {
                    e.printStackTrace();
                    DateUtils.showToast(LiveCricetStramingMyVideoPlayer.this, "2 Some Error Occurs");
                }
                break;

        }

    }

    /**
     * Works in whole seconds: 45,500 ms of 180,000 ms becomes 45 of 180, giving 25. A duration
     * under one second makes the divisor 0 in double arithmetic, which gives NaN (0 after
     * intValue) for a zero position and Infinity (Integer.MAX_VALUE) otherwise.
     */
    public int computeProgressPercent(long progress, long duration) {
        Double perc = 0.00;
        double f = (int) (progress / 1000);
        double fullDurationInSecondsF = (int) (duration / 1000);
        perc = (f / fullDurationInSecondsF) * 100;

        return perc.intValue();

    }

    public final void onWindowTapped() {

    }

    public final void onScreenTapped() {
    }

    /**
     * Builds the "position / duration" text that the seek gesture shows through showInfoMessage.
     */
    public final String formatProgress(long currentProgress, long fullProgress) {
        // Both times are passed to DateUtils.formatDuration as decimal millisecond strings.
        return DateUtils.formatDuration("" + currentProgress) + " / " + DateUtils.formatDuration("" + fullProgress);
    }

    /**
     * Looks up the info view on every call and stores it in infoText for InfoHider. Each call
     * shows the view fully opaque and replaces any pending fade with a new one 500 ms later, so
     * during a continuous seek the text stays up and fades only after the moves stop.
     */
    @SuppressLint("WrongConstant")
    public void showInfoMessage(String info) {
        infoText = findViewById(R.id.tv_info_1);
        infoText.setVisibility(View.VISIBLE);
        infoText.setAlpha(1f);
        infoText.setText(info);

        infoHandler.removeCallbacksAndMessages(null);
        infoHandler.postDelayed(new InfoHider(this), 500);
    }

    /**
     * Returns the field as it is; it stays null until showInfoMessage has run at least once.
     */
    public static TextView getInfoText(LiveCricetStramingMyVideoPlayer player) {
        return player.infoText;
    }

    // The fade posted by showInfoMessage: it fades the info text out, and its target tells the
    // animation's end listener which player's info text to hide.
    public static class InfoHider implements Runnable {
        public LiveCricetStramingMyVideoPlayer player;

        public InfoHider(LiveCricetStramingMyVideoPlayer player) {
            this.player = player;
        }

        /**
         * Reads infoText when the hider runs, not when it was posted, and sets up an alpha-to-zero
         * animation over 200 ms on it through ViewAnimationHelper.
         */
        @Override
        public void run() {
            TextView view = player.infoText;
            ViewAnimationHelper helper = new ViewAnimationHelper(view);
            ViewAnimationHelper.AnimatorHolder holder = new ViewAnimationHelper.AnimatorHolder(helper);
            holder.animator.alpha(0f);
            holder.animator.setDuration(200L);
            holder.target = new HideTarget(this);
        }

        /**
         * Holds only the hider that created it; run sets it as the animation holder's target.
         */
        public static class HideTarget implements AnimationTarget {
            public InfoHider hider;

            public HideTarget(InfoHider hider) {
                this.hider = hider;
            }
        }
    }

    // The exit step of the ad gate, run on back before the player finishes. The ad stand-in has no
    // interstitial, so nothing is shown.
    public static class PlayerExitHandler {
        /**
         * Called from onBackPressed just before finish; it passes the application instance and a
         * null second argument to ApplicationClass.showInterstitial.
         */
        public static void onExit() {
            ApplicationClass.showInterstitial(ApplicationClass.getInstance(), null);
        }
    }

}
