/*
 * Fetches a series' match list over HTTP with Volley, parses each JSON entry into a MatchInfo, and
 * shows the matches as cards in a RecyclerView with flags, scores and a coloured status line.
 * onCreateView wires the views, creates the MatchApi and starts the first loadMatches, and
 * pull-to-refresh calls loadMatches again. The response callback rebuilds the shared matches list,
 * and the inner MatchAdapter reads that list on every bind. Tapping a card hands the match's id,
 * data path, state and flag URLs to Open_match_Activity. Loading progress shows through the
 * progress bar, the refresh spinner and a panel that appears when the request fails.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;
import com.velsario.livescore.activity.Points_table_Activity;
import com.indianapptechlab.video.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.MatchApi;
import app.model.MatchInfo;
import common.util.DateUtils;

/**
 * Holds the views, the loader and the adapter together; the adapter is an inner class so it can
 * read matches and dataSource directly.
 */
public class ScheduleFragment extends Fragment {

    /**
     * Shared by the response callback, which clears and refills it, and the adapter, which indexes
     * it by position; Volley delivers responses on the main thread, so both use it there.
     */
    public List<MatchInfo> matches = new ArrayList<>();

    public RecyclerView matchList;

    public MatchAdapter adapter;

    public SwipeRefreshLayout swipeRefresh;

    public LinearLayout matchNotStarted;

    public ProgressBar progressBar;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ScheduleFragment() {

    }

    /**
     * Supplies the URL template for the match list and the flag image URLs; it must be set before
     * loadMatches runs.
     */
    public MatchApi dataSource;

