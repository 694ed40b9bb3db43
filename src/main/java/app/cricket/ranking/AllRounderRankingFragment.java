/*
 * Shows three ranking lists, Test, ODI and T20, each read from the "allrounder" array of one JSON
 * feed, in a RecyclerView with three tab buttons, swipe-to-refresh, a progress bar and an error
 * line. View creation, a tab tap or a swipe refresh calls one of three load methods. Each load
 * queues a Volley GET on the same url, refills its own player list from its branch of the reply,
 * and attaches the matching adapter only if the static selectedTab still names that format. The
 * three inner adapters read the fragment's lists directly, and a row tap hands that row's player
 * id to Player_info_Activity through a static field. onCreateView must run before any load,
 * because it sets url and the view fields that the reply callbacks use.
 */
package app.cricket.ranking;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;
import com.indianapptechlab.video.photoeditor.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import app.ads.AdManager;
import app.cricket.model.OdiPlayer;
import app.cricket.model.T20Player;
import app.cricket.model.TestPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, lists and url are public instance fields shared by the fragment, its inner adapters and
 * the row listeners; only selectedTab is static.
 */
public class AllRounderRankingFragment extends Fragment {
    /**
     * Tab buttons: batsmanLayout loads Test, bowlerLayout loads ODI and allRoundLayout loads T20,
     * and each tap recolours these layouts and texts to mark its own tab as selected.
     */
    public LinearLayout batsmanLayout, bowlerLayout, allRoundLayout;
    public TextView batsmanText, bowlerText, allRoundText;
    public RecyclerView recyclerView;

    /**
     * One list per format. In this class each list is filled only by its own load method and read
     * by index by its adapter and row listener; a swipe refresh clears all three at once.
     */
    public java.util.List<TestPlayer> testPlayers = new ArrayList<>();
    public java.util.List<OdiPlayer> odiPlayers = new ArrayList<>();
    public java.util.List<T20Player> t20Players = new ArrayList<>();

    /**
     * Set once in onCreateView. All three load methods request this same address and differ only
     * in which branch of the reply they read.
     */
    public String url;

    /**
     * The progress bar and refresh indicator are stopped by a successful reply for the selected
     * tab, or by any failed request or parse; errorText is hidden again only by a tab tap or a
     * swipe refresh.
     */
    public ProgressBar progressBar;
    public TextView errorText;
    public SwipeRefreshLayout swipeRefresh;


    /**
     * Static, so the value is shared by every instance; a new view sets it back to Test with its
     * first load. 0 is Test, 1 is ODI and 2 is T20; any other value makes a swipe refresh load
     * nothing.
     */
    public static int selectedTab;

    /**
     * Queues a GET for url and returns at once; the listener below handles the reply later. It
     * reads Player.TEST.allrounder, rebuilds testPlayers in the array's order, so the first
     * element is shown as rank 1, and displays the list only if Test is still the selected tab.
     */
    public void loadTestRanking() {

        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {

                    JSONObject jsonObject = (JSONObject) response;
                    try {
                        // getJSONObject and getJSONArray throw JSONException when a key is missing
                        // or has the wrong type, so a reply without this path goes to the catch
                        // with testPlayers not yet cleared.
                        JSONArray jsonArray = jsonObject.getJSONObject("Player").getJSONObject("TEST").getJSONArray("allrounder");
                        // A field missing inside the loop also throws, leaving a partly filled
                        // list. In that case no new adapter is set; the catch shows the error text,
                        // stops the spinners and tells an attached adapter.
                        testPlayers.clear();

                        // Each element needs id, name, country and rating. getString also accepts
                        // a non-string value and returns its text, so a numeric rating such as 412
                        // is stored as "412".
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            TestPlayer testPlayer = new TestPlayer();
                            testPlayer.id = jsonObject1.getString("id");
                            testPlayer.name = jsonObject1.getString("name");
                            testPlayer.country = jsonObject1.getString("country");
                            // No trend is read from the reply. Every Test player gets "Flat",
                            // which the adapter draws as the flate icon.
                            testPlayer.trend = "Flat";
                            testPlayer.rating = jsonObject1.getString("rating");
                            testPlayers.add(testPlayer);
                        }

                        // A late reply for a tab no longer selected fills its list but attaches
                        // nothing.
                        if (selectedTab != 0) {
                            return;
                        }
                        // The old adapter is detached and a fresh one attached, so the list is
                        // redrawn in full from testPlayers; the adapter holds no data of its own.
                        recyclerView.setAdapter(null);
                        TestRankAdapter testRankAdapter = new TestRankAdapter();
                        recyclerView.setAdapter(testRankAdapter);
                        // On success, the spinners are stopped only here, for the selected tab; a
                        // reply for another tab has already returned above without touching them.
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                    } catch (JSONException e) {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.somthing_wrong);
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        if (recyclerView.getAdapter() != null) {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or HTTP failure shows the error line, but leaves the list contents
                    // and any attached adapter as they are.
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // The request joins the app-wide queue kept by ApplicationClass. Volley delivers the
            // reply later on the main thread, after the caller (for example a tap handler) has
            // finished.
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
        }
    }

