/*
 * Inflates the series stats layout and binds its eight text views, found by the ids m1 to m8, to
 * public fields, giving each one a click listener.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.indianapptechlab.video.photoeditor.R;

public class SeriesStatsFragment extends Fragment {
    /**
     * Each field is null until onCreateView runs and is then set to the view with the matching id,
     * stat_1 to m1 through stat_8 to m8.
     */
    public TextView stat_1,stat_2,stat_3,stat_4,stat_5,stat_6,stat_7,stat_8;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing container with attachToRoot false lets the layout's params be resolved against
        // the parent while leaving the fragment system to add the returned view.
        View view=inflater.inflate(R.layout.fragment_serise_stats,container,false);

        // If the layout lacked one of these ids, findViewById would return null and the
        // setOnClickListener call below on that field would throw a NullPointerException.
        stat_1=view.findViewById(R.id.m1);
        stat_2=view.findViewById(R.id.m2);
        stat_3=view.findViewById(R.id.m3);
        stat_4=view.findViewById(R.id.m4);
        stat_5=view.findViewById(R.id.m5);
        stat_6=view.findViewById(R.id.m6);
        stat_7=view.findViewById(R.id.m7);
        stat_8=view.findViewById(R.id.m8);

        stat_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        stat_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        stat_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        stat_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        stat_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        stat_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        stat_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        stat_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return view;
    }
}
