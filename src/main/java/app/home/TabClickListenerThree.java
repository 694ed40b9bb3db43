/*
 * Handles a tap on the third innings panel of a ScorecardFragment. It calls the app's click and ad
 * hooks, marks innings 3 as selected, and loads that panel's data when there are three or four
 * innings. It then toggles panel 3 open or shut and collapses panels 1, 2 and 4. Every change goes
 * through the scorecard's public views and fields.
 */
package app.home;

import android.graphics.Color;
import android.view.View;

import com.velsario.livescore.ApplicationClass;
import com.indianapptechlab.video.photoeditor.R;

import app.ads.AdManager;

public class TabClickListenerThree implements View.OnClickListener {

    /**
     * Scorecard whose views and fields this listener changes; set once in the constructor.
     */
    public final ScorecardFragment detail;

    public TabClickListenerThree(ScorecardFragment detail) {
        this.detail = detail;

    }

    @Override
    public void onClick(View v) {
        ApplicationClass.handleClick(detail.getContext(), null);
        AdManager.getInstance(this.detail.getContext()).showAd();

        // Static, so every scorecard instance sees innings 3 as selected.
        ScorecardFragment.selectedInnings = 3;

        // Returns the scroll view to its top-left before the panels change.
        detail.scrollView.setScrollY(0);
        detail.scrollView.setScrollX(0);
        detail.progressBar.setVisibility(View.VISIBLE);

        // The argument depends on the innings count: 3 loads with "1" and 4 with "2". One or two
        // innings, or any other count, loads nothing, though the progress bar was shown above.
        if (detail.inningsCount == 1 || detail.inningsCount == 2) {

        }
        else if (detail.inningsCount == 3) {
            detail.loadInnings3Details("1");
        }
        else if (detail.inningsCount == 4) {
            detail.loadInnings3Details("2");
        }

        // A visible panel closes with a white background, #f44336 text and a down arrow; otherwise
        // it opens with a #f44336 background, white text and an up arrow.
        if (detail.layout3.getVisibility() == View.VISIBLE) {
            detail.layout3.setVisibility(View.GONE);
            detail.inn3NameDesc.setTextColor(Color.parseColor("#f44336"));
            detail.inn3Score.setTextColor(Color.parseColor("#f44336"));
            detail.layoutState3.setImageResource(R.mipmap.down_gray);
            detail.panel3.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            detail.layout3.setVisibility(View.VISIBLE);
            detail.inn3NameDesc.setTextColor(Color.parseColor("#ffffff"));
            detail.inn3Score.setTextColor(Color.parseColor("#ffffff"));
            detail.layoutState3.setImageResource(R.mipmap.up_white);
            detail.panel3.setBackgroundColor(Color.parseColor("#f44336"));
        }

        // The other three panels are always collapsed and restyled, so at most panel 3 stays open.
        detail.layout2.setVisibility(View.GONE);
        detail.layout1.setVisibility(View.GONE);
        detail.layout4.setVisibility(View.GONE);

        detail.inn2NameDesc.setTextColor(Color.parseColor("#f44336"));
        detail.inn2Score.setTextColor(Color.parseColor("#f44336"));
        detail.inn1NameDesc.setTextColor(Color.parseColor("#f44336"));
        detail.inn1Score.setTextColor(Color.parseColor("#f44336"));
        detail.inn4NameDesc.setTextColor(Color.parseColor("#f44336"));
        detail.inn4Score.setTextColor(Color.parseColor("#f44336"));
        detail.layoutState1.setImageResource(R.mipmap.down_gray);
        detail.layoutState2.setImageResource(R.mipmap.down_gray);
        detail.layoutState4.setImageResource(R.mipmap.down_gray);
        detail.panel2.setBackgroundColor(Color.parseColor("#ffffff"));
        detail.panel1.setBackgroundColor(Color.parseColor("#ffffff"));
        detail.panel4.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
