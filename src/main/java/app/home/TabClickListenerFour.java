/*
 * Reacts to a click by making innings 4 the selected innings, requesting its details when the
 * match has four innings, and toggling the fourth panel open or shut while forcing panels 1 to 3
 * shut. It keeps no state of its own: it reads and writes the fragment's public views, its
 * inningsCount and the static ScorecardFragment.selectedInnings. ApplicationClass.launch and the
 * AdManager ad call run first on every click, before any view changes.
 */
package app.home;

import android.graphics.Color;
import android.view.View;

import com.velsario.livescore.ApplicationClass;
import com.indianapptechlab.video.photoeditor.R;

import app.ads.AdManager;

public class TabClickListenerFour implements View.OnClickListener {
    public final ScorecardFragment fragment;

    public TabClickListenerFour(ScorecardFragment scorecardFragment) {
        this.fragment = scorecardFragment;
    }

    @Override
    public void onClick(View v) {
        ApplicationClass.launch(this.fragment.getContext(), null);
        AdManager.getInstance(this.fragment.getContext()).showAd();
        // selectedInnings is static, so it is shared by every ScorecardFragment instance.
        ScorecardFragment.selectedInnings = 4;
        // The scroll view goes back to its top-left corner before the panel states change below.
        this.fragment.scrollView.setScrollY(0);
        this.fragment.scrollView.setScrollX(0);
        this.fragment.progressBar.setVisibility(View.VISIBLE);
        // Only an inningsCount of 4 requests data; 1 to 3 or any other value request nothing here,
        // though the progress bar has already been shown. The "1" is inningsCount minus the tab
        // number plus one, 4 - 4 + 1 = 1, the same rule the other tab listeners follow.
        switch (this.fragment.inningsCount) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                this.fragment.loadInnings4Details("1");
                break;
        }

        // Decided from layout4's state before the resets below: collapsing gives red text on white
        // with the down arrow, expanding gives white text on red with the up arrow.
        if (this.fragment.layout4.getVisibility() == View.VISIBLE) {
            this.fragment.layout4.setVisibility(View.GONE);
            this.fragment.inn4NameDesc.setTextColor(Color.parseColor("#f44336"));
            this.fragment.inn4Score.setTextColor(Color.parseColor("#f44336"));
            this.fragment.layoutState4.setImageResource(R.mipmap.down_gray);
            this.fragment.panel4.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            this.fragment.layout4.setVisibility(View.VISIBLE);
            this.fragment.inn4NameDesc.setTextColor(Color.parseColor("#ffffff"));
            this.fragment.inn4Score.setTextColor(Color.parseColor("#ffffff"));
            this.fragment.layoutState4.setImageResource(R.mipmap.up_white);
            this.fragment.panel4.setBackgroundColor(Color.parseColor("#f44336"));
        }
        // Panels 1 to 3 are collapsed whatever their state, so after a click only panel 4 can be
        // expanded.
        this.fragment.layout2.setVisibility(View.GONE);
        this.fragment.layout3.setVisibility(View.GONE);
        this.fragment.layout1.setVisibility(View.GONE);
        this.fragment.inn2NameDesc.setTextColor(Color.parseColor("#f44336"));
        this.fragment.inn2Score.setTextColor(Color.parseColor("#f44336"));
        this.fragment.inn3NameDesc.setTextColor(Color.parseColor("#f44336"));
        this.fragment.inn3Score.setTextColor(Color.parseColor("#f44336"));
        this.fragment.inn1NameDesc.setTextColor(Color.parseColor("#f44336"));
        this.fragment.inn1Score.setTextColor(Color.parseColor("#f44336"));
        this.fragment.layoutState2.setImageResource(R.mipmap.down_gray);
        this.fragment.layoutState3.setImageResource(R.mipmap.down_gray);
        this.fragment.layoutState1.setImageResource(R.mipmap.down_gray);
        this.fragment.panel2.setBackgroundColor(Color.parseColor("#ffffff"));
        this.fragment.panel3.setBackgroundColor(Color.parseColor("#ffffff"));
        this.fragment.panel1.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
