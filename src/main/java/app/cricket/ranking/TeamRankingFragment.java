/*
 * Fetches team rankings from one configured address and shows one of three lists, Test, ODI or
 * T20, in a RecyclerView with a flag image on each row. The three tab buttons and pull-to-refresh
 * call loadTestRankings, loadOdiRankings or loadT20Rankings. Each of these sends the same GET
 * through the shared Volley queue and refills its own list from the matching array under "Team".
 * It attaches its adapter only if the static selectedTab still names its format. The adapters read
 * the fragment's lists directly by position, so the list behind an attached adapter changes only
 * together with an adapter swap or a notify. The progress bar, error text and refresh spinner are
 * shared by all three formats, and the tab handlers and the loaders' callbacks set them.
 */
package app.cricket.ranking;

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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velsario.livescore.ApplicationClass;
import com.indianapptechlab.video.photoeditor.R;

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
 * Keeps the parsed lists and view references in instance fields so the click handlers, the Volley
 * callbacks and the inner adapters all reach the same state. onCreateView must run before any load
 * method, because the callbacks use the views it assigns.
 */
public class TeamRankingFragment extends Fragment {


    /**
     * Test rows in the order of the reply's array. A row's index is its shown rank minus one, so
     * the first entry shows rank 1. loadTestRankings and pull-to-refresh clear it.
     */
    public List<TestPlayer> testRankings=new ArrayList<>();
    /**
     * ODI rows, filled by loadOdiRankings and read by OdiAdapter. Like the Test list, a refresh
     * clears it even while another format is shown.
     */
    public List<OdiPlayer>  odiRankings=new ArrayList<>();
    /**
     * T20 rows, filled by loadT20Rankings and read by T20Adapter. A refresh clears it whatever
     * format is selected.
     */
    public List<T20Player>  t20Rankings=new ArrayList<>();


    /**
     * One RecyclerView serves all three formats. The attached adapter decides which list is shown,
     * and with no adapter nothing is shown.
     */
    public RecyclerView recyclerView;
    /**
     * errorTextView shows the somthing_wrong string after a failed request or parse. A tab press
     * or the start of a refresh hides it.
     */
    public TextView batsmanText,allRoundText,bowlerText,errorTextView;
    public LinearLayout batsmanLayout,bowlerLayout,allRoundLayout;
    /**
     * Visible from view creation and after each tab press until a reply for the selected format
     * attaches its adapter, or until a failure.
     */
    public ProgressBar progressBar;
    /**
     * 0 means Test, 1 means ODI and 2 means T20; the three buttons set it, and a new view sets it
     * to Test with its first load. It is static, so the value is shared by every instance of this
     * fragment. Pull-to-refresh reloads whichever format it names.
     */
    public static  int selectedTab;

    /**
     * Its spinner is started by the user's pull and stopped only in the loaders' callbacks.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The one address all three loaders request. It is null until onCreateView assigns it, so a
     * load sent earlier would have no address.
     */
    public String rankingUrl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v= inflater.inflate(R.layout.team_ranking,container,false);
        FrameLayout frameLayout=(FrameLayout)v.findViewById(R.id.layout);

        // Puts the native ad into the FrameLayout with id layout inside this fragment's view.
        AdManager.getInstance(getContext()).showNativeAd(frameLayout);
        /*------url initialize------*/

        String appHead =ApplicationClass.config.get(0);
        String flagUrl =ApplicationClass.config.get(1);

