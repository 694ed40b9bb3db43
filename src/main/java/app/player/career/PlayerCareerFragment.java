/*
 * Fetches one player's career record and shows the debut match and the last-played match for each
 * of five format keys (test, odi, t20, ipl, cl). onCreateView inflates the layout, binds the views
 * and starts loadCareer right away; each swipe-to-refresh runs loadCareer again. loadCareer builds
 * the URL from the static Player_info_Activity.playerId and sends a Volley GET. On success each of
 * the ten text views gets "vs <against>, <date>, <at>", or "--" when that entry can't be read.
 * Every outcome, whether success, parse failure or network error, hides the progress bar and stops
 * the refresh spinner.
 */
package app.player.career;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.MatchApi;

import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.player_details.Player_info_Activity;
import com.indianapptechlab.video.photoeditor.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerCareerFragment  extends Fragment {

    /**
     * Made visible in initView and hidden by each response path, so it shows only during the first
     * load.
     */
    public ProgressBar progressBar;
    /**
     * Ten views, one per format key in the "debut" and "last_played" sections. Only the response
     * callback writes them.
     */
    public TextView debutT20Text, debutTestText, debutOdiText, debutIplText, debutClText,
            lastPlayedT20Text, lastPlayedTestText, lastPlayedOdiText, lastPlayedIplText, lastPlayedClText;

    /**
     * Created in onCreateView before loadCareer is called, because loadCareer reads it to build
     * the URL.
     */
    public MatchApi apiHelper;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_player_career, container, false);

        apiHelper = new MatchApi();
        initView(view);
        // initView must run first, since the response callbacks write to the view fields that it
        // assigns.
        loadCareer();
        // Each pull sends a full new request with no check for one already in flight, so
        // overlapping responses each overwrite the views.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCareer();
            }
        });
        return view;
    }

    /**
     * Looks up every view by id and assigns it to the fields that the callbacks use.
     */
    private void initView(View v){
        debutT20Text = v.findViewById(R.id.debut_t20);
        debutTestText = v.findViewById(R.id.debut_test);
        debutOdiText = v.findViewById(R.id.debut_odi);
        debutIplText = v.findViewById(R.id.debut_ipl);
        debutClText = v.findViewById(R.id.debut_cl);

        lastPlayedT20Text = v.findViewById(R.id.lp_t20);
        lastPlayedTestText = v.findViewById(R.id.lp_test);
        lastPlayedOdiText = v.findViewById(R.id.lp_odi);
        lastPlayedIplText = v.findViewById(R.id.lp_ipl);
        lastPlayedClText = v.findViewById(R.id.lp_cl);

        swipeRefresh = v.findViewById(R.id.swip);

        progressBar = v.findViewById(R.id.progress);
        // Shown before the first request goes out. A refresh does not show it again, because the
        // swipe layout's own spinner covers that case.
        progressBar.setVisibility(View.VISIBLE);
    }


    public void loadCareer() {

        // playerId is read at call time, so a refresh uses whatever value the static field holds
        // at that moment.
        String url = apiHelper.getPlayerUrl(Player_info_Activity.playerId);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // If "debut" is missing or is not an object, this throws to the outer
                            // catch. All ten views then keep their previous text, which is empty
                            // on the first load.
                            JSONObject debut = response.getJSONObject("debut");

                            // Each format sits in its own try block, so a missing or malformed
                            // entry blanks only its own line. For example
                            // {"against":"X","date":"D","at":"V"} gives "vs X, D, V".
                            try {
                                JSONObject test = debut.getJSONObject("test");
                                String date = test.getString("date");
                                String against = test.getString("against");
                                String at = test.getString("at");
                                String s = "vs " + against + ", " + date + ", " + at;
                                debutTestText.setText(s);
                            }catch (Exception e){
                                debutTestText.setText("--");
                            }

                            try {
                                JSONObject odi = debut.getJSONObject("odi");
                                String date = odi.getString("date");
                                String against = odi.getString("against");
                                String at = odi.getString("at");
                                String s = "vs " + against + ", " + date + ", " + at;
                                debutOdiText.setText(s);
                            }catch (Exception e){
                                debutOdiText.setText("--");
                            }

                            try {
                                JSONObject t20 = debut.getJSONObject("t20");
                                String date = t20.getString("date");
                                String against = t20.getString("against");
                                String at = t20.getString("at");
                                String s = "vs " + against + ", " + date + ", " + at;
                                debutT20Text.setText(s);
                            }catch (Exception e){
                                debutT20Text.setText("--");
                            }

                            try {
                                JSONObject ipl = debut.getJSONObject("ipl");
                                String date = ipl.getString("date");
                                String against = ipl.getString("against");
                                String at = ipl.getString("at");
                                String s = "vs " + against + ", " + date + ", " + at;
                                debutIplText.setText(s);
                            }catch (Exception e){
                                debutIplText.setText("--");
                            }

                            try {
                                JSONObject cl = debut.getJSONObject("cl");
                                String date = cl.getString("date");
                                String against = cl.getString("against");
                                String at = cl.getString("at");
                                String s = "vs " + against + ", " + date + ", " + at;
                                debutClText.setText(s);
                            }catch (Exception e){
                                debutClText.setText("--");
                            }


                            // Runs only after all five debut lines are set. A missing
                            // "last_played" leaves the debut lines filled and sends control to the
                            // outer catch.
                            JSONObject lp = response.getJSONObject("last_played");
                            // Same per-format pattern as the debut section, using the same three
                            // keys and the same "--" fallback.
                            try {
                                JSONObject test = lp.getJSONObject("test");
                                String date = test.getString("date");
                                String against = test.getString("against");
                                String at = test.getString("at");
                                String s = "vs " + against + ", " + date + ", " + at;
                                lastPlayedTestText.setText(s);
                            }catch (Exception e){
                                lastPlayedTestText.setText("--");
                            }

                            try {
                                JSONObject odi = lp.getJSONObject("odi");
                                String date = odi.getString("date");
                                String against = odi.getString("against");
                                String at = odi.getString("at");
                                String s = "vs " + against + ", " + date + ", " + at;
                                lastPlayedOdiText.setText(s);
                            }catch (Exception e){
                                lastPlayedOdiText.setText("--");
                            }

                            try {
                                JSONObject t20 = lp.getJSONObject("t20");
                                String date = t20.getString("date");
                                String against = t20.getString("against");
                                String at = t20.getString("at");
                                String s = "vs " + against + ", " + date + ", " + at;
                                lastPlayedT20Text.setText(s);
                            }catch (Exception e){
                                lastPlayedT20Text.setText("--");
                            }

                            try {
                                JSONObject ipl = lp.getJSONObject("ipl");
                                String date = ipl.getString("date");
                                String against = ipl.getString("against");
                                String at = ipl.getString("at");
                                String s = "vs " + against + ", " + date + ", " + at;
                                lastPlayedIplText.setText(s);
                            }catch (Exception e){
                                lastPlayedIplText.setText("--");
                            }

                            try {
                                JSONObject cl = lp.getJSONObject("cl");
                                String date = cl.getString("date");
                                String against = cl.getString("against");
                                String at = cl.getString("at");
                                String s = "vs " + against + ", " + date + ", " + at;
                                lastPlayedClText.setText(s);
                            }catch (Exception e){
                                lastPlayedClText.setText("--");
                            }

                            // Reached only after all ten views are written, so the indicators stop
                            // once the screen is complete.
                            progressBar.setVisibility(View.GONE);
                            swipeRefresh.setRefreshing(false);

                        } catch (JSONException e) {
                            // A section-level parse failure still has to stop both indicators, or
                            // the spinner would keep running.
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


        // Sent through the application-wide request queue. Volley delivers the listener callbacks
        // on the main thread, so the setText calls above run on the UI thread.
        ApplicationClass.getInstance().addToRequestQueue(request);
    }
}