    /**
     * Same flow as loadTestRanking, but for the Player.T20.allrounder branch: it fills t20Players
     * and attaches a T20RankAdapter only while selectedTab is 2.
     */
    public void loadT20Ranking() {

        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {

                    JSONObject jsonObject = (JSONObject) response;
                    try {
                        // A missing Player, T20 or allrounder key ends in the catch with
                        // t20Players not yet cleared.
                        JSONArray jsonArray = jsonObject.getJSONObject("Player").getJSONObject("T20").getJSONArray("allrounder");

                        t20Players.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            T20Player t20Player = new T20Player();
                            t20Player.id = jsonObject1.getString("id");
                            t20Player.name = jsonObject1.getString("name");
                            t20Player.country = jsonObject1.getString("country");
                            t20Player.trend = "Flat";
                            t20Player.rating = jsonObject1.getString("rating");
                            t20Players.add(t20Player);
                        }

                        // 2 is the T20 value of selectedTab. If another tab is selected, the
                        // filled list stays unshown until a T20 reply arrives while T20 is
                        // selected.
                        if (selectedTab != 2) {
                            return;
                        }
                        recyclerView.setAdapter(null);
                        T20RankAdapter t20RankAdapter = new T20RankAdapter();
                        recyclerView.setAdapter(t20RankAdapter);
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                    } catch (JSONException e) {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.somthing_wrong);
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        if (recyclerView.getAdapter() != null) {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
        }

    }

