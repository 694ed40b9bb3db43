/*
 * Shows a match's highlights for one chosen innings and one event kind. onCreateView fetches the
 * match info to fill the innings spinner. Each spinner choice, swipe or 15-second reload calls
 * loadHighlights, which empties the list and queues a feed request. HighlightsResponseListener
 * filters that feed on the client and refills highlights. The adapter's row count comes from the
 * static highlightCount, which loadHighlights and the response listener keep equal to
 * highlights.size(). The selection and count fields are static, so every instance shares them and
 * they outlive a single view.
 */
package app.home;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import com.velsario.livescore.activity.Open_match_Activity;
import com.indianapptechlab.video.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.MatchApi;
import app.model.HighlightItem;

public class HighlightsFragment extends Fragment
{
    /**
     * Innings descriptions from the match info, in spinner order; spinner position i is innings
     * key i + 1.
     */
    public List<String> inningsNames = new ArrayList<>();
    /**
     * Spinner text, each battingteam and innDesc joined by a space, for example "X" and "Y" give
     * "X Y".
     */
    public List<String> inningsLabels = new ArrayList<>();
    /**
     * Rows for the current innings and option, rebuilt by each highlights response.
     */
    public List<HighlightItem> highlights = new ArrayList<>();
    public Spinner optionSpinner, inningsSpinner;
    /**
     * Option labels; a label's position is the selectedOption value the response listener tests.
     */
    public String[] optionNames = {"Wickets", "Fours", "Sixes", "Others"};
    public MatchApi api;
    public RecyclerView highlightsList;
    public HighlightAdapter adapter;
    /**
     * Row count the adapter reports; static, so it is shared with any other instance of this
     * fragment.
     */
    public static int highlightCount = 0;
    public ArrayAdapter optionAdapter, inningsAdapter;
    /**
     * Spinner positions. The response listener reads selectedOption when the answer arrives, not
     * when the request was sent. inningsCount is 0 when NoOfIngs is not a number.
     */
    public static int selectedInnings = 0, selectedOption = 0, inningsCount;
    public int currentInnings;
    public ProgressBar progressBar;
    public LinearLayout noMatchLayout;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Last chosen innings and option, written by both spinner listeners; the swipe refresh and the
     * reload task reload lastInnings.
     */
    public static int lastInnings=0, lastOption=0;
    /**
     * Posts reloadTask; onDestroyView removes that task through this same handler.
     */
    public Handler handler;
    public Runnable reloadTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_match_higlight, container, false);
        api = new MatchApi();
        inningsSpinner = view.findViewById(R.id.spinner_inn);
        optionSpinner = view.findViewById(R.id.spinner_highliht_option);
        highlightsList = view.findViewById(R.id.highlights);
        noMatchLayout = view.findViewById(R.id.match_not_start);
        swipeRefresh = view.findViewById(R.id.swipe_container);
        progressBar = view.findViewById(R.id.progrss);
        // A swipe reloads the last chosen innings. After 4000 ms the progress bar and the refresh
        // animation are hidden whether or not the answer has come; the response listener may hide
        // the progress bar sooner.
        swipeRefresh.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                progressBar.setVisibility(View.VISIBLE);
                loadHighlights(lastInnings);
                noMatchLayout.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable()
                {
                    @Override public void run() {
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);}       }, 4000);
            }
        });
        // reload the highlights every 15 seconds
        handler = new Handler();
        // Self-reposting every 15000 ms; onDestroyView removes it, and a new view starts it again.
        handler.postDelayed(reloadTask = new Runnable()
        {
            @Override
            public void run()
            {

                // Shows the progress bar before the request; a separate 4000 ms timer hides it and
                // the refresh animation even when the answer is slow.
                progressBar.setVisibility(View.VISIBLE);
                noMatchLayout.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable()
                {
                    @Override public void run()
                    {
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                    } }, 4000);
                loadHighlights(lastInnings);
                handler.postDelayed(this, 15000);
            }
        }, 15000);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        highlightsList.setLayoutManager(mLayoutManager);
        adapter = new HighlightAdapter();
        highlightsList.setAdapter(adapter);

        // The adapter wraps inningsLabels itself, so the match-info response only changes that
        // list in place and then calls notifyDataSetChanged.
        inningsAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, inningsLabels);
        inningsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        inningsSpinner.setAdapter(inningsAdapter);

        optionAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, optionNames);
        optionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        optionSpinner.setAdapter(optionAdapter);

        try
        {
            // String.replace swaps every * in the match-info template for the match parameter held
            // in Open_match_Activity.
            String url = api.matchInfoUrl.replace("*", Open_match_Activity.matchInfoParam) + "";
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>()
            {

                @Override
                public void onResponse(JSONObject response)
                {
                    try
                    {
                        JSONObject innings = response.getJSONObject("Innings");
                        // NoOfIngs is a string. A value of "2" makes the loop read Innings."1" and
                        // Innings."2"; a non-number leaves the count at 0 and the spinner empty.
                        String inningsTemp = response.getJSONObject("header").getString("NoOfIngs");
                        try {
                            inningsCount = Integer.valueOf(inningsTemp);
                            currentInnings = Integer.valueOf(inningsTemp);
                        }
                        catch (Exception e)
                        {
                            inningsCount = 0;
                            currentInnings = 0;
                        }

                        inningsNames.clear();
                        inningsLabels.clear();
                        // The Innings object is keyed by 1-based number strings; a missing key or
                        // field throws JSONException and goes to the catch below.
                        for(int i = 1; i <= inningsCount; i++)
                        {
                            JSONObject temp = innings.getJSONObject(i + "");
                            String inning = temp.getString("battingteam");
                            String inning_desc = temp.getString("innDesc");
                            // Appended to the lists cleared above, so a second response (a new
                            // view of this fragment) does not duplicate the entries.
                            inningsNames.add(inning_desc);
                            inningsLabels.add(inning + " " + inning_desc);
                        }
                        inningsAdapter.notifyDataSetChanged();
                        // Points the spinner at the first innings, which loadHighlights(0) filters
                        // for as inning "1".
                        inningsSpinner.setSelection(0);
                        // With no innings there is nothing to choose, so the empty view replaces
                        // the progress bar.
                        if (inningsCount == 0)
                        {
                            progressBar.setVisibility(View.GONE);
                            noMatchLayout.setVisibility(View.VISIBLE);
                        }

                    }
                    catch (JSONException e)
                    {
                        // inningsCount is static and holds the last parsed value, so the empty
                        // view appears only when no innings were parsed; the progress bar is
                        // hidden either way.
                        if (inningsCount == 0)
                        {
                            progressBar.setVisibility(View.GONE);
                            noMatchLayout.setVisibility(View.VISIBLE);
                        }
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {@Override public void onErrorResponse(VolleyError error)
                    {
                        // A failed request leaves both lists as they were and shows the empty view
                        // only when no innings are known.
                        if (inningsCount == 0)
                        {
                            progressBar.setVisibility(View.GONE);
                            noMatchLayout.setVisibility(View.VISIBLE);
                        }
                    } });
            // Queued on the application-wide Volley queue; the listeners run later on the main
            // thread, after the spinner listeners below are set.
            ApplicationClass.getInstance().addToRequestQueue(jsObjRequest);
        }
        catch (Exception e) { }

        // Choosing an innings reloads with the current option and records both choices for the
        // refresh paths.
        inningsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                progressBar.setVisibility(View.VISIBLE);
                selectedInnings = i;
                // selectedInnings is set first, so this request and later option changes use the
                // new position.
                loadHighlights(selectedInnings);
                lastInnings=selectedInnings;
                lastOption=selectedOption;
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        // Choosing an option keeps the innings; the response listener reads the new selectedOption
        // when it filters.
        optionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                progressBar.setVisibility(View.VISIBLE);
                selectedOption = i;
                loadHighlights(selectedInnings);
                lastInnings=selectedInnings;
                lastOption=selectedOption;
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Ends the reload cycle, so the task no longer runs against the views of a destroyed
        // layout.
        handler.removeCallbacks(reloadTask);
    }

    /**
     * Fetches the whole highlights feed. innings is not part of the URL; it travels in the
     * listener, which keeps only that innings. Overlapping calls each clear and refill the same
     * list, so the response that arrives last decides what is shown. An exception while building
     * or queueing the request is dropped, and the list stays empty.
     */
    public void loadHighlights(final int innings)
    {
        try
        {
            // Cleared before the request, so the list is empty until the response arrives; the
            // adapter is told, so no row is bound meanwhile.
            highlights.clear();
            highlightCount = 0;
            adapter.notifyDataSetChanged();
            String url = api.highlightsUrl.replace("*", Open_match_Activity.highlightsParam) + "";
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new HighlightsResponseListener(this, innings), new HighlightsErrorListener(this));

            ApplicationClass.getInstance().addToRequestQueue(jsObjRequest);
        }
        catch (Exception e) { }
    }

    /**
     * Binds highlights rows, using highlightCount rather than highlights.size() as its count.
     */
    public class HighlightAdapter extends RecyclerView.Adapter
    {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
        {
            HighlightViewHolder holder = (HighlightViewHolder) viewHolder;
            try
            {
                // Commentary may hold HTML markup, which Html.fromHtml renders.
                holder.ballNo.setText(highlights.get(i).ballNumber);
                holder.commentary.setText(Html.fromHtml(highlights.get(i).commentary));
                // Event names match case-insensitively, so "SIX" gets the six icon. An unknown or
                // empty event sets resource 0, which clears any icon left on a recycled row.
                if (highlights.get(i).eventType.equalsIgnoreCase("wicket"))
                    holder.eventImage.setImageResource(R.mipmap.wi);
                else if (highlights.get(i).eventType.equalsIgnoreCase("four"))
                    holder.eventImage.setImageResource(R.mipmap.four);
                else if (highlights.get(i).eventType.equalsIgnoreCase("six"))
                    holder.eventImage.setImageResource(R.mipmap.six);
                else if (highlights.get(i).eventType.equalsIgnoreCase("fifty"))
                    holder.eventImage.setImageResource(R.mipmap.fifty);
                else if (highlights.get(i).eventType.equalsIgnoreCase("hundred"))
                    holder.eventImage.setImageResource(R.mipmap.century);
                else
                    holder.eventImage.setImageResource(0);
            }
            catch (Exception e) { }
        }

        @Override
        public int getItemCount()
        {
            return highlightCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
        {
            View itemView = getLayoutInflater().inflate(R.layout.highlights_custom, viewGroup, false);
            return new HighlightViewHolder(itemView);
        }

        public class HighlightViewHolder extends RecyclerView.ViewHolder
        {

            public ImageView eventImage;
            public TextView commentary, ballNo;
            public HighlightViewHolder(View itemView)
            {
                super(itemView);
                ballNo = itemView.findViewById(R.id.ball_no);
                commentary = itemView.findViewById(R.id.commentry);
                eventImage = itemView.findViewById(R.id.event_img);

            }
        }
    }

    /**
     * The highlights feed's answer: {"highlights":[{"inning":"1","ball":"12.3","commentary":"...",
     * "event":"wicket"|"four"|"six"|"fifty"|"hundred"|""}]}. Keeps the balls of the chosen innings
     * (spinner position 0 is innings "1") whose event matches the chosen option: Wickets, Fours,
     * Sixes, or Others for every other event.
     */
    public class HighlightsResponseListener implements Response.Listener<JSONObject>
    {
        /**
         * As an inner class, the listener reads the enclosing fragment's highlights, adapter and
         * views directly.
         */
        public HighlightsFragment fragment;
        /**
         * Spinner position the request was made for, fixed when the request was queued.
         */
        public int innings;

        public HighlightsResponseListener(HighlightsFragment fragment, int innings)
        {
            this.fragment = fragment;
            this.innings = innings;
        }

        @Override
        public void onResponse(JSONObject response)
        {
            // Cleared again because another loadHighlights call may have run since this request
            // was sent; only this response's matches remain.
            highlights.clear();
            try
            {
                JSONArray items = response.getJSONArray("highlights");
                for (int i = 0; i < items.length(); i++)
                {
                    JSONObject item = items.getJSONObject(i);
                    // The spinner position is 0-based and the feed's inning is 1-based, so
                    // position 1 keeps items whose inning is "2".
                    if (!item.getString("inning").equals((innings + 1) + ""))
                        continue;
                    String event = item.getString("event");
                    boolean wanted;
                    // Option indexes follow optionNames: 0 Wickets, 1 Fours, 2 Sixes. Any other
                    // index is Others, which keeps every event except those three, such as fifty,
                    // hundred or an empty event.
                    if (selectedOption == 0)
                        wanted = event.equalsIgnoreCase("wicket");
                    else if (selectedOption == 1)
                        wanted = event.equalsIgnoreCase("four");
                    else if (selectedOption == 2)
                        wanted = event.equalsIgnoreCase("six");
                    else
                        wanted = !event.equalsIgnoreCase("wicket") && !event.equalsIgnoreCase("four")
                                && !event.equalsIgnoreCase("six");
                    if (!wanted)
                        continue;
                    HighlightItem highlight = new HighlightItem();
                    highlight.ballNumber = item.getString("ball");
                    highlight.commentary = item.getString("commentary");
                    highlight.eventType = event;
                    highlights.add(highlight);
                }
            }
            catch (JSONException e)
            {
                // A malformed item ends the loop, but items added before it are still shown below.
                e.printStackTrace();
            }
            // highlightCount is set before the adapter is notified, so the adapter sees the new
            // size; an empty result shows the empty view.
            highlightCount = highlights.size();
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
            noMatchLayout.setVisibility(highlightCount == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The highlights feed failed: hides the spinner and shows the empty view.
     */
    public class HighlightsErrorListener implements Response.ErrorListener
    {
        public HighlightsFragment fragment;

        public HighlightsErrorListener(HighlightsFragment fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(VolleyError error)
        {
            progressBar.setVisibility(View.GONE);
            noMatchLayout.setVisibility(View.VISIBLE);
        }
    }
}
