/*
 * Shows player rankings in three formats, Test, ODI and T20, each fetched from the same URL, which
 * is built from ApplicationClass.urlParts. onCreateView wires the views and starts the Test load.
 * After that, the three tab buttons and the swipe-to-refresh listener start the loader for a
 * format. Each loader clears and refills its own list from that format's batting array, and
 * attaches a fresh adapter only when the static selectedTab still names that format. The adapter
 * binds rows from the list by index. Tapping a row stores the player's id in
 * Player_info_Activity.playerId and passes an intent for that screen to
 * ApplicationClass.handleClick.
 */
package app.cricket.ranking;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.velsario.livescore.player_details.Player_info_Activity;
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
 * The tab views are named batsman, bowler and all-round, but the code shows they select the Test,
 * ODI and T20 formats, in that order. All three formats are read from a "batting" array.
 */
public class RankingFragment extends Fragment {
    // Selected tab: 0 = Test, 1 = ODI, 2 = T20
    public static int selectedTab;
    /**
     * batsmanLayout selects Test, bowlerLayout selects ODI and allRoundLayout selects T20. The
     * selected tab is painted #f44336 with white text, and the other two are painted white with
     * black text.
     */
    public LinearLayout batsmanLayout;
    public LinearLayout bowlerLayout;
    public LinearLayout allRoundLayout;
    public ProgressBar    progressBar;
    public TextView       errorText;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView   recyclerView;
    /**
     * Set once in onCreateView, before the first loader runs. Every loader requests this same URL
     * and picks its own key under "Player".
     */
    public String rankingurl;
    public TextView       batsmanText;
    public TextView       bowlerText;
    /**
     * Each list is cleared and refilled by its own loader, and read by index by the matching
     * adapter and row listener. The refresh listener clears all three.
     */
    public List<TestPlayer> testPlayers = new ArrayList<>();
    public List<OdiPlayer>  odiPlayers = new ArrayList<>();
    public List<T20Player>  t20Players = new ArrayList<>();
    public TextView allRoundText;

