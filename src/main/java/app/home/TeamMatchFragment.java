/*
 * Lists a team's matches in a RecyclerView, loaded with Volley from MatchApi.teamMatchesUrl filled
 * with the team id and name held in static fields of team_detais_activity. loadMatches runs when
 * the view is created, on swipe-to-refresh and from a handler runnable every 15 seconds; the last
 * two first empty the list so old rows vanish while loading. Each successful response rebuilds a
 * static MatchInfo list from every match's ids, header, team names and optional innings scores and
 * installs a new MatchAdapter. The adapter draws flags, series name, description, a type icon and
 * a coloured status, replaced by a start time for upcoming matches.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.team_detais_activity;
import com.indianapptechlab.video.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.MatchApi;
import app.model.MatchInfo;
import common.util.DateUtils;

public class TeamMatchFragment extends Fragment {



public RecyclerView matchList;
public MatchAdapter mAdapter;
/**
 * Static, so every instance of this fragment shares one list and it outlives the view; the
 * response, the refresh listener and the timer all clear it.
 */
public static List<MatchInfo> matches=new ArrayList<>();
public ProgressBar progressBar;
public TextView errorText;
public SwipeRefreshLayout swipeRefresh;
public MatchApi api;
public Handler handler;
/**
 * Kept so onDestroyView can remove the same runnable that was posted.
 */
public Runnable reloadTask;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.team_match,container,false);

        api=new MatchApi();
        progressBar =view.findViewById(R.id.progress_bar);
        errorText=view.findViewById(R.id.error_textview);
        // Visible until a load callback or a bound row hides it.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);

        matchList=view.findViewById(R.id.viewPager);
        swipeRefresh=view.findViewById(R.id.swipe_container);


        Context context = getActivity();


        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        matchList.setLayoutManager(layoutManager);
        // The first load starts at once; the timer first fires 15 seconds later.
        loadMatches();

        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        errorText.setVisibility(View.GONE);
                       // Emptying the list and notifying the adapter makes the rows vanish at
                       // once, so the screen is blank until the new response arrives.
                       matches.clear();
                        if (mAdapter != null) mAdapter.notifyDataSetChanged();
                            loadMatches();
                    }
                }
        );



        // reload the matches every 15 seconds
        handler = new Handler();
        // The runnable reposts itself until onDestroyView removes it.
        handler.postDelayed(reloadTask = new Runnable() {
            @Override
            public void run() {
                // Shows the pull indicator for timed reloads; the response or error callback turns
                // it off.
                swipeRefresh.setRefreshing(true);
                matches.clear();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                loadMatches();
                // Re-posted as soon as the request is queued, so runs stay 15 seconds apart
                // however long a response takes.
                handler.postDelayed(this, 15000);
            }
        }, 15000);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the runnable would keep clearing the static list and touching the views of
        // a destroyed layout.
        handler.removeCallbacks(reloadTask);
    }

