/*
 * Drives the home screen: a vertical list of matches and a horizontal, snapping strip of banners,
 * both filled from JSON fetched with Volley on the request queue shared through ApplicationClass.
 * onCreateView finds the views, attaches the adapters, sends a download-count POST while a
 * preference flag is still 0, starts both loads, and schedules a 15-second reload that reposts
 * itself until onDestroyView removes it. loadMatches and loadBanners take their URLs from
 * ApplicationClass.configValues, parse the responses into the shared matches and banners lists,
 * and notify MatchAdapter or BannerAdapter, which read those lists by position at bind time. Taps
 * are handled by small listener classes that keep the bound position and open the match,
 * points-table, schedule or live-stream screens by passing an intent to
 * ApplicationClass.showInterstitial.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;
import com.velsario.livescore.activity.Points_table_Activity;
import com.velsario.livestraming.LiveCricetStramingMyVideoPlayer.LiveCricetStramingMyVideoPlayer;
import com.indianapptechlab.video.photoeditor.R;

import app.ads.AdManager;
import app.cricket.score.model.BannerInfo;
import app.model.MatchInfo;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen: a vertical list of live matches and a horizontal, snapping banner strip, both
 * refreshed on pull-to-refresh and every 15 seconds.
 */
public class HomeFragment extends Fragment {
    /**
     * Vertical list of match rows, found under the layout id viewPager and driven by MatchAdapter
     * through a vertical LinearLayoutManager.
     */
    public RecyclerView matchList;
    public MatchAdapter matchAdapter;
    /**
     * Pull-to-refresh container; its spinner is turned on by the gesture or the timer and turned
     * off only by the match response or match error callbacks.
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Spinner for the first load; the match callbacks hide it, and so does every MatchAdapter
     * bind.
     */
    public ProgressBar progressBar;
    /**
     * Made visible only by the match error listener; loadMatches, the refresh listener and the
     * timer each hide it first.
     */
    public TextView errorText;
    /**
     * loadMatches, the refresh listener and the timer all clear it before loading, and the match
     * response clears it again before refilling; both tell MatchAdapter, which reads it by
     * position.
     */
    public List<MatchInfo> matches = new ArrayList<>();
    /**
     * Horizontal strip of banner cards with a PagerSnapHelper, driven by BannerAdapter.
     */
    public RecyclerView bannerList;
    public BannerAdapter bannerAdapter;
    public FrameLayout adContainer;
    /**
     * Filled only by the banner response, which clears it first; BannerAdapter and
     * BannerClickListener read it by position.
     */
    public List<BannerInfo> banners = new ArrayList<>();
    /**
     * The private my_pref store; onCreateView reads the isadd_indownload flag from it and
     * CountResponseListener writes it.
     */
    public SharedPreferences prefs;
    /**
     * Made in onCreateView on the thread that runs it, and used to post and repost the reload
     * runnable.
     */
    public Handler handler;
    /**
     * Kept so onDestroyView can remove the pending tick; it is assigned inline inside the
     * postDelayed call that schedules the first one.
     */
    public Runnable reload;