        String apiControler = ApplicationClass.config.get(2);
        String liveScoreForCuple =ApplicationClass.config.get(3);
        String tempScoreForCupel = ApplicationClass.config.get(4);
        String pointTableUrl = ApplicationClass.config.get(5);
        String oldMatchScoreUrl = ApplicationClass.config.get(6);
        String todayMatchScoreUrl =ApplicationClass.config.get(7);
        String allMatchListUrl = ApplicationClass.config.get(8);
        String scoreCard =ApplicationClass.config.get(9);
        String badBoyCricketUrl =ApplicationClass.config.get(10);
        String knowlegeCricketUrl =ApplicationClass.config.get(11);
        String newsUrl = ApplicationClass.config.get(12);
        String palyerPic = ApplicationClass.config.get(13);
        String test = ApplicationClass.config.get(14);
        String odi =ApplicationClass.config.get(15);
        String t20 =ApplicationClass.config.get(16);
        String icc=ApplicationClass.config.get(17);
        String testTeam =ApplicationClass.config.get(18);
        String teamPlayerList = ApplicationClass.config.get(19);
        String teamFullScroe = ApplicationClass.config.get(20);
        String teamShortScoce = ApplicationClass.config.get(21);
        String seriseSquadUrl=ApplicationClass.config.get(22);
        String seriesPointUrl=ApplicationClass.config.get(23);
        String secondApi=ApplicationClass.config.get(24);
        String imageApi=ApplicationClass.config.get(25);
        String resolotion1=ApplicationClass.config.get(26);
        String odiResolution=ApplicationClass.config.get(27);
        String resolution2=ApplicationClass.config.get(28);
        String t20Resolution=ApplicationClass.config.get(29);
        String depositUrl=ApplicationClass.config.get(30);
        String withdrawUrl =ApplicationClass.config.get(31);


        // The ranking address is the config value at index 25. Each loader reads its own array
        // from the same reply.
        rankingUrl=imageApi+"";


        // The three tab buttons. By their click handlers, batsmanLayout selects Test, bowlerLayout
        // selects ODI and allRoundLayout selects T20.
        batsmanLayout =(LinearLayout)v.findViewById(R.id.batsman);
        batsmanText =(TextView)v.findViewById(R.id.batsman_text);
        bowlerLayout =(LinearLayout)v.findViewById(R.id.bowler);
        bowlerText =(TextView)v.findViewById(R.id.bowler_text);
        allRoundLayout =(LinearLayout)v.findViewById(R.id.all_round);
        allRoundText =(TextView)v.findViewById(R.id.all_round_text);

        recyclerView=(RecyclerView)v.findViewById(R.id.recycal_view);
        // Vertical and not reversed, so list index 0, shown as rank 1, sits at the top.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);

        progressBar=(ProgressBar)v.findViewById(R.id.progress_bar);
        errorTextView=(TextView) v.findViewById(R.id.error_textview);

