/*
 * Shows the details of one match, taken from the match picked in Open_match_Activity.matchId. When
 * the view is created it inflates the layout, looks up the text views and queues one GET request
 * on the application-wide request queue. When the answer arrives, the "matchinfo" object fills the
 * text fields, and setStartTime turns its start timestamp into the time line. A parse error or a
 * failed request is swallowed, so the fields then keep whatever the layout shows.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velsario.livescore.ApplicationClass;
import com.velsario.livescore.activity.Open_match_Activity;
import com.indianapptechlab.video.photoeditor.R;

import org.json.JSONObject;

import app.MatchApi;
import common.util.DateUtils;

public class MatchInfoFragment extends Fragment {

    public MatchApi mapiService;
    public TextView mMatchesText;
    public TextView mTypeText;
    public TextView mSeriesText;

    public TextView mStadiumText;
    public TextView mTimeText;
    public TextView mVenueText;
    public TextView mUmpire1Text;
    public TextView mUmpire2Text;
    public TextView mUmpire3Text;
    public TextView mRefereeText;
    public TextView mCityText;

    public TextView mDateText;
    public TextView mDecisionText;
    public TextView mTwText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_match_info_fragment, container, false);

        mMatchesText = view.findViewById(R.id.Matches);
        mTypeText = view.findViewById(R.id.type);
        mSeriesText = view.findViewById(R.id.Series);
        mDateText = view.findViewById(R.id.Date);
        mTimeText = view.findViewById(R.id.Time);
        mVenueText = view.findViewById(R.id.Venue);


        mUmpire1Text = view.findViewById(R.id.Umpire_1);
        mUmpire2Text = view.findViewById(R.id.Umpire_2);
        mUmpire3Text = view.findViewById(R.id.Umpire_3);
        mRefereeText = view.findViewById(R.id.Referee);
        mStadiumText = view.findViewById(R.id.Stadium);
        mCityText = view.findViewById(R.id.City);
        mDecisionText = view.findViewById(R.id.Decision);
        mTwText = view.findViewById(R.id.tw);
        mapiService = new MatchApi();

        try {
            // The match id is read once, when the view is built, so the request always names the
            // match that was open at that moment.
            String url = mapiService.getMatchUrl(Open_match_Activity.matchId);
            // Volley delivers this listener on the main thread by default, which is why it can
            // call setText directly.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // Every value is read before any view is set, and getJSONObject or
                        // getString throws on a missing key. So one absent key, for example
                        // "venue", leaves every field unset, not only that one.
                        JSONObject jsonObject = response.getJSONObject("matchinfo");
                        String umpire1 = jsonObject.getString("umpire1");
                        String umpire2 = jsonObject.getString("umpire2");
                        String umpire3 = jsonObject.getString("umpire3");
                        String referee = jsonObject.getString("referee");
                        String matches = jsonObject.getString("matches");
                        String stadium = jsonObject.getString("stadium");
                        String city = jsonObject.getString("city");
                        String tw = jsonObject.getString("toss");
                        String type = jsonObject.getString("type");
                        String series = jsonObject.getString("series");
                        String venue = jsonObject.getString("venue");

                        // setStartTime runs before the other fields are filled. A start value that
                        // is not a number throws inside it, and the catch below then skips all the
                        // setText calls as well.
                        String startTime = jsonObject.getString("startdate");
                        setStartTime(startTime);

                        mMatchesText.setText(matches);
                        mVenueText.setText(venue);
                        mStadiumText.setText(stadium);
                        mCityText.setText(city);
                        mUmpire1Text.setText(umpire1);
                        mUmpire2Text.setText(umpire2);
                        mUmpire3Text.setText(umpire3);
                        mRefereeText.setText(referee);
                        mTwText.setText(tw);
                        mSeriesText.setText(series);
                        mTypeText.setText(type);


                    } catch (Exception ignored) {

                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            // Only queued here; the listener above runs later, when the answer arrives.
            ApplicationClass.getInstance().addToRequestQueue(request);
        } catch (Exception ignored) {

        }
        return view;
    }

    /**
     * startTime is taken as seconds. Appending "000" to the text multiplies it by 1000 without
     * arithmetic, so "100" becomes 100000 milliseconds.
     */
    public final void setStartTime(String startTime) {
        // Milliseconds until the start, divided by 1000, give whole seconds. The value is negative
        // once the start has passed.
        int totalSeconds = (int) ((Long.parseLong(startTime + "000") - System.currentTimeMillis()) / 1000L);

        int hours = totalSeconds / 3600;

        // A worked case: 5400 seconds gives hours 1 and mins (5400 - 3600) / 60 = 30, which is
        // padded to "01" and "30".
        int mins = (totalSeconds - (hours * 3600)) / 60;

        String hh = hours < 10 ? "0" + hours : hours + "";

        String mm = mins < 10 ? "0" + mins : mins + "";

        // the countdown text is built but not shown
        String countText = hh + "h " + mm + "m";

        // The millisecond text is formatted as weekday, month, day of month and 12-hour time with
        // AM/PM, for example "EEE, MMM dd - hh:mm a".
        String date = DateUtils.formatTimestamp("EEE, MMM dd - hh:mm a", String.format("%s000", startTime));
        mTimeText.setText(String.format("%s", date));
    }
}
