/*
 * Shows team 1's playing squad and bench for the match whose id is in Open_match_Activity.matchId,
 * as two vertical lists of player rows. onCreateView connects each RecyclerView to an inner
 * adapter and then sends two GET requests for the match URL through the app's shared request
 * queue. updateTitleVisibility only shows or hides the two sections, while loadPlayers fills the
 * players, squadIds and benchIds lists that both adapters read. Each row looks up its id in
 * players to get its text and loads the player photo with Glide. Pull to refresh empties the three
 * lists and sends both requests again, and tapping a row opens that player's details.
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

public class SquadTeam1Fragment extends Fragment {

    /**
     * Ids of team 1's playing squad, in feed order. Its size is the squad row count, and row p
     * shows squadIds.get(p).
     */
    public List<String> squadIds = new ArrayList<String>();
    /**
     * Bench ids, read the same way by the bench adapter and its click listener.
     */
    public List<String> benchIds = new ArrayList<String>();
    /**
     * Every entry of the response's top-level players array. Rows use it only as a lookup table,
     * searching it by id for their text.
     */
    public List<PlayerInfo> players = new ArrayList<PlayerInfo>();
    /**
     * Builds the match URL and the player-image URLs. It is created in onCreateView, before either
     * request or any binding uses it.
     */
    public MatchApi matchApi;

    public RecyclerView squadRecycler, benchRecycler;

    /**
     * squadTitle and benchTitle head the two lists and are hidden together with them.
     * notStartedView is shown when the player request fails.
     */
    public LinearLayout squadTitle, benchTitle, notStartedView;
    public ProgressBar progressBar;
    /**
     * Its spinner is stopped by every outcome of loadPlayers: success, parse failure and request
     * error.
     */
    public SwipeRefreshLayout refreshLayout;

    public SquadTeam1SquadAdapter squadAdapter;
    public SquadTeam1BenchAdapter benchAdapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                           Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(
                 R.layout.fragment_sqaud_team_1, viewGroup, false);

        matchApi = new MatchApi();

        squadRecycler = inflate.findViewById(R.id.squad);
        benchRecycler = inflate.findViewById(R.id.squad_bench);
        squadTitle = inflate.findViewById(R.id.title_1);
        benchTitle = inflate.findViewById(R.id.title_2);
        refreshLayout = inflate.findViewById(R.id.swipe_container);

        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews at once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        squadRecycler.setLayoutManager(linearLayoutManager);

        squadAdapter = new SquadTeam1SquadAdapter();
        squadRecycler.setAdapter(squadAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        benchRecycler.setLayoutManager(linearLayoutManager2);

        progressBar = inflate.findViewById(R.id.progrss);
        notStartedView = inflate.findViewById(R.id.match_not_start);

        benchAdapter = new SquadTeam1BenchAdapter();
        benchRecycler.setAdapter(benchAdapter);

        // The progress bar stays up until the response or error of loadPlayers hides it.
        progressBar.setVisibility(View.VISIBLE);

        // These start two separate requests for the same match URL. Their responses can arrive in
        // either order, and both set section visibility from team1's arrays, so whichever arrives
        // last decides it.
        updateTitleVisibility();
        loadPlayers();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The lists are cleared before reloading because loadPlayers only ever appends.
                // Without the clear, every id would show up twice after a refresh. The adapters
                // are told about the clear at once, so no row binds against the emptied lists.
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

    // Fetches the player details, then fills the squad and bench lists of team 1.
    public void loadPlayers(){

        try {
            // The match id is read from the static field on every call, so a refresh fetches
            // whichever match it names at that moment.
            String url = matchApi.getMatchUrl(Open_match_Activity.matchId);

            // Volley delivers both callbacks on the main thread, so they can change views and the
            // lists behind the adapters directly.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {


                    JSONArray jsonArray = null;
                    try {
                        // If the players array is missing, this throws and control jumps straight
                        // to the catch. No ids are added and the lists stay as they were.
                        jsonArray = response.getJSONArray("players");

                        for (int i=0; i<jsonArray.length(); i++){

                            PlayerInfo playerInfo = new PlayerInfo();

                            JSONObject object = jsonArray.getJSONObject(i);

                            // Each field is read in its own try, so a missing key leaves just that
                            // field as "" and the other fields and players are still read.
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

                            // Players are appended in response order and duplicates are kept. If
                            // an id appears twice, its row shows the later entry, because the bind
                            // loop does not stop at the first match.
                            players.add(playerInfo);
                        }


                        // If team1 or one of its arrays is missing, the catch below runs with
                        // players already filled but the remaining ids not added.
                        JSONObject team_1 = response.getJSONObject("team1");

                        JSONArray squadArray = team_1.getJSONArray("squad");

                        // An empty squad hides its title and list. A non-empty one shows them
                        // again, undoing a hide left by an earlier load.
                        if (squadArray.length() == 0){
                            squadTitle.setVisibility(View.GONE);
                            squadRecycler.setVisibility(View.GONE);
                        }else {
                            squadTitle.setVisibility(View.VISIBLE);
                            squadRecycler.setVisibility(View.VISIBLE);
                        }

                        // The adapter is notified after each id is added, so a squad of 11 gives
                        // 11 full redraws before the notify that follows the bench loop.
                        for (int c = 0; c<squadArray.length(); c++){
                            String id = squadArray.getString(c);
                            squadIds.add(id);
                            squadAdapter.notifyDataSetChanged();
                        }

                        // The bench follows the same show-or-hide rule, but all its ids are added
                        // before a single notify.
                        JSONArray benchArray = team_1.getJSONArray("squad_bench");

                        if (benchArray.length() == 0){
                            benchTitle.setVisibility(View.GONE);
                            benchRecycler.setVisibility(View.GONE);
                        }else {
                            benchTitle.setVisibility(View.VISIBLE);
                            benchRecycler.setVisibility(View.VISIBLE);
                        }

                        for (int a=0; a<benchArray.length(); a++){
                            String id = benchArray.getString(a);
                            benchIds.add(id);
                        }

                        benchAdapter.notifyDataSetChanged();

                        squadAdapter.notifyDataSetChanged();

                        // Hiding notStartedView here clears the state left by an earlier failed
                        // request once a load succeeds.
                        progressBar.setVisibility(View.GONE);
                        notStartedView.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);

                    } catch (JSONException e) {
                        // After a parse failure, the not-started view keeps whatever state it had.
                        refreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Any network or HTTP error is treated as the match not having started yet.
                    // A later successful load hides this view again.
                    notStartedView.setVisibility(View.VISIBLE);
                    refreshLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);

                }
            });
            // Any exception while building or queuing the request is caught below and dropped, and
            // in that case the progress bar stays shown.
            ApplicationClass.getInstance().addToRequestQueue(request);

        }catch (Exception e){

        }
    }

    // Shows or hides the squad and bench sections depending on whether team 1's lists are empty.
    public void updateTitleVisibility(){

        try {

            // This fetches the same match URL a second time but only changes visibility. It never
            // touches the lists or the adapters.
            String url = matchApi.getMatchUrl(Open_match_Activity.matchId);

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        JSONObject team_1 = response.getJSONObject("team1");

                        JSONArray squadArray = team_1.getJSONArray("squad");
                        JSONArray benchArray = team_1.getJSONArray("squad_bench");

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
                        // If team1 or either array is missing, visibility stays as the previous
                        // response set it.
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                // Request errors are ignored here. The error listener of loadPlayers is the one
                // that shows the not-started view.
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
            ApplicationClass.getInstance().addToRequestQueue(request);

        }catch (Exception e){

        }

    }

    /**
     * Squad adapter: one row per squad id, with its text taken from players. Rows bound while
     * players is still empty show only the photo until a later notify binds them again.
     */
    public class SquadTeam1SquadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = getLayoutInflater().inflate(R.layout.squad_custom, viewGroup, false);
            SquadTeam1SquadViewHolder viewHolder = new SquadTeam1SquadViewHolder(v);
            return  viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            SquadTeam1SquadViewHolder squadViewHolder = (SquadTeam1SquadViewHolder) holder;

            // The photo URL needs only the id, so the photo loads even for ids that match no
            // player.
            String playerImgUrl = matchApi.getPlayerImageUrl(squadIds.get(position));

            // Glide shows the placeholder while the photo loads. Calling into() on a recycled
            // holder replaces that ImageView's earlier load.
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                    .load(playerImgUrl)
                    .placeholder(R.drawable.glide_placehoder);
            requestBuilder.into(squadViewHolder.playerImage);

            // This is a linear search over every player for each bound row. If no player matches,
            // the name and role text stay empty, not what an earlier binding of this recycled
            // holder left in them.
            squadViewHolder.nameText.setText("");
            squadViewHolder.roleText.setText("");
            for (int j=0; j<players.size(); j++) {

                if (players.get(j).id.equals(squadIds.get(position))) {

                    StringBuilder nameBuilder = new StringBuilder();

                    String name = players.get(j).firstName;
                    nameBuilder.append(name);

                    try {
                        // The role is appended straight after the first name: the feed's role
                        // carries its own leading space. For example, "Ravi" and " (c)" show as
                        // "Ravi (c)".
                        nameBuilder.append(players.get(j).role);
                    } catch (Exception e) {

                    }


                    squadViewHolder.nameText.setText(nameBuilder);
                    // The second text view shows the player's speciality, not the role.
                    squadViewHolder.roleText.setText(players.get(j).speciality);
                }
            }

            // The listener keeps this binding's position and reads squadIds at that index only
            // when the row is tapped.
            squadViewHolder.itemView.setOnClickListener(new SquadTeam1SquadClickListener(SquadTeam1SquadAdapter.this, position));

        }

        @Override
        public int getItemCount() {
            return squadIds.size();
        }

        /**
         * Holds the photo, name and role views of one squad_custom row, looked up once when the
         * holder is created.
         */
        public class SquadTeam1SquadViewHolder extends RecyclerView.ViewHolder{

            public ImageView playerImage;
            public TextView nameText, roleText;

            public SquadTeam1SquadViewHolder(final View itemView) {
                super(itemView);

                playerImage = itemView.findViewById(R.id.b_img);
                nameText = itemView.findViewById(R.id.name);
                roleText = itemView.findViewById(R.id.role);
            }
        }
    }

    /**
     * Bench adapter: works like the squad adapter but over benchIds, using the same squad_custom
     * row layout. The one difference is that taps are taken by the row's main layout, not the
     * whole item view.
     */
    public class SquadTeam1BenchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = getLayoutInflater().inflate(R.layout.squad_custom, viewGroup, false);
            SquadTeam1BenchViewHolder viewHolder = new SquadTeam1BenchViewHolder(v);
            return  viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            SquadTeam1BenchViewHolder squadViewHolder = (SquadTeam1BenchViewHolder) holder;

            String playerImgUrl = matchApi.getPlayerImageUrl(benchIds.get(position));

            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext())
                    .load(playerImgUrl)
                    .placeholder(R.drawable.glide_placehoder);
            requestBuilder.into(squadViewHolder.playerImage);


            // As in the squad list, both texts are cleared before the search, so an unmatched id
            // never shows a recycled row's earlier player.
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
            }

            // Only the main layout gets the listener, so taps on any part of the row outside it do
            // not open the player.
            squadViewHolder.mainLayout.setOnClickListener(new SquadTeam1BenchClickListener(SquadTeam1BenchAdapter.this, position));

        }

        @Override
        public int getItemCount() {
            return benchIds.size();
        }

        public class SquadTeam1BenchViewHolder extends RecyclerView.ViewHolder{

            public ImageView playerImage;
            public TextView nameText, roleText;
            public LinearLayout mainLayout;

            public SquadTeam1BenchViewHolder(final View itemView) {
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
    public class SquadTeam1SquadClickListener implements View.OnClickListener {
        public SquadTeam1SquadAdapter adapter;
        public int position;

        public SquadTeam1SquadClickListener(SquadTeam1SquadAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The id is passed to the player screen through the static
            // Player_info_Activity.playerId, not as an Intent extra, and it is set before the
            // intent is built.
            Player_info_Activity.playerId = squadIds.get(position);
            Intent intent = new Intent(getContext(), Player_info_Activity.class);
            // The intent is not started here. It is passed, with the context, to
            // ApplicationClass.showInterstitial.
            ApplicationClass.showInterstitial(getContext(), intent);
        }
    }

    /**
     * Opens the player of the tapped bench row.
     */
    public class SquadTeam1BenchClickListener implements View.OnClickListener {
        public SquadTeam1BenchAdapter adapter;
        public int position;

        public SquadTeam1BenchClickListener(SquadTeam1BenchAdapter adapter, int position) {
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
