/*
 * Lists a team's squad for a series, fetched as a JSON array with Volley and shown through
 * SquadAdapter; swipe-to-refresh repeats the fetch. The series and team come from the static
 * seriesId and teamId of team_detais_activity. A tapped row passes its player id to
 * Player_info_Activity through that class's static playerId before the intent reaches the
 * interstitial call. loadSquad refills squadMembers in place and notifies the adapter once the
 * whole array has been read.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.team_detais_activity;
import com.velsario.livescore.player_details.Player_info_Activity;
import com.indianapptechlab.video.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import app.MatchApi;
import app.model.PlayerInfo;

public class TeamSquadFragment extends Fragment {

    public RecyclerView squadRecycler;
    public SquadAdapter squadAdapter;
    public MatchApi apiEndpoints;
    public SwipeRefreshLayout swipeRefresh;

    public List<String> squadIds = new ArrayList<>();
    /**
     * squadMembers backs the adapter; getItemCount, binding and each click all read it by
     * position.
     */
    public List<PlayerInfo> squadMembers = new ArrayList<>();
    public ProgressBar progressBar;
    public LinearLayout notStartedView;

    public TeamSquadFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.team_squad, container, false);
        apiEndpoints = new MatchApi();
        squadRecycler = rootView.findViewById(R.id.squad);



        swipeRefresh = rootView.findViewById(R.id.swipe_container);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        squadRecycler.setLayoutManager(linearLayoutManager);
        squadAdapter = new SquadAdapter();
        squadRecycler.setAdapter(squadAdapter);
        progressBar = rootView.findViewById(R.id.progrss);
        notStartedView = rootView.findViewById(R.id.match_not_start);
        // The bar starts visible; the response and error listeners in loadSquad are what hide it.
        progressBar.setVisibility(View.VISIBLE);
        loadSquad();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner here is stopped only by loadSquad's Volley listeners; no timer stops
                // it as the news list's does.
                loadSquad();
            }
        });

        return rootView;
    }

    public class SquadAdapter extends RecyclerView.Adapter<SquadAdapter.SquadViewHolder> {

        public SquadAdapter() {
        }

        @Override
        public SquadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = TeamSquadFragment.this.getLayoutInflater().inflate(R.layout.squad_custom, parent, false);
            SquadViewHolder squadViewHolder = new SquadViewHolder(itemView);
            return squadViewHolder;

        }

        @Override
        public void onBindViewHolder(SquadViewHolder holder, int position) {
            final SquadViewHolder squadViewHolder = holder;
            // The image URL is built by MatchApi from the player id alone, and an id left as "" by
            // a missing field is passed unchanged.
            String playerImage = TeamSquadFragment.this.apiEndpoints.getPlayerImageUrl(squadMembers.get(position).id);
            Glide.with(getContext()).load(playerImage).placeholder(R.drawable.glide_placehoder).into(squadViewHolder.photo);
            // Only the first name is shown; speciality is stored by loadSquad but is not displayed
            // in this row.
            String playerBasicInfo = "" + squadMembers.get(position).firstName;

            squadViewHolder.nameView.setText(playerBasicInfo);

            squadViewHolder.roleView.setText(squadMembers.get(position).role);
            final int finalPosition = position;
            // The position is captured at bind time and looked up in squadMembers only when the
            // row is tapped, so a reload in between changes which player it finds.
            squadViewHolder.itemView.setOnClickListener(new SquadClickListener(this, finalPosition));

        }

        @Override
        public int getItemCount() {
            return squadMembers.size();
        }


        public class SquadViewHolder extends RecyclerView.ViewHolder {

            public ImageView photo;
            public TextView nameView, roleView;

            public SquadViewHolder(View itemView) {
                super(itemView);
                photo = itemView.findViewById(R.id.b_img);
                nameView = itemView.findViewById(R.id.name);
                roleView = itemView.findViewById(R.id.role);
            }
        }
    }


    public void loadSquad() {

        try {
            // "*" is replaced with the series id first and "#" with the team id second, so any "#"
            // that comes from the series id is also turned into the team id.
            JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, "" + this.apiEndpoints.teamSquadUrl.replace("*", team_detais_activity.seriesId).replace("#", team_detais_activity.teamId), null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // Both lists are cleared before parsing, and the adapter is not notified until
                    // the loop ends.
                    squadIds.clear();
                    squadMembers.clear();
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            PlayerInfo member = new PlayerInfo();


                            // getJSONObject throws JSONException when element i is not an object;
                            // that is the only case the outer catch below sees, because each field
                            // read has its own catch.
                            JSONObject jsonData = response.getJSONObject(i);
                            // missing fields fall back to an empty string
                            String memberId = "";
                            try {
                                memberId = jsonData.getString("id");
                            } catch (Exception e) {

                            }
                            member.id = memberId;


                            String firstName = "";
                            try {
                                firstName = jsonData.getString("f_name");
                            } catch (Exception e) {

                            }
                            member.firstName = firstName;

                            String speciality = "";

                            try {
                                speciality = jsonData.getString("speciality");
                            } catch (Exception e) {

                            }
                            member.speciality = speciality;

                            String role = "";

                            try {
                                role = jsonData.getString("role");
                            } catch (Exception e) {

                            }
                            member.role = role;

                            squadMembers.add(member);
                        } catch (JSONException e) {
                            // The early return leaves the rows added so far in squadMembers
                            // without a notifyDataSetChanged call, and notStartedView keeps its
                            // current visibility.
                            swipeRefresh.setRefreshing(false);
                            progressBar.setVisibility(View.GONE);
                            return;
                        }
                    }
                    // One notification covers the whole list; notStartedView is then hidden, so an
                    // empty array shows an empty list rather than that view.
                    squadAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    notStartedView.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // notStartedView is shown on a network error; a later successful load hides it.
                    notStartedView.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                }
            });
            ApplicationClass.getRequestQueue().add(request);

        } catch (Exception e) {
        }
    }

    /**
     * Opens the player of the tapped squad row.
     */
    public class SquadClickListener implements View.OnClickListener {
        public SquadAdapter adapter;
        public int position;

        public SquadClickListener(SquadAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The id travels in Player_info_Activity's static field instead of an intent extra, so
            // it is set before the intent is built and handed to showInterstitial.
            Player_info_Activity.playerId = squadMembers.get(position).id;
            Intent intent = new Intent(getContext(), Player_info_Activity.class);
            ApplicationClass.showInterstitial(getContext(), intent);
        }
    }

}
