package com.velsario.livescore.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.indianapptechlab.video.photoeditor.R;

/**
 * A row of tabs over a fragment container: the screens host their fragments through it. A tab's
 * fragment is added the first time it is opened, tagged with its index, and kept: later it is shown
 * and the others hidden, as pages of a tab bar are.
 */
public class TabsActivity extends AppCompatActivity {

    public LinearLayout tabs;
    public Class<? extends Fragment>[] fragments;

    /** Shows the titles as tabs, one for each fragment class, and opens the selected one. */
    @SafeVarargs
    public final void setTabs(int titles, int selected, Class<? extends Fragment>... fragments) {
        // The layout is set here, so a subclass calls setTabs once from onCreate instead of
        // setting its own.
        setContentView(R.layout.activity_tabs);
        this.fragments = fragments;
        tabs = findViewById(R.id.tabs);
        // One tab per title. Titles and classes pair by index, so the array and the class list
        // must share one order.
        String[] names = getResources().getStringArray(titles);
        for (int i = 0; i < names.length; i++) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.tab_item, tabs, false);
            tab.setText(names[i]);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            tabs.addView(tab);
        }
        showTab(selected);
    }

    public void showTab(int index) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Selected: white text on red. Others: red text on white.
            tab.setBackgroundColor(Color.parseColor(i == index ? "#f44336" : "#ffffff"));
            tab.setTextColor(Color.parseColor(i == index ? "#ffffff" : "#f44336"));
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // The tag is the index as text, so a fragment the FragmentManager restored is found by
            // it instead of being added again.
            Fragment fragment = manager.findFragmentByTag(String.valueOf(i));
            if (i == index && fragment == null) {
                // Built from the class by the FragmentManager, with no arguments.
                transaction.add(R.id.container, fragments[i], null, String.valueOf(i));
            } else if (i == index) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // commitNow finishes before returning, so the fragment is in place right after a click. It
        // cannot be combined with the back stack, so switching tabs adds no back entries.
        transaction.commitNow();
    }
}