    /**
     * Builds the URL, queues a GET request and returns at once; the result arrives later in one of
     * the two listeners. String.replace swaps every "*" in the template for the static series id,
     * so a template "a*b" with id "12" becomes "a12b".
     */
    public void loadMatches(){

        try {
            // A null series id makes String.replace throw a NullPointerException, which lands in
            // the outer catch and shows the not-started panel.
            String api_url = dataSource.matchesUrl.replace("*", Points_table_Activity.seriesId);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,api_url,null,new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Clearing the list and notifying before parsing makes a refresh replace
                        // the old rows instead of appending to them.
                        matchNotStarted.setVisibility(View.GONE);
                        matches.clear();
                        adapter.notifyDataSetChanged();
                        // getJSONArray throws JSONException when "matches" is absent, which jumps
                        // to the catch below and leaves the list empty.
                        JSONArray jsonArray = response.getJSONArray("matches");
                        for (int i =0;i<jsonArray.length();i++){
                            MatchInfo info = new MatchInfo();
                            JSONObject item = jsonArray.getJSONObject(i);
                            // Each getString or getJSONObject in this block throws on a missing
                            // key, which ends the whole loop through the outer catch; rows added
                            // for earlier entries stay visible, because every add is followed by a
                            // notify.
                            info.matchId = item.getString("match_id");
                            info.seriesId = item.getString("series_id");
                            info.seriesName = item.getString("series_name");
                            info.dataPath = item.getString("data_path");

                            JSONObject header = item.getJSONObject("header");
                            info.startTime = header.getString("start_time");
                            info.matchDesc = header.getString("match_desc");
                            info.status = header.getString("status");
                            info.matchType = header.getString("type");
                            info.state = header.getString("state");


                            JSONObject team1Object = item.getJSONObject("team1");
                            String team_1 = team1Object.getString("id");
                            String team1_short = team1Object.getString("s_name");
                            JSONObject team2Object = item.getJSONObject("team2");
                            String team_2 = team2Object.getString("id");
                            String team2_short = team2Object.getString("s_name");
                            // Each team's flag id comes from its own team object, while the
                            // display names come from the separate team1_name and team2_name
                            // fields.
                            info.team2FlagId = team_2;


                            String team1 = item.getString("team1_name");
                            String team2 = item.getString("team2_name");
                            info.setTeam1Name(team1);
                            info.setTeam2Name(team2);

                            // team1_name and team1's id describe the same side, so each row takes
                            // its own team's id whether the full name equals the short name or
                            // not.
                            info.team1FlagId = team_1;

                            // The score parsing has its own try so a match without bat_team,
                            // bow_team or innings is still added, with its scores left unset.
                            try {
                                // score
                                JSONObject bat_team = item.getJSONObject("bat_team");
                                String bat_team_name = bat_team.getString("name");
                                String team1_name = "";
                                try {
                                    // The batting team's name is cut to the length of team1's name
                                    // so that a longer batting-team label still compares equal to
                                    // team1 below; if the label is shorter than team1, substring
                                    // throws and the label is kept whole, so it is not team1 and
                                    // the batting score lands on team2.
                                    team1_name = bat_team_name.substring(0,team1.length());

                                }catch (Exception e){
                                    team1_name = bat_team_name;
                                }

                                JSONArray innings = bat_team.getJSONArray("innings");

                                // Joins the batting innings. For example, innings of {score "250",
                                // wkts "10"} and {score "120", wkts "3"} give "250/10 & 120/3". A
                                // single innings gives just "250/10".
                                StringBuilder score = new StringBuilder();
                                for (int j = 0; j < innings.length(); j++) {
                                    JSONObject inning = innings.getJSONObject(j);
                                    String inning_run = inning.getString("score");
                                    String wickets = inning.getString("wkts");

                                    if (j == 1) {
                                        score.append(" & " + inning_run + "/" + wickets);
                                    } else {
                                        score.append(inning_run + "/" + wickets);
                                    }
                                }

                                JSONObject bow_team = item.getJSONObject("bow_team");
                                JSONArray bow_innings = bow_team.getJSONArray("innings");
                                // Builds the bowling side's innings string in the same format as
                                // the batting side's.
                                StringBuilder score_sd = new StringBuilder();
                                for (int j = 0; j < bow_innings.length(); j++) {
                                    JSONObject inning = bow_innings.getJSONObject(j);
                                    String inning_run = inning.getString("score");
                                    String wickets = inning.getString("wkts");

                                    if (j == 1) {
                                        score_sd.append(" & " + inning_run + "/" + wickets);
                                    } else {
                                        score_sd.append(inning_run + "/" + wickets);
                                    }
                                }

                                // The batting string goes to team1 only when the cut batting name
                                // equals team1's full name, ignoring case. For example, team1
                                // "India" and batting name "INDIA Women" cut to "INDIA", which
                                // matches, so team1Score gets the batting string and team2Score
                                // gets the bowling string. Otherwise the two strings are swapped.
                                if (team1_name.equalsIgnoreCase(team1)){
                                    info.team1Score = String.valueOf(score);
                                    info.team2Score = String.valueOf(score_sd);
                                }else {
                                    info.team1Score = String.valueOf(score_sd);
                                    info.team2Score = String.valueOf(score);
                                }
                            }catch (Exception e){
                                // matches without score data are still listed
                                swipeRefresh.setRefreshing(false);
                            }


                            matches.add(info);
                            adapter.notifyDataSetChanged();
                        }
                        // Only reached when every entry parsed; the indicators are also cleared in
                        // the catch so a bad response still stops the spinners.
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                    }catch (JSONException e){
                        e.printStackTrace();
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Stops both loading indicators and shows the not-started panel. Rows from an
                    // earlier successful load stay, because the list is not cleared here.
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);

                    matchNotStarted.setVisibility(View.VISIBLE);

                }
            });

            // The request goes on the application-wide queue, and the fragment keeps no reference
            // to it.
            ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);
        }catch (Exception e){
            swipeRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            matchNotStarted.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_schedule_frag, container, false);

        dataSource = new MatchApi();
        matchList = v.findViewById(R.id.viewPager);
        progressBar = v.findViewById(R.id.progress);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,
                false);
        matchList.setLayoutManager(linearLayoutManager);

        adapter = new MatchAdapter();
        matchList.setAdapter(adapter);

        // The progress bar is shown only for the first load; later refreshes rely on the swipe
        // spinner, and both listeners hide the bar.
        progressBar.setVisibility(View.VISIBLE);
        matchNotStarted = v.findViewById(R.id.match_not_start);

        swipeRefresh = v.findViewById(R.id.swipe_container);

        // Runs after dataSource, progressBar, matchNotStarted and swipeRefresh are assigned.
        // loadMatches reads dataSource at once, and its catch touches those views synchronously.
        loadMatches();

        // Each pull sends a new request, and its response clears and refills the list.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMatches();
            }
        });



        return v;
    }

    /**
     * Replaces the status text with "Starts on " followed by the start time formatted with the
     * given pattern. Appending "000" turns seconds into milliseconds, so "1700000000" becomes
     * "1700000000000". Long.parseLong throws NumberFormatException if the value is not numeric.
     */
    public final void showStartTime(String startTimeSeconds, TextView statusTV) {
        String timestamp = String.format("%s000", startTimeSeconds); // convert seconds to milliseconds

        long timedifference = Long.parseLong(timestamp) - System.currentTimeMillis();

        //Convert in seconds
        int seconds = (int) (timedifference / 1000);

        //Calculate time
        int hours = seconds / 3600;
        int minutes = (seconds - hours * 3600) / 60;

        //Assign value
        String startTime = (hours < 10 ? "0" + hours : hours) + "h "
                + (minutes < 10 ? "0" + minutes : minutes) + "m";

        String formattedStartTime = String.format("Starts on %s", DateUtils.formatTimestamp("EEE, MMM dd - hh:mm a", String.format("%s000", startTimeSeconds)));
        statusTV.setText(formattedStartTime);
    }

    /**
     * A raw adapter whose rows are all MatchViewHolder; the rows mirror matches by index.
     */
    public class MatchAdapter extends RecyclerView.Adapter{

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching, because RecyclerView adds the row itself.
            View v = getLayoutInflater().inflate(R.layout.adapter,parent,false);
            return new MatchViewHolder(v);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder returns only MatchViewHolder.
            MatchViewHolder holder1 = (MatchViewHolder)holder;

            // Set on every bind because a recycled row keeps whatever visibility it had before.
            holder1.scheduleButton.setVisibility(View.GONE);

            String team1_Flag = dataSource.getFlagUrl(matches.get(position).team1FlagId);
            String team2_Flag = dataSource.getFlagUrl(matches.get(position).getTeam2FlagId());

            // Glide shows the placeholder until the image loads, and into() replaces any earlier
            // load still pending on a recycled ImageView.
            Glide.with(getContext()).load(team1_Flag).placeholder(R.drawable.glide_placehoder).into(holder1.flag1);

            Glide.with(getContext()).load(team2_Flag).placeholder(R.drawable.glide_placehoder).into(holder1.flag2);

            holder1.heading.setText(matches.get(position).seriesName);

            holder1.matchNumber.setText(matches.get(position).matchDesc);

            // These comparisons are case-sensitive, so a type of "t20" gets the generic match
            // icon.
            if (matches.get(position).matchType.equals("T20")){
                holder1.matchTypeIcon.setImageResource(R.mipmap.t20);
            }else if (matches.get(position).matchType.equals("TEST")){
                holder1.matchTypeIcon.setImageResource(R.mipmap.test);
            }else if (matches.get(position).matchType.equals("ODI")){
                holder1.matchTypeIcon.setImageResource(R.mipmap.odi);
            }else {
                holder1.matchTypeIcon.setImageResource(R.mipmap.match);
            }

            // The state picks the colour: complete and unknown states are blue, while inprogress
            // and stump are red, and stump also gets a "Stumps:  " prefix.
            if (matches.get(position).state.equals("complete")){
                holder1.status.setTextColor(Color.parseColor("#3A7DCA"));
                holder1.status.setText(matches.get(position).status);
            }else if (matches.get(position).state.equals("inprogress")){
                holder1.status.setTextColor(Color.parseColor("#FF0000"));
                holder1.status.setText(matches.get(position).status);
            }else if (matches.get(position).state.equals("stump")){
                holder1.status.setTextColor(Color.parseColor("#FF0000"));
                holder1.status.setText("Stumps:  "+matches.get(position).status);
            } else {
                holder1.status.setTextColor(Color.parseColor("#3A7DCA"));
                holder1.status.setText(matches.get(position).status);
            }

            // Runs after the chain above so that for an upcomming or Preview match the start time
            // and red colour override whatever the chain set; unlike the chain, this comparison
            // ignores case.
            if (matches.get(position).state.equalsIgnoreCase("upcomming") || matches.get(position).state.equalsIgnoreCase("Preview")){
                showStartTime(matches.get(position).getStartTime(),holder1.status);
                holder1.status.setTextColor(Color.parseColor("#FF0000"));
            }


            // toUpperCase uses the device's default locale.
            holder1.team1Name.setText(matches.get(position).team1Name.toUpperCase());
            holder1.team2Name.setText(matches.get(position).team2Name.toUpperCase());

            holder1.score1.setText(matches.get(position).team1Score);
            holder1.score2.setText(matches.get(position).team2Score);

            // The listener captures the position at bind time and reads the list when tapped. The
            // match id, which also serves as the highlights parameter, and the data path go to
            // Open_match_Activity through its static fields, set before the intent starts it. The
            // state and both flag URLs go as extras.
            holder1.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Open_match_Activity.matchId = matches.get(position).matchId;
                    Open_match_Activity.matchInfoParam = matches.get(position).dataPath;
                    Open_match_Activity.highlightsParam = matches.get(position).matchId;
                    Intent intent = new Intent(getContext(),Open_match_Activity.class);
                    intent.putExtra("STATE",matches.get(position).state);
                    intent.putExtra("FLAG1",team1_Flag);
                    intent.putExtra("FLAG2",team2_Flag);
                    startActivity(intent);
                }
            });

            holder1.pointTableButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only shows a toast; the button has no other action.
                    Toast.makeText(getContext(), "Feature coming soon", Toast.LENGTH_SHORT).show();
                }
            });

            holder1.scheduleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

        @Override
        public int getItemCount() {
            // The count follows the list size, so the notify calls in loadMatches keep the rows in
            // step with matches.
            return matches.size();
        }


        public class MatchViewHolder extends RecyclerView.ViewHolder{

            public ImageView flag1,flag2, matchTypeIcon;

            public TextView heading;

            public TextView status, team1Name, team2Name, score1, score2, matchNumber;

            public TextView pointTableButton, scheduleButton;

            public CardView cardView;


            /**
             * Looks up the views once for each inflated row, so a bind only sets their values.
             */
            public MatchViewHolder(@NonNull View itemView) {
                super(itemView);
                cardView = itemView.findViewById(R.id.cardView);
                flag1 = itemView.findViewById(R.id.flag_1);
                flag2 = itemView.findViewById(R.id.flag_2);
                heading = itemView.findViewById(R.id.heding);
                status = itemView.findViewById(R.id.status);
                team1Name = itemView.findViewById(R.id.team_name_1);
                team2Name = itemView.findViewById(R.id.team_name_2);
                score1 = itemView.findViewById(R.id.score_1);
                score2 = itemView.findViewById(R.id.score_2);
                pointTableButton = itemView.findViewById(R.id.point_table);
                scheduleButton = itemView.findViewById(R.id.schedule);
                matchNumber = itemView.findViewById(R.id.match_no);
                matchTypeIcon = itemView.findViewById(R.id.match_type);
            }
        }
    }

}
