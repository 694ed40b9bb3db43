/*
 * Shows a bowling ranking list for one of three formats (Test, ODI, T20) and lets the user switch
 * between them with three tappable tabs or a swipe refresh. onCreateView wires the views and
 * listeners and starts a Test load. Each loader sends a Volley GET to the same requestUrl, reads
 * its own format's "bowling" array from the JSON reply into a per-format list, and binds a
 * matching adapter only if formatIndex still names that format. The three adapters read those
 * lists while binding rows, and each row tap records the player id and passes an intent to the
 * app's interstitial helper.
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

import app.ads.AdManager;
import app.cricket.model.OdiPlayer;
import app.cricket.model.T20Player;
import app.cricket.model.TestPlayer;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view references and the three ranking lists that the loaders fill and the inner
 * adapters and row listeners read. Tabs, refresh and replies all run on the main thread and share
 * this state.
 */
public class BowlingRankingFragment extends Fragment {

    /**
     * Filled only by loadTestRanking and read by TestAdapter and TestRowClickListener, so its
     * order is the display order: index 0 is shown as rank "1.".
     */
    public List<TestPlayer> testRankings = new ArrayList<TestPlayer>();
    /**
     * Filled only by loadOdiRanking and read by OdiAdapter and OdiRowClickListener.
     */
    public List<OdiPlayer> odiRankings = new ArrayList<OdiPlayer>();
    /**
     * Filled only by loadT20Ranking and read by T20Adapter and T20RowClickListener.
     */
    public List<T20Player> t20Rankings = new ArrayList<T20Player>();

    /**
     * Static, so every instance of this fragment shares the selected tab; a new view sets it back
     * to Test with its first load. 0 is Test, 1 is ODI and 2 is T20, and the swipe refresh reads
     * it to pick the loader.
     */
    public static int formatIndex = 0;
    
    /**
     * By the click handlers, the batsman views act as the Test tab, the bowler views as the ODI
     * tab and the all-rounder views as the T20 tab. Each tap colours its own tab red with white
     * text and resets the other two.
     */
    public LinearLayout batsmanLayout,bowlerLayout,allRounderLayout;
    public TextView batsmanText,bowlerText,allRounderText;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView errorText;
    /**
     * Set once in onCreateView and shared by all three loaders. They differ only in which child of
     * the reply's "Player" object they read, so every format fetches the same document.
     */
    public String requestUrl;

    public BowlingRankingFragment() {
        // Required empty public constructor
    }

