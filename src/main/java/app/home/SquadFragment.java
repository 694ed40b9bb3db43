/*
 * Shows the squad screen: two tabs swap a team-1 or team-2 fragment into the container
 * R.id.viewpager__. onCreateView queues two GET requests for the current match's URL and parses
 * each "squad" array into PlayerInfo items, keeping only entries with home_away 1. It puts the
 * team-1 fragment in place at once without waiting for the network. The first request's success
 * puts team 1 in again, unless the user has moved to team 2 or the fragment cannot commit. Each
 * tab click shows an interstitial, loads an ad, swaps the fragment and recolours both tabs to mark
 * the chosen one.
 */
package app.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;
import com.indianapptechlab.video.photoeditor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.MatchApi;
import app.ads.AdManager;
import app.model.PlayerInfo;

public class SquadFragment extends Fragment {
    public static List<PlayerInfo> squadPlayers = new ArrayList<>();
    public MatchApi mapiService;
    public LinearLayout mbatsmanLayout;
    public LinearLayout mbowlerLayout;
    public TextView mBatsmanText;
    public TextView mBowlerText;

    public SquadFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_squad, container, false);

        mapiService = new MatchApi();
        // The match id is read when the view is created, so both requests name the match open at
        // that time.
        String url = mapiService.getMatchUrl(Open_match_Activity.matchId);
        JsonObjectRequest request = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray data = response.getJSONArray("squad");
                            List<PlayerInfo> items = new ArrayList<>();
                            int i;
                            for (i = 0; i < data.length(); i++) {
                                PlayerInfo item = new PlayerInfo();
                                JSONObject jsonObject = data.getJSONObject(i);
                                // The team's full name goes into name and its short form into
                                // role.
                                item.setName(jsonObject.getString("team_name"));
                                item.setRole(jsonObject.getString("team_short"));

                                // Only entries whose home_away is 1 are collected; any other
                                // value, such as 2, is skipped.
                                if (jsonObject.getInt("home_away") == 1) {
                                    items.add(item);
                                }
                            }

                            // After a successful parse, the first team's fragment is put back into
                            // the container, unless the screen was left or the team 2 tab taken.
                            if (!isAdded() || isStateSaved()
                                    || getFragmentManager().findFragmentById(R.id.viewpager__) instanceof SquadTeam2Fragment) {
                                return;
                            }
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.viewpager__, new SquadTeam1Fragment());
                            transaction.commit();


                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });

        ApplicationClass.getInstance().addToRequestQueue(request);

        // A second request for the same URL, parsed the same way and with the same home_away
        // filter.
        String url3 = mapiService.getMatchUrl(Open_match_Activity.matchId);
        JsonObjectRequest request3 = new JsonObjectRequest
                (Request.Method.GET, url3, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray data = response.getJSONArray("squad");
                            List<PlayerInfo> items = new ArrayList<>();
                            int i;
                            for (i = 0; i < data.length(); i++) {
                                PlayerInfo item = new PlayerInfo();
                                JSONObject jsonObject = data.getJSONObject(i);
                                item.setName(jsonObject.getString("team_name"));
                                item.setRole(jsonObject.getString("team_short"));
                                if (jsonObject.getInt("home_away") == 1) {
                                    items.add(item);
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });

        ApplicationClass.getInstance().addToRequestQueue(request3);

        mbatsmanLayout = view.findViewById(R.id.batsman);
        mBatsmanText = view.findViewById(R.id.batsman_text);
        mbowlerLayout = view.findViewById(R.id.bowler);
        mBowlerText = view.findViewById(R.id.bowler_text);

        // Team 1 is shown straight away, so the container has content before any answer arrives.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.viewpager__, new SquadTeam1Fragment());
        transaction.commit();


        mbatsmanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On every tab click, including one on the tab already chosen, an interstitial is
                // requested first and then AdManager loads an ad.
                ApplicationClass.showInterstitial(getContext(), null);
                AdManager.getInstance(getContext()).loadAd();


                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.viewpager__, new SquadTeam1Fragment());
                transaction.commit();

                // The chosen tab gets the red background with white text, and the other tab is
                // reset to a white background with black text.
                mbatsmanLayout.setBackgroundColor(Color.parseColor("#f44336"));
                mBatsmanText.setTextColor(Color.parseColor("#ffffff"));
                mbowlerLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                mBowlerText.setTextColor(Color.parseColor("#000000"));
            }
        });


        mbowlerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ApplicationClass.showInterstitial(getContext(), null);
                AdManager.getInstance(getContext()).loadAd();


                // Same swap as the team-1 tab, but with SquadTeam2Fragment, which the first
                // request's success handler checks for so that it leaves this choice in place.
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.viewpager__, new SquadTeam2Fragment());
                transaction.commit();

                mbowlerLayout.setBackgroundColor(Color.parseColor("#f44336"));
                mBowlerText.setTextColor(Color.parseColor("#ffffff"));
                mbatsmanLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                mBatsmanText.setTextColor(Color.parseColor("#000000"));
            }

        });
        return view;

    }

}
