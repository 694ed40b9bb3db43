package com.velsario.livescore.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.indianapptechlab.video.photoeditor.R;

/**
 * A row of tabs over a fragment container: the screens host their fragments through it, each tab
 * opening a new instance of its fragment.
 */
public class TabsActivity extends AppCompatActivity {

    public LinearLayout tabs;
    public Class<? extends Fragment>[] fragments;

    /** Shows the titles as tabs, one for each fragment class, and opens the selected one. */
    @SafeVarargs
    public final void setTabs(int titles, int selected, Class<? extends Fragment>... fragments) {
        setContentView(R.layout.activity_tabs);
        this.fragments = fragments;
        tabs = findViewById(R.id.tabs);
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
            tab.setBackgroundColor(Color.parseColor(i == index ? "#f44336" : "#ffffff"));
            tab.setTextColor(Color.parseColor(i == index ? "#ffffff" : "#f44336"));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragments[index], null).commit();
    }
}
