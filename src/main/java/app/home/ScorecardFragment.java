/*
 * Shows a cricket match scorecard of up to four innings, fetched as JSON through Volley from one
 * URL built from Open_match_Activity.matchId. The first request's LoadMatchDetails handler fills
 * the header, the innings summaries and the player names, then loads the latest innings' batting,
 * bowling and fall-of-wicket rows into panel 1. Later refreshes, by swipe or by a 15-second poll
 * that stops once the match state is "complete", reload the summary and the innings of the panel
 * in selectedInnings. Panels count back from the latest innings, so panel k shows innings
 * inningsCount − k + 1. The adapters pick their row list from selectedInnings each time they count
 * or bind, and a row tap sets Player_info_Activity.playerId before handing an intent to
 * ApplicationClass.showInterstitial.
 */
package app.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.velsario.livescore.player_details.Player_info_Activity;
import com.indianapptechlab.video.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.MatchApi;
import app.ads.AdManager;
import app.model.BatsmanStats;
import app.model.BowlerStats;
import app.model.FallOfWicketStats;
import app.model.PlayerInfo;

/**
 * The numbered fields belong to panels, not innings: the suffix 1..4 is the panel, and its innings
 * is inningsCount − panel + 1. The inner listeners and adapters are non-static inner classes, so
 * they read and write these fields directly through the enclosing fragment instead of receiving
 * data as arguments.
 */
public class ScorecardFragment extends Fragment {
    /**
     * Static, so one list is shared by every instance of this fragment. InningsSummary clears it
     * before each parse and refills it in the same order as teamList, so index 0 is always the
     * latest innings.
     */
    public static List<String> inningsDescList = new ArrayList<>();
    // Currently expanded innings panel (0 = none, 1..4 = innings number)
    public static int selectedInnings = 1;
    public LinearLayout panel1;
    public TextView totalExtras1;
    public ProgressBar progressBar;
    public TextView inn1NameDesc;
    public String scorecardUrl;
    public RecyclerView batsmenRecycler1;
    public FrameLayout adPlaceholder;
    public TextView extras1;
    public TextView yetToBat1;
    public RecyclerView bowlerRecycler1;
    public RecyclerView fowRecycler1;
    public ImageView layoutState1;
    public LinearLayout layout1;
    public LinearLayout innings1Layout;
    public LinearLayout panel2;
    public TextView inn2NameDesc;
    public TextView inn2Score;
    public RecyclerView batsmenRecycler2;
    public TextView extras2;
    public TextView yetToBat2;
    public RecyclerView bowlerRecycler2;
    public RecyclerView fowRecycler2;
    public ImageView layoutState2;
    public LinearLayout layout2;
    public LinearLayout innings2Layout;
    public LinearLayout panel3;
    public TextView inn3NameDesc;
    public MatchApi matchApi;
    public TextView inn3Score;
    public RecyclerView batsmenRecycler3;
    public TextView extras3;
    public TextView yetToBat3;
    public RecyclerView bowlerRecycler3;
    public RecyclerView fowRecycler3;
    public ImageView layoutState3;
    public LinearLayout layout3;
    public LinearLayout innings3Layout;
    public LinearLayout panel4;
    public TextView inn4NameDesc;
    public TextView inn4Score;
    public RecyclerView batsmenRecycler4;
    public TextView extras4;
    public TextView yetToBat4;
    public RecyclerView bowlerRecycler4;
    public RecyclerView fowRecycler4;
    public ImageView layoutState4;
    public LinearLayout layout4;
    public BatsmenAdapter batsmenAdapter;
    /**
     * Parsed from the header's "NoOfIngs". It is 0 when that value is not numeric. It drives which
     * innings layouts are visible, how many summary rows are read and which innings key each panel
     * requests.
     */
    public int inningsCount;
    public BowlerAdapter bowlerAdapter;
    public LinearLayout innings4Layout;
    public FowAdapter fowAdapter;
    public NestedScrollView scrollView;
    public BatsmenAdapter batsmenAdapter3;
    public LinearLayout matchNotStartLayout;
    public BowlerAdapter bowlerAdapter3;
    public SwipeRefreshLayout swipeRefresh;
    public FowAdapter fowAdapter3;
    public LinearLayout mainLayout;
    /**
     * Always set together with inningsCount, to the same parsed value or to 0.
     */
    public int totalInnings;
    public TextView totalExtras4;
    /**
     * Shared by all four detail loaders, so it holds the "nextbatsman" text of whichever innings
     * response was handled last.
     */
    public String nextBatsmen;
    public TextView totalExtras3;
    public TextView matchStatus;
    public TextView totalExtras2;
    public TextView inn1Score;
    /**
     * teamList, runsList, wicketsList and oversList are parallel lists filled in the same loop, so
     * one index refers to one innings in all of them. Index 0 is the latest innings.
     */
    public List<String> teamList = new ArrayList<>();
    public List<String> runsList = new ArrayList<>();
    public List<String> wicketsList = new ArrayList<>();
    public List<String> oversList = new ArrayList<>();
    /**
     * Empty until the first summary response arrives. The poll task compares it, ignoring case,
     * with "complete" to decide whether to keep polling.
     */
    public String matchState = "";
    /**
     * Filled only by LoadMatchDetails on the first load. Summary refreshes do not touch it. The
     * adapters scan it by id to turn player ids into display names.
     */
    public List<PlayerInfo> playerList = new ArrayList<>();
    /**
     * Rows for panel 1, which holds the latest innings. For example, with three innings batsmen1
     * holds innings 3 and batsmen3 holds innings 1. Each detail loader clears its panel's three
     * lists before it parses.
     */
    public List<BatsmanStats> batsmen1 = new ArrayList<>();
    public List<BowlerStats> bowlers1 = new ArrayList<>();
    public List<FallOfWicketStats> fow1 = new ArrayList<>();
    public List<BatsmanStats> batsmen2 = new ArrayList<>();
    public List<BowlerStats> bowlers2 = new ArrayList<>();
    public List<FallOfWicketStats> fow2 = new ArrayList<>();
    public List<BatsmanStats> batsmen3 = new ArrayList<>();
    public List<BowlerStats> bowlers3 = new ArrayList<>();
    public List<FallOfWicketStats> fow3 = new ArrayList<>();
    public List<BatsmanStats> batsmen4 = new ArrayList<>();
    public List<BowlerStats> bowlers4 = new ArrayList<>();
    public List<FallOfWicketStats> fow4 = new ArrayList<>();
    /**
     * Created in onCreateView on the main thread, so the poll runnable runs there and may touch
     * views.
     */
    public Handler handler;
    /**
     * Kept so that onDestroyView can remove the pending repost. The runnable reposts itself, so
     * this one reference covers the whole chain.
     */
    public Runnable pollTask;

    /**
     * These static accessors just return a panel's bowler or fall-of-wicket RecyclerView. The
     * detail loaders use them when attaching layout managers and adapters.
     */
    public static RecyclerView getBowlerRecycler1(ScorecardFragment fragment) {
        return fragment.bowlerRecycler1;
    }

    public static RecyclerView getFowRecycler1(ScorecardFragment fragment) {
        return fragment.fowRecycler1;
    }

    public static RecyclerView getBowlerRecycler2(ScorecardFragment fragment) {
        return fragment.bowlerRecycler2;
    }

    public static RecyclerView getFowRecycler2(ScorecardFragment fragment) {
        return fragment.fowRecycler2;
    }

    public static RecyclerView getBowlerRecycler3(ScorecardFragment fragment) {
        return fragment.bowlerRecycler3;
    }

    public static RecyclerView getFowRecycler3(ScorecardFragment fragment) {
        return fragment.fowRecycler3;
    }

    public static RecyclerView getBowlerRecycler4(ScorecardFragment fragment) {
        return fragment.bowlerRecycler4;
    }

    public static RecyclerView getFowRecycler4(ScorecardFragment fragment) {
        return fragment.fowRecycler4;
    }

    /**
     * Static entry point the summary handler uses to fill the four panel headers from the parallel
     * lists.
     */
    public static void callShowInningsSummary(ScorecardFragment fragment) {
        fragment.showInningsSummary();
    }

