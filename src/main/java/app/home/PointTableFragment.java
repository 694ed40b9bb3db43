/*
 * Fetches a series' standings as JSON and shows them as up to four group tables, each a
 * RecyclerView with its own adapter over its own list of rows. onCreateView binds the views, hides
 * every group's header, heading and table, wires the adapters and the pull-to-refresh, then calls
 * loadPointTable; each swipe calls it again. loadPointTable empties the shared row lists and
 * queues a GET on the application's request queue. Its response listener fills the lists by group
 * position and reveals as many tables as the response names groups. The adapters copy nothing:
 * they read the fragment's lists at bind time, so each list change is followed by a notification
 * to the matching adapter.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Points_table_Activity;
import com.indianapptechlab.video.photoeditor.R;

import app.MatchApi;
import app.model.StandingsRow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view and list is a public field shared by loadPointTable, its callbacks and the inner
 * adapters; the numeric suffix ties together one group's header row, heading, table, adapter and
 * list.
 */
public class PointTableFragment extends Fragment {

    public RecyclerView pointTable1, pointTable2, pointTable3, pointTable4;
    public LinearLayout headRow1, headRow2, headRow3, headRow4, matchNotStartedLayout;
    public TextView heading1, heading2, heading3, heading4;


    public Group1Adapter group1Adapter;
    public Group2Adapter group2Adapter;
    public Group3Adapter group3Adapter;
    public Group4Adapter group4Adapter;


    public ProgressBar progressBar;
    public MatchApi tableSource;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Backing lists for the four adapters; index i of groupNames fills list i+1. They are cleared
     * and refilled in place, never replaced, so the adapters keep reading the same list objects.
     */
    public List<StandingsRow> group1Rows = new ArrayList<>();
    public List<StandingsRow> group2Rows = new ArrayList<>();
    public List<StandingsRow> group3Rows = new ArrayList<>();
    public List<StandingsRow> group4Rows = new ArrayList<>();
    /**
     * Group names in response order; its size decides how many tables the response listener
     * reveals.
     */
    public List<String> groupNames = new ArrayList<>();


    public PointTableFragment() {
        // Required empty public constructor
    }


