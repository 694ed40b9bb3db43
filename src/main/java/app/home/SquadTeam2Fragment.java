/*
 * Shows team 2's playing squad and bench for the match in Open_match_Activity.matchId, using the
 * same flow as the team 1 screen. onCreateView connects two RecyclerViews to inner adapters and
 * sends two GET requests for the match URL: updateTitleVisibility sets section visibility, and
 * loadPlayers fills players, squadIds and benchIds. In this class, loadPlayers only hides empty
 * sections, so showing them again is left to updateTitleVisibility. Rows search players by id for
 * their text and load their photo with Glide. Taps store the id in Player_info_Activity.playerId,
 * and pull to refresh clears the lists and repeats both requests.
 */
package app.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;
import com.velsario.livescore.player_details.Player_info_Activity;
import com.indianapptechlab.video.photoeditor.R;

import app.MatchApi;
import app.model.PlayerInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SquadTeam2Fragment extends Fragment {

    /**
     * Team 2's squad ids in feed order. The list size is the squad row count.
     */
    public List<String> squadIds = new ArrayList<String>();
    /**
     * Team 2's bench ids, read by the bench adapter and its click listener.
     */
    public List<String> benchIds = new ArrayList<String>();
    /**
     * Entries of the top-level players array, used only as a by-id lookup table for row text.
     */
    public List<PlayerInfo> players = new ArrayList<PlayerInfo>();
    /**
     * Creates the match and player-image URLs. It must exist before loadPlayers,
     * updateTitleVisibility or any row binding runs, which onCreateView ensures.
     */
    public MatchApi matchApi;

    public RecyclerView squadRecycler, benchRecycler;
    /**
     * notStartedView is shown only by the error listener of loadPlayers and hidden by its success
     * path.
     */
    public LinearLayout squadTitle, benchTitle, notStartedView;
    public ProgressBar progressBar;

    public SwipeRefreshLayout refreshLayout;

    public SquadTeam2SquadAdapter squadAdapter;
    public SquadTeam2BenchAdapter benchAdapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                           Bundle bundle) {
        // Inflated without attaching, because the fragment manager places the view in the
        // container.
        View inflate = layoutInflater.inflate(
                 R.layout.fragment_sqaud_team_2, viewGroup, false);

        matchApi = new MatchApi();

        squadRecycler = inflate.findViewById(R.id.squad);
        benchRecycler = inflate.findViewById(R.id.squad_bench);
        squadTitle = inflate.findViewById(R.id.title_1);
        benchTitle = inflate.findViewById(R.id.title_2);
        progressBar = inflate.findViewById(R.id.progrss);
        notStartedView = inflate.findViewById(R.id.match_not_start);
        refreshLayout = inflate.findViewById(R.id.swipe_container);

        // The two lists need separate layout managers, because a LinearLayoutManager can be
        // attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        squadRecycler.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        benchRecycler.setLayoutManager(linearLayoutManager2);

        squadAdapter = new SquadTeam2SquadAdapter();
        squadRecycler.setAdapter(squadAdapter);

        benchAdapter = new SquadTeam2BenchAdapter();
        benchRecycler.setAdapter(benchAdapter);

        // Stays visible until loadPlayers gets a response or an error.
        progressBar.setVisibility(View.VISIBLE);
        // The visibility request goes first and the data request second, but their responses may
        // arrive in either order.
        updateTitleVisibility();
        loadPlayers();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The lists must be emptied first because loadPlayers only appends. A refresh
                // without this would list every player twice. The adapters are told at once.
                squadIds.clear();
                benchIds.clear();
                players.clear();
                squadAdapter.notifyDataSetChanged();
                benchAdapter.notifyDataSetChanged();
                updateTitleVisibility();
                loadPlayers();
            }
        });

        return inflate;
    }

    // Fetches the player details, then fills the squad and bench lists of team 2.
    public void loadPlayers(){

        try {
            // matchId is read fresh on each call, so a refresh follows the current value of the
            // static field.
            String url = matchApi.getMatchUrl(Open_match_Activity.matchId);

            // Volley runs this listener on the main thread, which lets it change views and the
            // adapters' lists directly.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {


                    JSONArray jsonArray = null;
                    try {
                        // A missing players array throws here and skips the whole parse, leaving
                        // all three lists unchanged.
                        jsonArray = response.getJSONArray("players");

                        for (int i=0; i<jsonArray.length(); i++){

                            PlayerInfo playerInfo = new PlayerInfo();

                            JSONObject object = jsonArray.getJSONObject(i);

                            // Each key has its own try, so a player without, for example, "role"
                            // still gets added with role "".
                            String id = "";
                            try {
                                id = object.getString("id");
                            }catch (Exception e){

                            }
                            playerInfo.id = id;

                            String fName = "";
                            try {
                                fName = object.getString("f_name");
                            }catch (Exception e){

                            }
                            playerInfo.firstName = fName;

                            String speciality = "";
                            try {
                                speciality = object.getString("speciality");
                            }catch (Exception e){

                            }
                            playerInfo.speciality = speciality;

                            String role = "";
                            try {
                                role = object.getString("role");
                            }catch (Exception e){

                            }
                            playerInfo.role = role;

                            // Players are appended without checking for duplicates. For a repeated
                            // id, the row ends up showing the last matching entry.
                            players.add(playerInfo);
                        }

                        // If "team2" or either of its arrays is missing, the JSONException branch
                        // below runs. The ids parsed so far stay in place and the squad adapter is
                        // told of them there.
                        JSONObject team_2 = response.getJSONObject("team2");

                        JSONArray squadArray = team_2.getJSONArray("squad");

                        // There is no else branch here, so a section hidden by an earlier empty
                        // load becomes visible again only through updateTitleVisibility.
                        if (squadArray.length() == 0){
                            squadTitle.setVisibility(View.GONE);
                            squadRecycler.setVisibility(View.GONE);
                        }

                        // Squad ids are added without notifying. The adapters are told once, after
                        // both loops.
                        for (int c = 0; c<squadArray.length(); c++){
                            String id = squadArray.getString(c);
                            squadIds.add(id);
                        }

                        JSONArray benchArray = team_2.getJSONArray("squad_bench");

                        // Same rule for the bench: an empty array hides it, and nothing here shows
                        // it.
                        if (benchArray.length() == 0){
                            benchTitle.setVisibility(View.GONE);
                            benchRecycler.setVisibility(View.GONE);
                        }

                        for (int a=0; a<benchArray.length(); a++){
                            String id = benchArray.getString(a);
                            benchIds.add(id);
                        }

                        benchAdapter.notifyDataSetChanged();
                        squadAdapter.notifyDataSetChanged();

                        progressBar.setVisibility(View.GONE);
                        // A successful load hides the not-started view left by an earlier failure.
                        notStartedView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);

                    } catch (JSONException e) {
                        squadAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Any request error shows the not-started view. A later successful load hides
                    // it again.
                    notStartedView.setVisibility(View.VISIBLE);
                    // The spinner and progress bar are stopped for every error, whatever its
                    // cause.
                    refreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);

                }
            });
            // The request goes through the application's shared queue. Exceptions while building
            // or queuing it are swallowed by the outer catch, and the progress bar then stays up.
            ApplicationClass.getInstance().addToRequestQueue(request);

        }catch (Exception e){

        }
    }


    // Shows or hides the squad and bench sections depending on whether team 2's lists are empty.
    public void updateTitleVisibility(){

        try {

            // A second request for the same match URL, made only to decide section visibility.
            String url = matchApi.getMatchUrl(Open_match_Activity.matchId);

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        JSONObject team_2 = response.getJSONObject("team2");

                        JSONArray squadArray = team_2.getJSONArray("squad");
                        JSONArray benchArray = team_2.getJSONArray("squad_bench");

                        // An empty squad hides its section, and a non-empty one shows it again.
                        // This is how sections hidden by loadPlayers return.
                        if (squadArray.length() == 0){
                            squadTitle.setVisibility(View.GONE);
                            squadRecycler.setVisibility(View.GONE);
                        }else {
                            squadTitle.setVisibility(View.VISIBLE);
                            squadRecycler.setVisibility(View.VISIBLE);
                        }

                        if (benchArray.length() == 0){
                            benchTitle.setVisibility(View.GONE);
                            benchRecycler.setVisibility(View.GONE);
                        }else {
                            benchTitle.setVisibility(View.VISIBLE);
                            benchRecycler.setVisibility(View.VISIBLE);
                        }

                    }catch (JSONException e){

                    }

                }
            }, new Response.ErrorListener() {
                // Errors here change nothing. The error listener of loadPlayers handles the
                // not-started view.
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
            ApplicationClass.getInstance().addToRequestQueue(request);

        }catch (Exception e){

        }

    }

    /**
     * Squad adapter: its row count comes from squadIds, and its texts from players. If players is
     * empty at bind time, the row shows only the photo.
     */
    public class SquadTeam2SquadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = getLayoutInflater().inflate(R.layout.squad_custom, viewGroup, false);
            SquadTeam2SquadViewHolder viewHolder = new SquadTeam2SquadViewHolder(v);
            return  viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            SquadTeam2SquadViewHolder squadViewHolder = (SquadTeam2SquadViewHolder) holder;

            // The image URL depends only on the id, so a photo is requested even when no player
            // matches.
            String playerImgUrl = matchApi.getPlayerImageUrl(squadIds.get(position));

            // The placeholder shows while Glide loads. into() on a reused ImageView replaces its
            // previous load.
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                    .load(playerImgUrl)
                    .placeholder(R.drawable.glide_placehoder);
            requestBuilder.into(squadViewHolder.playerImage);


            // Rows whose id matches no player show empty text, not what this holder's earlier
            // binding left.
            squadViewHolder.nameText.setText("");
            squadViewHolder.roleText.setText("");
            for (int j=0; j<players.size(); j++) {

                if (players.get(j).id.equals(squadIds.get(position))) {

                    StringBuilder nameBuilder = new StringBuilder();

                    String name = players.get(j).firstName;
                    nameBuilder.append(name);

                    // The first name and role are joined as they are: the feed's role carries its
                    // own leading space. For example, "Ravi" and " (c)" become "Ravi (c)".
                    try {
                        nameBuilder.append(players.get(j).role);
                    } catch (Exception e) {

                    }


                    squadViewHolder.nameText.setText(nameBuilder);
                    // The lower text view gets the speciality, while the role goes into the name
                    // line.
                    squadViewHolder.roleText.setText(players.get(j).speciality);
                }
            }
            // The click listener is set for every row, matched or not, with this binding's position.
            squadViewHolder.itemView.setOnClickListener(new SquadTeam2SquadClickListener(SquadTeam2SquadAdapter.this, position));

        }

        @Override
        public int getItemCount() {
            // Zero until the first successful load, and zero again right after a refresh clears
            // the lists.
            return squadIds.size();
        }

        /**
         * Caches the photo, name and role views of one row when it is created, so binding does no
         * view lookups.
         */
        public class SquadTeam2SquadViewHolder extends RecyclerView.ViewHolder{

            public ImageView playerImage;
            public TextView nameText, roleText;

            public SquadTeam2SquadViewHolder(final View itemView) {
                super(itemView);

                playerImage = itemView.findViewById(R.id.b_img);
                nameText = itemView.findViewById(R.id.name);
                roleText = itemView.findViewById(R.id.role);
            }
        }
    }

    /**
     * Bench adapter: works like the squad adapter but over benchIds, with the same row layout.
     * Taps are taken by the row's main layout.
     */
    public class SquadTeam2BenchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = getLayoutInflater().inflate(R.layout.squad_custom, viewGroup, false);
            SquadTeam2BenchViewHolder viewHolder = new SquadTeam2BenchViewHolder(v);
            return  viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            SquadTeam2BenchViewHolder squadViewHolder = (SquadTeam2BenchViewHolder) holder;

            String playerImgUrl = matchApi.getPlayerImageUrl(benchIds.get(position));

            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                    .load(playerImgUrl)
                    .placeholder(R.drawable.glide_placehoder);
            requestBuilder.into(squadViewHolder.playerImage);


            // Both texts are emptied first, so an unmatched bench id shows no leftover text from a
            // reused holder.
            squadViewHolder.nameText.setText("");
            squadViewHolder.roleText.setText("");
            for (int j=0; j<players.size(); j++) {

                if (players.get(j).id.equals(benchIds.get(position))) {

                    StringBuilder nameBuilder = new StringBuilder();

                    String name = players.get(j).firstName;
                    nameBuilder.append(name);

                    try {
                        nameBuilder.append(players.get(j).role);
                    } catch (Exception e) {

                    }


                    squadViewHolder.nameText.setText(nameBuilder);
                    squadViewHolder.roleText.setText(players.get(j).speciality);
                }

                // This runs inside the players loop, so the listener is set once per player,
                // always with the same position. It is set only when players has at least one
                // entry.
                squadViewHolder.mainLayout.setOnClickListener(new SquadTeam2BenchClickListener(SquadTeam2BenchAdapter.this, position));
            }

        }

        @Override
        public int getItemCount() {
            // Follows benchIds, so it is zero until team 2's bench ids are loaded.
            return benchIds.size();
        }

        /**
         * Besides the photo and text views, holds mainLayout, the view that receives bench taps.
         */
        public class SquadTeam2BenchViewHolder extends RecyclerView.ViewHolder{

            public ImageView playerImage;
            public TextView nameText, roleText;
            public LinearLayout mainLayout;

            public SquadTeam2BenchViewHolder(final View itemView) {
                super(itemView);

                playerImage = itemView.findViewById(R.id.b_img);
                nameText = itemView.findViewById(R.id.name);
                roleText = itemView.findViewById(R.id.role);
                mainLayout = itemView.findViewById(R.id.main);
            }
        }
    }

    /**
     * Opens the player of the tapped squad row.
     */
    public class SquadTeam2SquadClickListener implements View.OnClickListener {
        public SquadTeam2SquadAdapter adapter;
        public int position;

        public SquadTeam2SquadClickListener(SquadTeam2SquadAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The id goes to the player screen through a static field, set before the intent is
            // made.
            Player_info_Activity.playerId = squadIds.get(position);
            Intent intent = new Intent(getContext(), Player_info_Activity.class);
            // The intent is passed to ApplicationClass.showInterstitial rather than being started
            // here.
            ApplicationClass.showInterstitial(getContext(), intent);
        }
    }

    /**
     * Opens the player of the tapped bench row.
     */
    public class SquadTeam2BenchClickListener implements View.OnClickListener {
        public SquadTeam2BenchAdapter adapter;
        public int position;

        public SquadTeam2BenchClickListener(SquadTeam2BenchAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Works like the squad listener but reads benchIds at the stored position.
            Player_info_Activity.playerId = benchIds.get(position);
            Intent intent = new Intent(getContext(), Player_info_Activity.class);
            ApplicationClass.showInterstitial(getContext(), intent);
        }
    }

}