    /**
     * Setup order matters here: loadMatches calls errorText.setVisibility before its try block and
     * notifies matchAdapter at once, so both must be found and attached before loadMatches runs
     * near the end of this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);

        // Uses getActivity(), so the fragment must be attached; CountResponseListener later writes
        // through this same prefs object via its fragment field.
        prefs = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);


        // The download-count POST is sent only while this preference is still 0; once the POST
        // succeeds, CountResponseListener stores 1, so the count is sent once. A failed POST
        // leaves it at 0 and the request repeats on the next view creation.
        if (prefs.getInt("isadd_indownload", 0) == 0) {

            // The count goes as a POST to the URL in the download_count_url string resource;
            // success and failure are handled by the two listener classes at the end of this file.
            String url = getResources().getString(R.string.download_count_url);
            CountResponseListener listener = new CountResponseListener(this);
            CountErrorListener errorlistener = new CountErrorListener(this);
            DownloadCountRequest request = new DownloadCountRequest(this, com.android.volley.Request.Method.POST, url, listener, errorlistener);
            ApplicationClass.getRequestQueue().add(request);
        }

        matchList = view.findViewById(R.id.viewPager);
        adContainer = view.findViewById(R.id.native_ad_container);
        // The native ad is placed in its container through the shared AdManager; nothing else in
        // this class touches adContainer.
        AdManager.getInstance(getContext()).loadNativeAd(adContainer);
        bannerList = view.findViewById(R.id.banners);
        // Nested scrolling is turned off on both lists, so they do not pass nested scroll events
        // up to a parent view.
        bannerList.setNestedScrollingEnabled(false);

        matchList.setNestedScrollingEnabled(false);
        // The snap helper is attached to the banner strip only, so banners settle one card at a
        // time while the match list scrolls freely.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(bannerList);

        swipeRefresh = view.findViewById(R.id.swipe_container);
        progressBar = view.findViewById(R.id.progress_bar);
        errorText = view.findViewById(R.id.error_textview);
        // The spinner stays up until the match request answers or fails, or the first match row
        // binds.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);

        RecyclerView.LayoutManager matchLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        matchList.setLayoutManager(matchLayout);

        RecyclerView.LayoutManager bannerLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        bannerList.setLayoutManager(bannerLayout);

        // Adapters are attached before either load starts, since the response callbacks notify
        // them as soon as data arrives.
        bannerAdapter = new BannerAdapter();
        bannerList.setAdapter(bannerAdapter);

        matchAdapter = new MatchAdapter();
        matchList.setAdapter(matchAdapter);
        // Both loads only queue a request and return; the lists fill later on the response
        // callbacks.
        loadMatches();
        loadBanners();
        // A pull reloads both lists; the spinner the gesture shows is stopped only in the match
        // callbacks, not the banner ones.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                errorText.setVisibility(View.GONE);
                // The list is emptied before the request returns, and loadMatches tells the adapter,
                // so no row shows until the new response arrives.
                matches.clear();
                loadMatches();
                loadBanners();
            }
        });
        // A second banner load 100 ms after creation, posted on its own Handler rather than
        // handler; because the banner response clears the list before refilling, the two early
        // loads do not duplicate banners.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanners();
            }
        },100);

        // Reload banners and matches every 15 seconds
        handler = new Handler();
        // This runnable reposts itself every 15 seconds until onDestroyView removes it.
        handler.postDelayed(reload = new Runnable() {
            @Override
            public void run() {
                // Each tick hides the error text and shows the refresh spinner, which the match
                // response or match error turns off again.
                errorText.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(true);
                loadBanners();
                // Cleared here and again inside loadMatches and its response; the first tick runs
                // 15000 ms after creation.
                matches.clear();
                loadMatches();
                // Reposting at the end keeps exactly one tick pending at a time, which is why
                // removing reload in onDestroyView is enough to stop the cycle.
                handler.postDelayed(this, 15000);
            }
        }, 15000);

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending tick; since each tick posts the next one, nothing further is
        // scheduled after this.
        handler.removeCallbacks(reload);
    }

    /**
     * Queues a GET for the banner JSON at configValues index 19, with every '*' in it replaced by
     * a hash of the app's signing certificate. Any exception before the request is queued, such as
     * a null hash reaching String.replace, is caught by the outer catch, so no request goes out
     * and the current banners stay on screen.
     */
    public void loadBanners() {
        try {
            String banner_url = ApplicationClass.configValues.get(0);
            String json_key = ApplicationClass.configValues.get(1);
            String node1_name_json = ApplicationClass.configValues.get(2);
            String node2_name_json = ApplicationClass.configValues.get(3);
            String status_key = ApplicationClass.configValues.get(4);
            String json_match_id = ApplicationClass.configValues.get(5);
            String datapath_key = ApplicationClass.configValues.get(6);
            String series_id_key = ApplicationClass.configValues.get(7);
            String type_key = ApplicationClass.configValues.get(8);
            String matchstate_match_key = ApplicationClass.configValues.get(9);
            String team1_id_header_key = ApplicationClass.configValues.get(10);
            String t_w_header_key = ApplicationClass.configValues.get(11);
            String decisn_header_key = ApplicationClass.configValues.get(12);
            String grnd_header_key = ApplicationClass.configValues.get(13);
            String vzon_header_key = ApplicationClass.configValues.get(14);
            String vcty_header_key = ApplicationClass.configValues.get(15);
            String vcountry_header_key = ApplicationClass.configValues.get(16);
            String status_header_key = ApplicationClass.configValues.get(17);
            String addnStatus_header_key = ApplicationClass.configValues.get(18);
            // Of the values read above, url at index 19 is the one this request uses, as a
            // template whose '*' is replaced below.
            String url = ApplicationClass.configValues.get(19);
            String imageload_url = ApplicationClass.configValues.get(20);
            String img_id = ApplicationClass.configValues.get(21);
            String img_team1 = ApplicationClass.configValues.get(22);
            String img_team2 = ApplicationClass.configValues.get(23);
            String img_equalteam = ApplicationClass.configValues.get(24);
            String img_matchid = ApplicationClass.configValues.get(25);
            String img_mumn = ApplicationClass.configValues.get(26);
            String type_table = ApplicationClass.configValues.get(27);
            String url_table = ApplicationClass.configValues.get(28);
            String type_schedule = ApplicationClass.configValues.get(29);
            String url_schedule = ApplicationClass.configValues.get(30);
            String finished = ApplicationClass.configValues.get(31);
            // Hash of the first signing certificate, substituted into the banner URL
            String hashKey = null;
            // Takes the SHA digest of only the first signing certificate of the app's own package and
            // Base64-encodes it without line breaks. If the package is missing or has no
            // signatures, hashKey stays null.
            try {
                PackageInfo info = getContext().getPackageManager().getPackageInfo(
                        getContext().getPackageName(),
                        PackageManager.GET_SIGNATURES);
                // The break ends the loop after the first entry of info.signatures, so only that
                // certificate feeds the hash.
                for (Signature signature : info.signatures) {
                    // The "SHA" algorithm name gives SHA-1, a 20-byte digest; Base64 of 20 bytes
                    // is 28 characters, one of them '=' padding.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    hashKey = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                    break;
                }
            } catch (Exception e) {

            }
            // String.replace swaps every '*' in the template; a null hashKey makes it throw, so
            // the outer catch ends the method before any request is queued.
            url = "" + url.replace("*", hashKey);
            // JsonObjectRequest expects a JSON object body; a body that does not parse as one is
            // reported to the error listener below instead of onResponse.
            JsonObjectRequest bannerRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                    url, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Cleared only once a response arrives, so old banners stay
                                // visible until then; a JSONException partway through leaves the
                                // list partly filled, and the catch tells the adapter.
                                banners.clear();
                                // A response without a my_banner array throws here, after the
                                // clear, so the strip ends up empty.
                                JSONArray jsonArray = response.getJSONArray("my_banner");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Each entry must carry all eleven keys read here; url is the
                                    // image Glide loads, and live_url decides in
                                    // BannerClickListener whether a tap plays a stream or opens
                                    // the match.
                                    String img_url = jsonObject.getString("url");
                                    String mid = jsonObject.getString("match_id");
                                    String path = jsonObject.getString("datapath");
                                    String mSid = jsonObject.getString("series_id");
                                    String mType = jsonObject.getString("type");
                                    String adUrl = jsonObject.getString("ad_url");
                                    String team1 = jsonObject.getString("team1");
                                    String team2 = jsonObject.getString("team2");
                                    String mname = jsonObject.getString("mumn");
                                    String seriesName = jsonObject.getString("series_title");
                                    String liveUrl = jsonObject.getString("live_url");

                                    BannerInfo bannerInfo = new BannerInfo();

                                    bannerInfo.adUrl = adUrl;
                                    bannerInfo.matchId = mid;
                                    bannerInfo.dataPath = path;
                                    bannerInfo.type = mType;
                                    bannerInfo.seriesId = mSid;
                                    bannerInfo.imageUrl = img_url;
                                    bannerInfo.team1 = team1;
                                    bannerInfo.team2 = team2;
                                    bannerInfo.matchNumber = mname;
                                    bannerInfo.liveUrl = liveUrl;
                                    bannerInfo.seriesTitle = seriesName;
                                    banners.add(bannerInfo);
                                }
                                // One notify after the whole array is read, so the strip redraws
                                // once per response.
                                bannerAdapter.notifyDataSetChanged();

                            } catch (JSONException e) {
                                bannerAdapter.notifyDataSetChanged();
                            }

                        }
                    }, new Response.ErrorListener() {
                // A failed banner request leaves the list and the strip as they were, and shows no
                // message.
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
            // Same shared queue as the match and count requests.
            ApplicationClass.getRequestQueue().add(bannerRequest);

        } catch (Exception e) {

        }
    }

    /**
     * Empties the match list, then queues a GET for a JSON array of matches at configValues index
     * 20 and rebuilds the list when it answers. errorText.setVisibility runs before the try, so
     * errorText must already be found; exceptions inside the try are caught and leave the spinners
     * as they were, so a timer tick that fails here keeps the refresh spinner showing.
     */
    public void loadMatches() {
        errorText.setVisibility(View.GONE);
        try {
            // Third clear on the refresh path, after the callers' own; the list is empty, and the
            // adapter told, while the request is in flight.
            matches.clear();
            matchAdapter.notifyDataSetChanged();
            String banner_url = ApplicationClass.configValues.get(0);
            String json_key = ApplicationClass.configValues.get(1);
            String node1_name_json = ApplicationClass.configValues.get(2);
            String node2_name_json = ApplicationClass.configValues.get(3);
            String status_key = ApplicationClass.configValues.get(4);
            String json_match_id = ApplicationClass.configValues.get(5);
            String datapath_key = ApplicationClass.configValues.get(6);
            String series_id_key = ApplicationClass.configValues.get(7);
            String type_key = ApplicationClass.configValues.get(8);
            String matchstate_match_key = ApplicationClass.configValues.get(9);
            String team1_id_header_key = ApplicationClass.configValues.get(10);
            String t_w_header_key = ApplicationClass.configValues.get(11);
            String decisn_header_key = ApplicationClass.configValues.get(12);
            String grnd_header_key = ApplicationClass.configValues.get(13);
            String vzon_header_key = ApplicationClass.configValues.get(14);
            String vcty_header_key = ApplicationClass.configValues.get(15);
            String vcountry_header_key = ApplicationClass.configValues.get(16);
            String status_header_key = ApplicationClass.configValues.get(17);
            String addnStatus_header_key = ApplicationClass.configValues.get(18);
            String url = ApplicationClass.configValues.get(19);
            String imageload_url = ApplicationClass.configValues.get(20);
            String img_id = ApplicationClass.configValues.get(21);
            String img_team1 = ApplicationClass.configValues.get(22);
            String img_team2 = ApplicationClass.configValues.get(23);
            String img_equalteam = ApplicationClass.configValues.get(24);
            String img_matchid = ApplicationClass.configValues.get(25);
            String img_mumn = ApplicationClass.configValues.get(26);
            String type_table = ApplicationClass.configValues.get(27);
            String url_table = ApplicationClass.configValues.get(28);
            String type_schedule = ApplicationClass.configValues.get(29);
            String url_schedule = ApplicationClass.configValues.get(30);
            String finished = ApplicationClass.configValues.get(31);
            // Index 20 is used as it is, with no placeholder replaced.
            String url1 = "" + imageload_url;
            // JsonArrayRequest needs a top-level JSON array; any other body reaches the error
            // listener, which shows the error text.
            JsonArrayRequest matchRequest = new JsonArrayRequest(com.android.volley.Request.Method.GET,
                    url1, null,
                    new Response.Listener<JSONArray>() {

                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // Cleared again here, so an earlier request still in flight
                                // does not add its matches to these.
                                matches.clear();
                                // Each array element becomes one MatchInfo; the outer try covers
                                // the whole loop, so a JSONException in any required field stops
                                // parsing there and keeps the entries already added.
                                for (int i = 0; i < response.length(); i++) {
                                    MatchInfo data = new MatchInfo();
                                    JSONObject curObj = response.getJSONObject(i);
                                    // matchId, srsid, srs, datapath and the header, team1 and
                                    // team2 objects are required; only the miniscore block below
                                    // has its own catch.
                                    data.matchId = curObj.getString("matchId");
                                    data.seriesId = curObj.getString("srsid");
                                    data.seriesName = curObj.getString("srs");
                                    data.dataPath = curObj.getString("datapath");
                                    JSONObject match = curObj.getJSONObject("header");
                                    data.startTime = match.getString("start_time");
                                    // These reads store nothing, but each getString still throws
                                    // when its key is absent, so every one of these header keys
                                    // must be present for this entry and for all entries after it
                                    // to be parsed.
                                    match.getString("end_time");
                                    match.getString("startdt");
                                    match.getString("stTme");
                                    match.getString("stTmeGMT");
                                    match.getString("enddt");
                                    data.matchNumber = match.getString("mnum");
                                    // type is stored on the MatchInfo and kept in format, which
                                    // picks the score layout below; this test check ignores case,
                                    // while the adapter matches T20, TEST and ODI exactly.
                                    String format = data.type = match.getString("type");
                                    match.getString("mchDesc");
                                    data.matchState = match.getString("mchState");
                                    match.getString("TW");
                                    match.getString("decisn");
                                    match.getString("grnd");
                                    match.getString("vzone");
                                    match.getString("vcity");
                                    match.getString("vcountry");
                                    data.status = match.getString("status");
                                    match.getString("addnStatus");
                                    match.getString("MOM");
                                    match.getString("NoOfIngs");


                                    JSONObject team1 = curObj.getJSONObject("team1");
                                    // team1Id and team2Id are kept in locals so the miniscore
                                    // sides can be matched to the two teams.
                                    String team1Id = data.team1Id = team1.getString("id");
                                    data.team1ShortName = team1.getString("sName");

                                    JSONObject team2 = curObj.getJSONObject("team2");
                                    String team2Id = data.team2Id = team2.getString("id");
                                    data.team2ShortName = team2.getString("sName");

                                    // The miniscore block is optional: if it or any required key
                                    // in it is missing, this catch leaves score1 and score2 as
                                    // MatchInfo set them and the match is still added; batTeamId
                                    // can already be set when a later key fails.
                                    try {

                                        JSONObject score = curObj.getJSONObject("miniscore");


                                        String batteamscore = score.getString("batteamscore");

                                        String bowlteamscore = score.getString("bowlteamscore");

                                        // Overs for each side are optional and default to "0",
                                        // so a missing value prints the score alone.
                                        String batteamovers = "0";
                                        try {
                                            batteamovers = score.getString("overs");
                                        } catch (Exception e) {

                                        }
                                        String overs = "0";
                                        try {
                                            overs = score.getString("bowlteamovers");
                                        } catch (Exception e) {

                                        }

                                        String batteamid = score.getString("batteamid");
                                        data.batTeamId = batteamid;
                                        String bowlteamid = score.getString("bowlteamid");
                                        data.bowlTeamId = bowlteamid;
                                        // Limited-overs example: team1Id 5, batteamid 5,
                                        // batteamscore 150/4 and overs 18.2 give score1 "150/4
                                        // (18.2)"; bowlteamid 7 equal to team2Id with
                                        // bowlteamovers 0 gives score2 as bowlteamscore alone.
                                        if (!format.equalsIgnoreCase("test")) {
                                            // When the batting side is not team1, team1 is shown
                                            // with the bowling side's score and overs.
                                            if (batteamid.equals(team1Id)) {
                                                if (!batteamovers.equalsIgnoreCase("0")) {
                                                    data.score1 = batteamscore + " (" + batteamovers + ")";
                                                } else {
                                                    data.score1 = batteamscore;
                                                }

                                            } else {
                                                if (!overs.equalsIgnoreCase("0")) {
                                                    data.score1 = bowlteamscore + " (" + overs + ")";
                                                } else {
                                                    data.score1 = bowlteamscore;
                                                }

                                            }
                                            // score2 is chosen by its own id check, separate from
                                            // score1, so a row where neither id matches shows the
                                            // bowling score first and the batting score second.
                                            if (bowlteamid.equals(team2Id)) {
                                                if (!overs.equalsIgnoreCase("0")) {
                                                    data.score2 = bowlteamscore + " (" + overs + ")";
                                                } else {
                                                    data.score2 = bowlteamscore;
                                                }

                                            } else {
                                                if (!batteamovers.equalsIgnoreCase("0")) {
                                                    data.score2 = batteamscore + " (" + batteamovers + ")";
                                                } else {
                                                    data.score2 = batteamscore;
                                                }

                                            }
                                        } else {
                                            // Test matches use the same id matching but never
                                            // append overs.
                                            if (batteamid.equals(team1Id)) {

                                                data.score1 = batteamscore;
                                            } else {

                                                data.score1 = bowlteamscore;
                                            }
                                            if (bowlteamid.equals(team2Id)) {

                                                data.score2 = bowlteamscore;
                                            } else {

                                                data.score2 = batteamscore;
                                            }
                                        }


                                    } catch (Exception e) {

                                    }

                                    // Added even when the miniscore block failed, so a row can
                                    // appear without scores.
                                    matches.add(data);
                                }
                                // The spinner is hidden here too, so an empty list does not
                                // leave it showing.
                                swipeRefresh.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                                // One notify for the whole list after parsing.
                                matchAdapter.notifyDataSetChanged();

                            } catch (JSONException e) {
                                // Rows added before the bad entry stay and the adapter is told;
                                // no error text is shown.
                                swipeRefresh.setRefreshing(false);
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                                matchAdapter.notifyDataSetChanged();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The list was already cleared: the adapter is told, so the screen shows the
                    // message with no rows.
                    matchAdapter.notifyDataSetChanged();
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // Queued on the shared request queue; the response and error listeners run later on
            // the main thread.
            ApplicationClass.getRequestQueue().add(matchRequest);

        } catch (Exception e) {

        }
    }

    /**
     * Horizontal banner cards. Image loads go through Glide with a loading
     * placeholder, and clicks go to BannerClickListener with the row position.
     */
    public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {


        /**
         * Inflates banner_custom without attaching it; RecyclerView attaches the row itself.
         */
        @Override
        public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.banner_custom, parent, false);
            return new BannerHolder(view);
        }

        @Override
        public void onBindViewHolder(BannerHolder holder, int position) {
            // Card size depends on how many banners there are: with two or more, each card is the
            // screen width minus 200 px, leaving room for part of the next card, and 0.521 of that
            // width tall, so a 1080 px screen gives 880 by round(458.48) = 458 px.
            if (banners.size() > 1) {
                DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
                int width = displayMetrics.widthPixels - 200;

                ViewGroup.LayoutParams params = holder.bannerCard.getLayoutParams();
                params.width = width;
                params.height = (int) Math.round(width * .52100);
                holder.bannerCard.setLayoutParams(params);
                ((ViewGroup.MarginLayoutParams) holder.bannerCard.getLayoutParams()).setMargins(0, 20, 20, 20);
                holder.bannerCard.requestLayout();
            } else {
                // A lone banner keeps its width and takes its height from the screen's width at the
                // same aspect ratio; the card's own width is 0 before its first layout.
                int width = getActivity().getResources().getDisplayMetrics().widthPixels;
                ViewGroup.LayoutParams params = holder.bannerCard.getLayoutParams();
                // On a 1080 px screen the lone card is round(1080 × 0.521) = 563 px tall.
                params.height = (int) Math.round(width * .52100);
                holder.bannerCard.setLayoutParams(params);
            }


            // Glide shows loding_banner until the banner image arrives, and replaces whatever a
            // recycled card showed before.
            Glide.with(getContext()).load(banners.get(position).imageUrl)
                    .placeholder(R.drawable.loding_banner).into(holder.bannerImage);
            // The listener keeps the bound position, not the BannerInfo, and looks the banner up
            // again when tapped.
            holder.itemView.setOnClickListener(new BannerClickListener(this, position));

        }

        @Override
        public int getItemCount() {
            // Follows banners directly, so the count changes the moment the list is cleared or
            // filled.
            return banners.size();
        }

        /**
         * Caches the image view and the card whose size onBindViewHolder sets.
         */
        public class BannerHolder extends RecyclerView.ViewHolder {
            public ImageView bannerImage;
            public CardView bannerCard;

            public BannerHolder(View itemView) {
                super(itemView);
                bannerImage = itemView.findViewById(R.id.banner);
                bannerCard = itemView.findViewById(R.id.main_card);

            }
        }
    }

    /**
     * Match rows bound by position; the adapter keeps no list of its own and reads the fragment's
     * matches field, so every change to that list must be followed by a notify.
     */
    public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchHolder> {

        @Override
        public MatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the adapter layout without attaching it; RecyclerView attaches the row
            // itself.
            View view = getLayoutInflater().inflate(R.layout.adapter, parent, false);
            return new MatchHolder(view);
        }

        /**
         * The whole bind sits in one try: if a step throws, for example on a null type, matchState
         * or team id, the views and click listeners after that step keep whatever the recycled
         * holder last showed.
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(MatchHolder holder, final int position) {
            try {
                // The match response hides the spinner as well, so an empty list does not leave it
                // showing.
                progressBar.setVisibility(View.GONE);
                // Of the values read here, json_key at index 1 is the one used below, as the flag
                // image URL template.
                String banner_url = ApplicationClass.configValues.get(0);
                String json_key = ApplicationClass.configValues.get(1);
                String node1_name_json = ApplicationClass.configValues.get(2);
                String node2_name_json = ApplicationClass.configValues.get(3);
                String status_key = ApplicationClass.configValues.get(4);
                String json_match_id = ApplicationClass.configValues.get(5);
                String datapath_key = ApplicationClass.configValues.get(6);
                String series_id_key = ApplicationClass.configValues.get(7);
                String type_key = ApplicationClass.configValues.get(8);
                String matchstate_match_key = ApplicationClass.configValues.get(9);
                String team1_id_header_key = ApplicationClass.configValues.get(10);
                String t_w_header_key = ApplicationClass.configValues.get(11);
                String decisn_header_key = ApplicationClass.configValues.get(12);
                String grnd_header_key = ApplicationClass.configValues.get(13);
                String vzon_header_key = ApplicationClass.configValues.get(14);
                String vcty_header_key = ApplicationClass.configValues.get(15);
                String vcountry_header_key = ApplicationClass.configValues.get(16);
                String status_header_key = ApplicationClass.configValues.get(17);
                String addnStatus_header_key = ApplicationClass.configValues.get(18);
                String url = ApplicationClass.configValues.get(19);
                String imageload_url = ApplicationClass.configValues.get(20);
                String img_id = ApplicationClass.configValues.get(21);
                String img_team1 = ApplicationClass.configValues.get(22);
                String img_team2 = ApplicationClass.configValues.get(23);
                String img_equalteam = ApplicationClass.configValues.get(24);
                String img_matchid = ApplicationClass.configValues.get(25);
                String img_mumn = ApplicationClass.configValues.get(26);
                String type_table = ApplicationClass.configValues.get(27);
                String url_table = ApplicationClass.configValues.get(28);
                String type_schedule = ApplicationClass.configValues.get(29);
                String url_schedule = ApplicationClass.configValues.get(30);
                String finished = ApplicationClass.configValues.get(31);

                // Each flag URL is that template with every '*' replaced by the team id, team1
                // through getTeam1Id() and team2 through the team2Id field; a null id makes
                // replace throw and skips the rest of the bind.
                String flag1 = "" + json_key.replace("*", matches.get(position).getTeam1Id());
                String flag2 = "" + json_key.replace("*", matches.get(position).team2Id);

                // Both flags show glide_placehoder until their images load.
                Glide.with(getContext()).load(flag1)
                        .placeholder(R.drawable.glide_placehoder).into(holder.homeFlag);
                Glide.with(getContext()).load(flag2)
                        .placeholder(R.drawable.glide_placehoder).into(holder.awayFlag);

                holder.heading.setText(matches.get(position).seriesName);
                holder.matchNo.setText(matches.get(position).matchNumber);

                // Exact, case-sensitive match on type; any other value, such as Test in mixed
                // case, gets the generic match icon.
                if (matches.get(position).type.equals("T20")) {
                    holder.matchTypeIcon.setImageResource(R.mipmap.t20);
                } else if (matches.get(position).type.equals("TEST")) {
                    holder.matchTypeIcon.setImageResource(R.mipmap.test);
                } else if (matches.get(position).type.equals("ODI")) {
                    holder.matchTypeIcon.setImageResource(R.mipmap.odi);
                } else {
                    holder.matchTypeIcon.setImageResource(R.mipmap.match);
                }


                // The batting side's score is black and the other grey; when batTeamId was never
                // set because miniscore was missing, the check fails and team2's score is the
                // black one.
                if (matches.get(position).getTeam1Id().equals(matches.get(position).batTeamId)) {
                    holder.score1.setTextColor(Color.parseColor(("#000000")));
                    holder.score2.setTextColor(Color.parseColor(("#A8A8A8")));
                } else {
                    holder.score1.setTextColor(Color.parseColor(("#A8A8A8")));
                    holder.score2.setTextColor(Color.parseColor(("#000000")));
                }
                // matchState picks colour and text: complete and any unknown state use #3A7DCA,
                // inprogress and stump use red, and only stump prefixes the status with "Stumps:
                // ".
                if (matches.get(position).matchState.equals("complete")) {
                    holder.status.setTextColor(Color.parseColor(("#3A7DCA")));
                    holder.status.setText(matches.get(position).status);

                } else if (matches.get(position).matchState.equals("inprogress")) {
                    holder.status.setTextColor(Color.parseColor(("#FF0000")));
                    holder.status.setText(matches.get(position).status);

                } else if (matches.get(position).matchState.equals("stump")) {
                    holder.status.setTextColor(Color.parseColor(("#FF0000")));
                    holder.status.setText("Stumps:  " + matches.get(position).status);

                } else {
                    holder.status.setTextColor(Color.parseColor(("#3A7DCA")));
                    holder.status.setText(matches.get(position).status);
                }


                // Team names come from MatchInfo's name getters, scores from the strings built in
                // the match response.
                holder.team1Name.setText(matches.get(position).getTeam1Name());
                holder.team2Name.setText(matches.get(position).getTeam2Name());
                holder.score1.setText(matches.get(position).score1);
                holder.score2.setText(matches.get(position).score2);
                // Listeners capture the position at bind time; after the list is cleared
                // and refilled, that index can point at a different match or be out of range.
                holder.itemView.setOnClickListener(new MatchClickListener(this, position));

                // The points-table and schedule buttons use one listener class and differ only in
                // the tab sent.
                holder.pointTableButton.setOnClickListener(new PointTableClickListener(this, position));

                holder.scheduleButton.setOnClickListener(new ScheduleClickListener(this, position));

            } catch (Exception e) {

            }
        }

        @Override
        public int getItemCount() {
            // Follows matches directly, so the clears in the reload paths empty the list until a
            // response refills it.
            return matches.size();
        }

        /**
         * Finds every row view once per holder; the ids heding, flag_1 and the rest belong to the
         * adapter layout.
         */
        public class MatchHolder extends RecyclerView.ViewHolder {
            public ImageView homeFlag;
            public ImageView awayFlag;
            public TextView heading;
            public TextView status;
            public TextView team1Name;
            public TextView team2Name;
            public TextView score1;
            public TextView score2;
            public TextView pointTableButton;
            public TextView scheduleButton;
            public TextView matchNo;
            public ImageView matchTypeIcon;

            public MatchHolder(View itemView) {
                super(itemView);
                homeFlag = itemView.findViewById(R.id.flag_1);
                awayFlag = itemView.findViewById(R.id.flag_2);
                heading = itemView.findViewById(R.id.heding);
                status = itemView.findViewById(R.id.status);
                team1Name = itemView.findViewById(R.id.team_name_1);
                team2Name = itemView.findViewById(R.id.team_name_2);
                score1 = itemView.findViewById(R.id.score_1);
                score2 = itemView.findViewById(R.id.score_2);
                pointTableButton = itemView.findViewById(R.id.point_table);
                scheduleButton = itemView.findViewById(R.id.schedule);
                matchNo = itemView.findViewById(R.id.match_no);
                matchTypeIcon = itemView.findViewById(R.id.match_type);


            }
        }

    }

    /**
     * A banner tap: plays the banner's live stream in the player, or, when the banner has no
     * live_url, opens its match.
     */
    public class BannerClickListener implements View.OnClickListener {
        public BannerAdapter adapter;
        /**
         * Index into banners taken at bind time; it is read again on click, so a refill in between
         * can point it at another banner or past the end.
         */
        public int position;

        public BannerClickListener(BannerAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The banner is looked up at tap time from the current list.
            BannerInfo banner = banners.get(position);
            Intent intent;
            if (banner.liveUrl.equals("")) {
                // The match screen gets its ids through static fields set before the intent is
                // built, not through extras; highlightsParam also takes the match id.
                Open_match_Activity.matchId = banner.matchId;
                Open_match_Activity.matchInfoParam = banner.dataPath;
                Open_match_Activity.highlightsParam = banner.matchId;
                intent = new Intent(getContext(), Open_match_Activity.class);
            } else {
                // For a live banner the stream URL and series title go as extras, with uagent sent
                // as an empty string.
                intent = new Intent(getContext(), LiveCricetStramingMyVideoPlayer.class);
                intent.putExtra("url", banner.liveUrl);
                intent.putExtra("uagent", "");
                intent.putExtra("title", banner.seriesTitle);
            }
            // The intent is handed to ApplicationClass.showInterstitial rather than started here.
            ApplicationClass.showInterstitial(getContext(), intent);
        }
    }

    /** A match row tap: opens the match screen for the row's match. */
    public class MatchClickListener implements View.OnClickListener {
        public MatchAdapter adapter;
        public int position;

        public MatchClickListener(MatchAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Looked up at tap time, so the row must still exist in the current list.
            MatchInfo match = matches.get(position);
            // The same three static fields as a banner tap, filled from the row's match.
            Open_match_Activity.matchId = match.matchId;
            Open_match_Activity.matchInfoParam = match.dataPath;
            Open_match_Activity.highlightsParam = match.matchId;
            Intent intent = new Intent(getContext(), Open_match_Activity.class);
            ApplicationClass.showInterstitial(getContext(), intent);
        }
    }

    /** The row's points-table button: opens the row's series on the points-table tab. */
    public class PointTableClickListener implements View.OnClickListener {
        public MatchAdapter adapter;
        public int position;
        /**
         * 0 selects the points-table tab; ScheduleClickListener sets 1 after super returns, and
         * onClick reads the field at tap time, so the subclass value is the one sent.
         */
        public int tab = 0;

        public PointTableClickListener(MatchAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The series id goes through a static field on Points_table_Activity, the tab through
            // the "tab" extra.
            Points_table_Activity.seriesId = matches.get(position).seriesId;
            Intent intent = new Intent(getContext(), Points_table_Activity.class);
            intent.putExtra("tab", tab);
            ApplicationClass.showInterstitial(getContext(), intent);
        }
    }

    /** The row's schedule button: opens the row's series on the schedule tab. */
    public class ScheduleClickListener extends PointTableClickListener {

        public ScheduleClickListener(MatchAdapter adapter, int position) {
            super(adapter, position);
            // Set after super returns, so this overrides the field's 0.
            tab = 1;
        }
    }

    /** The download-count POST to R.string.download_count_url. */
    public class DownloadCountRequest extends StringRequest {
        /**
         * Kept with the request; nothing in this class reads it.
         */
        public HomeFragment fragment;

        public DownloadCountRequest(HomeFragment fragment, int method, String url,
                                    Response.Listener<String> listener, Response.ErrorListener errorListener) {
            // A plain StringRequest with the given method, URL and listeners; nothing in this
            // class adds headers or a body.
            super(method, url, listener, errorListener);
            this.fragment = fragment;
        }
    }

    /** The count was sent: stores isadd_indownload = 1 so it is not sent again. */
    public class CountResponseListener implements Response.Listener<String> {
        public HomeFragment fragment;

        public CountResponseListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(String response) {
            // Any successful response, whatever its body, sets the flag; apply updates the
            // in-memory preferences at once and writes to disk in the background.
            SharedPreferences.Editor editor = fragment.prefs.edit();
            editor.putInt("isadd_indownload", 1);
            editor.apply();
        }
    }

    /** The count was not sent: isadd_indownload stays 0, so it is tried again next time. */
    public class CountErrorListener implements Response.ErrorListener {
        public HomeFragment fragment;

        public CountErrorListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }
}