public void loadMatches()
{
    try {
        // "*" takes the team id and "#" the team name; both come from static fields of
        // team_detais_activity, which must be set before this fragment loads.
        String url = api.teamMatchesUrl.replace("*",team_detais_activity.teamId).replace("#",team_detais_activity.teamName) + "";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Cleared before parsing, so a failed parse leaves only the matches read
                        // before the failure.
                        matches.clear();
                        try {
                            JSONArray matchArray = response.getJSONArray("matches");
                            for (int i = 0; i < matchArray.length(); i++) {
                                MatchInfo match = new MatchInfo();
                                JSONObject object = matchArray.getJSONObject(i);

                                // Unlike the score block below, a missing key in these fields
                                // throws to the outer catch and ends the whole parse, dropping
                                // this match and every later one.
                                match.matchId = object.getString("match_id");
                                match.seriesId = object.getString("series_id");
                                match.seriesName = object.getString("series_name");
                                match.dataPath = object.getString("data_path");
                                JSONObject headerObject = object.getJSONObject("header");
                                match.startTime = headerObject.getString("start_time");
                                match.matchDesc = headerObject.getString("match_desc");
                                match.status = headerObject.getString("status");
                                match.type = headerObject.getString("type");
                                match.state = headerObject.getString("state");
                                JSONObject team1 = object.getJSONObject("team1");
                                String team1_id = team1.getString("id");
                                String team1_short = team1.getString("s_name");
                                JSONObject team2 = object.getJSONObject("team2");
                                String team2_id = team2.getString("id");
                                String team2_short = team2.getString("s_name");
                                match.team2Id=team2_id;
                                String team1_name=object.getString("team1_name");
                                String team2_name=object.getString("team2_name");
                                // The names shown in each row come from team1_name and team2_name,
                                // not from the nested team objects.
                                match.setTeam1Name(team1_name);
                                match.setTeam2Name(team2_name);

                                // team1_name and team1's id describe the same side, so each
                                // side keeps its own id whether its name is the short name or the
                                // full one.
                                match.team1Id = team1_id;

                                // Any exception in this block, such as a missing bat_team,
                                // bow_team or innings, skips both score assignments below because
                                // they come last.
                                try {
                                    JSONObject batObject = object.getJSONObject("bat_team");
                                    String batTeamName = batObject.getString("name");
                                    String batTeam = "";
                                    try {
                                        // Takes the batting team's name cut to the length of
                                        // team1_name, so "INDIA A" compared with team1_name
                                        // "INDIA" gives "INDIA". A name shorter than team1_name
                                        // throws, and the whole name is used instead.
                                        batTeam = batTeamName.substring(0, team1_name.length());
                                    } catch (Exception ex) {
                                        batTeam = batTeamName;
                                    }

                                    // Each innings is written as score/wkts, with the second
                                    // prefixed by " & "; for example innings 250/8 and 120/3 give
                                    // "250/8 & 120/3".
                                    JSONArray inningsArray = batObject.getJSONArray("innings");
                                    StringBuilder sb = new StringBuilder();
                                            for (int j = 0; j < inningsArray.length(); j++) {
                                                JSONObject inningObject = inningsArray.getJSONObject(j);
                                                String scoreStr = inningObject.getString("score");
                                                String wktStr = inningObject.getString("wkts");
                                                if (j == 1)
                                                    sb.append(" & " + scoreStr + "/" + wktStr);
                                                else
                                                    sb.append(scoreStr + "/" + wktStr);

                                            }

                                    // The bowling side's innings are formatted the same way into
                                    // sbB.
                                    JSONObject bowTeamObject = object.getJSONObject("bow_team");
                                    JSONArray bowlInnings = bowTeamObject.getJSONArray("innings");
                                    StringBuilder sbB = new StringBuilder();
                                    for (int k = 0; k < bowlInnings.length(); k++) {
                                        JSONObject inningsBObject = bowlInnings.getJSONObject(k);
                                        String scoreStrB = inningsBObject.getString("score");
                                        String wktStrB = inningsBObject.getString("wkts");
                                        if (k == 1)
                                            sbB.append(" & " + scoreStrB + "/" + wktStrB);
                                        else
                                            sbB.append(scoreStrB + "/" + wktStrB);
                                    }
                                    // The batting side is matched to team1_name ignoring case:
                                    // with team1_name "India" and bat_team "INDIA A", batTeam is
                                    // "INDIA", so team1 gets the batting score and team2 the
                                    // bowling score; otherwise the two are swapped.
                                    if(team1_name.equalsIgnoreCase(batTeam)) {
                                        match.team1Score = String.valueOf(sb);
                                        match.team2Score = String.valueOf(sbB);
                                    }else {
                                        match.team1Score = String.valueOf(sbB);
                                        match.team2Score = String.valueOf(sb);
                                    }
                                } catch (Exception ex) {
                                    // scores are optional; the match is still listed
                                }

                                matches.add(match);

                            }

                            //hide swipe to refresh icon animation

                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                            errorText.setVisibility(View.GONE);

                            //create an adapter for the list
                            mAdapter = new MatchAdapter();
                            // A fresh adapter replaces any earlier one on every success rather
                            // than being notified.
                            matchList.setAdapter(mAdapter);
                        } catch (JSONException e) {
                            //hide swipe to refresh icon animation
                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText(R.string.somthing_wrong);
                            // The old adapter reads the same static list, so notifying it shows
                            // only the matches parsed before the failure.
                            if (mAdapter != null) mAdapter.notifyDataSetChanged();
                            e.printStackTrace();
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //hide swipe to refresh icon animation

                errorText.setVisibility(View.VISIBLE);
                errorText.setText(R.string.somthing_wrong);
                swipeRefresh.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
            }
        });
        // Queued on the application-wide Volley queue held by ApplicationClass.
        ApplicationClass.getInstance().addToRequestQueue(request);

    }catch (Exception ex){


    }
}
    /**
     * Reads the static list at bind time, so it always reflects the last clear or parse.
     */
    public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {

        @Override
        public int getItemCount() {
            return matches.size();
        }




        @Override
        public MatchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.team_match_custom, viewGroup, false);
            return new MatchViewHolder(view);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(MatchViewHolder holder, int i) {
            // The spinner is also hidden here, once a row is bound.
            progressBar.setVisibility(View.GONE);
            // Two flag URLs are built, one per team id; Glide shows the placeholder until each
            // image loads.
            String mURL = api.getFlagUrl((matches.get(i)).team1Id);
            Glide.with(getActivity()).load(mURL)
                    .placeholder(R.drawable.glide_placehoder).into(holder.flag1);
            String mURL2 = api.getFlagUrl((matches.get(i)).getTeam2Id());
            Glide.with(getActivity()).load(mURL2)
                    .placeholder(R.drawable.glide_placehoder).into(holder.flag2);
            holder.heading.setText(matches.get(i).seriesName);
            holder.matchNo.setText( matches.get(i).matchDesc);
            // Type is compared case-sensitively; any value other than exactly "T20", "TEST" or
            // "ODI" gets the generic match icon.
            if(matches.get(i).type.equals("T20"))
                holder.matchType.setImageResource(R.mipmap.t20);
            else if(matches.get(i).type.equals("TEST"))
                holder.matchType.setImageResource(R.mipmap.test);
            else if(matches.get(i).type.equals("ODI"))
                holder.matchType.setImageResource(R.mipmap.odi);
            else
                holder.matchType.setImageResource(R.mipmap.match);
            // State picks the status colour: "complete" and unknown states are blue, "inprogress"
            // and "stump" red. A stumps state also gets a prefix, so status "Day 1" shows as
            // "Stumps:  Day 1".
            if (matches.get(i).state.equals("complete") ){
                    holder.status.setTextColor(Color.parseColor("#3A7DCA"));
                    holder.status.setText((matches.get(i).status));
                  }else if (matches.get(i).state.equals("inprogress")){
                holder.status.setTextColor(Color.parseColor("#FF0000"));
                holder.status.setText((matches.get(i).status));
            }else if (matches.get(i).state.equals("stump")){
                holder.status.setTextColor(Color.parseColor("#FF0000"));
                holder.status.setText("Stumps:  "+(matches.get(i).status));
            }else {
                holder.status.setTextColor(Color.parseColor("#3A7DCA"));
                holder.status.setText((matches.get(i).status));
            }
            // The "upcomming" spelling must match the feed's state value. It falls into the final
            // else above, so its start time is set after the status.
            if (matches.get(i).state.equalsIgnoreCase("upcomming"))
                showStartTime(matches.get(i).getStartTime(),holder.status);






            // toUpperCase uses the default locale, so the case rules of the device's language
            // apply.
            holder.teamName1.setText(matches.get(i).team1Name.toUpperCase());
            holder.teamName2.setText(matches.get(i).team2Name.toUpperCase());
            holder.score1.setText(matches.get(i).team1Score);
            holder.score2.setText(matches.get(i).team2Score);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

        /**
         * Holds the row's views, looked up once when the row is inflated.
         */
        public  class MatchViewHolder extends RecyclerView.ViewHolder {
            public ImageView flag1,flag2,matchType;
            public TextView heading,status,teamName1,teamName2,score1,score2;

            public TextView matchNo;

            public MatchViewHolder(@NonNull View view) {
                super(view);

                flag1 = view.findViewById(R.id.flag_1);
                flag2 = view.findViewById(R.id.flag_2);
                heading = view.findViewById(R.id.heding);
                status = view.findViewById(R.id.status);
                teamName1 = view.findViewById(R.id.team_name_1);
                teamName2 = view.findViewById(R.id.team_name_2);
                score1 = view.findViewById(R.id.score_1);
                score2 = view.findViewById(R.id.score_2);
                matchNo = view.findViewById(R.id.match_no);
                matchType = view.findViewById(R.id.match_type);




            }
        }
    }

   /**
    * Takes a start time in seconds as a string and rewrites the status text with that start time.
    * It appends "000" to turn seconds into milliseconds, so "1700000000" becomes 1700000000000.
    */
   public final void showStartTime(String startTimeSeconds, TextView status){
        long time_difference=0l;

        int startSec;

        // The difference to the current time is in milliseconds and is negative once the start has
        // passed.
        time_difference=Long.parseLong(startTimeSeconds+"000")-System.currentTimeMillis();
        // Integer division drops the remainder at each step: 5,430,000 ms gives 5430 s, hh 1, 2130
        // s left and mm 35, so "01h 35m".
        startSec=(int) (time_difference/1000);
        int hh=startSec/3600;
        startSec=startSec-(hh*3600);
        int mm=startSec/60;
        // remaining time until the start; built but not shown
        String startTime=(hh<10?"0"+hh:hh)+"h "+(mm<10?"0"+mm:mm)+"m";
        // Shows the absolute start time, again passed to DateUtils as a millisecond string.
        status.setText(String.format("Starts on %s", DateUtils.formatTimestamp("EEE, MMM dd - hh:mm a", String.format("%s000", startTimeSeconds))));
    }


}
