/*
 * Fetches a list of series from one feed URL, shows each as a title and subtitle row, and opens
 * Points_table_Activity for a tapped row. onCreateView loads an ad into its placeholder, sets up
 * the list and calls loadSeries. A swipe calls loadSeries again. A parsed response replaces the
 * series list, while a failure keeps it and shows the empty view. The click listener passes the
 * chosen series id through the static Points_table_Activity.seriesId, not through the intent.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.MatchApi;
import app.ads.AdManager;
import app.model.SeriesItem;

public class SeriesFragment extends Fragment
{
    /**
     * Rows of the last successful response; the adapter reads this list directly, so each change
     * is followed by notifyDataSetChanged.
     */
    public List<SeriesItem> series = new ArrayList<>();
    public MatchApi api;
    public RecyclerView seriesList;
    public SeriesAdapter adapter;
    public ProgressBar progressBar;
    public LinearLayout noMatchLayout;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Placeholder that AdManager fills; an ad is requested once per created view.
     */
    public FrameLayout adContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.serise_fragment, container, false);
        adContainer = view.findViewById(R.id.fl_adplaceholder);
        AdManager.getInstance(getContext()).loadAd(adContainer);
        api = new MatchApi();
        seriesList = view.findViewById(R.id.viewPager);
        progressBar = view.findViewById(R.id.progress);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        seriesList.setLayoutManager(mLayoutManager);
        adapter = new SeriesAdapter();
        seriesList.setAdapter(adapter);
        // Shown only for the first load; a swipe uses the refresh animation instead, and the
        // listeners clear both.
        progressBar.setVisibility(View.VISIBLE);
        noMatchLayout = view.findViewById(R.id.match_not_start);
        swipeRefresh = view.findViewById(R.id.swipe_container);
        loadSeries();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The listeners below turn the animation off after a success, a parse failure or
                // an error.
                swipeRefresh.setRefreshing(true);
                loadSeries();
            }
        });

        return view;
    }

    public void loadSeries()
    {
        try
        {
            // The series URL is used as it stands, with no match parameter substituted.
            String url = api.seriesUrl + "";
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    try
                    {
                        // Hidden as soon as any answer arrives, and it stays hidden even when the
                        // array is empty.
                        noMatchLayout.setVisibility(View.GONE);
                        // Read before the clear, so a response without a series array throws and
                        // leaves the old rows in place.
                        JSONArray seriesArray = response.getJSONArray("series");
                        series.clear();
                        adapter.notifyDataSetChanged();

                        for (int i = 0; i < seriesArray.length(); i++)
                        {
                            JSONObject temp = seriesArray.getJSONObject(i);
                            SeriesItem item = new SeriesItem();
                            // Each field is read on its own: a missing id, name or series_category
                            // becomes an empty string, and the item is still added.
                            try
                            {
                                item.setId(temp.getString("id"));
                            }
                            catch (Exception e)
                            {
                                item.setId("");
                            }

                            try
                            {
                                item.setName(temp.getString("name"));
                            }
                            catch (Exception e)
                            {
                                item.setName("");
                            }

                            try
                            {
                                temp.getString("start_date");
                            }
                            catch (Exception e)
                            {

                            }

                            try
                            {
                                temp.getString("end_date");
                            }
                            catch (Exception e)
                            {

                            }

                            try
                            {
                                item.setCategory(temp.getString("series_category"));
                            }
                            catch (Exception e)
                            {
                                item.setCategory("");
                            }

                            series.add(item);
                            // Notified after the clear and once per added item, so an empty
                            // array empties the list.
                            adapter.notifyDataSetChanged();
                        }
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                    }
                    catch (JSONException e)
                    {
                        // A parse failure ends the refresh and progress without showing the empty
                        // view, which was hidden above.
                        e.printStackTrace();
                        swipeRefresh.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {@Override public void onErrorResponse(VolleyError error) {swipeRefresh.setRefreshing(false); progressBar.setVisibility(View.GONE); noMatchLayout.setVisibility(View.VISIBLE);}  });
            // Queued on the application-wide Volley queue; responses are handled on the main
            // thread.
            ApplicationClass.getInstance().addToRequestQueue(jsObjRequest);
        }
        catch (Exception e){ }
    }

    public class SeriesAdapter extends RecyclerView.Adapter
    {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i)
        {
            SeriesViewHolder holder = (SeriesViewHolder) viewHolder;
            // The title comes from SeriesItem.getTitle(); the subtitle comes from its subtitle
            // field.
            holder.title.setText(series.get(i).getTitle());
            holder.subtitle.setText(series.get(i).subtitle);
            // A new listener is set at each bind, so a recycled view opens the series at the
            // position it now shows.
            holder.itemView.setOnClickListener(new SeriesClickListener(this, i));
        }

        @Override
        public int getItemCount()
        {
            return series.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
        {
            View itemView = getLayoutInflater().inflate(R.layout.serise_custom, viewGroup, false);
            return new SeriesViewHolder(itemView);
        }

        public class SeriesViewHolder extends RecyclerView.ViewHolder
        {
            public TextView title, subtitle;

            public SeriesViewHolder(View itemView)
            {
                super(itemView);
                this.title = itemView.findViewById(R.id.name);
                this.subtitle = itemView.findViewById(R.id.type);
            }
        }
    }

    /** A series row tap: opens the series on the points-table tab. */
    public class SeriesClickListener implements View.OnClickListener
    {
        public SeriesAdapter adapter;
        public int position;

        public SeriesClickListener(SeriesAdapter adapter, int position)
        {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {
            // The id reaches the activity through its static seriesId field, not the intent;
            // position is the one captured at bind time.
            Points_table_Activity.seriesId = series.get(position).id;
            Intent intent = new Intent(getContext(), Points_table_Activity.class);
            intent.putExtra("tab", 0);
            // The intent is handed to ApplicationClass.showInterstitial instead of being started
            // here.
            ApplicationClass.showInterstitial(getContext(), intent);
        }
    }
}
