/*
 * Shows the teams of one series in a vertical RecyclerView, fetched as JSON with Volley from
 * MatchApi.seriesTeamsUrl filled with the series id stored statically in Points_table_Activity.
 * loadTeams runs when the view is created, on each swipe-to-refresh and from a handler runnable
 * every 15 seconds. Each response clears and then refills three parallel lists of ids, names and
 * captains, which TeamAdapter reads by the same index. Failures show a generic error text and stop
 * the spinners, and tapping a row stores the team and series in static fields of
 * team_detais_activity before passing an intent for it to ApplicationClass.showInterstitial.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.velsario.livescore.activity.Points_table_Activity;
import com.velsario.livescore.activity.team_detais_activity;
import com.indianapptechlab.video.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.MatchApi;

public class SeriesTeamFragment extends Fragment {

    public RecyclerView recyclerView;
    public TeamAdapter mAdapter;
    public ProgressBar progressBar;
    public TextView errorText;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * These three lists are parallel: index i in each describes the same team, which holds because
     * each parsed entry adds exactly one value to every list, using an empty string for a missing
     * key. getItemCount counts teamIds only.
     */
    public List<String> teamIds=new ArrayList<>();
    public List<String> teamNames=new ArrayList<>();
    public List<String> captains=new ArrayList<>();

    public MatchApi api;

    /**
     * Created with the no-argument constructor on the main thread in onCreateView, so it runs the
     * reload runnable on that thread, where touching views is allowed.
     */
    public Handler handler;
    public Runnable reload;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_serise_team,container,false);

        api=new MatchApi();
        progressBar =view.findViewById(R.id.progress_bar);
        errorText=view.findViewById(R.id.error_textview);
        // The spinner stays visible until a load callback or a bound row hides it.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);

        recyclerView=view.findViewById(R.id.viewPager);
        swipeRefresh=view.findViewById(R.id.swipe_container);

        Context context = getActivity();


        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The first load starts at once; the timed reload first fires 15 seconds later.
        loadTeams();

        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The team lists are not cleared here, so the old rows stay on screen
                        // until the response replaces them.
                        errorText.setVisibility(View.GONE);

                        loadTeams();
                    }
                }
        );



        // reload the teams every 15 seconds
        handler = new Handler();
        // Reposts itself every 15 seconds until onDestroyView removes it; a new view starts it
        // again.
        reload = new Runnable() {
            @Override
            public void run() {
                // Shows the pull indicator for timed reloads too; whichever callback ends the
                // request turns it off.
                swipeRefresh.setRefreshing(true);

                loadTeams();
                // The next run is scheduled as soon as this request is queued, not when it
                // finishes, so runs stay 15 seconds apart regardless of response time.
                handler.postDelayed(this, 15000);
            }
        };
        handler.postDelayed(reload, 15000);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending runnable ends the cycle; left posted, it would keep calling
        // loadTeams and touching the views of a destroyed layout.
        handler.removeCallbacks(reload);
    }

    public void loadTeams() {
        try {
            // The "*" placeholder takes the series id from a static field set elsewhere; if
            // building the URL throws, the outer catch shows the error text and no load happens.
            String url = api.seriesTeamsUrl.replace("*",Points_table_Activity.seriesId) + "";
            // A GET with a null body sends no JSON; Volley delivers both listeners on the main
            // thread, so they can update the views directly.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            // Clearing before parsing means a failed parse leaves the lists empty
                            // or holding only the entries read before the failure.
                            teamIds.clear();
                            teamNames.clear();
                            captains.clear();
                            try {



                                // A missing "teams" array throws to the catch below, which shows
                                // the error text and tells the adapter of the emptied lists.
                                JSONArray teamArray = response.getJSONArray("teams");
                                for (int i = 0; i < teamArray.length(); i++) {
                                    // A non-object element makes getJSONObject throw, sending
                                    // control to the catch below with the teams read so far kept.
                                    JSONObject object = teamArray.getJSONObject(i);

                                        // Each key has its own try so a missing one yields an
                                        // empty string for that field only; for example
                                        // {"id":"5","name":"X"} adds "5", "X" and "" and keeps the
                                        // three lists aligned.
                                        try {
                                            teamIds.add(object.getString("id"));
                                        } catch (Exception e) {
                                            teamIds.add("");
                                        }
                                        try {
                                            teamNames.add(object.getString("name"));
                                        } catch (Exception e) {
                                            teamNames.add("");
                                        }
                                        try {
                                            captains.add(object.getString("captain"));
                                        } catch (Exception e) {
                                            captains.add("");
                                        }

                                }

                                //hide swipe to refresh icon animation

                                swipeRefresh.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
                                errorText.setVisibility(View.GONE);

                                //create an adapter for the list
                                mAdapter = new TeamAdapter();
                                // A new adapter is set on every success instead of notifying the
                                // old one; it reads the refilled lists directly.
                                recyclerView.setAdapter(mAdapter);
                            } catch (JSONException e) {
                                errorText.setVisibility(View.VISIBLE);
                                errorText.setText(R.string.somthing_wrong);
                                // The old adapter, if any, reads the same cleared lists, so
                                // notifying it removes rows that no longer have data.
                                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                                //hide swipe to refresh icon animation
                                swipeRefresh.setRefreshing(false);
                                progressBar.setVisibility(View.GONE);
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
            ApplicationClass.getInstance().addToRequestQueue(request);

        }catch (Exception ex){
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(R.string.somthing_wrong);
            swipeRefresh.setRefreshing(false);
            progressBar.setVisibility(View.GONE);

        }
    }

    /**
     * Reads the fragment's lists at bind time rather than holding its own copy, so it shows
     * whatever the last response left in them.
     */
    public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamViewHolder> {
        @Override
        public int getItemCount() {
            return teamIds.size();
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(TeamViewHolder holder, int i) {
            // The response hides the spinner too, so an empty team list does not leave it
            // spinning.
            progressBar.setVisibility(View.GONE);
            // The flag URL is built from the team id; Glide shows the placeholder until the image
            // loads and ties the load to the activity's lifecycle.
            String mURL = api.getFlagUrl((teamIds.get(i)));
            Glide.with(getActivity()).load(mURL)
                    .placeholder(R.drawable.glide_placehoder).into(holder.flag);
            holder.captain.setText(captains.get(i));
            holder.teamName.setText(teamNames.get(i));

            // The listener is set again on every bind because holders are recycled; it captures
            // the bind position i, so it opens the team bound last to this row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These static fields are set before the intent is handed on, so the opened
                    // activity can read the team and series.
                    team_detais_activity.teamId = teamIds.get(i);
                    team_detais_activity.teamName = teamNames.get(i);
                    team_detais_activity.seriesId = Points_table_Activity.seriesId;
                    Intent intent = new Intent(getContext(), team_detais_activity.class);
                    ApplicationClass.showInterstitial(getContext(), intent);
                }
            });

        }
        @Override
        public TeamViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.serise_team_custom, viewGroup, false);
            return new TeamViewHolder(view);
        }

        /**
         * Looks up the three row views once per inflated row so binding does not search the layout
         * again.
         */
        public  class TeamViewHolder extends RecyclerView.ViewHolder {
            public ImageView flag;

            public TextView teamName,captain;


            public TeamViewHolder(@NonNull View view) {
                super(view);


                flag = view.findViewById(R.id.flag);
                teamName = view.findViewById(R.id.team_name);
                captain = view.findViewById(R.id.captain);




            }
        }
    }
}