        // The starting state is loading with no error, since the first Test load is sent further
        // down.
        progressBar.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.GONE);

        swipeRefreshLayout=(SwipeRefreshLayout)v.findViewById(R.id.swipe_container);

        // The refresh empties all three lists and detaches the adapter before reloading, so no
        // adapter is left reading a list that was just cleared. Only the selected format is
        // fetched again, so the other two lists stay empty until their tabs are pressed.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                errorTextView.setVisibility(View.GONE);
                testRankings.clear();
                odiRankings.clear();
                t20Rankings.clear();
                recyclerView.setAdapter(null);

                // Any value outside 0 to 2 sends no request. The spinner would then keep turning,
                // since only a loader's callback stops it.
                if (selectedTab==0){
                    loadTestRankings();
                } else if (selectedTab==1){
                    loadOdiRankings();
                } else if (selectedTab==2){
                    loadT20Rankings();
                }

            }
        });

        // selectedTab is static and may still hold ODI or T20 from an earlier instance. It is
        // therefore reset to 0 here, because the Test reply attaches its adapter only when the
        // value is 0.
        selectedTab=0;
        loadTestRankings();

        // Test button. Each press sends a new request, and each reply refills testRankings and
        // attaches a fresh TestAdapter while Test is selected. Detaching the current adapter right
        // away removes the previous format's rows while the progress bar shows.
        batsmanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationClass.handleClick(getContext(),null);

                AdManager admanager = AdManager.getInstance(getContext());
                admanager.showAd();

                loadTestRankings();
                selectedTab=0;

                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorTextView.setVisibility(View.GONE);


                // The selected button gets the #f44336 background and white text, and the other
                // two get white backgrounds and black text. The ODI and T20 handlers repeat this
                // pattern for their own button.
                batsmanLayout.setBackgroundColor(Color.parseColor("#f44336"));
                batsmanText.setTextColor(Color.parseColor("#ffffff"));

                bowlerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                allRoundLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                bowlerText.setTextColor(Color.parseColor("#000000"));
                allRoundText.setTextColor(Color.parseColor("#000000"));
            }
        });

        // ODI button. It follows the same steps as the Test button, but with loadOdiRankings and a
        // selectedTab of 1.
        bowlerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationClass.handleClick(getContext(),null);

                AdManager admanager = AdManager.getInstance(getContext());

                admanager.showAd();


                loadOdiRankings();
                selectedTab=1;
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorTextView.setVisibility(View.GONE);

                // Highlights the ODI button and resets the Test and T20 buttons to the unselected
                // colors.
                bowlerLayout.setBackgroundColor(Color.parseColor("#f44336"));
                bowlerText.setTextColor(Color.parseColor("#ffffff"));

                batsmanLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                allRoundLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                batsmanText.setTextColor(Color.parseColor("#000000"));
                allRoundText.setTextColor(Color.parseColor("#000000"));
            }
        });

        // T20 button. It follows the same steps as the Test button, but with loadT20Rankings and a
        // selectedTab of 2.
        allRoundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationClass.handleClick(getContext(),null);

                AdManager admanager = AdManager.getInstance(getContext());

                admanager.showAd();


                loadT20Rankings();
                selectedTab=2;
                recyclerView.setAdapter(null);
                progressBar.setVisibility(View.VISIBLE);
                errorTextView.setVisibility(View.GONE);

                // Highlights the T20 button and resets the other two to the unselected colors.
                allRoundLayout.setBackgroundColor(Color.parseColor("#f44336"));
                allRoundText.setTextColor(Color.parseColor("#ffffff"));

                batsmanLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                batsmanText.setTextColor(Color.parseColor("#000000"));
                bowlerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                bowlerText.setTextColor(Color.parseColor("#000000"));
            }
        });

        return v;
    }

    /**
     * Sends a GET for rankingUrl and rebuilds testRankings from the array at Team.TEST in the
     * reply. Each entry needs id, name, points, rating and matches. Android's org.json getString
     * returns numbers as text, so an entry with matches 25 yields a TestPlayer whose matches is
     * "25". A missing key, a missing Team or a missing TEST throws JSONException, which the catch
     * below handles.
     */
    public void loadTestRankings(){

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, rankingUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    JSONArray jsonArray=response.getJSONObject("Team").getJSONArray("TEST");

                    // Clearing happens only after Team and TEST were both found, so a reply
                    // without them leaves the earlier rows in place. Clearing before the loop
                    // makes a reload replace rows instead of appending to them.
                    testRankings.clear();

                    // An empty array leaves the list empty, and the adapter attached below then
                    // shows no rows.
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);

                        TestPlayer testPlayer=new TestPlayer();

                        String id=jsonObject.getString("id");
                        String name=jsonObject.getString("name");
                        String point=jsonObject.getString("points");
                        String rating=jsonObject.getString("rating");

                        testPlayer.id=id;
                        testPlayer.name=name;
                        testPlayer.points=point;
                        testPlayer.rating=rating;
                        testPlayer.matches=jsonObject.getString("matches");

                        // Rows are appended in array order, and that order is the rank shown by
                        // the adapter.
                        testRankings.add(testPlayer);
                    }

                    // A late reply for a format no longer selected fills its list but attaches
                    // nothing.
                    if (selectedTab!=0){
                        return;
                    }
                    // A new adapter is attached on each success. It reads testRankings at bind
                    // time, so the rows come from the list just filled.
                    recyclerView.setAdapter(null);
                    TestAdapter testAdapter=new TestAdapter();
                    recyclerView.setAdapter(testAdapter);
                    // For the selected format, the progress bar is hidden only here and in the two
                    // failure paths.
                    progressBar.setVisibility(View.GONE);
                    // The refresh spinner is stopped on success, on a parse failure and on a
                    // network error.
                    swipeRefreshLayout.setRefreshing(false);

                }catch (JSONException e){
                    // A parse failure is shown as the error listener shows a network one, and an
                    // adapter left over a partly refilled list is told.
                    errorTextView.setVisibility(View.VISIBLE);
                    // The same message is used for a parse failure and for a request failure.
                    errorTextView.setText(R.string.somthing_wrong);
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    // getAdapter is null after a tab press or a refresh, in which case there is
                    // nothing to notify.
                    if (recyclerView.getAdapter()!=null){
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs when the request fails, for example with no network or an error status. It
                // does not check selectedTab, so a failure for a format no longer selected still
                // shows the error. The list keeps whatever it held before.
                errorTextView.setVisibility(View.VISIBLE);
                errorTextView.setText(R.string.somthing_wrong);
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
        // Adds the request to the queue from ApplicationClass and returns at once. The listeners
        // above run when the reply or the failure comes back.
        ApplicationClass.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Same flow as loadTestRankings, but it reads the array at Team.ODI into odiRankings. It
     * attaches an OdiAdapter only while selectedTab is 1.
     */
    public void loadOdiRankings(){

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, rankingUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray=response.getJSONObject("Team").getJSONArray("ODI");
                    // Reached only when Team and ODI exist, so a reply without them keeps the
                    // previous ODI rows.
                    odiRankings.clear();

                    // An empty ODI array gives an empty list and an adapter with no rows.
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);

                        OdiPlayer player=new OdiPlayer();

                        String id=jsonObject.getString("id");
                        String name=jsonObject.getString("name");
                        String point=jsonObject.getString("points");
                        String rating=jsonObject.getString("rating");

                        player.id=id;
                        player.name=name;
                        player.points=point;
                        player.rating=rating;
                        player.matches=jsonObject.getString("matches");

                        odiRankings.add(player);
                    }

                    // A late ODI reply after another tab was pressed keeps its rows in odiRankings
                    // but leaves the screen alone.
                    if (selectedTab!=1){
                        return;
                    }
                    // A fresh OdiAdapter replaces whatever the view showed, which is normally
                    // nothing after a tab press or a refresh.
                    recyclerView.setAdapter(null);
                    OdiAdapter odiAdapter=new OdiAdapter();
                    recyclerView.setAdapter(odiAdapter);
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);

                }catch (JSONException e){
                    // Handles a missing key or array in the same way as the Test loader, including
                    // notifying an adapter that may sit over a partly refilled list.
                    errorTextView.setVisibility(View.VISIBLE);
                    errorTextView.setText(R.string.somthing_wrong);
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    if (recyclerView.getAdapter()!=null){
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed ODI request shows the error whichever tab is selected, and it leaves
                // odiRankings as it was.
                errorTextView.setVisibility(View.VISIBLE);
                errorTextView.setText(R.string.somthing_wrong);
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
        // Queued on the shared request queue, and the listeners run once the request completes.
        ApplicationClass.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Same flow as loadTestRankings, but it reads the array at Team.T20 into t20Rankings. It
     * attaches a T20Adapter only while selectedTab is 2.
     */
    public void loadT20Rankings(){

        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, rankingUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray jsonArray=response.getJSONObject("Team").getJSONArray("T20");
                    // Reached only when Team and T20 exist, so a reply lacking them keeps the
                    // earlier T20 rows.
                    t20Rankings.clear();

                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);

                        T20Player player=new T20Player();

                        String id=jsonObject.getString("id");
                        String name=jsonObject.getString("name");
                        String point=jsonObject.getString("points");
                        String rating=jsonObject.getString("rating");

                        player.id=id;
                        player.name=name;
                        player.points=point;
                        player.rating=rating;
                        player.matches=jsonObject.getString("matches");

                        t20Rankings.add(player);
                    }

                    // A late T20 reply after another tab was pressed fills t20Rankings without
                    // attaching anything.
                    if (selectedTab!=2){
                        return;
                    }
                    // A fresh T20Adapter is attached, and it reads t20Rankings as rows are bound.
                    recyclerView.setAdapter(null);
                    T20Adapter t20Adapter=new T20Adapter();
                    recyclerView.setAdapter(t20Adapter);
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }catch (JSONException e){
                    // The parse failure is shown like a network failure, and any attached adapter
                    // is notified.
                    errorTextView.setVisibility(View.VISIBLE);
                    errorTextView.setText(R.string.somthing_wrong);
                    swipeRefreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    if (recyclerView.getAdapter()!=null){
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed T20 request shows the error and stops both spinners, whatever format is
                // selected.
                errorTextView.setVisibility(View.VISIBLE);
                errorTextView.setText(R.string.somthing_wrong);
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);

            }
        });
        // Queued on the shared request queue, so the method returns before any reply.
        ApplicationClass.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Shows testRankings row by row, with the item count read live from the list. On success the
     * fragment attaches a new instance rather than notifying an old one.
     */
    public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestViewHolder>{

        @Override
        public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // All three adapters inflate the same ranking_team row layout through the fragment's
            // inflater.
            View v=getLayoutInflater().inflate(R.layout.ranking_team,parent,false);
            return new TestViewHolder(v);
        }

        @Override
        public void onBindViewHolder(TestViewHolder holder, int position) {

            // The rank is the position plus one, so position 0 shows "1". Adding "" makes it a
            // String, because setText with an int would look up a string resource instead.
            holder.rankText.setText(""+(position+1));
            holder.nameText.setText(testRankings.get(position).name);
            // Adds a label to the count, so matches "25" shows as "Matches:25".
            holder.matchText.setText("Matches:"+testRankings.get(position).matches);
            holder.pointText.setText(testRankings.get(position).points);
            holder.ratingText.setText(testRankings.get(position).rating);

                /*------url initialize------*/

            String appHead =ApplicationClass.config.get(0);
            String flagUrl =ApplicationClass.config.get(1);

            String apiControler = ApplicationClass.config.get(2);
            String liveScoreForCuple =ApplicationClass.config.get(3);
            String tempScoreForCupel = ApplicationClass.config.get(4);
            String pointTableUrl = ApplicationClass.config.get(5);
            String oldMatchScoreUrl = ApplicationClass.config.get(6);
            String todayMatchScoreUrl =ApplicationClass.config.get(7);
            String allMatchListUrl = ApplicationClass.config.get(8);
            String scoreCard =ApplicationClass.config.get(9);
            String badBoyCricketUrl =ApplicationClass.config.get(10);
            String knowlegeCricketUrl =ApplicationClass.config.get(11);
            String newsUrl = ApplicationClass.config.get(12);
            String palyerPic = ApplicationClass.config.get(13);
            String test = ApplicationClass.config.get(14);
            String odi =ApplicationClass.config.get(15);
            String t20 =ApplicationClass.config.get(16);
            String icc=ApplicationClass.config.get(17);
            String testTeam =ApplicationClass.config.get(18);
            String teamPlayerList = ApplicationClass.config.get(19);
            String teamFullScroe = ApplicationClass.config.get(20);
            String teamShortScoce = ApplicationClass.config.get(21);
            String seriseSquadUrl=ApplicationClass.config.get(22);
            String seriesPointUrl=ApplicationClass.config.get(23);
            String secondApi=ApplicationClass.config.get(24);
            String imageApi=ApplicationClass.config.get(25);
            String resolotion1=ApplicationClass.config.get(26);
            String odiResolution=ApplicationClass.config.get(27);
            String resolution2=ApplicationClass.config.get(28);
            String t20Resolution=ApplicationClass.config.get(29);
            String depositUrl=ApplicationClass.config.get(30);
            String withdrawUrl =ApplicationClass.config.get(31);


            // The flag address is the config value at index 1 with its "*" replaced by the team
            // id. For example, a base "B*" and id "7" give "B7".
            String imageUrl=flagUrl.replace("*",testRankings.get(position).id);


            // Glide loads the flag into the row's ImageView and shows glide_placehoder until the
            // image arrives, including while a recycled row waits for its new flag.
            RequestBuilder imageRequestBuilder=Glide.with(getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.glide_placehoder);

            imageRequestBuilder.into(holder.flagImage);

        }

        /**
         * Positions 0 to 3 and any position after 4 get type 0, and position 4 gets type 1.
         * RecyclerView reuses holders only within one type, so the fifth row never shares a holder
         * with the others.
         */
        @Override
        public int getItemViewType(int position) {

            switch(position){
                case 0:
                    return 0;
                case 1:
                    return 0;
                case 2:
                    return 0;
                case 3:
                    return 0;
                case 4:
                    return 1;
            }

            return 0;
        }

        /**
         * Tracks testRankings directly. A refresh that clears the list also detaches this adapter
         * before the count could go stale.
         */
        @Override
        public int getItemCount() {
            return testRankings.size();
        }

        /**
         * Looks up the six row views once per holder, so binding only sets text and loads the
         * flag.
         */
        public class TestViewHolder extends RecyclerView.ViewHolder{

            public TextView rankText,nameText,matchText,pointText,ratingText;
            public ImageView flagImage;

            public TestViewHolder(View itemView) {
                super(itemView);

                rankText=(TextView)itemView.findViewById(R.id.rank);
                nameText=(TextView)itemView.findViewById(R.id.name);
                matchText=(TextView)itemView.findViewById(R.id.match);
                ratingText=(TextView)itemView.findViewById(R.id.rating);
                pointText=(TextView)itemView.findViewById(R.id.point);
                flagImage=(ImageView)itemView.findViewById(R.id.flag);

            }
        }
    }

    /**
     * Shows odiRankings in the same row layout as TestAdapter. It has no view-type override, so
     * every row shares one pool of holders.
     */
    public class OdiAdapter extends RecyclerView.Adapter<OdiAdapter.OdiViewHolder>{

        @Override
        public OdiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v=getLayoutInflater().inflate(R.layout.ranking_team,parent,false);
            return new OdiViewHolder(v);
        }

        @Override
        public void onBindViewHolder(OdiViewHolder holder, int position) {


            // Shows rank position plus one as text. The "" prefix keeps setText from treating the
            // number as a resource id.
            holder.rankText.setText(""+(position+1));
            holder.nameText.setText(odiRankings.get(position).name);
            // Shows the match count after the "Matches:" label, for example "Matches:25".
            holder.matchText.setText("Matches:"+odiRankings.get(position).matches);
            holder.pointText.setText(odiRankings.get(position).points);
            holder.ratingText.setText(odiRankings.get(position).rating);

            /*------url initialize------*/

            String appHead =ApplicationClass.config.get(0);
            String flagUrl =ApplicationClass.config.get(1);

            String apiControler = ApplicationClass.config.get(2);
            String liveScoreForCuple =ApplicationClass.config.get(3);
            String tempScoreForCupel = ApplicationClass.config.get(4);
            String pointTableUrl = ApplicationClass.config.get(5);
            String oldMatchScoreUrl = ApplicationClass.config.get(6);
            String todayMatchScoreUrl =ApplicationClass.config.get(7);
            String allMatchListUrl = ApplicationClass.config.get(8);
            String scoreCard =ApplicationClass.config.get(9);
            String badBoyCricketUrl =ApplicationClass.config.get(10);
            String knowlegeCricketUrl =ApplicationClass.config.get(11);
            String newsUrl = ApplicationClass.config.get(12);
            String palyerPic = ApplicationClass.config.get(13);
            String test = ApplicationClass.config.get(14);
            String odi =ApplicationClass.config.get(15);
            String t20 =ApplicationClass.config.get(16);
            String icc=ApplicationClass.config.get(17);
            String testTeam =ApplicationClass.config.get(18);
            String teamPlayerList = ApplicationClass.config.get(19);
            String teamFullScroe = ApplicationClass.config.get(20);
            String teamShortScoce = ApplicationClass.config.get(21);
            String seriseSquadUrl=ApplicationClass.config.get(22);
            String seriesPointUrl=ApplicationClass.config.get(23);
            String secondApi=ApplicationClass.config.get(24);
            String imageApi=ApplicationClass.config.get(25);
            String resolotion1=ApplicationClass.config.get(26);
            String odiResolution=ApplicationClass.config.get(27);
            String resolution2=ApplicationClass.config.get(28);
            String t20Resolution=ApplicationClass.config.get(29);
            String depositUrl=ApplicationClass.config.get(30);
            String withdrawUrl =ApplicationClass.config.get(31);


            // The flag address is built as in TestAdapter. For example, a base "B*" and id "7" give
            // "B7".
            String imageUrl=flagUrl.replace("*",odiRankings.get(position).id);


            // Glide fills the flag view, showing glide_placehoder until the image is loaded.
            RequestBuilder imageRequestBuilder=Glide.with(getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.glide_placehoder);

            imageRequestBuilder.into(holder.flagImage);

        }

        /**
         * Reads the size of odiRankings each time it is asked, so the row count follows the list.
         */
        @Override
        public int getItemCount() {
            return odiRankings.size();
        }

        /**
         * Holds the same six views as the Test holder, found once in the row layout.
         */
        public class OdiViewHolder extends RecyclerView.ViewHolder{

            public TextView rankText,nameText,matchText,pointText,ratingText;
            public ImageView flagImage;

            public OdiViewHolder(View itemView) {
                super(itemView);

                rankText=(TextView)itemView.findViewById(R.id.rank);
                nameText=(TextView)itemView.findViewById(R.id.name);
                matchText=(TextView)itemView.findViewById(R.id.match);
                ratingText=(TextView)itemView.findViewById(R.id.rating);
                pointText=(TextView)itemView.findViewById(R.id.point);
                flagImage=(ImageView)itemView.findViewById(R.id.flag);

            }
        }
    }

    /**
     * Shows t20Rankings in the shared row layout, with every row of one view type.
     */
    public class T20Adapter extends RecyclerView.Adapter<T20Adapter.T20ViewHolder>{

        @Override
        public T20ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v=getLayoutInflater().inflate(R.layout.ranking_team,parent,false);
            return new T20ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(T20ViewHolder holder, int position) {

            // Rank text is position plus one, for example "3" at position 2. It is passed as a
            // String so setText does not look it up as a resource.
            holder.rankText.setText(""+(position+1));
            holder.nameText.setText(t20Rankings.get(position).name);
            // Shows the match count after the "Matches:" label.
            holder.matchText.setText("Matches:"+t20Rankings.get(position).matches);
            holder.pointText.setText(t20Rankings.get(position).points);
            holder.ratingText.setText(t20Rankings.get(position).rating);

            /*------url initialize------*/

            String appHead =ApplicationClass.config.get(0);
            String flagUrl =ApplicationClass.config.get(1);

            String apiControler = ApplicationClass.config.get(2);
            String liveScoreForCuple =ApplicationClass.config.get(3);
            String tempScoreForCupel = ApplicationClass.config.get(4);
            String pointTableUrl = ApplicationClass.config.get(5);
            String oldMatchScoreUrl = ApplicationClass.config.get(6);
            String todayMatchScoreUrl =ApplicationClass.config.get(7);
            String allMatchListUrl = ApplicationClass.config.get(8);
            String scoreCard =ApplicationClass.config.get(9);
            String badBoyCricketUrl =ApplicationClass.config.get(10);
            String knowlegeCricketUrl =ApplicationClass.config.get(11);
            String newsUrl = ApplicationClass.config.get(12);
            String palyerPic = ApplicationClass.config.get(13);
            String test = ApplicationClass.config.get(14);
            String odi =ApplicationClass.config.get(15);
            String t20 =ApplicationClass.config.get(16);
            String icc=ApplicationClass.config.get(17);
            String testTeam =ApplicationClass.config.get(18);
            String teamPlayerList = ApplicationClass.config.get(19);
            String teamFullScroe = ApplicationClass.config.get(20);
            String teamShortScoce = ApplicationClass.config.get(21);
            String seriseSquadUrl=ApplicationClass.config.get(22);
            String seriesPointUrl=ApplicationClass.config.get(23);
            String secondApi=ApplicationClass.config.get(24);
            String imageApi=ApplicationClass.config.get(25);
            String resolotion1=ApplicationClass.config.get(26);
            String odiResolution=ApplicationClass.config.get(27);
            String resolution2=ApplicationClass.config.get(28);
            String t20Resolution=ApplicationClass.config.get(29);
            String depositUrl=ApplicationClass.config.get(30);
            String withdrawUrl =ApplicationClass.config.get(31);


            // The flag address is built as in TestAdapter. For example, a base "B*" and id "7" give
            // "B7".
            String imageUrl=flagUrl.replace("*",t20Rankings.get(position).id);


            // Glide loads the flag with glide_placehoder shown until it arrives.
            RequestBuilder imageRequestBuilder=Glide.with(getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.glide_placehoder);

            imageRequestBuilder.into(holder.flagImage);



        }

        /**
         * Reads the size of t20Rankings each time, so the row count always matches the list.
         */
        @Override
        public int getItemCount() {
            return t20Rankings.size();
        }

        /**
         * Finds the rank, name, match, rating, point and flag views once per row.
         */
        public class T20ViewHolder extends RecyclerView.ViewHolder{

            public TextView rankText,nameText,matchText,pointText,ratingText;
            public ImageView flagImage;

            public T20ViewHolder(View itemView) {
                super(itemView);

                rankText=(TextView)itemView.findViewById(R.id.rank);
                nameText=(TextView)itemView.findViewById(R.id.name);
                matchText=(TextView)itemView.findViewById(R.id.match);
                ratingText=(TextView)itemView.findViewById(R.id.rating);
                pointText=(TextView)itemView.findViewById(R.id.point);
                flagImage=(ImageView)itemView.findViewById(R.id.flag);
            }
        }
    }
}