    /**
     * Same flow as loadTestRanking, but for Player.ODI.allrounder: it fills odiPlayers and shows
     * them only while selectedTab is 1.
     */
    public void loadOdiRanking() {

        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {

                    JSONObject jsonObject = (JSONObject) response;
                    try {
                        JSONArray jsonArray = jsonObject.getJSONObject("Player").getJSONObject("ODI").getJSONArray("allrounder");

                        odiPlayers.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            OdiPlayer odiPlayer = new OdiPlayer();
                            odiPlayer.id = jsonObject1.getString("id");
                            odiPlayer.name = jsonObject1.getString("name");
                            odiPlayer.country = jsonObject1.getString("country");
                            odiPlayer.trend = "Flat";
                            odiPlayer.rating = jsonObject1.getString("rating");

                            odiPlayers.add(odiPlayer);
                        }
                        // ODI is 1 in selectedTab's numbering, the value the bowlerLayout tap
                        // handler sets.
                        if (selectedTab != 1) {
                            return;
                        }
                        recyclerView.setAdapter(null);
                        OdiRankAdapter odiRankAdapter = new OdiRankAdapter();
                        recyclerView.setAdapter(odiRankAdapter);
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                    } catch (JSONException e) {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.somthing_wrong);
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        if (recyclerView.getAdapter() != null) {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the layout and sets url and every view field. It then wires the swipe refresh,
     * starts the first Test load and attaches the three tab handlers. The load can start before
     * the tab handlers exist, because its reply runs only after this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_ranking_fragment, container, false);


        FrameLayout layout = (FrameLayout) view.findViewById(R.id.layout);
        // The banner ad is placed in the FrameLayout with id layout before any ranking data is
        // requested.
        AdManager.getInstance(getContext()).showBanner(layout);

        String b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11, b12, b13, b14, b15, b16, b17, b18,
                b19, b20,b21,b22,b23,b24,b25,b26,b27,b28,b29,b30,b31,b32;
        // Reads indexes 0 through 31 of ApplicationClass.apiUrls in order, so bN holds index N-1;
        // for example, b26 is index 25 and b3 is index 2. Concatenating b26 with "" turns a null
        // entry into the text "null".
        b1 = ApplicationClass.apiUrls.get(0);
        b2 = ApplicationClass.apiUrls.get(1);
        b3 = ApplicationClass.apiUrls.get(2);
        b4 = ApplicationClass.apiUrls.get(3);
        b5 = ApplicationClass.apiUrls.get(4);
        b6 = ApplicationClass.apiUrls.get(5);
        b7 = ApplicationClass.apiUrls.get(6);
        b8 = ApplicationClass.apiUrls.get(7);
        b9 = ApplicationClass.apiUrls.get(8);
        b10 = ApplicationClass.apiUrls.get(9);
        b11 = ApplicationClass.apiUrls.get(10);
        b12 = ApplicationClass.apiUrls.get(11);
        b13 = ApplicationClass.apiUrls.get(12);
        b14 = ApplicationClass.apiUrls.get(13);
        b15 = ApplicationClass.apiUrls.get(14);
        b16 = ApplicationClass.apiUrls.get(15);
        b17 = ApplicationClass.apiUrls.get(16);
        b18= ApplicationClass.apiUrls.get(17);
        b19 = ApplicationClass.apiUrls.get(18);
        b20 = ApplicationClass.apiUrls.get(19);
        b21 = ApplicationClass.apiUrls.get(20);
        b22 = ApplicationClass.apiUrls.get(21);
        b23 = ApplicationClass.apiUrls.get(22);
        b24 = ApplicationClass.apiUrls.get(23);
        b25 = ApplicationClass.apiUrls.get(24);
        b26 = ApplicationClass.apiUrls.get(25);
        b27 = ApplicationClass.apiUrls.get(26);
        b28 = ApplicationClass.apiUrls.get(27);
        b29 = ApplicationClass.apiUrls.get(28);
        b30 = ApplicationClass.apiUrls.get(29);
        b31= ApplicationClass.apiUrls.get(30);
        b32 = ApplicationClass.apiUrls.get(31);

        // The ranking feed URL is entry 25 of the configured list
        url = ""+b26;
        batsmanLayout = (LinearLayout) view.findViewById(R.id.batsman);
        batsmanText = (TextView) view.findViewById(R.id.batsman_text);
        bowlerLayout = (LinearLayout) view.findViewById(R.id.bowler);
        bowlerText = (TextView) view.findViewById(R.id.bowler_text);
        allRoundLayout = (LinearLayout) view.findViewById(R.id.all_round);
        allRoundText = (TextView) view.findViewById(R.id.all_round_text);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycal_view);
        // Vertical and not reversed, so rank 1 sits at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);


        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        errorText = (TextView) view.findViewById(R.id.error_textview);
        // Starting state while the first Test load runs: spinner shown, error line hidden.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the error line, empties all three lists and detaches the adapter, so no
                // row is drawn from a cleared list. Only the selected format is then fetched
                // again, and the pull indicator keeps spinning until that reply calls
                // setRefreshing(false).
                errorText.setVisibility(View.GONE);
                testPlayers.clear();
                odiPlayers.clear();
                t20Players.clear();
                recyclerView.setAdapter(null);