    /**
     * Requires onCreateView to have run, since it uses the adapters, views and tableSource
     * assigned there. It returns right after queueing the request; everything else happens in one
     * of the two callbacks.
     */
    public void loadPointTable() {

        // Emptied first so a refresh replaces the previous rows instead of appending to them. The
        // adapters read these same lists, so each is told of the emptied contents.
        group1Rows.clear();
        group2Rows.clear();
        group3Rows.clear();
        group4Rows.clear();
        groupNames.clear();
        group1Adapter.notifyDataSetChanged();
        group2Adapter.notifyDataSetChanged();
        group3Adapter.notifyDataSetChanged();
        group4Adapter.notifyDataSetChanged();

        // The series id is read from a static field on the activity at call time, so each refresh
        // uses whatever value it holds then.
        String url = tableSource.baseUrl + "*" + Points_table_Activity.seriesId;

        // Volley delivers this on the main thread, so it can update views directly. Any missing
        // key or wrong value type throws JSONException and lands in the catch below.
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseObj) {
                try {
                    // Hidden first so a successful load after an earlier failure removes the
                    // not-started layout.
                    matchNotStartedLayout.setVisibility(View.GONE);

                    // "order" lists the group names; each name is a key into "group"
                    JSONArray gName = responseObj.getJSONArray("order");
                    // Only the first four names get a heading text, but every name is added to
                    // groupNames. Example: order ["A","B","C"] sets heading1 to heading3 to A, B
                    // and C and leaves heading4 untouched.
                    for (int i = 0; i < gName.length(); i++) {
                        String groupName = gName.getString(i);
                        groupNames.add(groupName);
                        if (i == 0)
                            heading1.setText(groupName);
                        else if (i == 1)
                            heading2.setText(groupName);
                        else if (i == 2)
                            heading3.setText(groupName);
                        else if (i == 3)
                            heading4.setText(groupName);

                    }
                    // Only counts from one up show anything; four or more show all four tables.
                    // Zero groups leave every header and table as they were. Views are only ever
                    // made visible here and never hidden again, so a refresh that returns fewer
                    // groups keeps the earlier tables on screen.
                    if (groupNames.size() == 1) {

                        headRow1.setVisibility(View.VISIBLE);
                        pointTable1.setVisibility(View.VISIBLE);
                    } else if (groupNames.size() == 2) {

                        headRow1.setVisibility(View.VISIBLE);
                        heading1.setVisibility(View.VISIBLE);
                        pointTable1.setVisibility(View.VISIBLE);

                        headRow2.setVisibility(View.VISIBLE);
                        heading2.setVisibility(View.VISIBLE);
                        pointTable2.setVisibility(View.VISIBLE);
                    } else if (groupNames.size() == 3) {

                        headRow1.setVisibility(View.VISIBLE);
                        heading1.setVisibility(View.VISIBLE);
                        pointTable1.setVisibility(View.VISIBLE);

                        headRow2.setVisibility(View.VISIBLE);
                        heading2.setVisibility(View.VISIBLE);
                        pointTable2.setVisibility(View.VISIBLE);

                        headRow3.setVisibility(View.VISIBLE);
                        heading3.setVisibility(View.VISIBLE);
                        pointTable3.setVisibility(View.VISIBLE);
                    } else if (groupNames.size() >= 4) {
                        headRow1.setVisibility(View.VISIBLE);
                        heading1.setVisibility(View.VISIBLE);
                        pointTable1.setVisibility(View.VISIBLE);

                        headRow2.setVisibility(View.VISIBLE);
                        heading2.setVisibility(View.VISIBLE);
                        pointTable2.setVisibility(View.VISIBLE);

                        headRow3.setVisibility(View.VISIBLE);
                        heading3.setVisibility(View.VISIBLE);
                        pointTable3.setVisibility(View.VISIBLE);
                        headRow4.setVisibility(View.VISIBLE);
                        heading4.setVisibility(View.VISIBLE);
                        pointTable4.setVisibility(View.VISIBLE);
                    }

                    // Rows are looked up by each name in groupNames, so a name in "order" with no
                    // array under "group" throws and stops parsing; rows and tables added before
                    // that point stay in place.
                    JSONObject group = responseObj.getJSONObject("group");

                    for (int i = 0; i < groupNames.size(); i++) {
                        JSONArray teams = group.getJSONArray(groupNames.get(i));
                        // Teams keep the order the server lists them in; nothing here sorts them.
                        for (int j = 0; j < teams.length(); j++) {

                            final StandingsRow standingsRow = new StandingsRow();

                            JSONObject tableObj = teams.getJSONObject(j);
                            // Android's getString also accepts numbers and turns them into text,
                            // so every column is stored and shown as the response spells it, with
                            // no arithmetic.
                            standingsRow.teamName = tableObj.getString("name");
                            standingsRow.played = tableObj.getString("p");
                            standingsRow.won = tableObj.getString("w");
                            standingsRow.lost = tableObj.getString("l");
                            standingsRow.noResult = tableObj.getString("nr");
                            standingsRow.points = tableObj.getString("points");
                            standingsRow.netRunRate = tableObj.getString("nrr");


                            // Position in "order" picks the list: a group with three teams at i=1
                            // adds three rows to group2Rows, notifying its adapter after each.
                            // Groups from the fifth on match no branch, so their rows are parsed
                            // and dropped.
                            if (i == 0) {
                                group1Rows.add(standingsRow);
                                group1Adapter.notifyDataSetChanged();
                            } else if (i == 1) {
                                group2Rows.add(standingsRow);
                                group2Adapter.notifyDataSetChanged();
                            } else if (i == 2) {
                                group3Rows.add(standingsRow);
                                group3Adapter.notifyDataSetChanged();
                            } else if (i == 3) {
                                group4Rows.add(standingsRow);
                                group4Adapter.notifyDataSetChanged();
                            }
                        }

                    }
                    // Reached only when every group parsed; hides the spinner from the first load
                    // and stops the swipe indicator.
                    progressBar.setVisibility(View.GONE);
                    group1Adapter.notifyDataSetChanged();
                    swipeRefresh.setRefreshing(false);

                } catch (JSONException e) {

                    // A parse failure shows the not-started layout, as the network error path does.
                    matchNotStartedLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);

                }
            }

        };

        // Any network or HTTP failure lands here. The row lists stay empty because they were
        // cleared before the request, so headers and tables from an earlier load remain with no
        // rows.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                matchNotStartedLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);

            }
        };

        // GET with a null body, so Volley sends no request body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener);

        // Queued on the application-wide queue rather than one owned by this fragment.
        ApplicationClass.getInstance().addToRequestQueue(jsonObjectRequest);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_ponttable_frag, container, false);
        // Created per view so loadPointTable can read its baseUrl.
        tableSource = new MatchApi();

        headRow1 = v.findViewById(R.id.head1);
        headRow2 = v.findViewById(R.id.head_2);
        headRow3 = v.findViewById(R.id.head_3);
        headRow4 = v.findViewById(R.id.head_4);


        heading1 = v.findViewById(R.id.heding1);
        heading2 = v.findViewById(R.id.heding2);
        heading3 = v.findViewById(R.id.heding3);
        heading4 = v.findViewById(R.id.heding4);

        pointTable1 = v.findViewById(R.id.point_table);
        pointTable2 = v.findViewById(R.id.point_table_2);
        pointTable3 = v.findViewById(R.id.point_table_3);
        pointTable4 = v.findViewById(R.id.point_table_4);

        // All four groups start hidden; only the response listener reveals them, according to the
        // number of names in "order".
        headRow1.setVisibility(View.GONE);
        headRow2.setVisibility(View.GONE);
        headRow3.setVisibility(View.GONE);
        headRow4.setVisibility(View.GONE);

        heading1.setVisibility(View.GONE);
        heading2.setVisibility(View.GONE);
        heading3.setVisibility(View.GONE);
        heading4.setVisibility(View.GONE);

        pointTable1.setVisibility(View.GONE);
        pointTable2.setVisibility(View.GONE);
        pointTable3.setVisibility(View.GONE);
        pointTable4.setVisibility(View.GONE);

        // Each RecyclerView gets its own layout manager, because one manager instance cannot be
        // attached to two RecyclerViews.
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView.LayoutManager layoutManager3 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView.LayoutManager layoutManager4 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        pointTable1.setLayoutManager(layoutManager1);
        pointTable2.setLayoutManager(layoutManager2);
        pointTable3.setLayoutManager(layoutManager3);
        pointTable4.setLayoutManager(layoutManager4);

        // The adapters must exist before loadPointTable runs, since its first step notifies them.
        group1Adapter = new Group1Adapter();
        group2Adapter = new Group2Adapter();
        group3Adapter = new Group3Adapter();
        group4Adapter = new Group4Adapter();

        pointTable1.setAdapter(group1Adapter);
        pointTable2.setAdapter(group2Adapter);
        pointTable3.setAdapter(group3Adapter);
        pointTable4.setAdapter(group4Adapter);

        progressBar = v.findViewById(R.id.progress);
        // The spinner is shown only here, for the first load; a refresh relies on the swipe
        // indicator, and both callbacks hide the spinner either way.
        progressBar.setVisibility(View.VISIBLE);
        matchNotStartedLayout = v.findViewById(R.id.match_not_start);

        swipeRefresh = v.findViewById(R.id.swipe_container);

        // The swipe layout turns its own indicator on when pulled; both request callbacks turn it
        // off.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPointTable();
            }
        });


        // Called after every view and adapter above is assigned, because the clearing step and the
        // callbacks use them.
        loadPointTable();

        return v;

    }

    /**
     * Shows group1Rows, the first name in "order". It holds no data and reads the fragment's list
     * on each bind.
     */
    public class Group1Adapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the fragment's inflater and the shared row layout, the same one the other three
            // adapters inflate.
            View view = getLayoutInflater().inflate(R.layout.point_table_custom, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns this adapter's
            // ViewHolder.
            Group1Adapter.ViewHolder viewHolder = (Group1Adapter.ViewHolder) holder;
            viewHolder.teamsText.setText(group1Rows.get(position).teamName);
            viewHolder.playedText.setText(group1Rows.get(position).played);
            viewHolder.wonText.setText(group1Rows.get(position).won);
            viewHolder.lostText.setText(group1Rows.get(position).lost);
            viewHolder.noResultText.setText(group1Rows.get(position).noResult);
            viewHolder.pointsText.setText(group1Rows.get(position).points);
            viewHolder.netRunRateText.setText(group1Rows.get(position).netRunRate);
        }

        @Override
        public int getItemCount() {
            // The row count is the live size of the shared list, so loadPointTable notifies this
            // adapter when it clears it.
            return group1Rows.size();
        }

        /**
         * Caches the seven column views of one row so binding does not search the row view again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView teamsText, playedText, wonText, lostText, noResultText, pointsText, netRunRateText;

            public ViewHolder(View v) {
                super(v);
                teamsText = v.findViewById(R.id.teams);
                playedText = v.findViewById(R.id.P);
                wonText = v.findViewById(R.id.W);
                lostText = v.findViewById(R.id.L);
                noResultText = v.findViewById(R.id.NR);
                pointsText = v.findViewById(R.id.Pts);
                netRunRateText = v.findViewById(R.id.NRR);
            }
        }
    }

    /**
     * Same as Group1Adapter but bound to group2Rows, the second name in "order".
     */
    public class Group2Adapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.point_table_custom, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Group2Adapter.ViewHolder viewHolder = (Group2Adapter.ViewHolder) holder;
            viewHolder.teamsText.setText(group2Rows.get(position).teamName);
            viewHolder.playedText.setText(group2Rows.get(position).played);
            viewHolder.wonText.setText(group2Rows.get(position).won);
            viewHolder.lostText.setText(group2Rows.get(position).lost);
            viewHolder.noResultText.setText(group2Rows.get(position).noResult);
            viewHolder.pointsText.setText(group2Rows.get(position).points);
            viewHolder.netRunRateText.setText(group2Rows.get(position).netRunRate);
        }

        @Override
        public int getItemCount() {
            // Live size of group2Rows, so any change to that list needs a notification to this
            // adapter before the next layout.
            return group2Rows.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView teamsText, playedText, wonText, lostText, noResultText, pointsText, netRunRateText;

            public ViewHolder(View v) {
                super(v);
                teamsText = v.findViewById(R.id.teams);
                playedText = v.findViewById(R.id.P);
                wonText = v.findViewById(R.id.W);
                lostText = v.findViewById(R.id.L);
                noResultText = v.findViewById(R.id.NR);
                pointsText = v.findViewById(R.id.Pts);
                netRunRateText = v.findViewById(R.id.NRR);
            }
        }
    }

    /**
     * Same as Group1Adapter but bound to group3Rows, the third name in "order".
     */
    public class Group3Adapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.point_table_custom, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Group3Adapter.ViewHolder viewHolder = (Group3Adapter.ViewHolder) holder;
            viewHolder.teamsText.setText(group3Rows.get(position).teamName);
            viewHolder.playedText.setText(group3Rows.get(position).played);
            viewHolder.wonText.setText(group3Rows.get(position).won);
            viewHolder.lostText.setText(group3Rows.get(position).lost);
            viewHolder.noResultText.setText(group3Rows.get(position).noResult);
            viewHolder.pointsText.setText(group3Rows.get(position).points);
            viewHolder.netRunRateText.setText(group3Rows.get(position).netRunRate);
        }

        @Override
        public int getItemCount() {
            // Live size of group3Rows, so it changes only when the response listener or the
            // clearing step touches that list.
            return group3Rows.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView teamsText, playedText, wonText, lostText, noResultText, pointsText, netRunRateText;

            public ViewHolder(View v) {
                super(v);
                teamsText = v.findViewById(R.id.teams);
                playedText = v.findViewById(R.id.P);
                wonText = v.findViewById(R.id.W);
                lostText = v.findViewById(R.id.L);
                noResultText = v.findViewById(R.id.NR);
                pointsText = v.findViewById(R.id.Pts);
                netRunRateText = v.findViewById(R.id.NRR);
            }
        }
    }

    /**
     * Same as Group1Adapter but bound to group4Rows, the fourth name; groups after it have no
     * table.
     */
    public class Group4Adapter extends RecyclerView.Adapter {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.point_table_custom, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Group4Adapter.ViewHolder viewHolder = (Group4Adapter.ViewHolder) holder;
            viewHolder.teamsText.setText(group4Rows.get(position).teamName);
            viewHolder.playedText.setText(group4Rows.get(position).played);
            viewHolder.wonText.setText(group4Rows.get(position).won);
            viewHolder.lostText.setText(group4Rows.get(position).lost);
            viewHolder.noResultText.setText(group4Rows.get(position).noResult);
            viewHolder.pointsText.setText(group4Rows.get(position).points);
            viewHolder.netRunRateText.setText(group4Rows.get(position).netRunRate);
        }

        @Override
        public int getItemCount() {
            // Live size of group4Rows, which only the fourth group in a response fills.
            return group4Rows.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView teamsText, playedText, wonText, lostText, noResultText, pointsText, netRunRateText;

            public ViewHolder(View v) {
                super(v);
                teamsText = v.findViewById(R.id.teams);
                playedText = v.findViewById(R.id.P);
                wonText = v.findViewById(R.id.W);
                lostText = v.findViewById(R.id.L);
                noResultText = v.findViewById(R.id.NR);
                pointsText = v.findViewById(R.id.Pts);
                netRunRateText = v.findViewById(R.id.NRR);
            }
        }
    }

}
