/*
 * Shows a team's news stories in a swipe-to-refresh list that has a native ad slot at every fifth
 * adapter position after the first. loadNews fetches JSON with Volley, refills five parallel lists
 * and notifies the inner NewsAdapter, which maps adapter positions to story indexes through
 * newsIndexAt. The team comes from the static team_detais_activity.teamId, so that field must be
 * set before the fragment loads or refreshes. A tap on a story only reaches the interstitial call.
 */
package app.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.team_detais_activity;
import com.indianapptechlab.video.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import app.MatchApi;
import app.ads.AdManager;
import common.util.DateUtils;

public class TeamNewsFragment extends Fragment {


    public RecyclerView newsRecycler;
    public NewsAdapter newsAdapter;
    public MatchApi apiEndpoints;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Parallel lists: entry i of each describes the same story, and the size of newsIds alone
     * decides the row count.
     */
    public List<String> newsIds = new ArrayList<>();
    public List<String> newsHeadlines = new ArrayList<>();
    public List<String> newsSummaries = new ArrayList<>();
    public List<String> newsTimestamps = new ArrayList<>();
    public List<String> newsImages = new ArrayList<>();

    public TeamNewsFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.team_news, container, false);
        apiEndpoints = new MatchApi();
        progressBar = rootView.findViewById(R.id.progress_bar);
        swipeRefresh = rootView.findViewById(R.id.swipe_container);
        // The bar starts visible, and within this class only the Volley listeners in loadNews hide
        // it.
        progressBar.setVisibility(View.VISIBLE);
        newsRecycler = rootView.findViewById(R.id.recycalview_news);
        newsAdapter = new NewsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        newsRecycler.setLayoutManager(layoutManager);
        newsRecycler.setAdapter(newsAdapter);
        loadNews();


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                // The refresh spinner is stopped after 5000 ms whether or not the request has
                // finished, and the listeners may stop it sooner. Handler() binds to the calling
                // thread's looper, which here is the main thread running this callback.
                loadNews();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                }, 5000);

            }

        });


        return rootView;
    }


    public void loadNews() {

        try {
            // String.replace swaps every "*" in the URL template for the team id. If building or
            // queueing the request throws, the outer catch swallows it, no request is sent and the
            // progress bar stays as it was.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "" + apiEndpoints.teamNewsUrl.replace("*", team_detais_activity.teamId), null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // All five lists are emptied together and the adapter is told at once, so
                        // one reload never mixes old and new stories.
                        newsIds.clear();
                        newsHeadlines.clear();
                        newsSummaries.clear();
                        newsTimestamps.clear();
                        newsImages.clear();
                        newsAdapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.VISIBLE);
                        // Each story needs all five keys; getString throws JSONException on a
                        // missing key, which ends the loop and keeps the stories already added.
                        JSONArray data = response.getJSONArray("news_list");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);

                            String newsId = jsonObject.getString("id");
                            newsIds.add(newsId);
                            String newsTitle = jsonObject.getString("headline");
                            newsHeadlines.add(newsTitle);
                            String newsSummary = jsonObject.getString("summary");
                            newsSummaries.add(newsSummary);
                            String newsTime = jsonObject.getString("timestamp");
                            newsTimestamps.add(newsTime);
                            String newsImage = jsonObject.getString("image");
                            newsImages.add(newsImage);


                            // This runs once per parsed story, so the adapter is told of each
                            // partial list; it was told of the cleared lists above.
                            newsAdapter.notifyDataSetChanged();
                        }
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                    } catch (JSONException e) {
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            });
            ApplicationClass.getRequestQueue().add(request);

        } catch (Exception e) {
        }
    }


    public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
        // Tells the next created view holder which layout it is bound to
        public boolean isAdViewType = false;

        // Every fifth row after the first is a native ad slot
        @Override
        public int getItemViewType(int position) {
            // Positions 5, 10, 15 and so on are ads; position 0 never is. onBindViewHolder repeats
            // this same test, so the two must change together.
            if (position > 0 && position % 5 == 0) {
                return 1;
            }
            return 0;
        }

        public class NewsViewHolder extends RecyclerView.ViewHolder {

            public FrameLayout adContainer;
            public ImageView newsImage;
            public TextView titleView, timeView, descriptionView;

            public NewsViewHolder(final View itemView) {
                super(itemView);
                // onCreateViewHolder sets the flag just before this constructor runs; an ad holder
                // gets only adContainer, and a story holder leaves adContainer null.
                if (NewsAdapter.this.isAdViewType) {
                    this.adContainer = itemView.findViewById(R.id.native_ad_container);

                } else {
                    newsImage = itemView.findViewById(R.id.news_image);
                    titleView = itemView.findViewById(R.id.news_title);
                    timeView = itemView.findViewById(R.id.news_time);
                    descriptionView = itemView.findViewById(R.id.desc_news);
                }
            }
        }

        @Override
        public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            NewsViewHolder newsViewHolder;
            // viewType comes from getItemViewType: 0 builds a story row, and any other value an ad
            // row.
            if (viewType == 0) {
                this.isAdViewType = false;
                View itemView = TeamNewsFragment.this.getLayoutInflater().inflate(R.layout.news_custom, parent, false);
                newsViewHolder = new NewsViewHolder(itemView);

            } else {
                this.isAdViewType = true;

                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nativ_ad_iteam_gallery_adpter, parent, false);
                newsViewHolder = new NewsViewHolder(itemView);

            }

            return newsViewHolder;

        }

        @Override
        public void onBindViewHolder(NewsViewHolder holder, int position) {
            if (position > 0 && position % 5 == 0) {
                // Ad rows hand their container to AdManager each time they are bound, including
                // when a holder is rebound.
                AdManager.getInstance(getContext()).showNativeAd(holder.adContainer);
            } else {
                // Any exception in this block, such as a timestamp that is not a decimal long,
                // stops binding at that step and is swallowed, so a recycled holder may keep the
                // time text and click listener from its previous use.
                try {
                    // For example, position 6 maps to 6 - 6 / 5 = 5, the sixth story, because one
                    // ad row sits at position 5 above it.
                    int p = TeamNewsFragment.this.newsIndexAt(position);
                    final NewsViewHolder newsViewHolder = holder;
                    newsViewHolder.titleView.setText(newsHeadlines.get(p));
                    newsViewHolder.descriptionView.setText(newsSummaries.get(p));
                    String imagePath = newsImages.get(p);
                    Glide.with(getContext()).load(apiEndpoints.getImageBaseUrl() + imagePath).placeholder(R.drawable.placeholder_news_paper).into(newsViewHolder.newsImage);
                    newsViewHolder.timeView.setText(DateUtils.formatStoryTime(Long.parseLong(newsTimestamps.get(p))));
                    // The listener receives the story index p, not the adapter position.
                    newsViewHolder.itemView.setOnClickListener(new NewsClickListener(this, p));
                } catch (Exception e) {
                }
            }


        }

        @Override
        public int getItemCount() {
            // The first five stories come before the first ad slot, and one follows every four
            // stories after them. For example, 14 stories give 14 + 3 = 17 rows.
            int size = TeamNewsFragment.this.newsIds.size();
            // Java integer division truncates toward zero, so 0 or 1 story gives (0 - 2) / 4 = 0
            // and (1 - 2) / 4 = 0 extra rows. Five stories give 5 + 3 / 4 = 5 rows, with no ad row
            // after them.
            return size + (size - 2) / 4;
        }


    }

    // Maps an adapter position to a news index, skipping the ad slots before it
    private int newsIndexAt(int pageIndex) {
        // Subtracts one for each ad position (5, 10, ...) at or below pageIndex; only story
        // positions are passed in.
        return pageIndex - (pageIndex / 5);
    }

    /**
     * A tapped story goes through the ad gate only: the story screen is not part of the app.
     */
    public class NewsClickListener implements View.OnClickListener {
        public NewsAdapter adapter;
        public int position;

        public NewsClickListener(NewsAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // A null intent is passed here, while the squad list passes the player screen intent
            // to the same call.
            ApplicationClass.showInterstitial(getContext(), null);
        }
    }

}
