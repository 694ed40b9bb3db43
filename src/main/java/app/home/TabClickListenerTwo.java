/*
 * Reacts to a click by making innings 2 the selected innings, requesting innings 1 details and,
 * when there are at least two innings, innings 2 details, then toggling the second panel while
 * collapsing panels 1, 3 and 4. The listener holds only the fragment and works through its public
 * views, its inningsCount and the static ScorecardFragment.selectedInnings. The launch and ad
 * calls come first on every click.
 */
package app.home;

import android.graphics.Color;
import android.view.View;

import com.velsario.livescore.ApplicationClass;
import com.indianapptechlab.video.photoeditor.R;

import app.ads.AdManager;

public class TabClickListenerTwo implements View.OnClickListener {
    public final ScorecardFragment fragment;

    public TabClickListenerTwo(ScorecardFragment scorecardFragment) {
        this.fragment = scorecardFragment;
    }

    @Override
    public void onClick(View v) {
        ApplicationClass.launch(this.fragment.getContext(), null);
        AdManager.getInstance(this.fragment.getContext()).showAd();
        // selectedInnings is static, so it is shared by every ScorecardFragment instance.
        ScorecardFragment.selectedInnings = 2;
        this.fragment.scrollView.setScrollY(0);
        this.fragment.scrollView.setScrollX(0);
        this.fragment.progressBar.setVisibility(View.VISIBLE);
        // Innings 1 is requested with "1" on every click, whatever inningsCount is, and before the
        // innings 2 request.
        this.fragment.loadInnings1Details("1");
        // Innings 2 gets inningsCount minus one as text, so four innings send "3"; a
        // single-innings match or an out-of-range count requests no innings 2 data.
        switch (this.fragment.inningsCount) {
            case 1:
                break;
            case 2:
                this.fragment.loadInnings2Details("1");
                break;
            case 3:
                this.fragment.loadInnings2Details("2");
                break;
            case 4:
                this.fragment.loadInnings2Details("3");
                break;
        }
        // Toggle from layout2's current visibility: open means white text on a red panel with the
        // up arrow, shut means red text on white with the down arrow.
        if (this.fragment.layout2.getVisibility() == View.VISIBLE) {
            this.fragment.layout2.setVisibility(View.GONE);
            this.fragment.inn2NameDesc.setTextColor(Color.parseColor("#f44336"));
            this.fragment.inn2Score.setTextColor(Color.parseColor("#f44336"));
            this.fragment.layoutState2.setImageResource(R.mipmap.down_gray);
            this.fragment.panel2.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            this.fragment.layout2.setVisibility(View.VISIBLE);
            this.fragment.inn2NameDesc.setTextColor(Color.parseColor("#ffffff"));
            this.fragment.inn2Score.setTextColor(Color.parseColor("#ffffff"));
            this.fragment.layoutState2.setImageResource(R.mipmap.up_white);
            this.fragment.panel2.setBackgroundColor(Color.parseColor("#f44336"));
        }
        // Panels 1, 3 and 4 are shut whatever their state, so only panel 2 can stay open after a
        // click.
        this.fragment.layout1.setVisibility(View.GONE);
        this.fragment.layout3.setVisibility(View.GONE);
        this.fragment.layout4.setVisibility(View.GONE);
        this.fragment.inn1NameDesc.setTextColor(Color.parseColor("#f44336"));
        this.fragment.inn1Score.setTextColor(Color.parseColor("#f44336"));
        this.fragment.inn3NameDesc.setTextColor(Color.parseColor("#f44336"));
        this.fragment.inn3Score.setTextColor(Color.parseColor("#f44336"));
        this.fragment.inn4NameDesc.setTextColor(Color.parseColor("#f44336"));
        this.fragment.inn4Score.setTextColor(Color.parseColor("#f44336"));
        this.fragment.layoutState1.setImageResource(R.mipmap.down_gray);
        this.fragment.layoutState3.setImageResource(R.mipmap.down_gray);
        this.fragment.layoutState4.setImageResource(R.mipmap.down_gray);
        this.fragment.panel1.setBackgroundColor(Color.parseColor("#ffffff"));
        this.fragment.panel3.setBackgroundColor(Color.parseColor("#ffffff"));
        this.fragment.panel4.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