    /**
     * Switches to the Test tab. It shows an ad, starts a Test load, empties the list, shows the
     * spinner and repaints the three tabs.
     */
    public class BatsmanClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            // handleClick gets a null intent here, while the row taps pass one for
            // Player_info_Activity.
            ApplicationClass.handleClick(RankingFragment.this.getActivity(), null);
            AdManager adManager = AdManager.getInstance(RankingFragment.this.getActivity());
            adManager.showAd();
            // The load is queued before selectedTab changes. Volley delivers replies on the main
            // thread, which this handler is using, so selectedTab is already 0 by the time this
            // reply checks it.
            RankingFragment.this.loadTestRanking();
            RankingFragment.selectedTab = 0;
            // Detaching the adapter clears the old format's rows at once, so they aren't shown
            // under the new tab while its load runs.
            RankingFragment.this.recyclerView.setAdapter(null);
            RankingFragment.this.progressBar.setVisibility(View.VISIBLE);
            RankingFragment.this.errorText.setVisibility(View.GONE);
            // Highlight the chosen tab, then reset the other two. Every tab's colours are set each
            // time, so the result doesn't depend on which tab was selected before.
            RankingFragment.this.batsmanLayout.setBackgroundColor(Color.parseColor("#f44336"));
            RankingFragment.this.batsmanText.setTextColor(Color.parseColor("#ffffff"));
            RankingFragment.this.bowlerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            RankingFragment.this.allRoundLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            RankingFragment.this.bowlerText.setTextColor(Color.parseColor("#000000"));
            RankingFragment.this.allRoundText.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Same steps as the Test tab listener, for ODI: loadOdiRanking runs, selectedTab becomes 1 and
     * bowlerLayout is highlighted.
     */
    public class BowlerClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            ApplicationClass.handleClick(RankingFragment.this.getActivity(), null);
            AdManager adManager = AdManager.getInstance(RankingFragment.this.getActivity());
            adManager.showAd();
            RankingFragment.this.loadOdiRanking();
            RankingFragment.selectedTab = 1;
            RankingFragment.this.recyclerView.setAdapter(null);
            RankingFragment.this.progressBar.setVisibility(View.VISIBLE);
            RankingFragment.this.errorText.setVisibility(View.GONE);
            RankingFragment.this.bowlerLayout.setBackgroundColor(Color.parseColor("#f44336"));
            RankingFragment.this.bowlerText.setTextColor(Color.parseColor("#ffffff"));
            RankingFragment.this.batsmanLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            RankingFragment.this.allRoundLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            RankingFragment.this.batsmanText.setTextColor(Color.parseColor("#000000"));
            RankingFragment.this.allRoundText.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Same steps for T20: loadT20Ranking runs, selectedTab becomes 2 and allRoundLayout is
     * highlighted.
     */
    public class AllRoundClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            ApplicationClass.handleClick(RankingFragment.this.getActivity(), null);
            AdManager adManager = AdManager.getInstance(RankingFragment.this.getActivity());
            adManager.showAd();
            // As with the other tabs, the reply can't arrive before this handler returns, so
            // selectedTab is 2 when the reply checks it.
            RankingFragment.this.loadT20Ranking();
            RankingFragment.selectedTab = 2;
            RankingFragment.this.recyclerView.setAdapter(null);
            RankingFragment.this.progressBar.setVisibility(View.VISIBLE);
            RankingFragment.this.errorText.setVisibility(View.GONE);
            RankingFragment.this.allRoundLayout.setBackgroundColor(Color.parseColor("#f44336"));
            RankingFragment.this.allRoundText.setTextColor(Color.parseColor("#ffffff"));
            RankingFragment.this.batsmanLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            RankingFragment.this.batsmanText.setTextColor(Color.parseColor("#000000"));
            RankingFragment.this.bowlerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            RankingFragment.this.bowlerText.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * A swipe reloads the current tab only. The swipe indicator stands in for progressBar here,
     * and the loader's success path or error path turns it off.
     */
    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            RankingFragment.this.errorText.setVisibility(View.GONE);
            // All three lists are cleared, not just the current one. The other tabs refill when
            // they are next selected, because every tab click starts a fresh load.
            RankingFragment.this.testPlayers.clear();
            RankingFragment.this.odiPlayers.clear();
            RankingFragment.this.t20Players.clear();
            RankingFragment.this.recyclerView.setAdapter(null);
            // Only the values 0, 1 and 2 start a load.
            if (RankingFragment.selectedTab == 0) {
                RankingFragment.this.loadTestRanking();
            } else if (RankingFragment.selectedTab == 1) {
                RankingFragment.this.loadOdiRanking();
            } else if (RankingFragment.selectedTab == 2) {
                RankingFragment.this.loadT20Ranking();
            }
        }
    }

    /**
     * Binds odiPlayers to ranking_custom rows.
     */
    public class OdiAdapter extends RecyclerView.Adapter {
        public OdiAdapter() {

        }

        @Override
        public int getItemCount() {
            // Reads odiPlayers directly and keeps no copy, so the count always matches the list as
            // it is now.
            return RankingFragment.this.odiPlayers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            OdiViewHolder holder = (OdiViewHolder) viewHolder;
            // position + 1 is computed before "." is appended, so position 0 shows "1." and
            // position 9 shows "10.".
            holder.rankText.setText(position + 1 + ".");
            holder.nameText.setText((RankingFragment.this.odiPlayers.get(position)).name);
            holder.countryText.setText((RankingFragment.this.odiPlayers.get(position)).country);
            holder.pointText.setText((RankingFragment.this.odiPlayers.get(position)).rating);
            // Indexes 0 to 31 of urlParts are all read, so the list must hold at least 32 entries,
            // or get throws on every bind.
            String part0 = ApplicationClass.urlParts.get(0);
            String part1 = ApplicationClass.urlParts.get(1);
            String part2 = ApplicationClass.urlParts.get(2);
            String part3 = ApplicationClass.urlParts.get(3);
            String part4 = ApplicationClass.urlParts.get(4);
            String part5 = ApplicationClass.urlParts.get(5);
            String part6 = ApplicationClass.urlParts.get(6);
            String part7 = ApplicationClass.urlParts.get(7);
            String part8 = ApplicationClass.urlParts.get(8);
            String part9 = ApplicationClass.urlParts.get(9);
            String part10 = ApplicationClass.urlParts.get(10);
            String part11 = ApplicationClass.urlParts.get(11);
            String part12 = ApplicationClass.urlParts.get(12);
            String part13 = ApplicationClass.urlParts.get(13);
            String part14 = ApplicationClass.urlParts.get(14);
            String part15 = ApplicationClass.urlParts.get(15);
            String part16 = ApplicationClass.urlParts.get(16);
            String part17 = ApplicationClass.urlParts.get(17);
            String part18 = ApplicationClass.urlParts.get(18);
            String part19 = ApplicationClass.urlParts.get(19);
            String part20 = ApplicationClass.urlParts.get(20);
            String part21 = ApplicationClass.urlParts.get(21);
            String part22 = ApplicationClass.urlParts.get(22);
            String part23 = ApplicationClass.urlParts.get(23);
            String part24 = ApplicationClass.urlParts.get(24);
            String part25 = ApplicationClass.urlParts.get(25);
            String part26 = ApplicationClass.urlParts.get(26);
            String part27 = ApplicationClass.urlParts.get(27);
            String part28 = ApplicationClass.urlParts.get(28);
            String part29 = ApplicationClass.urlParts.get(29);
            String part30 = ApplicationClass.urlParts.get(30);
            String part31 = ApplicationClass.urlParts.get(31);
            // Player image URL: image base + "*" + player id
            String imageUrl = part2 + "*" + (RankingFragment.this.odiPlayers.get(position)).id;
            // Glide is tied to the fragment's activity, and glide_placehoder shows until the image
            // arrives. into() also replaces any earlier load still pending on this recycled image
            // view.
            RequestBuilder<Drawable> imageRequest = Glide.with(RankingFragment.this.getActivity()).load(imageUrl).placeholder(R.drawable.glide_placehoder);
            imageRequest.into(holder.playerImage);
            // trend must not be null, since equals is called on it. Players built by the loaders
            // always carry "Flat", and any value not matched below also falls back to the flate
            // icon.
            if ((RankingFragment.this.odiPlayers.get(position)).trend.equals("Flat")) {
                holder.trendImage.setImageResource(R.drawable.flate);
            } else if ((RankingFragment.this.odiPlayers.get(position)).trend.equals("Down")) {
                holder.trendImage.setImageResource(R.drawable.down);
            } else if ((RankingFragment.this.odiPlayers.get(position)).trend.equals("Up")) {
                holder.trendImage.setImageResource(R.drawable.up);
            } else if ((RankingFragment.this.odiPlayers.get(position)).trend.equals("New")) {
                holder.trendImage.setImageResource(R.drawable.new_player);
            } else {
                holder.trendImage.setImageResource(R.drawable.flate);
            }

            // A new listener is made on every bind and carries this row's position. onClick looks
            // up the player at that index when the row is tapped.
            holder.itemView.setOnClickListener(new OdiItemClickListener(this, position));
        }

        /**
         * The view type is ignored, so every row uses the ranking_custom layout.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false with the parent keeps the row detached, as RecyclerView requires,
            // while still applying the parent's layout params.
            View view = RankingFragment.this.getLayoutInflater().inflate(R.layout.ranking_custom, parent, false);
            return new OdiViewHolder(view);
        }

        /**
         * Finds the six row views once per inflated row, so binds don't search the view tree
         * again.
         */
        public class OdiViewHolder extends RecyclerView.ViewHolder {
            public TextView rankText;
            public TextView nameText;
            public TextView countryText;
            public TextView pointText;
            public ImageView trendImage;
            public ImageView playerImage;

            public OdiViewHolder(View view) {
                super(view);
                this.rankText = view.findViewById(R.id.rank);
                this.nameText = view.findViewById(R.id.name);
                this.countryText = view.findViewById(R.id.country_name);
                this.pointText = view.findViewById(R.id.point);
                this.trendImage = view.findViewById(R.id.trend);
                // The image view id comes from a library's R class rather than the app's own R, so
                // ranking_custom must contain a view with that id.
                this.playerImage = view.findViewById(am.appwise.components.ni.R.id.image);
            }
        }
    }

    /**
     * Binds t20Players to ranking_custom rows, in the same way OdiAdapter binds odiPlayers.
     */
    public class T20Adapter extends RecyclerView.Adapter {
        public T20Adapter() {

        }

        @Override
        public int getItemCount() {
            // Reads t20Players live, so the count changes as soon as the T20 loader clears or
            // refills the list.
            return RankingFragment.this.t20Players.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            T20ViewHolder holder = (T20ViewHolder) viewHolder;
            // Rank is the row's place in the list plus one, not a number taken from the JSON.
            holder.rankText.setText(position + 1 + ".");
            holder.nameText.setText((RankingFragment.this.t20Players.get(position)).name);
            holder.countryText.setText((RankingFragment.this.t20Players.get(position)).country);
            holder.pointText.setText((RankingFragment.this.t20Players.get(position)).rating);
            // The same 32-entry precondition on urlParts applies on every T20 bind.
            String part0 = ApplicationClass.urlParts.get(0);
            String part1 = ApplicationClass.urlParts.get(1);
            String part2 = ApplicationClass.urlParts.get(2);
            String part3 = ApplicationClass.urlParts.get(3);
            String part4 = ApplicationClass.urlParts.get(4);
            String part5 = ApplicationClass.urlParts.get(5);
            String part6 = ApplicationClass.urlParts.get(6);
            String part7 = ApplicationClass.urlParts.get(7);
            String part8 = ApplicationClass.urlParts.get(8);
            String part9 = ApplicationClass.urlParts.get(9);
            String part10 = ApplicationClass.urlParts.get(10);
            String part11 = ApplicationClass.urlParts.get(11);
            String part12 = ApplicationClass.urlParts.get(12);
            String part13 = ApplicationClass.urlParts.get(13);
            String part14 = ApplicationClass.urlParts.get(14);
            String part15 = ApplicationClass.urlParts.get(15);
            String part16 = ApplicationClass.urlParts.get(16);
            String part17 = ApplicationClass.urlParts.get(17);
            String part18 = ApplicationClass.urlParts.get(18);
            String part19 = ApplicationClass.urlParts.get(19);
            String part20 = ApplicationClass.urlParts.get(20);
            String part21 = ApplicationClass.urlParts.get(21);
            String part22 = ApplicationClass.urlParts.get(22);
            String part23 = ApplicationClass.urlParts.get(23);
            String part24 = ApplicationClass.urlParts.get(24);
            String part25 = ApplicationClass.urlParts.get(25);
            String part26 = ApplicationClass.urlParts.get(26);
            String part27 = ApplicationClass.urlParts.get(27);
            String part28 = ApplicationClass.urlParts.get(28);
            String part29 = ApplicationClass.urlParts.get(29);
            String part30 = ApplicationClass.urlParts.get(30);
            String part31 = ApplicationClass.urlParts.get(31);
            // Player image URL: image base + "*" + player id
            String imageUrl = part2 + "*" + (RankingFragment.this.t20Players.get(position)).id;
            // The image URL is built from part2 and the player id, exactly as in the ODI rows.
            RequestBuilder<Drawable> imageRequest = Glide.with(RankingFragment.this.getActivity()).load(imageUrl).placeholder(R.drawable.glide_placehoder);
            imageRequest.into(holder.playerImage);
            // T20 players from the loader also carry "Flat", so they show the flate icon unless
            // the list is filled some other way.
            if ((RankingFragment.this.t20Players.get(position)).trend.equals("Flat")) {
                holder.trendImage.setImageResource(R.drawable.flate);
            } else if ((RankingFragment.this.t20Players.get(position)).trend.equals("Down")) {
                holder.trendImage.setImageResource(R.drawable.down);
            } else if ((RankingFragment.this.t20Players.get(position)).trend.equals("Up")) {
                holder.trendImage.setImageResource(R.drawable.up);
            } else if ((RankingFragment.this.t20Players.get(position)).trend.equals("New")) {
                holder.trendImage.setImageResource(R.drawable.new_player);
            } else {
                holder.trendImage.setImageResource(R.drawable.flate);
            }

            // Binds the tap to this position in t20Players. The listener reads that list, not the
            // adapter's own data.
            holder.itemView.setOnClickListener(new T20ItemClickListener(this, position));
        }

        /**
         * Same layout as the other two adapters. Only the list each adapter reads differs.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = RankingFragment.this.getLayoutInflater().inflate(R.layout.ranking_custom, parent, false);
            return new T20ViewHolder(view);
        }

        /**
         * Holds the same six views as the ODI row holder, found by the same ids.
         */
        public class T20ViewHolder extends RecyclerView.ViewHolder {
            public TextView rankText;
            public TextView nameText;
            public TextView countryText;
            public TextView pointText;
            public ImageView trendImage;
            public ImageView playerImage;

            public T20ViewHolder(View view) {
                super(view);
                this.rankText = view.findViewById(R.id.rank);
                this.nameText = view.findViewById(R.id.name);
                this.countryText = view.findViewById(R.id.country_name);
                this.pointText = view.findViewById(R.id.point);
                this.trendImage = view.findViewById(R.id.trend);
                this.playerImage = view.findViewById(am.appwise.components.ni.R.id.image);
            }
        }
    }

    /**
     * Binds testPlayers to ranking_custom rows. It is the only adapter that overrides
     * getItemViewType.
     */
    public class TestAdapter extends RecyclerView.Adapter {
        public TestAdapter() {

        }

        /**
         * The count reads testPlayers live, so a TestAdapter attached while the Test loader
         * refills the list sees each change.
         */
        @Override
        public int getItemCount() {
            return RankingFragment.this.testPlayers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

            // The cast holds because onCreateViewHolder always returns a TestViewHolder, whatever
            // the view type.
            TestViewHolder holder = (TestViewHolder) viewHolder;
            holder.rankText.setText(position + 1 + ".");
            holder.nameText.setText((RankingFragment.this.testPlayers.get(position)).name);
            holder.countryText.setText((RankingFragment.this.testPlayers.get(position)).country);
            holder.pointText.setText((RankingFragment.this.testPlayers.get(position)).rating);
            // urlParts must hold at least 32 entries here too.
            String part0 = ApplicationClass.urlParts.get(0);
            String part1 = ApplicationClass.urlParts.get(1);
            String part2 = ApplicationClass.urlParts.get(2);
            String part3 = ApplicationClass.urlParts.get(3);
            String part4 = ApplicationClass.urlParts.get(4);
            String part5 = ApplicationClass.urlParts.get(5);
            String part6 = ApplicationClass.urlParts.get(6);
            String part7 = ApplicationClass.urlParts.get(7);
            String part8 = ApplicationClass.urlParts.get(8);
            String part9 = ApplicationClass.urlParts.get(9);
            String part10 = ApplicationClass.urlParts.get(10);
            String part11 = ApplicationClass.urlParts.get(11);
            String part12 = ApplicationClass.urlParts.get(12);
            String part13 = ApplicationClass.urlParts.get(13);
            String part14 = ApplicationClass.urlParts.get(14);
            String part15 = ApplicationClass.urlParts.get(15);
            String part16 = ApplicationClass.urlParts.get(16);
            String part17 = ApplicationClass.urlParts.get(17);
            String part18 = ApplicationClass.urlParts.get(18);
            String part19 = ApplicationClass.urlParts.get(19);
            String part20 = ApplicationClass.urlParts.get(20);
            String part21 = ApplicationClass.urlParts.get(21);
            String part22 = ApplicationClass.urlParts.get(22);
            String part23 = ApplicationClass.urlParts.get(23);
            String part24 = ApplicationClass.urlParts.get(24);
            String part25 = ApplicationClass.urlParts.get(25);
            String part26 = ApplicationClass.urlParts.get(26);
            String part27 = ApplicationClass.urlParts.get(27);
            String part28 = ApplicationClass.urlParts.get(28);
            String part29 = ApplicationClass.urlParts.get(29);
            String part30 = ApplicationClass.urlParts.get(30);
            String part31 = ApplicationClass.urlParts.get(31);

            // Player image URL: image base + "*" + player id
            String imageUrl = part2 + "*" + RankingFragment.this.testPlayers.get(position).id;
            // Glide loads the player's picture into the row, showing glide_placehoder until it
            // arrives.
            RequestBuilder<Drawable> imageRequest = Glide.with(RankingFragment.this.getActivity())
                    .load(imageUrl)
                    .placeholder(R.drawable.glide_placehoder);
            imageRequest.into(holder.playerImage);
            // Trend text is matched by exact, case-sensitive equality, so "flat" or "UP" would
            // fall through to the flate icon.
            if ((RankingFragment.this.testPlayers.get(position)).trend.equals("Flat")) {
                holder.trendImage.setImageResource(R.drawable.flate);
            } else if ((RankingFragment.this.testPlayers.get(position)).trend.equals("Down")) {
                holder.trendImage.setImageResource(R.drawable.down);
            } else if ((RankingFragment.this.testPlayers.get(position)).trend.equals("Up")) {
                holder.trendImage.setImageResource(R.drawable.up);
            } else if ((RankingFragment.this.testPlayers.get(position)).trend.equals("New")) {
                holder.trendImage.setImageResource(R.drawable.new_player);

            } else {
                holder.trendImage.setImageResource(R.drawable.flate);
            }

            // The listener looks up testPlayers at this fixed position when the row is tapped.
            holder.itemView.setOnClickListener(new TestItemClickListener(this, position));
        }

        /**
         * The view type is not used here, so a row of type 1 is inflated the same way as a row of
         * type 0.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = RankingFragment.this.getLayoutInflater().inflate(R.layout.ranking_custom, parent, false);
            return new TestViewHolder(view);

        }

        /**
         * Only position 4 gets type 1, and every other row gets 0. For example, the fifth row
         * returns 1 and the sixth returns 0.
         */
        @Override
        public int getItemViewType(int position) {
            byte viewType = 0;
            // The two row types look the same on screen, but RecyclerView recycles type 1 rows
            // separately from type 0 rows.
            return position > 0 && position == 4 ? 1 : viewType;

        }

        /**
         * Caches the six row views once per inflated Test row.
         */
        public class TestViewHolder extends RecyclerView.ViewHolder {
            public TextView rankText;
            public TextView nameText;
            public TextView countryText;
            public TextView pointText;
            public ImageView trendImage;
            public ImageView playerImage;

            public TestViewHolder(View view) {
                super(view);
                this.rankText = view.findViewById(R.id.rank);
                this.nameText = view.findViewById(R.id.name);
                this.countryText = view.findViewById(R.id.country_name);
                this.pointText = view.findViewById(R.id.point);
                this.trendImage = view.findViewById(R.id.trend);
                this.playerImage = view.findViewById(am.appwise.components.ni.R.id.image);
            }
        }
    }


    /**
     * Fetches the ranking JSON and fills odiPlayers from Player.ODI.batting. Callbacks run
     * on the main thread, so the views can be touched directly.
     */
    public void loadOdiRanking() {
        // Any exception thrown while building or queuing the request is caught below, and nothing
        // else runs, so no callback follows.
        try {
            // The null body means no request payload.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, this.rankingurl, null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    // Response.Listener is used raw, so the reply arrives typed as Object.
                    // JsonObjectRequest delivers a JSONObject, which makes the cast hold.
                    JSONObject responseJson = (JSONObject) response;

                    try {
                        // getJSONObject throws JSONException if "Player" or "ODI" is missing. That
                        // path shows the error text and stops both loading indicators, as the error
                        // listener does.
                        JSONObject formatJson = responseJson.getJSONObject("Player").getJSONObject("ODI");
                        // Only the batting array under ODI is read, and a missing key throws into
                        // the catch below.
                        JSONArray players = formatJson.getJSONArray("batting");
                        // The list is cleared only after the key lookups succeed, so a reply
                        // without Player.ODI.batting leaves the old list in place. A bad entry
                        // later leaves the list partly filled: with three entries where the second
                        // lacks "rating", only the first is kept.
                        RankingFragment.this.odiPlayers.clear();

                        for (int i = 0; i < players.length(); ++i) {
                            JSONObject playerJson = players.getJSONObject(i);
                            OdiPlayer player = new OdiPlayer();
                            // getString throws JSONException if a key is absent, and returns a
                            // numeric value as its text, so id and rating are always strings.
                            String id = playerJson.getString("id");
                            String name = playerJson.getString("name");
                            String country = playerJson.getString("country");
                            String rating = playerJson.getString("rating");
                            player.id = id;
                            player.name = name;
                            player.country = country;
                            // trend is fixed to "Flat" here rather than read from the JSON, so
                            // every ODI row from this loader shows the flate icon.
                            player.trend = "Flat";
                            player.rating = rating;
                            RankingFragment.this.odiPlayers.add(player);
                        }

                        // A late reply for a tab no longer selected fills its list but attaches
                        // nothing.
                        if (RankingFragment.selectedTab != 1) {
                            return;
                        }
                        // Detaching and then attaching a new OdiAdapter makes RecyclerView rebuild
                        // every row from the refilled odiPlayers.
                        RankingFragment.this.recyclerView.setAdapter(null);
                        RankingFragment.OdiAdapter adapter = RankingFragment.this.new OdiAdapter();
                        RankingFragment.this.recyclerView.setAdapter(adapter);
                        // On success, both loading indicators are turned off only when the tab
                        // matches. A reply for another tab leaves them to the current tab's own
                        // load.
                        RankingFragment.this.progressBar.setVisibility(View.GONE);
                        RankingFragment.this.swipeRefreshLayout.setRefreshing(false);
                    } catch (JSONException e) {
                        // A JSON error shows somthing_wrong and stops both indicators, the same as
                        // a network error.
                        RankingFragment.this.errorText.setVisibility(View.VISIBLE);
                        RankingFragment.this.errorText.setText(R.string.somthing_wrong);
                        RankingFragment.this.swipeRefreshLayout.setRefreshing(false);
                        RankingFragment.this.progressBar.setVisibility(View.GONE);
                        // No adapter may be attached at this point, for example on the first load
                        // or after a tab switch. The null check prevents a crash in that case, and
                        // otherwise the attached rows are redrawn from their list.
                        if (RankingFragment.this.recyclerView.getAdapter() != null) {
                            RankingFragment.this.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley reports network and HTTP failures here. The lists and the attached
                    // adapter are left as they were.
                    RankingFragment.this.errorText.setVisibility(View.VISIBLE);
                    RankingFragment.this.errorText.setText(R.string.somthing_wrong);
                    RankingFragment.this.swipeRefreshLayout.setRefreshing(false);
                    RankingFragment.this.progressBar.setVisibility(View.GONE);
                }
            });
            // Neither listener above runs until Volley delivers a reply for this queued request.
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
        }

    }

    /**
     * Same request as loadOdiRanking, reading Player.T20.batting into t20Players. The loop is
     * written as while(true), with the attach step inside its exit branch, but it runs in the same
     * order.
     */
    public void loadT20Ranking() {
        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, this.rankingurl, null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject responseJson = (JSONObject) response;

                    try {
                        // "T20" must match the key in the JSON exactly, or getJSONObject throws
                        // into the catch.
                        JSONObject formatJson = responseJson.getJSONObject("Player").getJSONObject("T20");
                        JSONArray players = formatJson.getJSONArray("batting");
                        RankingFragment.this.t20Players.clear();
                        // i counts entries parsed. When it reaches the array length, the exit
                        // branch runs. With an empty array, that happens at once and an empty
                        // adapter is attached.
                        int i = 0;

                        while (true) {
                            if (i >= players.length()) {
                                // Same late-reply check as the ODI loader: when selectedTab isn't
                                // 2, the list is filled but nothing is attached.
                                if (RankingFragment.selectedTab != 2) {
                                    return;
                                }
                                RankingFragment.this.recyclerView.setAdapter(null);
                                RankingFragment.T20Adapter adapter = RankingFragment.this.new T20Adapter();
                                RankingFragment.this.recyclerView.setAdapter(adapter);
                                RankingFragment.this.progressBar.setVisibility(View.GONE);
                                RankingFragment.this.swipeRefreshLayout.setRefreshing(false);
                                break;
                            }

                            // Each entry must be an object with id, name, country and rating. A
                            // missing field throws, ending the loop with the list partly filled.
                            JSONObject playerJson = players.getJSONObject(i);
                            T20Player player = new T20Player();
                            String id = playerJson.getString("id");
                            String name = playerJson.getString("name");
                            String country = playerJson.getString("country");
                            String rating = playerJson.getString("rating");
                            player.id = id;
                            player.name = name;
                            player.country = country;
                            // As in the ODI loader, trend is always "Flat" for T20 players.
                            player.trend = "Flat";
                            player.rating = rating;
                            RankingFragment.this.t20Players.add(player);
                            ++i;
                        }
                    } catch (JSONException e) {
                        // The error branch shows somthing_wrong and stops the spinner and the
                        // swipe indicator.
                        RankingFragment.this.errorText.setVisibility(View.VISIBLE);
                        RankingFragment.this.errorText.setText(R.string.somthing_wrong);
                        RankingFragment.this.swipeRefreshLayout.setRefreshing(false);
                        RankingFragment.this.progressBar.setVisibility(View.GONE);
                        // Redraws whichever adapter is attached, if there is one, so its rows
                        // match its list after a partial refill.
                        if (RankingFragment.this.recyclerView.getAdapter() != null) {
                            RankingFragment.this.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request leaves t20Players as it was before this load.
                    RankingFragment.this.errorText.setVisibility(View.VISIBLE);
                    RankingFragment.this.errorText.setText(R.string.somthing_wrong);
                    RankingFragment.this.swipeRefreshLayout.setRefreshing(false);
                    RankingFragment.this.progressBar.setVisibility(View.GONE);
                }
            });
            // The reply is handled later, through the listeners above, on the main thread.
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
        }

    }

    /**
     * Same as loadT20Ranking, but reads Player.TEST.batting into testPlayers and attaches a
     * TestAdapter only while selectedTab is 0.
     */
    public void loadTestRanking() {
        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, this.rankingurl, null, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    JSONObject responseJson = (JSONObject) response;

                    try {
                        // The key is the upper-case "TEST", unlike the "ODI" and "T20" keys used
                        // by the other loaders.
                        JSONObject formatJson = responseJson.getJSONObject("Player").getJSONObject("TEST");
                        JSONArray players = formatJson.getJSONArray("batting");
                        RankingFragment.this.testPlayers.clear();
                        int i = 0;

                        // Loops until i reaches players.length(), then attaches the adapter once
                        // and leaves the loop.
                        while (true) {
                            if (i >= players.length()) {
                                // A reply that arrives after the user has left the Test tab
                                // refills testPlayers but attaches nothing.
                                if (RankingFragment.selectedTab != 0) {
                                    return;
                                }
                                RankingFragment.this.recyclerView.setAdapter(null);
                                RankingFragment.TestAdapter adapter = RankingFragment.this.new TestAdapter();
                                RankingFragment.this.recyclerView.setAdapter(adapter);
                                RankingFragment.this.progressBar.setVisibility(View.GONE);
                                RankingFragment.this.swipeRefreshLayout.setRefreshing(false);
                                break;
                            }

                            // Each entry is read in the same way as in the ODI and T20 loaders.
                            JSONObject playerJson = players.getJSONObject(i);
                            TestPlayer player = new TestPlayer();
                            String id = playerJson.getString("id");
                            String name = playerJson.getString("name");
                            String country = playerJson.getString("country");
                            String rating = playerJson.getString("rating");
                            player.id = id;
                            player.name = name;
                            player.country = country;
                            // trend is always "Flat" for Test players as well.
                            player.trend = "Flat";
                            player.rating = rating;
                            RankingFragment.this.testPlayers.add(player);
                            ++i;
                        }
                    } catch (JSONException e) {
                        // A JSON error on the Test reply shows the same somthing_wrong message as
                        // the other loaders.
                        RankingFragment.this.errorText.setVisibility(View.VISIBLE);
                        RankingFragment.this.errorText.setText(R.string.somthing_wrong);
                        RankingFragment.this.swipeRefreshLayout.setRefreshing(false);
                        RankingFragment.this.progressBar.setVisibility(View.GONE);
                        if (RankingFragment.this.recyclerView.getAdapter() != null) {
                            RankingFragment.this.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network failure, testPlayers and any attached adapter stay as they
                    // were.
                    RankingFragment.this.errorText.setVisibility(View.VISIBLE);
                    RankingFragment.this.errorText.setText(R.string.somthing_wrong);
                    RankingFragment.this.swipeRefreshLayout.setRefreshing(false);
                    RankingFragment.this.progressBar.setVisibility(View.GONE);
                }
            });
            // Queued the same way as the ODI and T20 requests. The listeners above run once a
            // reply arrives.
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
        }

    }

    /**
     * Runs each time the fragment's view is created. It inflates the layout, shows the banner,
     * reads the URL, wires the tabs and refresh, and starts the Test load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false with the container lets the fragment manager attach the view, while still
        // applying the container's layout params.
        View v = inflater.inflate(R.layout.test_iccranking_fragment, container, false);

        FrameLayout frameLayout = v.findViewById(R.id.layout);
        // The banner is placed into the FrameLayout with id layout, above the ranking list.
        AdManager.getInstance(getActivity()).showBanner(frameLayout);

        // Indexes 0 to 31 of urlParts are all read here as well, so a shorter list throws before
        // the view is returned.
        String part0 = ApplicationClass.urlParts.get(0);
        String part1 = ApplicationClass.urlParts.get(1);
        String part2 = ApplicationClass.urlParts.get(2);
        String part3 = ApplicationClass.urlParts.get(3);
        String part4 = ApplicationClass.urlParts.get(4);
        String part5 = ApplicationClass.urlParts.get(5);
        String part6 = ApplicationClass.urlParts.get(6);
        String part7 = ApplicationClass.urlParts.get(7);
        String part8 = ApplicationClass.urlParts.get(8);
        String part9 = ApplicationClass.urlParts.get(9);
        String part10 = ApplicationClass.urlParts.get(10);
        String part11 = ApplicationClass.urlParts.get(11);
        String part12 = ApplicationClass.urlParts.get(12);
        String part13 = ApplicationClass.urlParts.get(13);
        String part14 = ApplicationClass.urlParts.get(14);
        String part15 = ApplicationClass.urlParts.get(15);
        String part16 = ApplicationClass.urlParts.get(16);
        String part17 = ApplicationClass.urlParts.get(17);
        String part18 = ApplicationClass.urlParts.get(18);
        String part19 = ApplicationClass.urlParts.get(19);
        String part20 = ApplicationClass.urlParts.get(20);
        String part21 = ApplicationClass.urlParts.get(21);
        String part22 = ApplicationClass.urlParts.get(22);
        String part23 = ApplicationClass.urlParts.get(23);
        String part24 = ApplicationClass.urlParts.get(24);
        String part25 = ApplicationClass.urlParts.get(25);
        String part26 = ApplicationClass.urlParts.get(26);
        String part27 = ApplicationClass.urlParts.get(27);
        String part28 = ApplicationClass.urlParts.get(28);
        String part29 = ApplicationClass.urlParts.get(29);
        String part30 = ApplicationClass.urlParts.get(30);
        String part31 = ApplicationClass.urlParts.get(31);
        // Entry 25 of urlParts is the single URL that all three loaders fetch.
        this.rankingurl = "" + part25;
        this.batsmanLayout = v.findViewById(R.id.batsman);
        this.batsmanText = v.findViewById(R.id.batsman_text);
        this.bowlerLayout = v.findViewById(R.id.bowler);
        this.bowlerText = v.findViewById(R.id.bowler_text);
        this.allRoundLayout = v.findViewById(R.id.all_round);
        this.allRoundText = v.findViewById(R.id.all_round_text);
        this.recyclerView = v.findViewById(R.id.recycal_view);
        this.progressBar = v.findViewById(R.id.progress_bar);
        this.errorText = v.findViewById(R.id.error_textview);
        // The spinner is turned on for the first load, which no tab click started.
        this.progressBar.setVisibility(View.VISIBLE);
        this.errorText.setVisibility(View.GONE);
        // The swipe listener calls the loader for whichever tab selectedTab names when the user
        // pulls down.
        this.swipeRefreshLayout = v.findViewById(R.id.swipe_container);
        this.swipeRefreshLayout.setOnRefreshListener(new RefreshListener());
        // A vertical, non-reversed layout, so rank 1 is at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        // The first load is always Test, so the static selectedTab, which may still hold an earlier
        // instance's tab, is set to match. The tab colours come from the layout, not from this
        // code.
        RankingFragment.selectedTab = 0;
        // The load starts after every view field above is assigned, so the reply, which always
        // arrives later on the main thread, finds all the views in place.
        this.loadTestRanking();
        // Each tab gets a new listener on every view creation.
        this.batsmanLayout.setOnClickListener(new BatsmanClickListener());
        this.bowlerLayout.setOnClickListener(new BowlerClickListener());
        this.allRoundLayout.setOnClickListener(new AllRoundClickListener());

        return v;
    }

    /**
     * Test row tap: opens the player screen for the row's player.
     */
    public class TestItemClickListener implements View.OnClickListener {
        /**
         * position is fixed when the row is bound and is used to look up testPlayers when the row
         * is tapped.
         */
        public TestAdapter adapter;
        public int position;

        public TestItemClickListener(TestAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The id is passed through the static playerId field rather than an intent extra, so
            // it is set before handleClick receives the intent.
            Player_info_Activity.playerId = RankingFragment.this.testPlayers.get(position).id;
            Intent intent = new Intent(RankingFragment.this.getActivity(), Player_info_Activity.class);
            // handleClick gets the intent for Player_info_Activity, so the tap goes through the
            // same call as the tab clicks, with a non-null intent.
            ApplicationClass.handleClick(RankingFragment.this.getActivity(), intent);
        }
    }

    /**
     * ODI row tap: opens the player screen for the row's player.
     */
    public class OdiItemClickListener implements View.OnClickListener {
        /**
         * Holds the row's bound position, which is used to look up odiPlayers when the row is
         * tapped.
         */
        public OdiAdapter adapter;
        public int position;

        public OdiItemClickListener(OdiAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Sets the static playerId from the ODI list before passing on the intent, as the Test
            // row tap does.
            Player_info_Activity.playerId = RankingFragment.this.odiPlayers.get(position).id;
            Intent intent = new Intent(RankingFragment.this.getActivity(), Player_info_Activity.class);
            ApplicationClass.handleClick(RankingFragment.this.getActivity(), intent);
        }
    }

    /**
     * T20 row tap: opens the player screen for the row's player.
     */
    public class T20ItemClickListener implements View.OnClickListener {
        /**
         * Holds the row's bound position, which is used to look up t20Players when the row is
         * tapped.
         */
        public T20Adapter adapter;
        public int position;

        public T20ItemClickListener(T20Adapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Sets the static playerId from the T20 list, then passes the Player_info_Activity
            // intent to handleClick.
            Player_info_Activity.playerId = RankingFragment.this.t20Players.get(position).id;
            Intent intent = new Intent(RankingFragment.this.getActivity(), Player_info_Activity.class);
            ApplicationClass.handleClick(RankingFragment.this.getActivity(), intent);
        }
    }
}