                // For example, after the bowlerLayout tap has set selectedTab to 1, a swipe
                // reloads only ODI and leaves the Test and T20 lists empty.
                if (selectedTab == 0) {
                    loadTestRanking();
                } else if (selectedTab == 1) {
                    loadOdiRanking();
                } else if (selectedTab == 2) {
                    loadT20Ranking();
                }
            }
        });


        // The first load is always Test, and selectedTab is set to match, so a later swipe refresh
        // in a new instance loads Test too.
        selectedTab = 0;
        loadTestRanking();
        // Test tab. loadTestRanking only queues the request, so selectedTab is already 0 by the
        // time the reply checks it, even though it is assigned after the call.
        batsmanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationClass.showDialog(getContext(), null);
                AdManager.getInstance(getContext()).showInterstitial();
                loadTestRanking();
                selectedTab = 0;
                // Detaching the adapter empties the screen at once, so the previous tab's rows are
                // not left under the new tab while its request runs.
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                // The selected tab gets a red background and white text; the other two get white
                // backgrounds and black text.
                batsmanLayout.setBackgroundColor(Color.parseColor("#f44336"));
                batsmanText.setTextColor(Color.parseColor("#ffffff"));
                bowlerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                allRoundLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                bowlerText.setTextColor(Color.parseColor("#000000"));
                allRoundText.setTextColor(Color.parseColor("#000000"));


            }
        });

        // ODI tab: the same sequence as the Test tab, with loadOdiRanking and selectedTab 1,
        // marking bowlerLayout as selected.
        bowlerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationClass.showDialog(getContext(), null);
                AdManager.getInstance(getContext()).showInterstitial();
                loadOdiRanking();
                selectedTab = 1;
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                bowlerLayout.setBackgroundColor(Color.parseColor("#f44336"));
                bowlerText.setTextColor(Color.parseColor("#ffffff"));
                batsmanLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                allRoundLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                batsmanText.setTextColor(Color.parseColor("#000000"));
                allRoundText.setTextColor(Color.parseColor("#000000"));
            }
        });

        // T20 tab: the same sequence, with loadT20Ranking and selectedTab 2, marking
        // allRoundLayout as selected.
        allRoundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationClass.showDialog(getContext(), null);
                AdManager.getInstance(getContext()).showInterstitial();
                loadT20Ranking();
                selectedTab = 2;
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                allRoundLayout.setBackgroundColor(Color.parseColor("#f44336"));
                allRoundText.setTextColor(Color.parseColor("#ffffff"));
                batsmanLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                bowlerLayout.setBackgroundColor(Color.parseColor("#ffffff"));

                batsmanText.setTextColor(Color.parseColor("#000000"));
                bowlerText.setTextColor(Color.parseColor("#000000"));

            }
        });


        return view;
    }


    /**
     * Draws testPlayers straight from the fragment, one ranking_custom row per player. It keeps no
     * copy, so clearing or refilling the list changes what the next bind or getItemCount sees.
     */
    public class TestRankAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.ranking_custom, viewGroup, false);
            return new AllRounderRankingFragment.TestRankAdapter.TestViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
            AllRounderRankingFragment.TestRankAdapter.TestViewHolder testViewHolder = (AllRounderRankingFragment.TestRankAdapter.TestViewHolder) holder;
            // The rank is the position plus one, so position 0 shows "1." and position 9 shows
            // "10.".
            testViewHolder.rankText.setText((i + 1) + ".");
            testViewHolder.nameText.setText(testPlayers.get(i).name);
            testViewHolder.countryText.setText(testPlayers.get(i).country);
            testViewHolder.pointText.setText(testPlayers.get(i).rating);

            // Same read of indexes 0 to 31 as in onCreateView, repeated on every bind. For a
            // player id of 8, the photo address below is the index-2 entry followed by "*8".
            String b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11, b12, b13, b14, b15, b16, b17, b18,
                    b19, b20,b21,b22,b23,b24,b25,b26,b27,b28,b29,b30,b31,b32;
            b1 = ApplicationClass.apiUrls.get(0);
            b2 = ApplicationClass.apiUrls.get(1);
            b3 = ApplicationClass.apiUrls.get(2);
            b4 = ApplicationClass.apiUrls.get(3);
            b5 = ApplicationClass.apiUrls.get(4);
            b6 = ApplicationClass.apiUrls.get(5);
            b7 = ApplicationClass.apiUrls.get(6);
            b8 = ApplicationClass.apiUrls.get(7);
            b9 = ApplicationClass.apiUrls.get(8);
            b10 = ApplicationClass.apiUrls.get(9);
            b11 = ApplicationClass.apiUrls.get(10);
            b12 = ApplicationClass.apiUrls.get(11);
            b13 = ApplicationClass.apiUrls.get(12);
            b14 = ApplicationClass.apiUrls.get(13);
            b15 = ApplicationClass.apiUrls.get(14);
            b16 = ApplicationClass.apiUrls.get(15);
            b17 = ApplicationClass.apiUrls.get(16);
            b18 = ApplicationClass.apiUrls.get(17);
            b19 = ApplicationClass.apiUrls.get(18);
            b20 = ApplicationClass.apiUrls.get(19);
            b21 = ApplicationClass.apiUrls.get(20);
            b22 = ApplicationClass.apiUrls.get(21);
            b23 = ApplicationClass.apiUrls.get(22);
            b24 = ApplicationClass.apiUrls.get(23);
            b25 = ApplicationClass.apiUrls.get(24);
            b26 = ApplicationClass.apiUrls.get(25);
            b27 = ApplicationClass.apiUrls.get(26);
            b28 = ApplicationClass.apiUrls.get(27);
            b29 = ApplicationClass.apiUrls.get(28);
            b30 = ApplicationClass.apiUrls.get(29);
            b31 = ApplicationClass.apiUrls.get(30);
            b32 = ApplicationClass.apiUrls.get(31);

            // Player photo: configured image prefix, "*", then the player id
            String playerSrc;
            playerSrc = b3 + "*" + testPlayers.get(i).id;
            Glide.with(getContext()).load(playerSrc).placeholder(R.drawable.glide_placehoder).into(testViewHolder.playerImage);


            // Every player this class loads has trend "Flat", so this picks flate. "Down", "Up"
            // and "New" pick their own icons only for those trend values, and any other text falls
            // back to flate.
            if (testPlayers.get(i).trend.equals("Flat")) {
                testViewHolder.trendImage.setImageResource(R.drawable.flate);
            } else if (testPlayers.get(i).trend.equals("Down")) {
                testViewHolder.trendImage.setImageResource(R.drawable.down);
            } else if (testPlayers.get(i).trend.equals("Up")) {
                testViewHolder.trendImage.setImageResource(R.drawable.up);
            } else if (testPlayers.get(i).trend.equals("New")) {
                testViewHolder.trendImage.setImageResource(R.drawable.new_player);
            } else {
                testViewHolder.trendImage.setImageResource(R.drawable.flate);
            }


            // Each bind makes a new listener that records position i; the player is looked up in
            // testPlayers only when the row is tapped.
            testViewHolder.itemView.setOnClickListener(new TestItemClickListener(this, i));
        }


        @Override
        public int getItemCount() {
            // The count follows testPlayers at each call. A successful reply attaches a new
            // adapter instead of notifying this one.
            return testPlayers.size();
        }

        /**
         * Looks up the row's four text views and two images once per inflated row, so later binds
         * reuse them.
         */
        public class TestViewHolder extends RecyclerView.ViewHolder {
            public TextView rankText, nameText, countryText, pointText;
            public ImageView playerImage, trendImage;

            public TestViewHolder(View itemView) {
                super(itemView);
                rankText = (TextView) itemView.findViewById(R.id.rank);
                nameText = (TextView) itemView.findViewById(R.id.name);
                countryText = (TextView) itemView.findViewById(R.id.country_name);
                pointText = (TextView) itemView.findViewById(R.id.point);
                trendImage = (ImageView) itemView.findViewById(R.id.trend);
                playerImage = (ImageView) itemView.findViewById(am.appwise.components.ni.R.id.image);
            }
        }
    }


    /**
     * Same row binding as TestRankAdapter, but reading odiPlayers; row taps go through
     * OdiItemClickListener.
     */
    public class OdiRankAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.ranking_custom, viewGroup, false);
            return new OdiViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder odiViewHolder, final int i) {

            OdiViewHolder odiViewHolder1 = (OdiViewHolder) odiViewHolder;
            odiViewHolder1.rankText.setText((i + 1) + ".");
            odiViewHolder1.nameText.setText(odiPlayers.get(i).name);
            odiViewHolder1.countryText.setText(odiPlayers.get(i).country);
            odiViewHolder1.pointText.setText(odiPlayers.get(i).rating);

            String b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11, b12, b13, b14, b15, b16, b17, b18,
                    b19, b20,b21,b22,b23,b24,b25,b26,b27,b28,b29,b30,b31,b32;
            b1 = ApplicationClass.apiUrls.get(0);
            b2 = ApplicationClass.apiUrls.get(1);
            b3 = ApplicationClass.apiUrls.get(2);
            b4 = ApplicationClass.apiUrls.get(3);
            b5 = ApplicationClass.apiUrls.get(4);
            b6 = ApplicationClass.apiUrls.get(5);
            b7 = ApplicationClass.apiUrls.get(6);
            b8 = ApplicationClass.apiUrls.get(7);
            b9 = ApplicationClass.apiUrls.get(8);
            b10 = ApplicationClass.apiUrls.get(9);
            b11 = ApplicationClass.apiUrls.get(10);
            b12 = ApplicationClass.apiUrls.get(11);
            b13 = ApplicationClass.apiUrls.get(12);
            b14 = ApplicationClass.apiUrls.get(13);
            b15 = ApplicationClass.apiUrls.get(14);
            b16 = ApplicationClass.apiUrls.get(15);
            b17 = ApplicationClass.apiUrls.get(16);
            b18 = ApplicationClass.apiUrls.get(17);
            b19 = ApplicationClass.apiUrls.get(18);
            b20 = ApplicationClass.apiUrls.get(19);
            b21 = ApplicationClass.apiUrls.get(20);
            b22 = ApplicationClass.apiUrls.get(21);
            b23 = ApplicationClass.apiUrls.get(22);
            b24 = ApplicationClass.apiUrls.get(23);
            b25 = ApplicationClass.apiUrls.get(24);
            b26 = ApplicationClass.apiUrls.get(25);
            b27 = ApplicationClass.apiUrls.get(26);
            b28 = ApplicationClass.apiUrls.get(27);
            b29 = ApplicationClass.apiUrls.get(28);
            b30 = ApplicationClass.apiUrls.get(29);
            b31 = ApplicationClass.apiUrls.get(30);
            b32 = ApplicationClass.apiUrls.get(31);

            String playerSrc;
            // The photo address has the same form as for Test rows: the index-2 entry, "*", then
            // the player id.
            playerSrc = b3 + "*" + odiPlayers.get(i).id;
            Glide.with(getContext()).load(playerSrc).placeholder(R.drawable.glide_placehoder).into(odiViewHolder1.playerImage);


            // Same trend mapping as the Test adapter; every ODI player loaded here carries "Flat".
            if (odiPlayers.get(i).trend.equals("Flat")) {
                odiViewHolder1.trendImage.setImageResource(R.drawable.flate);
            } else if (odiPlayers.get(i).trend.equals("Down")) {
                odiViewHolder1.trendImage.setImageResource(R.drawable.down);
            } else if (odiPlayers.get(i).trend.equals("Up")) {
                odiViewHolder1.trendImage.setImageResource(R.drawable.up);
            } else if (odiPlayers.get(i).trend.equals("New")) {
                odiViewHolder1.trendImage.setImageResource(R.drawable.new_player);
            } else {
                odiViewHolder1.trendImage.setImageResource(R.drawable.flate);
            }

            // As in the Test adapter, the position is fixed when the row is bound and resolved
            // against odiPlayers at tap time.
            odiViewHolder1.itemView.setOnClickListener(new OdiItemClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            return odiPlayers.size();
        }

        public class OdiViewHolder extends RecyclerView.ViewHolder {
            public TextView rankText, nameText, countryText, pointText;
            public ImageView playerImage, trendImage;

            public OdiViewHolder(View itemView) {
                super(itemView);
                rankText = (TextView) itemView.findViewById(R.id.rank);
                nameText = (TextView) itemView.findViewById(R.id.name);
                countryText = (TextView) itemView.findViewById(R.id.country_name);
                pointText = (TextView) itemView.findViewById(R.id.point);
                trendImage = (ImageView) itemView.findViewById(R.id.trend);
                playerImage = (ImageView) itemView.findViewById(am.appwise.components.ni.R.id.image);
            }
        }
    }

    /**
     * Same row binding as the other two adapters, but reading t20Players. It is the only one of
     * the three that reports more than one view type.
     */
    public class T20RankAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.ranking_custom, viewGroup, false);
            return new T20ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
            T20ViewHolder t20ViewHolder = (T20ViewHolder) holder;
            t20ViewHolder.rankText.setText((i + 1) + ".");
            t20ViewHolder.nameText.setText(t20Players.get(i).name);
            t20ViewHolder.countryText.setText(t20Players.get(i).country);
            t20ViewHolder.pointText.setText(t20Players.get(i).rating);

            String b1, b2, b3, b4, b5, b6, b7, b8, b9, b10, b11, b12, b13, b14, b15, b16, b17, b18,
                    b19, b20,b21,b22,b23,b24,b25,b26,b27,b28,b29,b30,b31,b32;
            b1 = ApplicationClass.apiUrls.get(0);
            b2 = ApplicationClass.apiUrls.get(1);
            b3 = ApplicationClass.apiUrls.get(2);
            b4 = ApplicationClass.apiUrls.get(3);
            b5 = ApplicationClass.apiUrls.get(4);
            b6 = ApplicationClass.apiUrls.get(5);
            b7 = ApplicationClass.apiUrls.get(6);
            b8 = ApplicationClass.apiUrls.get(7);
            b9 = ApplicationClass.apiUrls.get(8);
            b10 = ApplicationClass.apiUrls.get(9);
            b11 = ApplicationClass.apiUrls.get(10);
            b12 = ApplicationClass.apiUrls.get(11);
            b13 = ApplicationClass.apiUrls.get(12);
            b14 = ApplicationClass.apiUrls.get(13);
            b15 = ApplicationClass.apiUrls.get(14);
            b16 = ApplicationClass.apiUrls.get(15);
            b17 = ApplicationClass.apiUrls.get(16);
            b18 = ApplicationClass.apiUrls.get(17);
            b19 = ApplicationClass.apiUrls.get(18);
            b20 = ApplicationClass.apiUrls.get(19);
            b21 = ApplicationClass.apiUrls.get(20);
            b22 = ApplicationClass.apiUrls.get(21);
            b23 = ApplicationClass.apiUrls.get(22);
            b24 = ApplicationClass.apiUrls.get(23);
            b25 = ApplicationClass.apiUrls.get(24);
            b26 = ApplicationClass.apiUrls.get(25);
            b27 = ApplicationClass.apiUrls.get(26);
            b28 = ApplicationClass.apiUrls.get(27);
            b29 = ApplicationClass.apiUrls.get(28);
            b30 = ApplicationClass.apiUrls.get(29);
            b31 = ApplicationClass.apiUrls.get(30);
            b32 = ApplicationClass.apiUrls.get(31);

            String playerSrc;
            // The photo address is the index-2 entry, "*", then the T20 player's id.
            playerSrc = b3 + "*" + t20Players.get(i).id;
            Glide.with(getContext()).load(playerSrc).placeholder(R.drawable.glide_placehoder).into(t20ViewHolder.playerImage);


            if (t20Players.get(i).trend.equals("Flat")) {
                t20ViewHolder.trendImage.setImageResource(R.drawable.flate);
            } else if (t20Players.get(i).trend.equals("Down")) {
                t20ViewHolder.trendImage.setImageResource(R.drawable.down);
            } else if (t20Players.get(i).trend.equals("Up")) {
                t20ViewHolder.trendImage.setImageResource(R.drawable.up);
            } else if (t20Players.get(i).trend.equals("New")) {
                t20ViewHolder.trendImage.setImageResource(R.drawable.new_player);
            } else {
                t20ViewHolder.trendImage.setImageResource(R.drawable.flate);
            }

            t20ViewHolder.itemView.setOnClickListener(new T20ItemClickListener(this, i));

        }

        @Override
        public int getItemCount() {
            return t20Players.size();
        }

        /**
         * Returns 1 for position 4, the fifth row shown as "5.", and 0 for every other row.
         * onCreateViewHolder ignores the type and inflates the same layout, so the only effect is
         * that RecyclerView recycles row 4's holder in its own pool.
         */
        @Override
        public int getItemViewType(int position) {

            int viewType;
            if (position > 0 && position == 4) {
                viewType = 1;
            } else {
                viewType = 0;
            }
            return viewType;

        }

        /**
         * Same view lookups as the Test and ODI holders.
         */
        public class T20ViewHolder extends RecyclerView.ViewHolder {
            public TextView rankText, nameText, countryText, pointText;
            public ImageView playerImage, trendImage;

            public T20ViewHolder(View itemView) {
                super(itemView);
                rankText = (TextView) itemView.findViewById(R.id.rank);
                nameText = (TextView) itemView.findViewById(R.id.name);
                countryText = (TextView) itemView.findViewById(R.id.country_name);
                pointText = (TextView) itemView.findViewById(R.id.point);
                trendImage = (ImageView) itemView.findViewById(R.id.trend);
                playerImage = (ImageView) itemView.findViewById(am.appwise.components.ni.R.id.image);
            }
        }
    }

    /**
     * Test row tap: opens the player screen for the row's player.
     */
    public class TestItemClickListener implements View.OnClickListener {
        public TestRankAdapter adapter;
        /**
         * The row's adapter position at bind time, used as an index into testPlayers when the row
         * is tapped.
         */
        public int position;

        public TestItemClickListener(TestRankAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The id is handed over through the static Player_info_Activity.playerId, not through
            // the intent, so it is set before the intent goes to ApplicationClass.showDialog.
            Player_info_Activity.playerId = testPlayers.get(position).id;
            Intent intent = new Intent(getContext(), Player_info_Activity.class);
            ApplicationClass.showDialog(getContext(), intent);
        }
    }

    /**
     * ODI row tap: opens the player screen for the row's player.
     */
    public class OdiItemClickListener implements View.OnClickListener {
        public OdiRankAdapter adapter;
        /**
         * The row's position at bind time, used as an index into odiPlayers when the row is
         * tapped.
         */
        public int position;

        public OdiItemClickListener(OdiRankAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Same hand-off as the Test listener, reading odiPlayers at the bound position.
            Player_info_Activity.playerId = odiPlayers.get(position).id;
            Intent intent = new Intent(getContext(), Player_info_Activity.class);
            ApplicationClass.showDialog(getContext(), intent);
        }
    }

    /**
     * T20 row tap: opens the player screen for the row's player.
     */
    public class T20ItemClickListener implements View.OnClickListener {
        public T20RankAdapter adapter;
        /**
         * The row's position at bind time, used as an index into t20Players when the row is
         * tapped.
         */
        public int position;

        public T20ItemClickListener(T20RankAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Same hand-off as the Test listener, reading t20Players at the bound position.
            Player_info_Activity.playerId = t20Players.get(position).id;
            Intent intent = new Intent(getContext(), Player_info_Activity.class);
            ApplicationClass.showDialog(getContext(), intent);
        }
    }
}