    /**
     * The order matters: requestUrl must be set before the first loadTestRanking call, and
     * recyclerView, progressBar, errorText and swipeRefreshLayout must all be found before any
     * reply arrives, because the listeners use these fields directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view =  inflater.inflate(R.layout.fragment_t20_ranking_fragment, container, false);

        // The banner goes into this container, which is separate from the list views.
        FrameLayout layout = (FrameLayout) view.findViewById(R.id.layout);

        AdManager.getInstance(getContext()).showBanner(layout);

        // The list must hold at least 32 entries, since get(31) is called. A shorter list throws
        // IndexOutOfBoundsException and the view is never returned.
        String url0 = ApplicationClass.apiUrls.get(0);
        String url1 = ApplicationClass.apiUrls.get(1);
        String url2 = ApplicationClass.apiUrls.get(2);
        String url3 = ApplicationClass.apiUrls.get(3);
        String url4 = ApplicationClass.apiUrls.get(4);
        String url5 = ApplicationClass.apiUrls.get(5);
        String url6 = ApplicationClass.apiUrls.get(6);
        String url7 = ApplicationClass.apiUrls.get(7);
        String url8 = ApplicationClass.apiUrls.get(8);
        String url9 = ApplicationClass.apiUrls.get(9);
        String url10 = ApplicationClass.apiUrls.get(10);
        String url11 = ApplicationClass.apiUrls.get(11);
        String url12 = ApplicationClass.apiUrls.get(12);
        String url13 = ApplicationClass.apiUrls.get(13);
        String url14 = ApplicationClass.apiUrls.get(14);
        String url15 = ApplicationClass.apiUrls.get(15);
        String url16 = ApplicationClass.apiUrls.get(16);
        String url17 = ApplicationClass.apiUrls.get(17);
        String url18 = ApplicationClass.apiUrls.get(18);
        String url19 = ApplicationClass.apiUrls.get(19);
        String url20 = ApplicationClass.apiUrls.get(20);
        String url21 = ApplicationClass.apiUrls.get(21);
        String url22 = ApplicationClass.apiUrls.get(22);
        String url23 = ApplicationClass.apiUrls.get(23);
        String url24 = ApplicationClass.apiUrls.get(24);
        String url25 = ApplicationClass.apiUrls.get(25);
        String url26 = ApplicationClass.apiUrls.get(26);
        String url27 = ApplicationClass.apiUrls.get(27);
        String url28 = ApplicationClass.apiUrls.get(28);
        String url29 = ApplicationClass.apiUrls.get(29);
        String url30 = ApplicationClass.apiUrls.get(30);
        String url31 = ApplicationClass.apiUrls.get(31);

        // The entry at index 25 becomes the ranking endpoint. Concatenating with "" turns a null
        // entry into the text "null" rather than leaving the field null.
        requestUrl = ""+ url25 ;

        batsmanLayout = (LinearLayout) view.findViewById(R.id.batsman);
        batsmanText = (TextView) view.findViewById(R.id.batsman_text);

        bowlerLayout = (LinearLayout) view.findViewById(R.id.bowler);
        bowlerText = (TextView) view.findViewById(R.id.bowler_text);

        allRounderLayout = (LinearLayout) view.findViewById(R.id.all_round);
        allRounderText = (TextView) view.findViewById(R.id.all_round_text);

        // Rows are stacked vertically and in order, so rank order follows list order.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycal_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        errorText = (TextView) view.findViewById(R.id.error_textview);

        // The spinner is shown for the first load. It is hidden by a successful bind for the
        // current tab, by a parse failure or by a network error.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        // A refresh clears all three lists, not only the current one, and detaches the adapter
        // until the new response attaches one, as a tab tap does.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                errorText.setVisibility(View.GONE);
                testRankings.clear();
                odiRankings.clear();
                t20Rankings.clear();
                recyclerView.setAdapter(null);

                if (formatIndex == 0){
                    loadTestRanking();
                }
                else if (formatIndex == 1){
                    loadOdiRanking();
                }
                else if (formatIndex == 2){
                    loadT20Ranking();
                }
            }
        });

        // The first load is always Test, and formatIndex is set to match. The tab colours come from
        // the layout XML until a tab is tapped.
        formatIndex = 0;
        loadTestRanking();

        // Test tab. Tapping it again while Test is already selected still refetches and clears the
        // list on screen.
        batsmanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	 // The interstitial is shown first with no intent to follow, then another is
            	 // queued for the next tap. Every tab tap goes through both calls, in that order.
            	 ApplicationClass.showInterstitial(getContext(), null);
                 AdManager.getInstance(getContext()).loadInterstitial();
            	 
            	 
                
                // The load is queued before formatIndex changes. Volley delivers the reply later
                // on the main thread, after this handler has finished, so the bind check already
                // sees the new value.
                loadTestRanking();
                formatIndex = 0;
                // Detaching the adapter empties the screen at once, so rows from the previous tab
                // are not shown while the new reply is pending.
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                // The same four colour strings are used by all three tabs: red background and
                // white text for the selected tab, white background and black text for the others.
                batsmanLayout.setBackgroundColor(Color.parseColor("#f44336"));
                batsmanText.setTextColor(Color.parseColor("#ffffff"));
                bowlerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                allRounderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                bowlerText.setTextColor(Color.parseColor("#000000"));
                allRounderText.setTextColor(Color.parseColor("#000000"));
            }
        });

        // ODI tab. It follows the same order as the Test tab: ads, load, set index 1, clear the
        // screen, then recolour.
        bowlerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	 ApplicationClass.showInterstitial(getContext(), null);
                 AdManager.getInstance(getContext()).loadInterstitial();
            	 
            	
                
                loadOdiRanking();
                formatIndex = 1;
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                bowlerLayout.setBackgroundColor(Color.parseColor("#f44336"));
                bowlerText.setTextColor(Color.parseColor("#ffffff"));
                batsmanLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                allRounderLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                batsmanText.setTextColor(Color.parseColor("#000000"));
                allRounderText.setTextColor(Color.parseColor("#000000"));
            }
        });

        // T20 tab, same steps with index 2. Its listener, like the other two, only changes tab
        // colours; the refresh path and the first load leave the colours as they were.
        allRounderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	 ApplicationClass.showInterstitial(getContext(), null);
                 AdManager.getInstance(getContext()).loadInterstitial();
            
                
                loadT20Ranking();
                formatIndex = 2;
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                allRounderLayout.setBackgroundColor(Color.parseColor("#f44336"));
                allRounderText.setTextColor(Color.parseColor("#ffffff"));
                batsmanLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                batsmanText.setTextColor(Color.parseColor("#000000"));
                bowlerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                bowlerText.setTextColor(Color.parseColor("#000000"));
            }
        });

        // No data is bound here. The list fills only when loadTestRanking's reply arrives.
        return view;
    }


    //Json loader from server
    public void loadTestRanking(){
        // Fetches the document and binds TestAdapter. The reply replaces testRankings as a whole
        // (clear, then add in array order), so loading twice does not duplicate rows.
        try {
        	// GET with no body. Both listeners run on the main thread, so touching views inside
        	// them needs no extra dispatch.
        	JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestUrl,
                    null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    // The raw Listener type makes the reply arrive as Object. JsonObjectRequest
                    // delivers a JSONObject, which this cast relies on.
                    JSONObject jsonObject= (JSONObject) response;
                    try {
                        //Parsing json object response
                    	 
                         JSONArray jsonArray = jsonObject.getJSONObject("Player").getJSONObject("TEST").getJSONArray("bowling");
                        //Parsing json object response
                        //response will be a json object

                        testRankings.clear();

                        // An empty "bowling" array leaves testRankings empty. It still binds an
                        // adapter with zero rows and hides the spinner, so no error text appears.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);

                            // getString throws JSONException when a key is missing. Entries before
                            // the bad one stay in testRankings and the catch branch handles the
                            // rest.
                            String id = jo.getString("id");
                            String name = jo.getString("name");
                            String country = jo.getString("country");
                            String rating = jo.getString("rating");

                            TestPlayer p = new TestPlayer();

                            p.id = id;
                            p.name = name;
                            p.country = country;
                            // Each loader sets trend to "Flat" for every player it parses, so rows
                            // filled from these replies take the flat-icon branch in
                            // onBindViewHolder.
                            p.trend = "Flat";
                            p.rating = rating;

                            testRankings.add(p);
                        }

                        // A late reply for a tab no longer selected fills its list but binds
                        // nothing.
                        if (formatIndex != 0) {
                            return;
                        }
                        // Example: the user taps ODI while a Test reply is still pending. The Test
                        // reply fills testRankings, sees formatIndex 1 and returns above, leaving
                        // the spinner and refresh indicator to the ODI reply.
                        recyclerView.setAdapter(null);
                        TestAdapter testAdapter = new TestAdapter();
                        recyclerView.setAdapter(testAdapter);

                        // The spinner is hidden and the refresh indicator stopped only after the
                        // adapter is attached, so both stay visible until rows can be drawn.
                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (JSONException e) {

                        // A parse failure is shown as the error listener shows a network one, and
                        // an adapter left over a partly refilled list is told.
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.somthing_wrong);
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        if (recyclerView.getAdapter() != null) {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }

                    }
                }
            }, new Response.ErrorListener() {
                // On a network or HTTP failure, testRankings keeps whatever it last held, and the
                // adapter stays detached if a tap or refresh cleared it. The user sees only the
                // error text.
                @Override
                public void onErrorResponse(VolleyError error) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });

            // The request only takes effect once added to the app-wide queue. Any exception while
            // building or queuing it is caught below and leaves the spinner as the caller set it.
            ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);
        }catch(Exception e){

        }
    }



    /**
     * Fetches the same document as the Test loader, reads Player → ODI → bowling into odiRankings,
     * and binds OdiAdapter only while formatIndex is 1.
     */
    public void loadOdiRanking(){
        try {
        	JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestUrl,
                    null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject jsonObject= (JSONObject) response;
                    try {
                        //Parsing json object response

                    	JSONArray jsonArray = jsonObject.getJSONObject("Player").getJSONObject("ODI").getJSONArray("bowling");
                        //Parsing json object response
                        //response will be a json object

                        odiRankings.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);

                            String id = jo.getString("id");
                            String name = jo.getString("name");
                            String country = jo.getString("country");
                            String rating = jo.getString("rating");

                            OdiPlayer p = new OdiPlayer();

                            p.id = id;
                            p.name = name;
                            p.country = country;
                            p.trend = "Flat";
                            p.rating = rating;

                            odiRankings.add(p);
                        }

                        // A late ODI reply after the user has moved to another tab fills
                        // odiRankings but binds nothing, and leaves the spinner to the newer
                        // request.
                        if (formatIndex != 1) {
                            return;
                        }
                        recyclerView.setAdapter(null);
                        OdiAdapter odiAdapter = new OdiAdapter();
                        recyclerView.setAdapter(odiAdapter);

                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (JSONException e) {
                        // The same handling as the Test loader.
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.somthing_wrong);
                        swipeRefreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        if (recyclerView.getAdapter() != null) {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }

                    }
                }
            }, new Response.ErrorListener() {
                // Same handling as the Test loader's network error: error text shown, spinner and
                // refresh indicator stopped, list left as it was.
                @Override
                public void onErrorResponse(VolleyError error) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.somthing_wrong);
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });

            ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);
        }catch(Exception e){
        }
    }



    /**
     * Fetches the same document again, reads Player → T20 → bowling into t20Rankings, and binds
     * T20Adapter only while formatIndex is 2.
     */
    public void loadT20Ranking(){
        try {
        	JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, requestUrl,
                    null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject jsonObject= (JSONObject) response;
                    try {
                        //Parsing json object response
                    	 
                         JSONArray jsonArray = jsonObject.getJSONObject("Player").getJSONObject("T20").getJSONArray("bowling");
                        //Parsing json object response
                        //response will be a json object

                        t20Rankings.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);

                            String id = jo.getString("id");
                            String name = jo.getString("name");
                            String country = jo.getString("country");
                            String rating = jo.getString("rating");

                            T20Player p = new T20Player();

                            p.id = id;
                            p.name = name;
                            p.country = country;
                            p.trend = "Flat";
                            p.rating = rating;

                            t20Rankings.add(p);
                        }

                        // The stale-reply guard for T20, matching the other two loaders with index
                        // 2.
                        if (formatIndex != 2) {
                            return;
                        }
                        recyclerView.setAdapter(null);
                        T20Adapter t20Adapter = new T20Adapter();
                        recyclerView.setAdapter(t20Adapter);

                        progressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (JSONException e) {
                        // The same handling as the Test loader.
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.somthing_wrong);
                        swipeRefreshLayout.setRefreshing(false);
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
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });

            ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);
        }catch(Exception e){
        }
    }


    //Recycal Adapter For Test Ranking
    public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestViewHolder> {

        /**
         * The viewType argument is ignored, so both values that getItemViewType can return get the
         * same row layout.
         */
        @Override
        public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;

            // The fragment's own getLayoutInflater is used rather than one from the parent's
            // context. This needs the fragment to still be attached while rows are created.
            view = getLayoutInflater().inflate(R.layout.ranking_custom, parent, false);
           
            return new TestViewHolder(view);

        }

        /**
         * Binds one row from testRankings at the given position. Every lookup reads the list at
         * bind time, so a list refilled without notifying the adapter can go out of step with
         * getItemCount.
         */
        @Override
        public void onBindViewHolder(final TestViewHolder holder, final int position) {

            //Set text on the text view
            holder.rankText.setText((position + 1) + ".");
            // The name, country and rating strings are shown exactly as parsed, with no
            // formatting.
            holder.nameText.setText(testRankings.get(position).name);
            holder.countryText.setText(testRankings.get(position).country);
            holder.pointsText.setText(testRankings.get(position).rating);

            String url0 = ApplicationClass.apiUrls.get(0);
            String url1 = ApplicationClass.apiUrls.get(1);
            String url2 = ApplicationClass.apiUrls.get(2);
            String url3 = ApplicationClass.apiUrls.get(3);
            String url4 = ApplicationClass.apiUrls.get(4);
            String url5 = ApplicationClass.apiUrls.get(5);
            String url6 = ApplicationClass.apiUrls.get(6);
            String url7 = ApplicationClass.apiUrls.get(7);
            String url8 = ApplicationClass.apiUrls.get(8);
            String url9 = ApplicationClass.apiUrls.get(9);
            String url10 = ApplicationClass.apiUrls.get(10);
            String url11 = ApplicationClass.apiUrls.get(11);
            String url12 = ApplicationClass.apiUrls.get(12);
            String url13 = ApplicationClass.apiUrls.get(13);
            String url14 = ApplicationClass.apiUrls.get(14);
            String url15 = ApplicationClass.apiUrls.get(15);
            String url16 = ApplicationClass.apiUrls.get(16);
            String url17 = ApplicationClass.apiUrls.get(17);
            String url18 = ApplicationClass.apiUrls.get(18);
            String url19 = ApplicationClass.apiUrls.get(19);
            String url20 = ApplicationClass.apiUrls.get(20);
            String url21 = ApplicationClass.apiUrls.get(21);
            String url22 = ApplicationClass.apiUrls.get(22);
            String url23 = ApplicationClass.apiUrls.get(23);
            String url24 = ApplicationClass.apiUrls.get(24);
            String url25 = ApplicationClass.apiUrls.get(25);
            String url26 = ApplicationClass.apiUrls.get(26);
            String url27 = ApplicationClass.apiUrls.get(27);
            String url28 = ApplicationClass.apiUrls.get(28);
            String url29 = ApplicationClass.apiUrls.get(29);
            String url30 = ApplicationClass.apiUrls.get(30);
            String url31 = ApplicationClass.apiUrls.get(31);

            // The flag URL is the entry at index 2 of apiUrls, followed by "*" and the player's
            // id. Example: id "42" gives that entry + "*42". The image is keyed by player id, not
            // by country.
            String imageUrl =
                    url2 + "*" + testRankings.get(position).id;

            // Glide shows the placeholder until the image loads. Recycled rows get a fresh load
            // request for the new position's URL.
            Glide.with(getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.glide_placehoder)
                    .into(holder.flagImage);

            // Four trend values are recognised, and any other value falls back to the flat icon,
            // as "Flat" does. A null trend would throw here, but the loaders always set it.
            if (testRankings.get(position).trend.equals("Flat")) {
                holder.trendImage.setImageResource(R.drawable.flate);
            } else if (testRankings.get(position).trend.equals("Down")) {
                holder.trendImage.setImageResource(R.drawable.down);
            } else if (testRankings.get(position).trend.equals("Up")) {
                holder.trendImage.setImageResource(R.drawable.up);
            } else if (testRankings.get(position).trend.equals("New")) {
                holder.trendImage.setImageResource(R.drawable.new_player);
            } else {
                holder.trendImage.setImageResource(R.drawable.flate);
            }



            // A new listener is built on every bind and stores the position from this bind. It
            // reads testRankings only when tapped, so the tap opens whichever player is at that
            // index at the time.
            holder.itemView.setOnClickListener(new TestRowClickListener(TestAdapter.this, position));
        }

        @Override
        public int getItemCount() {
            // Tied directly to the list size. Clearing the list while this adapter is attached
            // without notifying it leaves RecyclerView expecting rows that no longer exist, which
            // is why the loaders and tab taps detach the adapter first.
            return testRankings.size();
        }


        /**
         * Returns 1 only for position 4, the fifth row (position > 0 is already implied by
         * position == 4), and 0 for every other row. Example: positions 0–3 and 5+ give 0,
         * position 4 gives 1.
         */
        @Override
        public int getItemViewType(int position) {

            int typeView = 0;
            if (position > 0 && position == 4) {
                typeView = 1;
            }
            return typeView;
        }

        /**
         * Caches the six views of one row so binding does no lookups. The same holder shape is
         * repeated for the ODI and T20 adapters.
         */
        public class TestViewHolder extends RecyclerView.ViewHolder {
            public TextView rankText, nameText, countryText, pointsText;
            public ImageView flagImage, trendImage;

            public TestViewHolder(View itemView) {
                super(itemView);
                rankText = (TextView) itemView.findViewById(R.id.rank);
                nameText = (TextView) itemView.findViewById(R.id.name);
                countryText = (TextView) itemView.findViewById(R.id.country_name);
                pointsText = (TextView) itemView.findViewById(R.id.point);
                trendImage = (ImageView) itemView.findViewById(R.id.trend);
                // The flag view's id comes from a different R class than the other five lookups.
                // If that id is not in ranking_custom, flagImage is null and the Glide call in
                // binding gets no target.
                flagImage = (ImageView) itemView.findViewById(am.appwise.components.ni.R.id.image);
            }
        }
    }

    //Recycal Adapter For Odi Ranking
    public class OdiAdapter extends RecyclerView.Adapter<OdiAdapter.OdiViewHolder> {

        /**
         * Same row layout as the Test adapter, with no view-type override, so every row is type 0.
         */
        @Override
        public OdiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;

            view = getLayoutInflater().inflate(R.layout.ranking_custom, parent, false);

            return new OdiViewHolder(view);

        }

        /**
         * Binds from odiRankings with the same steps as the Test adapter: rank text, three
         * strings, flag image, trend icon, then a tap listener.
         */
        @Override
        public void onBindViewHolder(final OdiViewHolder holder, final int position) {

            //Set text on the text view
            holder.rankText.setText((position + 1) + ".");
            holder.nameText.setText(odiRankings.get(position).name);
            holder.countryText.setText(odiRankings.get(position).country);
            holder.pointsText.setText(odiRankings.get(position).rating);

            String url0 = ApplicationClass.apiUrls.get(0);
            String url1 = ApplicationClass.apiUrls.get(1);
            String url2 = ApplicationClass.apiUrls.get(2);
            String url3 = ApplicationClass.apiUrls.get(3);
            String url4 = ApplicationClass.apiUrls.get(4);
            String url5 = ApplicationClass.apiUrls.get(5);
            String url6 = ApplicationClass.apiUrls.get(6);
            String url7 = ApplicationClass.apiUrls.get(7);
            String url8 = ApplicationClass.apiUrls.get(8);
            String url9 = ApplicationClass.apiUrls.get(9);
            String url10 = ApplicationClass.apiUrls.get(10);
            String url11 = ApplicationClass.apiUrls.get(11);
            String url12 = ApplicationClass.apiUrls.get(12);
            String url13 = ApplicationClass.apiUrls.get(13);
            String url14 = ApplicationClass.apiUrls.get(14);
            String url15 = ApplicationClass.apiUrls.get(15);
            String url16 = ApplicationClass.apiUrls.get(16);
            String url17 = ApplicationClass.apiUrls.get(17);
            String url18 = ApplicationClass.apiUrls.get(18);
            String url19 = ApplicationClass.apiUrls.get(19);
            String url20 = ApplicationClass.apiUrls.get(20);
            String url21 = ApplicationClass.apiUrls.get(21);
            String url22 = ApplicationClass.apiUrls.get(22);
            String url23 = ApplicationClass.apiUrls.get(23);
            String url24 = ApplicationClass.apiUrls.get(24);
            String url25 = ApplicationClass.apiUrls.get(25);
            String url26 = ApplicationClass.apiUrls.get(26);
            String url27 = ApplicationClass.apiUrls.get(27);
            String url28 = ApplicationClass.apiUrls.get(28);
            String url29 = ApplicationClass.apiUrls.get(29);
            String url30 = ApplicationClass.apiUrls.get(30);
            String url31 = ApplicationClass.apiUrls.get(31);

            // Same flag URL form as the Test rows: entry 2 of apiUrls, "*", then the ODI player's
            // id.
            String imageUrl =
                    url2 + "*" + odiRankings.get(position).id;

            Glide.with(getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.glide_placehoder)
                    .into(holder.flagImage);

            if (odiRankings.get(position).trend.equals("Flat")) {
                holder.trendImage.setImageResource(R.drawable.flate);
            } else if (odiRankings.get(position).trend.equals("Down")) {
                holder.trendImage.setImageResource(R.drawable.down);
            } else if (odiRankings.get(position).trend.equals("Up")) {
                holder.trendImage.setImageResource(R.drawable.up);
            } else if (odiRankings.get(position).trend.equals("New")) {
                holder.trendImage.setImageResource(R.drawable.new_player);
            } else {
                holder.trendImage.setImageResource(R.drawable.flate);
            }



            // The listener stores the bind position and reads odiRankings when tapped.
            holder.itemView.setOnClickListener(new OdiRowClickListener(OdiAdapter.this, position));
        }

        @Override
        public int getItemCount() {
            // Row count follows odiRankings, so the same detach-before-clear rule applies.
            return odiRankings.size();
        }

        /**
         * Same six views as the Test holder, including the flag id from the other R class.
         */
        public class OdiViewHolder extends RecyclerView.ViewHolder {
            public TextView rankText, nameText, countryText, pointsText;
            public ImageView flagImage, trendImage;

            public OdiViewHolder(View itemView) {
                super(itemView);
                rankText = (TextView) itemView.findViewById(R.id.rank);
                nameText = (TextView) itemView.findViewById(R.id.name);
                countryText = (TextView) itemView.findViewById(R.id.country_name);
                pointsText = (TextView) itemView.findViewById(R.id.point);
                trendImage = (ImageView) itemView.findViewById(R.id.trend);
                flagImage = (ImageView) itemView.findViewById(am.appwise.components.ni.R.id.image);
            }
        }
    }

    //Recycal Adapter For T20 Ranking
    public class T20Adapter extends RecyclerView.Adapter<T20Adapter.T20ViewHolder> {

        /**
         * Same row layout again, and every row is type 0.
         */
        @Override
        public T20ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;

            view = getLayoutInflater().inflate(R.layout.ranking_custom, parent, false);

            return new T20ViewHolder(view);

        }

        /**
         * Binds from t20Rankings with the same steps as the other two adapters.
         */
        @Override
        public void onBindViewHolder(final T20ViewHolder holder, final int position) {

            //Set text on the text view
            holder.rankText.setText((position + 1) + ".");
            holder.nameText.setText(t20Rankings.get(position).name);
            holder.countryText.setText(t20Rankings.get(position).country);
            holder.pointsText.setText(t20Rankings.get(position).rating);

            String url0 = ApplicationClass.apiUrls.get(0);
            String url1 = ApplicationClass.apiUrls.get(1);
            String url2 = ApplicationClass.apiUrls.get(2);
            String url3 = ApplicationClass.apiUrls.get(3);
            String url4 = ApplicationClass.apiUrls.get(4);
            String url5 = ApplicationClass.apiUrls.get(5);
            String url6 = ApplicationClass.apiUrls.get(6);
            String url7 = ApplicationClass.apiUrls.get(7);
            String url8 = ApplicationClass.apiUrls.get(8);
            String url9 = ApplicationClass.apiUrls.get(9);
            String url10 = ApplicationClass.apiUrls.get(10);
            String url11 = ApplicationClass.apiUrls.get(11);
            String url12 = ApplicationClass.apiUrls.get(12);
            String url13 = ApplicationClass.apiUrls.get(13);
            String url14 = ApplicationClass.apiUrls.get(14);
            String url15 = ApplicationClass.apiUrls.get(15);
            String url16 = ApplicationClass.apiUrls.get(16);
            String url17 = ApplicationClass.apiUrls.get(17);
            String url18 = ApplicationClass.apiUrls.get(18);
            String url19 = ApplicationClass.apiUrls.get(19);
            String url20 = ApplicationClass.apiUrls.get(20);
            String url21 = ApplicationClass.apiUrls.get(21);
            String url22 = ApplicationClass.apiUrls.get(22);
            String url23 = ApplicationClass.apiUrls.get(23);
            String url24 = ApplicationClass.apiUrls.get(24);
            String url25 = ApplicationClass.apiUrls.get(25);
            String url26 = ApplicationClass.apiUrls.get(26);
            String url27 = ApplicationClass.apiUrls.get(27);
            String url28 = ApplicationClass.apiUrls.get(28);
            String url29 = ApplicationClass.apiUrls.get(29);
            String url30 = ApplicationClass.apiUrls.get(30);
            String url31 = ApplicationClass.apiUrls.get(31);

            // Same flag URL form, using the T20 player's id.
            String imageUrl =
                    url2 + "*" + t20Rankings.get(position).id;

            Glide.with(getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.glide_placehoder)
                    .into(holder.flagImage);

            if (t20Rankings.get(position).trend.equals("Flat")) {
                holder.trendImage.setImageResource(R.drawable.flate);
            } else if (t20Rankings.get(position).trend.equals("Down")) {
                holder.trendImage.setImageResource(R.drawable.down);
            } else if (t20Rankings.get(position).trend.equals("Up")) {
                holder.trendImage.setImageResource(R.drawable.up);
            } else if (t20Rankings.get(position).trend.equals("New")) {
                holder.trendImage.setImageResource(R.drawable.new_player);
            } else {
                holder.trendImage.setImageResource(R.drawable.flate);
            }

            // The listener stores the bind position and reads t20Rankings when tapped.
            holder.itemView.setOnClickListener(new T20RowClickListener(T20Adapter.this, position));
        }

        @Override
        public int getItemCount() {
            return t20Rankings.size();
        }

        public class T20ViewHolder extends RecyclerView.ViewHolder {
            public TextView rankText, nameText, countryText, pointsText;
            public ImageView flagImage, trendImage;

            public T20ViewHolder(View itemView) {
                super(itemView);
                rankText = (TextView) itemView.findViewById(R.id.rank);
                nameText = (TextView) itemView.findViewById(R.id.name);
                countryText = (TextView) itemView.findViewById(R.id.country_name);
                pointsText = (TextView) itemView.findViewById(R.id.point);
                trendImage = (ImageView) itemView.findViewById(R.id.trend);
                flagImage = (ImageView) itemView.findViewById(am.appwise.components.ni.R.id.image);
            }
        }
    }

    /**
     * Test row tap: opens the player screen for the row's player.
     */
    public class TestRowClickListener implements View.OnClickListener {
        /**
         * Set by the constructor and never read within these listeners; only position is used when
         * the row is tapped.
         */
        public TestAdapter adapter;
        public int position;

        /**
         * Built once per bind. position is a snapshot from that bind, not the holder's current
         * adapter position.
         */
        public TestRowClickListener(TestAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The player id travels through a static field rather than intent extras, so it must
            // be written before the intent is handed over. A later tap from any list overwrites
            // it.
            Player_info_Activity.playerId = testRankings.get(position).id;
            Intent intent = new Intent(getContext(), Player_info_Activity.class);
            // The intent is passed to the interstitial helper rather than started here, so whether
            // and when the player screen opens is decided by that helper.
            ApplicationClass.showInterstitial(getContext(), intent);
        }
    }

    /**
     * ODI row tap: opens the player screen for the row's player.
     */
    public class OdiRowClickListener implements View.OnClickListener {
        public OdiAdapter adapter;
        public int position;

        public OdiRowClickListener(OdiAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Same static hand-off as the Test rows, reading odiRankings at tap time. An index
            // that no longer exists in the list throws IndexOutOfBoundsException.
            Player_info_Activity.playerId = odiRankings.get(position).id;
            Intent intent = new Intent(getContext(), Player_info_Activity.class);
            ApplicationClass.showInterstitial(getContext(), intent);
        }
    }

    /**
     * T20 row tap: opens the player screen for the row's player.
     */
    public class T20RowClickListener implements View.OnClickListener {
        public T20Adapter adapter;
        public int position;

        public T20RowClickListener(T20Adapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Same static hand-off, reading t20Rankings at tap time. The intent that follows goes
            // to the interstitial helper, as in the other two listeners.
            Player_info_Activity.playerId = t20Rankings.get(position).id;
            Intent intent = new Intent(getContext(), Player_info_Activity.class);
            ApplicationClass.showInterstitial(getContext(), intent);
        }
    }
}