    /**
     * Requests the same scorecard URL as the first load but handles it with InningsSummary alone.
     * Player names are not reloaded and no innings rows are fetched, so callers pair it with one
     * loadInningsNDetails call. Any exception while building or queueing the request is swallowed,
     * and then no response handler runs.
     */
    public void loadInningsSummary() {
        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, scorecardUrl, null, new InningsSummary(), new OnListLoadError(this));
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }

    /**
     * loadInningsSummary's response handler: updates the header, the status text and the innings
     * summary rows.
     */
    public class InningsSummary implements Response.Listener<JSONObject> {
        @Override
        public void onResponse(JSONObject response) {
            // All summary lists are cleared before parsing. If parsing fails partway, they stay
            // empty or partly filled, and the catch below does not redraw the headers, which keep
            // their previous text.
            teamList.clear();
            runsList.clear();
            wicketsList.clear();
            oversList.clear();
            inningsDescList.clear();
            try {
                // getJSONObject throws JSONException when "header" is absent. The catch below
                // checks for that case by its message.
                JSONObject header = response.getJSONObject("header");
                String status = header.getString("status");
                String state = header.getString("mchState");
                matchState = state;
                // Only "preview" is compared ignoring case. In that branch the status text and its
                // colour are left as they were and only the not-started layout is shown.
                if (state.equalsIgnoreCase("preview")) {
                    matchNotStartLayout.setVisibility(View.VISIBLE);
                } else if (state.equals("complete")) {
                    matchNotStartLayout.setVisibility(View.GONE);
                    matchStatus.setTextColor(Color.parseColor("#f44336"));
                    matchStatus.setText(status);
                } else if (state.equals("inprogress")) {
                    matchNotStartLayout.setVisibility(View.GONE);
                    matchStatus.setTextColor(Color.parseColor("#FF0000"));
                    matchStatus.setText(status);
                } else if (state.equals("stump")) {
                    matchNotStartLayout.setVisibility(View.GONE);
                    matchStatus.setTextColor(Color.parseColor("#FF0000"));
                    matchStatus.setText("Stumps:  " + status);
                } else {
                    matchNotStartLayout.setVisibility(View.GONE);
                    matchStatus.setTextColor(Color.parseColor("#3A7DCA"));
                    matchStatus.setText(status);
                }
                // The count arrives as a string. A non-numeric value makes Integer.valueOf throw,
                // which sets both counts to 0.
                String inningsValue = header.getString("NoOfIngs");
                try {
                    inningsCount = Integer.valueOf(inningsValue);
                    totalInnings = Integer.valueOf(inningsValue);
                } catch (Exception ex) {
                    inningsCount = 0;
                    totalInnings = 0;
                }
                // Layouts 1..inningsCount are shown and the rest hidden. A count of 0, or anything
                // above 4, hides all four.
                if (inningsCount == 0) {
                    innings1Layout.setVisibility(View.GONE);
                    innings2Layout.setVisibility(View.GONE);
                    innings3Layout.setVisibility(View.GONE);
                    innings4Layout.setVisibility(View.GONE);
                } else if (inningsCount == 1) {
                    innings1Layout.setVisibility(View.VISIBLE);
                    innings2Layout.setVisibility(View.GONE);
                    innings3Layout.setVisibility(View.GONE);
                    innings4Layout.setVisibility(View.GONE);
                } else if (inningsCount == 2) {
                    innings1Layout.setVisibility(View.VISIBLE);
                    innings2Layout.setVisibility(View.VISIBLE);
                    innings3Layout.setVisibility(View.GONE);
                    innings4Layout.setVisibility(View.GONE);
                } else if (inningsCount == 3) {
                    innings1Layout.setVisibility(View.VISIBLE);
                    innings2Layout.setVisibility(View.VISIBLE);
                    innings3Layout.setVisibility(View.VISIBLE);
                    innings4Layout.setVisibility(View.GONE);
                } else if (inningsCount == 4) {
                    innings1Layout.setVisibility(View.VISIBLE);
                    innings2Layout.setVisibility(View.VISIBLE);
                    innings3Layout.setVisibility(View.VISIBLE);
                    innings4Layout.setVisibility(View.VISIBLE);
                } else {
                    innings1Layout.setVisibility(View.GONE);
                    innings2Layout.setVisibility(View.GONE);
                    innings3Layout.setVisibility(View.GONE);
                    innings4Layout.setVisibility(View.GONE);
                }
                JSONObject inningsObject = response.getJSONObject("Innings");
                // Walks from the highest innings key down to "1", so list index 0 holds the latest
                // innings. For example, with count 3 the lists receive innings "3", "2", "1" in
                // that order. Any missing key or field throws JSONException and skips the header
                // redraw.
                for (int i = inningsCount; i > 0; i--) {
                    JSONObject entry = inningsObject.getJSONObject("" + i);
                    String battingTeam = entry.getString("battingteam");
                    String runs = entry.getString("runs");
                    String wickets = entry.getString("wickets");
                    String overs = entry.getString("overs");
                    String inningsDesc = entry.getString("innDesc");
                    teamList.add(battingTeam);
                    runsList.add(runs);
                    wicketsList.add(wickets);
                    oversList.add(overs);
                    inningsDescList.add(inningsDesc);
                }
                // Reached only when every innings entry parsed. The headers are then redrawn from
                // index 0 to 3.
                callShowInningsSummary(ScorecardFragment.this);
            } catch (JSONException ex) {
                ex.printStackTrace();
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                // Android's JSONObject reports a missing key with the message "No value for
                // <key>", so this test means the response had no "header" at all. That case shows
                // the not-started layout; any other parse error hides it.
                if (ex.getMessage().equals("No value for header")) {
                    matchNotStartLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    matchNotStartLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each panel is filled in its own try, so a missing index, for example panels 3 and 4 when
     * only two innings exist, throws IndexOutOfBoundsException for that panel alone. Its text then
     * stays as it was and the earlier panels are still filled.
     */
    public final void showInningsSummary() {
        try {
            // For example, team "IND", desc "1st Inns", runs "245", wickets "6" and overs "50.0"
            // give "IND 1st Inns" and "245-6(50.0)".
            inn1NameDesc.setText(teamList.get(0) + " " + inningsDescList.get(0));
            inn1Score.setText(runsList.get(0) + "-" + wicketsList.get(0) + "(" + oversList.get(0) + ")");
        } catch (Exception ignored) {
        }
        try {
            inn2NameDesc.setText(teamList.get(1) + " " + inningsDescList.get(1));
            inn2Score.setText(runsList.get(1) + "-" + wicketsList.get(1) + "(" + oversList.get(1) + ")");
        } catch (Exception ignored) {
        }
        try {
            inn3NameDesc.setText(teamList.get(2) + " " + inningsDescList.get(2));
            inn3Score.setText(runsList.get(2) + "-" + wicketsList.get(2) + "(" + oversList.get(2) + ")");
        } catch (Exception ignored) {
        }
        try {
            inn4NameDesc.setText(teamList.get(3) + " " + inningsDescList.get(3));
            inn4Score.setText(runsList.get(3) + "-" + wicketsList.get(3) + "(" + oversList.get(3) + ")");
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_scorcard_fragment, container, false);
        adPlaceholder = view.findViewById(R.id.fl_adplaceholder);
        // getContext() is the fragment's host as used here, and the ad placeholder must be found before the
        // ad is shown in it.
        AdManager.getInstance(getContext()).showAd(adPlaceholder);
        // String.replace swaps every "*" in the MatchApi template for the current match id. All
        // requests in this fragment use the resulting URL.
        matchApi = new MatchApi();
        scorecardUrl = "" + matchApi.scorecardUrlTemplate.replace("*", Open_match_Activity.matchId);
        // Every view lookup has to finish before the adapters, listeners and requests below use
        // these fields. The response handlers read them later as well.
        mainLayout = view.findViewById(R.id.main_layout);
        progressBar = view.findViewById(R.id.progrss);
        swipeRefresh = view.findViewById(R.id.swipe_container);
        matchStatus = view.findViewById(R.id.match_status);
        scrollView = view.findViewById(R.id.ns);
        panel1 = view.findViewById(R.id.panale_1);
        inn1NameDesc = view.findViewById(R.id.inn1_name_desc);
        inn1Score = view.findViewById(R.id.inn1_score);
        layoutState1 = view.findViewById(R.id.layout_state_1);
        batsmenRecycler1 = view.findViewById(R.id.rv_batsmen_1);
        extras1 = view.findViewById(R.id.extra_inn1);
        yetToBat1 = view.findViewById(R.id.yet_to_bat_inn1);
        bowlerRecycler1 = view.findViewById(R.id.rv_bowler_1);
        fowRecycler1 = view.findViewById(R.id.rv_fow_1);
        layout1 = view.findViewById(R.id.layout_1);
        innings1Layout = view.findViewById(R.id.inn1);
        panel2 = view.findViewById(R.id.panale_2);
        inn2NameDesc = view.findViewById(R.id.inn2_name_desc);
        inn2Score = view.findViewById(R.id.inn2_score);
        layoutState2 = view.findViewById(R.id.layout_state_2);
        batsmenRecycler2 = view.findViewById(R.id.rv_batsmen_2);
        extras2 = view.findViewById(R.id.extra_inn2);
        yetToBat2 = view.findViewById(R.id.yet_to_bat_inn2);
        bowlerRecycler2 = view.findViewById(R.id.rv_bowler_2);
        fowRecycler2 = view.findViewById(R.id.rv_fow_2);
        layout2 = view.findViewById(R.id.layout_2);
        innings2Layout = view.findViewById(R.id.inn2);
        panel3 = view.findViewById(R.id.panale_3);
        inn3NameDesc = view.findViewById(R.id.inn3_name_desc);
        inn3Score = view.findViewById(R.id.inn3_score);
        layoutState3 = view.findViewById(R.id.layout_state_3);
        batsmenRecycler3 = view.findViewById(R.id.rv_batsmen_3);
        extras3 = view.findViewById(R.id.extra_inn3);
        yetToBat3 = view.findViewById(R.id.yet_to_bat_inn3);
        bowlerRecycler3 = view.findViewById(R.id.rv_bowler_3);
        fowRecycler3 = view.findViewById(R.id.rv_fow_3);
        layout3 = view.findViewById(R.id.layout_3);
        innings3Layout = view.findViewById(R.id.inn3);
        panel4 = view.findViewById(R.id.panale_4);
        inn4NameDesc = view.findViewById(R.id.inn4_name_desc);
        inn4Score = view.findViewById(R.id.inn4_score);
        layoutState4 = view.findViewById(R.id.layout_state_4);
        batsmenRecycler4 = view.findViewById(R.id.rv_batsmen_4);
        extras4 = view.findViewById(R.id.extra_inn4);
        yetToBat4 = view.findViewById(R.id.yet_to_bat_inn4);
        bowlerRecycler4 = view.findViewById(R.id.rv_bowler_4);
        fowRecycler4 = view.findViewById(R.id.rv_fow_4);
        layout4 = view.findViewById(R.id.layout_4);
        innings4Layout = view.findViewById(R.id.inn4);
        totalExtras4 = view.findViewById(R.id.total_extar4);
        totalExtras3 = view.findViewById(R.id.total_extar3);
        totalExtras2 = view.findViewById(R.id.total_extar2);
        totalExtras1 = view.findViewById(R.id.total_extar1);
        matchNotStartLayout = view.findViewById(R.id.match_not_start);
        // Two adapter sets exist. The first set is attached to the recyclers of panels 1, 2 and 4
        // and the "3" set to panel 3. Both sets read the lists of the panel in selectedInnings,
        // not of the recycler they sit in.
        batsmenAdapter = new BatsmenAdapter();
        bowlerAdapter = new BowlerAdapter();
        fowAdapter = new FowAdapter();
        batsmenAdapter3 = new BatsmenAdapter();
        bowlerAdapter3 = new BowlerAdapter();
        fowAdapter3 = new FowAdapter();
        // Panel 1's batsmen and bowler recyclers get their adapters now. Every recycler also gets
        // a layout manager and adapter again when its innings details load.
        batsmenRecycler1.setAdapter(batsmenAdapter);
        bowlerRecycler1.setAdapter(bowlerAdapter);
        bowlerRecycler1.setAdapter(bowlerAdapter);
        // Each panel has its own listener, which sets selectedInnings and loads that innings.
        panel1.setOnClickListener(new TabClickListenerOne(this));
        panel2.setOnClickListener(new TabClickListenerTwo(this));
        panel3.setOnClickListener(new TabClickListenerThree(this));
        panel4.setOnClickListener(new TabClickListenerFour(this));
        try {
            // The first load runs LoadMatchDetails, which is a separate handler from
            // loadInningsSummary, so the first render can differ from later refreshes.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, scorecardUrl, null, new LoadMatchDetails(this),
                    new OnListLoadError(this));
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception ignored) {
        }
        // The content stays hidden behind the progress bar until loadInnings1Details handles a
        // response and shows mainLayout. That method is the only place that shows it.
        mainLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // A swipe reloads the summary and the innings of the currently selected panel.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Volley delivers responses on the main thread, so the handlers hide this bar and
                // stop the refresh indicator themselves when they finish.
                progressBar.setVisibility(View.VISIBLE);
                loadInningsSummary();
                // Hides the bar and the refresh spinner after 4 seconds whether or not the
                // responses have arrived. It posts to a new Handler, so onDestroyView does not
                // cancel it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                    }
                }, 4000L);
                // Panel k requests innings inningsCount − k + 1. For example, with four innings
                // panel 2 loads "3" and panel 4 loads "1". With three innings panel 1 loads "3". A
                // panel above inningsCount, or selectedInnings 0, sends no details request.
                int tab = selectedInnings;
                if (tab == 1) {
                    int count = inningsCount;
                    if (count == 1) {
                        loadInnings1Details("1");
                    } else if (count == 2) {
                        loadInnings1Details("2");
                    } else if (count == 3) {
                        loadInnings1Details("3");
                    } else if (count == 4) {
                        loadInnings1Details("4");
                    }
                } else if (tab == 2) {
                    int count = inningsCount;
                    if (count == 2) {
                        loadInnings2Details("1");
                    } else if (count == 3) {
                        loadInnings2Details("2");
                    } else if (count == 4) {
                        loadInnings2Details("3");
                    }
                } else if (tab == 3) {
                    int count = inningsCount;
                    if (count == 3) {
                        loadInnings3Details("1");
                    } else if (count == 4) {
                        loadInnings3Details("2");
                    }
                } else if (tab == 4) {
                    int count = inningsCount;
                    if (count == 4) {
                        loadInnings4Details("1");
                    }
                }
            }
        });
        // Handler() binds to the Looper of the calling thread, which is the main thread in
        // onCreateView. The first poll fires 15 seconds after the view is created.
        handler = new Handler();
        // Auto-refresh every 15 seconds until the match is complete
        handler.postDelayed(pollTask = new Runnable() {
            @Override
            public void run() {
                // Returning here skips the repost at the end, so the first poll that sees a
                // completed match ends the chain for this view.
                if (matchState.equalsIgnoreCase("complete")) {
                    return;
                }
                // The same steps as the swipe refresh: reload the summary, hide the indicators
                // after 4 seconds, then reload the selected panel.
                progressBar.setVisibility(View.VISIBLE);
                loadInningsSummary();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                    }
                }, 4000L);
                // Same panel-to-innings mapping as the swipe refresh. Both blocks must change
                // together, or a poll and a swipe will load different innings into the same panel.
                int tab = selectedInnings;
                if (tab == 1) {
                    int count = inningsCount;
                    if (count == 1) {
                        loadInnings1Details("1");
                    } else if (count == 2) {
                        loadInnings1Details("2");
                    } else if (count == 3) {
                        loadInnings1Details("3");
                    } else if (count == 4) {
                        loadInnings1Details("4");
                    }
                } else if (tab == 2) {
                    int count = inningsCount;
                    if (count == 2) {
                        loadInnings2Details("1");
                    } else if (count == 3) {
                        loadInnings2Details("2");
                    } else if (count == 4) {
                        loadInnings2Details("3");
                    }
                } else if (tab == 3) {
                    int count = inningsCount;
                    if (count == 3) {
                        loadInnings3Details("1");
                    } else if (count == 4) {
                        loadInnings3Details("2");
                    }
                } else if (tab == 4) {
                    int count = inningsCount;
                    if (count == 4) {
                        loadInnings4Details("1");
                    }
                }
                // The handler reschedules itself every 15 seconds, tied to this fragment.
                // onDestroyView removes the callback, and a new view starts it again.
                handler.postDelayed(this, 15000L);
            }
        }, 15000L);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(pollTask);
    }

    /**
     * Loads one innings into panel 2. The argument is the JSON innings key, "1" to "4", which
     * callers derive from the panel mapping. It fills batsmen2, bowlers2 and fow2, sets panel 2's
     * text views and attaches the first adapter set to panel 2's recyclers.
     */
    public void loadInnings2Details(String innings) {
        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, scorecardUrl, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONObject inningsObject;
                    JSONArray batsmenArray;
                    try {
                        // The lists are cleared before the lookup, so a response without this
                        // innings leaves panel 2's lists empty. The return below also skips
                        // attaching adapters.
                        batsmen2.clear();
                        fow2.clear();
                        bowlers2.clear();
                        inningsObject = response.getJSONObject("Innings").getJSONObject(innings);
                        batsmenArray = inningsObject.getJSONArray("batsmen");
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        return;
                    }
                    // Batsman rows are added one at a time. A malformed row throws and ends the
                    // loop, keeping the rows before it, and the handler carries on with the rest
                    // of the innings.
                    try {
                        for (int i = 0; i < batsmenArray.length(); i++) {
                            JSONObject item = batsmenArray.getJSONObject(i);
                            String batsmanId = item.getString("batsmanId");
                            String outDescription = item.getString("outdescription");
                            String runs = item.getString("run");
                            String balls = item.getString("ball");
                            String fours = item.getString("four");
                            String sixes = item.getString("six");
                            String strikeRate = item.getString("sr");
                            BatsmanStats batsmanStats = new BatsmanStats();
                            batsmanStats.playerId = batsmanId;
                            batsmanStats.outDescription = outDescription;
                            batsmanStats.runs = runs;
                            batsmanStats.balls = balls;
                            batsmanStats.fours = fours;
                            batsmanStats.sixes = sixes;
                            batsmanStats.strikeRate = strikeRate;
                            batsmen2.add(batsmanStats);
                        }
                    } catch (Exception ignored) {
                    }
                    // A missing "nextbatsman" returns here, which skips bowlers, fall of wickets,
                    // extras and adapter binding for this response.
                    try {
                        nextBatsmen = inningsObject.getString("nextbatsman");
                        yetToBat2.setText(nextBatsmen);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        return;
                    }
                    // As with batsmen, a bad bowler row stops the loop but keeps the rows already
                    // added.
                    try {
                        JSONArray bowlersArray = inningsObject.getJSONArray("bowlers");
                        for (int i = 0; i < bowlersArray.length(); i++) {
                            JSONObject item = bowlersArray.getJSONObject(i);
                            String bowlerId = item.getString("bowlerId");
                            String maidens = item.getString("maiden");
                            String runs = item.getString("run");
                            String wickets = item.getString("wicket");
                            // The economy column is filled from the bowler's "sr" field.
                            String economy = item.getString("sr");
                            String overs = item.getString("over");
                            BowlerStats bowlerStats = new BowlerStats();
                            bowlerStats.playerId = bowlerId;
                            bowlerStats.maidens = maidens;
                            bowlerStats.runs = runs;
                            bowlerStats.wickets = wickets;
                            bowlerStats.economy = economy;
                            bowlerStats.overs = overs;
                            bowlers2.add(bowlerStats);
                        }
                    } catch (Exception ignored) {
                    }
                    // Each fall-of-wicket entry keeps the out batsman's id, and the adapters use
                    // that id to look up the displayed name.
                    try {
                        JSONArray fowArray = inningsObject.getJSONArray("fow");
                        for (int i = 0; i < fowArray.length(); i++) {
                            JSONObject item = fowArray.getJSONObject(i);
                            String outBatsmanId = item.getString("outBatsmanId");
                            String runs = item.getString("run");
                            String wicketNumber = item.getString("wicketnbr");
                            String overNumber = item.getString("overnbr");
                            FallOfWicketStats fallOfWicketStats = new FallOfWicketStats();
                            fallOfWicketStats.batsmanId = outBatsmanId;
                            fallOfWicketStats.runs = runs;
                            fallOfWicketStats.wicketNumber = wicketNumber;
                            fallOfWicketStats.overNumber = overNumber;
                            fow2.add(fallOfWicketStats);
                        }
                    } catch (Exception ignored) {
                    }
                    // The total is written before the breakdown is read. If a later key is
                    // missing, the total is updated but the breakdown line keeps its old text.
                    try {
                        JSONObject extras = inningsObject.getJSONObject("extras");
                        String total = extras.getString("total");
                        totalExtras2.setText(total);
                        String byes = extras.getString("byes");
                        String legByes = extras.getString("legByes");
                        String wideBalls = extras.getString("wideBalls");
                        String noBalls = extras.getString("noBalls");
                        String penalty = extras.getString("penalty");
                        // For example, byes 1, legByes 2, wideBalls 3, noBalls 0 and penalty 0
                        // give "b 1,lb 2,w 3,nb 0,p 0".
                        StringBuilder builder = new StringBuilder()
                                .append("b " + byes + ",lb " + legByes + ",w " + wideBalls + ",nb " + noBalls + ",p "
                                        + penalty);
                        extras2.setText(builder);
                    } catch (Exception ignored) {
                    }
                    // A fresh layout manager and a setAdapter call on each response make the
                    // recycler rebuild its rows from the lists just filled. No notify call is
                    // used. The adapter picks batsmen2 only while selectedInnings is 2.
                    LinearLayoutManager manager = new LinearLayoutManager(ScorecardFragment.this.getContext(), LinearLayoutManager.VERTICAL, false);
                    batsmenRecycler2.setLayoutManager(manager);
                    batsmenRecycler2.setAdapter(batsmenAdapter);
                    LinearLayoutManager manager1 = new LinearLayoutManager(ScorecardFragment.this.getContext(), LinearLayoutManager.VERTICAL, false);
                    getBowlerRecycler2(ScorecardFragment.this).setLayoutManager(manager1);
                    getBowlerRecycler2(ScorecardFragment.this).setAdapter(bowlerAdapter);
                    LinearLayoutManager manager2 = new LinearLayoutManager(ScorecardFragment.this.getContext(), LinearLayoutManager.VERTICAL, false);
                    getFowRecycler2(ScorecardFragment.this).setLayoutManager(manager2);
                    getFowRecycler2(ScorecardFragment.this).setAdapter(fowAdapter);
                    // Reached only when the innings and its "nextbatsman" were found. The error
                    // listener below covers network failures.
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            });
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }

    /**
     * Panel 3's loader. It parses the innings under the given key exactly as loadInnings2Details
     * does, into batsmen3, bowlers3 and fow3 and panel 3's text views. It is the only loader that
     * attaches the "3" adapter set.
     */
    public void loadInnings3Details(String innings) {
        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, scorecardUrl, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONObject inningsObject;
                    JSONArray batsmenArray;
                    try {
                        // Cleared before the lookup, so an absent innings key leaves panel 3's
                        // lists empty and returns without rebinding.
                        batsmen3.clear();
                        fow3.clear();
                        bowlers3.clear();
                        inningsObject = response.getJSONObject("Innings").getJSONObject(innings);
                        batsmenArray = inningsObject.getJSONArray("batsmen");
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        return;
                    }
                    // A bad batsman row ends the loop but keeps the earlier rows.
                    try {
                        for (int i = 0; i < batsmenArray.length(); i++) {
                            JSONObject item = batsmenArray.getJSONObject(i);
                            String batsmanId = item.getString("batsmanId");
                            String outDescription = item.getString("outdescription");
                            String runs = item.getString("run");
                            String balls = item.getString("ball");
                            String fours = item.getString("four");
                            String sixes = item.getString("six");
                            String strikeRate = item.getString("sr");
                            BatsmanStats batsmanStats = new BatsmanStats();
                            batsmanStats.playerId = batsmanId;
                            batsmanStats.outDescription = outDescription;
                            batsmanStats.runs = runs;
                            batsmanStats.balls = balls;
                            batsmanStats.fours = fours;
                            batsmanStats.sixes = sixes;
                            batsmanStats.strikeRate = strikeRate;
                            batsmen3.add(batsmanStats);
                        }
                    } catch (Exception ignored) {
                    }
                    // Without "nextbatsman" the handler returns before bowlers, fall of wickets,
                    // extras and adapters are handled.
                    try {
                        nextBatsmen = inningsObject.getString("nextbatsman");
                        yetToBat3.setText(nextBatsmen);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        return;
                    }
                    // Bowler rows go to bowlers3, with the "sr" field used as the economy figure.
                    try {
                        JSONArray bowlersArray = inningsObject.getJSONArray("bowlers");
                        for (int i = 0; i < bowlersArray.length(); i++) {
                            JSONObject item = bowlersArray.getJSONObject(i);
                            String bowlerId = item.getString("bowlerId");
                            String maidens = item.getString("maiden");
                            String runs = item.getString("run");
                            String wickets = item.getString("wicket");
                            String economy = item.getString("sr");
                            String overs = item.getString("over");
                            BowlerStats bowlerStats = new BowlerStats();
                            bowlerStats.playerId = bowlerId;
                            bowlerStats.maidens = maidens;
                            bowlerStats.runs = runs;
                            bowlerStats.wickets = wickets;
                            bowlerStats.economy = economy;
                            bowlerStats.overs = overs;
                            bowlers3.add(bowlerStats);
                        }
                    } catch (Exception ignored) {
                    }
                    // Fall-of-wicket rows go to fow3. A bad entry stops the loop and keeps the
                    // earlier entries.
                    try {
                        JSONArray fowArray = inningsObject.getJSONArray("fow");
                        for (int i = 0; i < fowArray.length(); i++) {
                            JSONObject item = fowArray.getJSONObject(i);
                            String outBatsmanId = item.getString("outBatsmanId");
                            String runs = item.getString("run");
                            String wicketNumber = item.getString("wicketnbr");
                            String overNumber = item.getString("overnbr");
                            FallOfWicketStats fallOfWicketStats = new FallOfWicketStats();
                            fallOfWicketStats.batsmanId = outBatsmanId;
                            fallOfWicketStats.runs = runs;
                            fallOfWicketStats.wicketNumber = wicketNumber;
                            fallOfWicketStats.overNumber = overNumber;
                            fow3.add(fallOfWicketStats);
                        }
                    } catch (Exception ignored) {
                    }
                    // The extras total goes to totalExtras3 first, then the breakdown line is
                    // built in the "b …,lb …,w …,nb …,p …" form.
                    try {
                        JSONObject extras = inningsObject.getJSONObject("extras");
                        String total = extras.getString("total");
                        totalExtras3.setText(total);
                        String byes = extras.getString("byes");
                        String legByes = extras.getString("legByes");
                        String wideBalls = extras.getString("wideBalls");
                        String noBalls = extras.getString("noBalls");
                        String penalty = extras.getString("penalty");
                        StringBuilder builder = new StringBuilder()
                                .append("b " + byes + ",lb " + legByes + ",w " + wideBalls + ",nb " + noBalls + ",p "
                                        + penalty);
                        extras3.setText(builder);
                    } catch (Exception ignored) {
                    }
                    // Rebinding with new layout managers makes the recyclers draw the freshly
                    // filled lists when panel 3 is selected.
                    LinearLayoutManager manager = new LinearLayoutManager(ScorecardFragment.this.getContext(), LinearLayoutManager.VERTICAL, false);
                    batsmenRecycler3.setLayoutManager(manager);
                    // Panel 3's recyclers use batsmenAdapter3, bowlerAdapter3 and fowAdapter3.
                    // Panels 1, 2 and 4 use the other set.
                    batsmenRecycler3.setAdapter(batsmenAdapter3);
                    LinearLayoutManager manager1 = new LinearLayoutManager(ScorecardFragment.this.getContext(), LinearLayoutManager.VERTICAL, false);
                    getBowlerRecycler3(ScorecardFragment.this).setLayoutManager(manager1);
                    getBowlerRecycler3(ScorecardFragment.this).setAdapter(bowlerAdapter3);
                    LinearLayoutManager manager2 = new LinearLayoutManager(ScorecardFragment.this.getContext(), LinearLayoutManager.VERTICAL, false);
                    getFowRecycler3(ScorecardFragment.this).setLayoutManager(manager2);
                    getFowRecycler3(ScorecardFragment.this).setAdapter(fowAdapter3);
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            });
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }

    /**
     * Panel 4's loader, with the same parse and early returns as loadInnings2Details, filling
     * batsmen4, bowlers4, fow4 and panel 4's text views. Callers only ever pass "1", because panel
     * 4 exists only when there are four innings.
     */
    public void loadInnings4Details(String innings) {
        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, scorecardUrl, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONObject inningsObject;
                    JSONArray batsmenArray;
                    try {
                        // Cleared before the innings lookup, so a missing key leaves panel 4's
                        // lists empty.
                        batsmen4.clear();
                        fow4.clear();
                        bowlers4.clear();
                        inningsObject = response.getJSONObject("Innings").getJSONObject(innings);
                        batsmenArray = inningsObject.getJSONArray("batsmen");
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        return;
                    }
                    try {
                        for (int i = 0; i < batsmenArray.length(); i++) {
                            JSONObject item = batsmenArray.getJSONObject(i);
                            String batsmanId = item.getString("batsmanId");
                            String outDescription = item.getString("outdescription");
                            String runs = item.getString("run");
                            String balls = item.getString("ball");
                            String fours = item.getString("four");
                            String sixes = item.getString("six");
                            String strikeRate = item.getString("sr");
                            BatsmanStats batsmanStats = new BatsmanStats();
                            batsmanStats.playerId = batsmanId;
                            batsmanStats.outDescription = outDescription;
                            batsmanStats.runs = runs;
                            batsmanStats.balls = balls;
                            batsmanStats.fours = fours;
                            batsmanStats.sixes = sixes;
                            batsmanStats.strikeRate = strikeRate;
                            batsmen4.add(batsmanStats);
                        }
                    } catch (Exception ignored) {
                    }
                    // A missing "nextbatsman" ends the handler early, skipping bowlers, fall of
                    // wickets, extras and binding.
                    try {
                        nextBatsmen = inningsObject.getString("nextbatsman");
                        yetToBat4.setText(nextBatsmen);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        return;
                    }
                    try {
                        JSONArray bowlersArray = inningsObject.getJSONArray("bowlers");
                        for (int i = 0; i < bowlersArray.length(); i++) {
                            JSONObject item = bowlersArray.getJSONObject(i);
                            String bowlerId = item.getString("bowlerId");
                            String maidens = item.getString("maiden");
                            String runs = item.getString("run");
                            String wickets = item.getString("wicket");
                            String economy = item.getString("sr");
                            String overs = item.getString("over");
                            BowlerStats bowlerStats = new BowlerStats();
                            bowlerStats.playerId = bowlerId;
                            bowlerStats.maidens = maidens;
                            bowlerStats.runs = runs;
                            bowlerStats.wickets = wickets;
                            bowlerStats.economy = economy;
                            bowlerStats.overs = overs;
                            bowlers4.add(bowlerStats);
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        JSONArray fowArray = inningsObject.getJSONArray("fow");
                        for (int i = 0; i < fowArray.length(); i++) {
                            JSONObject item = fowArray.getJSONObject(i);
                            String outBatsmanId = item.getString("outBatsmanId");
                            String runs = item.getString("run");
                            String wicketNumber = item.getString("wicketnbr");
                            String overNumber = item.getString("overnbr");
                            FallOfWicketStats fallOfWicketStats = new FallOfWicketStats();
                            fallOfWicketStats.batsmanId = outBatsmanId;
                            fallOfWicketStats.runs = runs;
                            fallOfWicketStats.wicketNumber = wicketNumber;
                            fallOfWicketStats.overNumber = overNumber;
                            fow4.add(fallOfWicketStats);
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        // The extras total goes to totalExtras4, then byes, leg byes, wides, no
                        // balls and penalty are joined into extras4's line.
                        JSONObject extras = inningsObject.getJSONObject("extras");
                        String total = extras.getString("total");
                        totalExtras4.setText(total);
                        String byes = extras.getString("byes");
                        String legByes = extras.getString("legByes");
                        String wideBalls = extras.getString("wideBalls");
                        String noBalls = extras.getString("noBalls");
                        String penalty = extras.getString("penalty");
                        StringBuilder builder = new StringBuilder()
                                .append("b " + byes + ",lb " + legByes + ",w " + wideBalls + ",nb " + noBalls + ",p "
                                        + penalty);
                        extras4.setText(builder);
                    } catch (Exception ignored) {
                    }
                    // Each response installs new layout managers and reattaches the shared first
                    // adapter set, so the rows reflect the lists just parsed.
                    LinearLayoutManager manager = new LinearLayoutManager(ScorecardFragment.this.getContext(), LinearLayoutManager.VERTICAL, false);
                    batsmenRecycler4.setLayoutManager(manager);
                    // The same batsmenAdapter instance is attached to the batsmen recyclers of
                    // panels 1, 2 and 4.
                    batsmenRecycler4.setAdapter(batsmenAdapter);
                    LinearLayoutManager manager1 = new LinearLayoutManager(ScorecardFragment.this.getContext(), LinearLayoutManager.VERTICAL, false);
                    getBowlerRecycler4(ScorecardFragment.this).setLayoutManager(manager1);
                    getBowlerRecycler4(ScorecardFragment.this).setAdapter(bowlerAdapter);
                    LinearLayoutManager manager2 = new LinearLayoutManager(ScorecardFragment.this.getContext(), LinearLayoutManager.VERTICAL, false);
                    getFowRecycler4(ScorecardFragment.this).setLayoutManager(manager2);
                    getFowRecycler4(ScorecardFragment.this).setAdapter(fowAdapter);
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            });
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }

    /**
     * Panel 1's loader, called by LoadMatchDetails on the first load and by refreshes when panel 1
     * is selected. The key is normally the latest innings, equal to inningsCount. Unlike the other
     * loaders, it also shows mainLayout once a response is handled.
     */
    public void loadInnings1Details(String innings) {
        try {
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, scorecardUrl, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONObject inningsObject;
                    // Here the batsmen loop and the "nextbatsman" read share one try. A malformed
                    // batsman row therefore aborts the whole response, with batsmen1 partly
                    // filled, and mainLayout stays hidden on the first load.
                    try {
                        batsmen1.clear();
                        fow1.clear();
                        bowlers1.clear();
                        inningsObject = response.getJSONObject("Innings").getJSONObject(innings);
                        JSONArray batsmenArray = inningsObject.getJSONArray("batsmen");
                        for (int i = 0; i < batsmenArray.length(); i++) {
                            JSONObject item = batsmenArray.getJSONObject(i);
                            String batsmanId = item.getString("batsmanId");
                            String outDescription = item.getString("outdescription");
                            String runs = item.getString("run");
                            String balls = item.getString("ball");
                            String fours = item.getString("four");
                            String sixes = item.getString("six");
                            String strikeRate = item.getString("sr");
                            BatsmanStats batsmanStats = new BatsmanStats();
                            batsmanStats.playerId = batsmanId;
                            batsmanStats.outDescription = outDescription;
                            batsmanStats.runs = runs;
                            batsmanStats.balls = balls;
                            batsmanStats.fours = fours;
                            batsmanStats.sixes = sixes;
                            batsmanStats.strikeRate = strikeRate;
                            batsmen1.add(batsmanStats);
                        }
                        // Written to the shared nextBatsmen field and then shown in panel 1's
                        // yet-to-bat text.
                        nextBatsmen = inningsObject.getString("nextbatsman");
                        yetToBat1.setText(nextBatsmen);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);
                        return;
                    }
                    // Bowler and fall-of-wicket parsing each have their own catch, so a bad row
                    // stops only that list.
                    try {
                        JSONArray bowlersArray = inningsObject.getJSONArray("bowlers");
                        for (int i = 0; i < bowlersArray.length(); i++) {
                            JSONObject item = bowlersArray.getJSONObject(i);
                            String bowlerId = item.getString("bowlerId");
                            String maidens = item.getString("maiden");
                            String runs = item.getString("run");
                            String wickets = item.getString("wicket");
                            String economy = item.getString("sr");
                            String overs = item.getString("over");
                            BowlerStats bowlerStats = new BowlerStats();
                            bowlerStats.playerId = bowlerId;
                            bowlerStats.maidens = maidens;
                            bowlerStats.runs = runs;
                            bowlerStats.wickets = wickets;
                            bowlerStats.economy = economy;
                            bowlerStats.overs = overs;
                            bowlers1.add(bowlerStats);
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        JSONArray fowArray = inningsObject.getJSONArray("fow");
                        for (int i = 0; i < fowArray.length(); i++) {
                            JSONObject item = fowArray.getJSONObject(i);
                            String outBatsmanId = item.getString("outBatsmanId");
                            String runs = item.getString("run");
                            String wicketNumber = item.getString("wicketnbr");
                            String overNumber = item.getString("overnbr");
                            FallOfWicketStats fallOfWicketStats = new FallOfWicketStats();
                            fallOfWicketStats.batsmanId = outBatsmanId;
                            fallOfWicketStats.runs = runs;
                            fallOfWicketStats.wicketNumber = wicketNumber;
                            fallOfWicketStats.overNumber = overNumber;
                            fow1.add(fallOfWicketStats);
                        }
                    } catch (Exception ignored) {
                    }
                    // Fills totalExtras1 and extras1 in the same "b …,lb …,w …,nb …,p …" form as
                    // the other panels.
                    try {
                        JSONObject extras = inningsObject.getJSONObject("extras");
                        String total = extras.getString("total");
                        totalExtras1.setText(total);
                        String byes = extras.getString("byes");
                        String legByes = extras.getString("legByes");
                        String wideBalls = extras.getString("wideBalls");
                        String noBalls = extras.getString("noBalls");
                        String penalty = extras.getString("penalty");
                        StringBuilder builder = new StringBuilder()
                                .append("b " + byes + ",lb " + legByes + ",w " + wideBalls + ",nb " + noBalls + ",p "
                                        + penalty);
                        extras1.setText(builder);
                    } catch (Exception ignored) {
                    }
                    progressBar.setVisibility(View.GONE);
                    // The first handled innings response reveals the scorecard, which onCreateView
                    // hid behind the progress bar.
                    mainLayout.setVisibility(View.VISIBLE);
                    // Attaches new layout managers and the first adapter set, so panel 1's
                    // recyclers redraw from batsmen1, bowlers1 and fow1 while selectedInnings is
                    // 1.
                    LinearLayoutManager manager = new LinearLayoutManager(ScorecardFragment.this.getContext(), LinearLayoutManager.VERTICAL, false);
                    batsmenRecycler1.setLayoutManager(manager);
                    batsmenRecycler1.setAdapter(batsmenAdapter);
                    LinearLayoutManager manager1 = new LinearLayoutManager(ScorecardFragment.this.getContext(), LinearLayoutManager.VERTICAL, false);
                    getBowlerRecycler1(ScorecardFragment.this).setLayoutManager(manager1);
                    getBowlerRecycler1(ScorecardFragment.this).setAdapter(bowlerAdapter);
                    LinearLayoutManager manager2 = new LinearLayoutManager(ScorecardFragment.this.getContext(), LinearLayoutManager.VERTICAL, false);
                    getFowRecycler1(ScorecardFragment.this).setLayoutManager(manager2);
                    getFowRecycler1(ScorecardFragment.this).setAdapter(fowAdapter);
                    // Stops the swipe spinner here as well, since this loader also runs on
                    // refreshes.
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                }
            });
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception ignored) {
        }
    }

    /**
     * Fall-of-wicket rows. The adapter keeps no data of its own: every call reads the fowN list
     * for the current selectedInnings.
     */
    public class FowAdapter extends RecyclerView.Adapter<FowAdapter.FowViewHolder> {

        @Override
        public int getItemCount() {
            // 0 and any value outside 1..4 give an empty list. Otherwise the count is the size of
            // that panel's list.
            int tab = selectedInnings;
            if (tab == 0) {
                return 0;
            }
            if (tab == 1) {
                return fow1.size();
            }
            if (tab == 2) {
                return fow2.size();
            }
            if (tab == 3) {
                return fow3.size();
            }
            if (tab == 4) {
                return fow4.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(FowViewHolder holder, int position) {
            int tab = selectedInnings;
            if (tab == 1) {
                Animation animation = AnimationUtils.loadAnimation(ScorecardFragment.this.getContext(), R.anim.move_bottom);
                holder.itemView.startAnimation(animation);
                // A linear scan of playerList. Every match overwrites the name, so with duplicate
                // ids the last entry wins. With no match, the name view keeps whatever text the
                // holder already had.
                for (int i = 0; i < playerList.size(); i++) {
                    if (playerList.get(i).id.equals(fow1.get(position).batsmanId)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(playerList.get(i).name);
                        try {
                            builder.append(playerList.get(i).nameSuffix);
                        } catch (Exception ignored) {
                        }
                        holder.name.setText(builder);
                    }
                }
                holder.over.setText(fow1.get(position).overNumber);
                // For example, run "120" and wicketnbr "3" show as "120-3". The over text is the
                // raw "overnbr" value.
                holder.score.setText(fow1.get(position).runs + "-" + fow1.get(position).wicketNumber);
            } else if (tab == 2) {
                Animation animation = AnimationUtils.loadAnimation(ScorecardFragment.this.getContext(), R.anim.move_bottom);
                holder.itemView.startAnimation(animation);
                for (int i = 0; i < playerList.size(); i++) {
                    if (playerList.get(i).id.equals(fow2.get(position).batsmanId)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(playerList.get(i).name);
                        try {
                            builder.append(playerList.get(i).nameSuffix);
                        } catch (Exception ignored) {
                        }
                        holder.name.setText(builder);
                    }
                }
                holder.over.setText(fow2.get(position).overNumber);
                holder.score.setText(fow2.get(position).runs + "-" + fow2.get(position).wicketNumber);
            } else if (tab == 3) {
                Animation animation = AnimationUtils.loadAnimation(ScorecardFragment.this.getContext(), R.anim.move_bottom);
                holder.itemView.startAnimation(animation);
                for (int i = 0; i < playerList.size(); i++) {
                    if (playerList.get(i).id.equals(fow3.get(position).batsmanId)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(playerList.get(i).name);
                        try {
                            builder.append(playerList.get(i).nameSuffix);
                        } catch (Exception ignored) {
                        }
                        holder.name.setText(builder);
                    }
                }
                holder.over.setText(fow3.get(position).overNumber);
                holder.score.setText(fow3.get(position).runs + "-" + fow3.get(position).wicketNumber);
            } else if (tab == 4) {
                Animation animation = AnimationUtils.loadAnimation(ScorecardFragment.this.getContext(), R.anim.move_bottom);
                holder.itemView.startAnimation(animation);
                for (int i = 0; i < playerList.size(); i++) {
                    if (playerList.get(i).id.equals(fow4.get(position).batsmanId)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(playerList.get(i).name);
                        try {
                            builder.append(playerList.get(i).nameSuffix);
                        } catch (Exception ignored) {
                        }
                        holder.name.setText(builder);
                    }
                }
                holder.over.setText(fow4.get(position).overNumber);
                holder.score.setText(fow4.get(position).runs + "-" + fow4.get(position).wicketNumber);
            }
            // The position is captured at bind time. The listener reads the list of the panel
            // selected at tap time.
            holder.main.setOnClickListener(new FowClickListener(this, position));
        }

        @Override
        public FowViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflates fow_custom without attaching, as RecyclerView adds the row view itself.
            View view = ScorecardFragment.this.getLayoutInflater().inflate(R.layout.fow_custom, viewGroup, false);
            return new FowViewHolder(view);
        }

        /**
         * Holds the name, over and score texts of one row and the container that takes the tap.
         */
        public class FowViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView over;
            public TextView score;
            public LinearLayout main;

            public FowViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.name);
                over = view.findViewById(R.id.over);
                score = view.findViewById(R.id.score);
                main = view.findViewById(R.id.main);
            }
        }
    }

    /**
     * Bowling rows. Like FowAdapter, it reads bowlersN for the current selectedInnings on every
     * count and bind.
     */
    public class BowlerAdapter extends RecyclerView.Adapter<BowlerAdapter.BowlerViewHolder> {

        @Override
        public int getItemCount() {
            // Returns 0 for selectedInnings 0 or anything outside 1..4, and otherwise the size of
            // that panel's bowler list.
            int tab = selectedInnings;
            if (tab == 0) {
                return 0;
            }
            if (tab == 1) {
                return bowlers1.size();
            }
            if (tab == 2) {
                return bowlers2.size();
            }
            if (tab == 3) {
                return bowlers3.size();
            }
            if (tab == 4) {
                return bowlers4.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(BowlerViewHolder holder, int position) {
            int tab = selectedInnings;
            if (tab == 1) {
                Animation animation = AnimationUtils.loadAnimation(ScorecardFragment.this.getContext(), R.anim.move_bottom);
                holder.itemView.startAnimation(animation);
                // The row's own name is shown first. The playerList scan below replaces it
                // whenever a player id matches.
                holder.name.setText(bowlers1.get(position).name);
                // Names come from the players list of the first load, with the player's role
                // suffix appended when present.
                for (int i = 0; i < playerList.size(); i++) {
                    if (playerList.get(i).id.equals(bowlers1.get(position).playerId)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(playerList.get(i).name);
                        try {
                            builder.append(playerList.get(i).nameSuffix);
                        } catch (Exception ignored) {
                        }
                        holder.name.setText(builder);
                    }
                }
                holder.overs.setText(bowlers1.get(position).overs);
                holder.maidens.setText(bowlers1.get(position).maidens);
                holder.runs.setText(bowlers1.get(position).runs);
                holder.wickets.setText(bowlers1.get(position).wickets);
                // The figures are shown exactly as the strings parsed from the response. Economy
                // holds the bowler's "sr" value.
                holder.economy.setText(bowlers1.get(position).economy);
            } else if (tab == 2) {
                Animation animation = AnimationUtils.loadAnimation(ScorecardFragment.this.getContext(), R.anim.move_bottom);
                holder.itemView.startAnimation(animation);
                holder.name.setText(bowlers2.get(position).name);
                for (int i = 0; i < playerList.size(); i++) {
                    if (playerList.get(i).id.equals(bowlers2.get(position).playerId)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(playerList.get(i).name);
                        try {
                            builder.append(playerList.get(i).nameSuffix);
                        } catch (Exception ignored) {
                        }
                        holder.name.setText(builder);
                    }
                }
                holder.overs.setText(bowlers2.get(position).overs);
                holder.maidens.setText(bowlers2.get(position).maidens);
                holder.runs.setText(bowlers2.get(position).runs);
                holder.wickets.setText(bowlers2.get(position).wickets);
                holder.economy.setText(bowlers2.get(position).economy);
            } else if (tab == 3) {
                Animation animation = AnimationUtils.loadAnimation(ScorecardFragment.this.getContext(), R.anim.move_bottom);
                holder.itemView.startAnimation(animation);
                holder.name.setText(bowlers3.get(position).name);
                for (int i = 0; i < playerList.size(); i++) {
                    if (playerList.get(i).id.equals(bowlers3.get(position).playerId)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(playerList.get(i).name);
                        try {
                            builder.append(playerList.get(i).nameSuffix);
                        } catch (Exception ignored) {
                        }
                        holder.name.setText(builder);
                    }
                }
                holder.overs.setText(bowlers3.get(position).overs);
                holder.maidens.setText(bowlers3.get(position).maidens);
                holder.runs.setText(bowlers3.get(position).runs);
                holder.wickets.setText(bowlers3.get(position).wickets);
                holder.economy.setText(bowlers3.get(position).economy);
            } else if (tab == 4) {
                Animation animation = AnimationUtils.loadAnimation(ScorecardFragment.this.getContext(), R.anim.move_bottom);
                holder.itemView.startAnimation(animation);
                holder.name.setText(bowlers4.get(position).name);
                for (int i = 0; i < playerList.size(); i++) {
                    if (playerList.get(i).id.equals(bowlers4.get(position).playerId)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(playerList.get(i).name);
                        try {
                            builder.append(playerList.get(i).nameSuffix);
                        } catch (Exception ignored) {
                        }
                        holder.name.setText(builder);
                    }
                }
                holder.overs.setText(bowlers4.get(position).overs);
                holder.maidens.setText(bowlers4.get(position).maidens);
                holder.runs.setText(bowlers4.get(position).runs);
                holder.wickets.setText(bowlers4.get(position).wickets);
                holder.economy.setText(bowlers4.get(position).economy);
            }
            // The tap listener gets this adapter and the bound position. It looks up the bowler id
            // in the selected panel's list at tap time.
            holder.main.setOnClickListener(new BowlerClickListener(this, position));
        }

        @Override
        public BowlerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflates the bowler row layout without attaching it to the parent.
            View view = ScorecardFragment.this.getLayoutInflater()
                    .inflate(R.layout.bowller_scorcard_custom, viewGroup, false);
            return new BowlerViewHolder(view);
        }

        /**
         * Caches the six text views of a bowler row and the container that takes the tap, so
         * binding does no lookups.
         */
        public class BowlerViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView overs;
            public TextView maidens;
            public TextView runs;
            public TextView wickets;
            public TextView economy;
            public LinearLayout main;

            public BowlerViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.name);
                overs = view.findViewById(R.id._o);
                maidens = view.findViewById(R.id._m);
                runs = view.findViewById(R.id._r);
                wickets = view.findViewById(R.id._w);
                economy = view.findViewById(R.id._er);
                main = view.findViewById(R.id.main);
            }
        }
    }

    /**
     * Batting rows, read from batsmenN of the current selectedInnings. Both adapter sets use this
     * class, so they behave the same whichever recycler hosts them.
     */
    public class BatsmenAdapter extends RecyclerView.Adapter<BatsmenAdapter.BatsmenViewHolder> {

        @Override
        public int getItemCount() {
            // 0 rows for selectedInnings 0 or for values outside 1..4.
            int tab = selectedInnings;
            if (tab == 0) {
                return 0;
            }
            if (tab == 1) {
                return batsmen1.size();
            }
            if (tab == 2) {
                return batsmen2.size();
            }
            if (tab == 3) {
                return batsmen3.size();
            }
            if (tab == 4) {
                return batsmen4.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(BatsmenViewHolder holder, int position) {
            int tab = selectedInnings;
            if (tab == 1) {
                Animation animation = AnimationUtils.loadAnimation(ScorecardFragment.this.getContext(), R.anim.move_bottom);
                holder.itemView.startAnimation(animation);
                // Only panel 1 sets the row's own name before the lookup. Panels 2 to 4 rely on
                // the playerList match alone.
                holder.name.setText(batsmen1.get(position).name);
                // The batting marker shows when the dismissal text is "batting" in any case,
                // meaning the batsman is not out and still at the crease.
                if (batsmen1.get(position).outDescription.equalsIgnoreCase("batting")) {
                    holder.batting.setVisibility(View.VISIBLE);
                } else {
                    holder.batting.setVisibility(View.GONE);
                }
                // The last playerList entry with a matching id sets the displayed name, with any
                // role suffix appended.
                for (int i = 0; i < playerList.size(); i++) {
                    if (playerList.get(i).id.equals(batsmen1.get(position).playerId)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(playerList.get(i).name);
                        try {
                            builder.append(playerList.get(i).nameSuffix);
                        } catch (Exception ignored) {
                        }
                        holder.name.setText(builder);
                    }
                }
                // The dismissal text is shown as received, including "batting" for a batsman still
                // in.
                holder.reason.setText(batsmen1.get(position).outDescription);
                holder.runs.setText(batsmen1.get(position).runs);
                holder.balls.setText(batsmen1.get(position).balls);
                holder.fours.setText(batsmen1.get(position).fours);
                holder.sixes.setText(batsmen1.get(position).sixes);
                holder.strikeRate.setText(batsmen1.get(position).strikeRate);
            } else if (tab == 2) {
                Animation animation = AnimationUtils.loadAnimation(ScorecardFragment.this.getContext(), R.anim.move_bottom);
                holder.itemView.startAnimation(animation);
                if (batsmen2.get(position).outDescription.equalsIgnoreCase("batting")) {
                    holder.batting.setVisibility(View.VISIBLE);
                } else {
                    holder.batting.setVisibility(View.GONE);
                }
                for (int i = 0; i < playerList.size(); i++) {
                    if (playerList.get(i).id.equals(batsmen2.get(position).playerId)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(playerList.get(i).name);
                        try {
                            builder.append(playerList.get(i).nameSuffix);
                        } catch (Exception ignored) {
                        }
                        holder.name.setText(builder);
                    }
                }
                holder.reason.setText(batsmen2.get(position).outDescription);
                holder.runs.setText(batsmen2.get(position).runs);
                holder.balls.setText(batsmen2.get(position).balls);
                holder.fours.setText(batsmen2.get(position).fours);
                holder.sixes.setText(batsmen2.get(position).sixes);
                holder.strikeRate.setText(batsmen2.get(position).strikeRate);
            } else if (tab == 3) {
                Animation animation = AnimationUtils.loadAnimation(ScorecardFragment.this.getContext(), R.anim.move_bottom);
                holder.itemView.startAnimation(animation);
                if (batsmen3.get(position).outDescription.equalsIgnoreCase("batting")) {
                    holder.batting.setVisibility(View.VISIBLE);
                } else {
                    holder.batting.setVisibility(View.GONE);
                }
                for (int i = 0; i < playerList.size(); i++) {
                    if (playerList.get(i).id.equals(batsmen3.get(position).playerId)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(playerList.get(i).name);
                        try {
                            builder.append(playerList.get(i).nameSuffix);
                        } catch (Exception ignored) {
                        }
                        holder.name.setText(builder);
                    }
                }
                holder.reason.setText(batsmen3.get(position).outDescription);
                holder.runs.setText(batsmen3.get(position).runs);
                holder.balls.setText(batsmen3.get(position).balls);
                holder.fours.setText(batsmen3.get(position).fours);
                holder.sixes.setText(batsmen3.get(position).sixes);
                holder.strikeRate.setText(batsmen3.get(position).strikeRate);
            } else if (tab == 4) {
                // In panel 4's branch the marker is set before the animation starts. The order has
                // no effect on what is shown.
                if (batsmen4.get(position).outDescription.equalsIgnoreCase("batting")) {
                    holder.batting.setVisibility(View.VISIBLE);
                } else {
                    holder.batting.setVisibility(View.GONE);
                }
                Animation animation = AnimationUtils.loadAnimation(ScorecardFragment.this.getContext(), R.anim.move_bottom);
                holder.itemView.startAnimation(animation);
                for (int i = 0; i < playerList.size(); i++) {
                    if (playerList.get(i).id.equals(batsmen4.get(position).playerId)) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(playerList.get(i).name);
                        try {
                            builder.append(playerList.get(i).nameSuffix);
                        } catch (Exception ignored) {
                        }
                        holder.name.setText(builder);
                    }
                }
                holder.reason.setText(batsmen4.get(position).outDescription);
                holder.runs.setText(batsmen4.get(position).runs);
                holder.balls.setText(batsmen4.get(position).balls);
                holder.fours.setText(batsmen4.get(position).fours);
                holder.sixes.setText(batsmen4.get(position).sixes);
                holder.strikeRate.setText(batsmen4.get(position).strikeRate);
            }
            try {
                // Each bind installs a new listener holding this row's position, so the tap always
                // reflects the most recent binding.
                holder.itemView.setOnClickListener(new BatsmanClickListener(this, position));
            } catch (Exception ignored) {
            }
        }

        @Override
        public BatsmenViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflates the batsman row layout without attaching it to the parent.
            View view = ScorecardFragment.this.getLayoutInflater()
                    .inflate(R.layout.batsmen_scorcard_custom, viewGroup, false);
            return new BatsmenViewHolder(view);
        }

        /**
         * Caches the seven text views of a batting row, including the batting marker.
         */
        public class BatsmenViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public TextView reason;
            public TextView runs;
            public TextView balls;
            public TextView fours;
            public TextView sixes;
            public TextView strikeRate;
            public TextView batting;

            public BatsmenViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.name);
                reason = view.findViewById(R.id.reson);
                runs = view.findViewById(R.id.r);
                balls = view.findViewById(R.id.b);
                fours = view.findViewById(R.id._4s);
                sixes = view.findViewById(R.id._6s);
                strikeRate = view.findViewById(R.id.sr);
                batting = view.findViewById(R.id.batting);
            }
        }
    }

    /**
     * The first load's response handler. It does what loadInningsSummary's handler does, then
     * fills playerList from the scorecard's "players" (so batsmen, bowlers and wickets show
     * names), then loads the latest innings into panel 1.
     */
    public class LoadMatchDetails extends InningsSummary {
        /**
         * The fragment is stored, but the handler uses the enclosing instance's fields directly,
         * as its superclass does.
         */
        public ScorecardFragment fragment;

        public LoadMatchDetails(ScorecardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(JSONObject response) {
            // The superclass runs first so that inningsCount and the headers are set before the
            // players are read and panel 1's innings is requested.
            super.onResponse(response);
            // The players name the ids of the batting, bowling and fall-of-wicket rows; the
            // "role" (for example " (c)") is the suffix shown after the name.
            try {
                // The players are parsed synchronously before the panel 1 request is queued, so
                // the names are in place when that response binds rows.
                playerList.clear();
                JSONArray playersArray = response.getJSONArray("players");
                for (int i = 0; i < playersArray.length(); i++) {
                    JSONObject item = playersArray.getJSONObject(i);
                    PlayerInfo playerInfo = new PlayerInfo();
                    playerInfo.id = item.getString("id");
                    playerInfo.name = item.getString("f_name");
                    // optString with a default means a player without a role is still added. A
                    // missing "id" or "f_name" throws and ends the loop, keeping the players
                    // already added.
                    playerInfo.nameSuffix = item.optString("role", "");
                    playerList.add(playerInfo);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // Panel 1 shows the latest innings, as the tab listeners and the refresh map it.
            if (inningsCount >= 1 && inningsCount <= 4) {
                // For example, inningsCount 3 requests innings key "3" for panel 1.
                loadInnings1Details("" + inningsCount);
            } else {
                // With no innings, or more than four, no details are requested. Hiding the bar
                // here is all that happens, and mainLayout stays hidden.
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The error handler of the first load and of loadInningsSummary.
     */
    public class OnListLoadError implements Response.ErrorListener {
        /**
         * Stored but not read. The handler uses the enclosing instance's views directly.
         */
        public ScorecardFragment fragment;

        public OnListLoadError(ScorecardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Any failed scorecard request shows the not-started layout and resets both
            // indicators.
            matchNotStartLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * A batting row tap: opens the row's player.
     */
    public class BatsmanClickListener implements View.OnClickListener {
        /**
         * The adapter and the bound row position, both captured when the row was bound.
         */
        public BatsmenAdapter adapter;
        public int position;

        public BatsmanClickListener(BatsmenAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Reads the batsmen list of the panel selected now. With selectedInnings outside 1..4,
            // playerId keeps its previous value and the intent is still handed on.
            int tab = selectedInnings;
            if (tab == 1) {
                // The chosen id is written to a static field of Player_info_Activity before the
                // intent is created, so the id must be set first.
                Player_info_Activity.playerId = batsmen1.get(position).playerId;
            } else if (tab == 2) {
                Player_info_Activity.playerId = batsmen2.get(position).playerId;
            } else if (tab == 3) {
                Player_info_Activity.playerId = batsmen3.get(position).playerId;
            } else if (tab == 4) {
                Player_info_Activity.playerId = batsmen4.get(position).playerId;
            }
            // The intent is passed to ApplicationClass.showInterstitial rather than started here.
            Intent intent = new Intent(getContext(), Player_info_Activity.class);
            ApplicationClass.showInterstitial(getContext(), intent);
        }
    }

    /**
     * A bowling row tap: opens the row's player.
     */
    public class BowlerClickListener implements View.OnClickListener {
        /**
         * The bound adapter and row position used to pick the bowler on tap.
         */
        public BowlerAdapter adapter;
        public int position;

        public BowlerClickListener(BowlerAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Picks the bowler id from the selected panel's list, then hands the player screen
            // intent to ApplicationClass.showInterstitial.
            int tab = selectedInnings;
            if (tab == 1) {
                Player_info_Activity.playerId = bowlers1.get(position).playerId;
            } else if (tab == 2) {
                Player_info_Activity.playerId = bowlers2.get(position).playerId;
            } else if (tab == 3) {
                Player_info_Activity.playerId = bowlers3.get(position).playerId;
            } else if (tab == 4) {
                Player_info_Activity.playerId = bowlers4.get(position).playerId;
            }
            Intent intent = new Intent(getContext(), Player_info_Activity.class);
            ApplicationClass.showInterstitial(getContext(), intent);
        }
    }

    /**
     * A fall-of-wicket row tap: opens the batsman who was out.
     */
    public class FowClickListener implements View.OnClickListener {
        /**
         * The bound adapter and row position used to pick the fall-of-wicket entry on tap.
         */
        public FowAdapter adapter;
        public int position;

        public FowClickListener(FowAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Uses the out batsman's id from the selected panel's fall-of-wicket list.
            int tab = selectedInnings;
            if (tab == 1) {
                Player_info_Activity.playerId = fow1.get(position).batsmanId;
            } else if (tab == 2) {
                Player_info_Activity.playerId = fow2.get(position).batsmanId;
            } else if (tab == 3) {
                Player_info_Activity.playerId = fow3.get(position).batsmanId;
            } else if (tab == 4) {
                Player_info_Activity.playerId = fow4.get(position).batsmanId;
            }
            // Same hand-off as the other row taps: the static player id is set first, then the
            // intent goes to ApplicationClass.showInterstitial.
            Intent intent = new Intent(getContext(), Player_info_Activity.class);
            ApplicationClass.showInterstitial(getContext(), intent);
        }
    }
}
