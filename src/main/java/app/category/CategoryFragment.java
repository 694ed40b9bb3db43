/*
 * Shows a two-column grid of categories fetched from a server, with a full-width ad cell after
 * every fourth category. loadCategories checks connectivity, builds the request URL from stored
 * links and a hash of the app signature, and queues a Volley request whose callbacks refill the
 * shared categories list, notify the adapter and stop the refresh spinner or show the error view.
 * The span lookup and the adapter both read that list by position, so it should only change
 * together with a notifyDataSetChanged call. Swipe-to-refresh and the retry button rerun the same
 * load.
 */
package app.category;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velsario.livescore.ApplicationClass;
import com.indianapptechlab.video.photoeditor.R;

import app.model.CategoryItem;
import app.ads.AdManager;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends Fragment {
    /**
     * Single list read by the adapter and the span lookup; entries whose id is "ads" are
     * placeholders for ad cells and carry no name, image or live flag.
     */
    public List<CategoryItem> categories = new ArrayList<>();
    public CategoryAdapter adapter;
    public RecyclerView recyclerView;
    public TextView errorText;
    public LinearLayout errorView;
    public CardView retryButton;
    public SwipeRefreshLayout swipeRefreshLayout;

    public CategoryFragment() {
    }

    /**
     * Runs one load cycle; every path ends by stopping the refresh spinner, either right away when
     * offline or in one of the response callbacks.
     */
    public final void loadCategories() {

        boolean isConnected = false;
        // Needs the fragment to be attached, since getContext() is used here without a check.
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if connected with internet
        if (networkInfo != null && networkInfo.isConnected()) {
            isConnected = true;
        } else {
            isConnected = false;
        }
        if(isConnected == true) {
            Context context = getContext();

            // Links stored under "admobad" override the built-in defaults; the same preferences
            // file supplies file_link for the images below.
            final SharedPreferences sharedPref = context.getSharedPreferences("admobad", Context.MODE_PRIVATE);
            String data_link = sharedPref.getString("data_link", "http://data-server.example/android_apps/Thop_TV/api/");

            // The URL ends with "&api_key=" so the key computed next is appended straight after
            // it, giving data_link + get_category_index?package_name=<this app's
            // package>&api_key=<key>.
            String URL_CAT = data_link + "get_category_index?" + "package_name=" + context.getPackageName() + "&api_key=";
            String packageName = "com.indianapptechlab.video.photoeditor";
            String key = null;
            try {
                // Signatures are read for the fixed package name above, not for
                // context.getPackageName(), and the break leaves the loop after hashing the first
                // signature.
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                for (Signature signature : info.signatures) {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    // The key is the Base64 text of the SHA digest with no line breaks and each
                    // '+' turned into '*'; any exception, such as the package not being found,
                    // leaves key null.
                    key = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                    key = key.replace("+", "*");
                    break;
                }
            } catch (Exception e) {
                key = null;
            }

            URL_CAT = URL_CAT + key;
            Log.e("mylog", "requestPostApi: " + URL_CAT);

            // Volley delivers both callbacks on the main thread, so they can touch the views and
            // the list directly.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_CAT,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Any server reply first hides the error view, so a retry that gets an
                            // answer clears the earlier message.
                            errorView.setVisibility(View.GONE);

                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                // A missing "categories" array throws here, before the clear, so
                                // the old list stays on screen together with the error view.
                                JSONArray jsonArray = jsonObj.getJSONArray("categories");
                                int i = 0;
                                categories.clear();
                                int counter = 0;
                                // Worked example: ten categories become c1-c4, ad, c5-c8, ad, c9,
                                // c10, twelve items; exactly four categories give no ad, because
                                // the check runs only before a further item is added.
                                while (i < jsonArray.length()) {
                                    // an ad cell is inserted after every four categories
                                    if (counter == 4) {
                                        JSONObject album = jsonArray.getJSONObject(i);
                                        CategoryItem newdata = new CategoryItem();
                                        newdata.id = "ads";
                                        categories.add(newdata);
                                        counter = 0;
                                    }
                                    counter++;
                                    JSONObject album = jsonArray.getJSONObject(i);
                                    CategoryItem newdata = new CategoryItem();
                                    // getString throws if id, cat_name, live or cat_image is
                                    // absent; rows parsed before that stay in the list and are
                                    // shown along with the error message.
                                    newdata.id = album.getString("id");
                                    newdata.setName(album.getString("cat_name"));
                                    newdata.setLive(album.getString("live"));

                                    final SharedPreferences sharedPref = context.getSharedPreferences("admobad", Context.MODE_PRIVATE);

                                    String file_link = sharedPref.getString("file_link", "http://file-server.example/android_apps/Thop_TV/upload/");

                                    // For example a file_link of "F/" and a cat_image of "a.png"
                                    // give "F/category/a.png".
                                    newdata.setImageUrl(file_link + "category/" + album.getString("cat_image"));
                                    categories.add(newdata);
                                    i++;
                                }

                                // Notified once after the whole loop, so the grid and the span
                                // lookup see the new list together.
                                adapter.notifyDataSetChanged();

                                swipeRefreshLayout.setRefreshing(false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                adapter.notifyDataSetChanged();
                                swipeRefreshLayout.setRefreshing(false);
                                errorText.setText(context.getResources().getString(R.string.somthing_wrong));
                                errorView.setVisibility(View.VISIBLE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or HTTP error the list is left as it was.
                    swipeRefreshLayout.setRefreshing(false);
                    errorText.setText(context.getResources().getString(R.string.somthing_wrong));
                    errorView.setVisibility(View.VISIBLE);
                }
            }) {
                @Override
                public Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    return params;
                }
            };
            ApplicationClass.getInstance().addToRequestQueue(stringRequest);

        }
        else
        {
            // Offline, no request is queued; the spinner stops and the connection message is
            // shown.
            swipeRefreshLayout.setRefreshing(false);
            errorText.setText(getContext().getResources().getString(R.string.check_internet));
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_videofragment, container, false);

        // The views are bound before loadCategories runs, because its callbacks and its offline
        // branch write to errorView, errorText and swipeRefreshLayout.
        errorText = view.findViewById(R.id.error_text);
        errorView = view.findViewById(R.id.error_view);
        retryButton = view.findViewById(R.id.retry);
        swipeRefreshLayout = view
                .findViewById(R.id.swipe_refresh_layout);

        recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // An "ads" entry takes both columns so the ad fills its own row while each category takes
        // one; four categories thus fill two rows before each ad row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (categories.get(position).id.equalsIgnoreCase("ads"))
                    return 2;
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is set before the first load so the later notifyDataSetChanged reaches the
        // grid.
        adapter = new CategoryAdapter();
        recyclerView.setAdapter(adapter);
        // The spinner is switched on by hand for the first load, since SwipeRefreshLayout shows it
        // by itself only when the user pulls.
        swipeRefreshLayout.setRefreshing(true);
        loadCategories();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCategories();


            }
        });
        // Retry reruns the load without turning the spinner on; the error view stays until a reply
        // hides it or a new error rewrites its text.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });

        return view;
    }

    /**
     * One view type serves both cell kinds: every row inflates cat_itemview, and binding shows
     * either its ad card or its category card, so each bind must reset the visibility of both.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cat_itemview, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            // Ad cell: a new AdManager is created on every bind, and the container is hidden
            // before being handed to loadAd.
            if (categories.get(position).id.equalsIgnoreCase("ads")) {
                categoryViewHolder.adCard.setVisibility(View.VISIBLE);
                categoryViewHolder.mainCard.setVisibility(View.GONE);
                AdManager adManager = new AdManager(getContext());
                categoryViewHolder.adContainer.setVisibility(View.GONE);
                adManager.loadAd(categoryViewHolder.adContainer);
            } else {
                // Category cell: all three visibilities are set again, since a recycled holder may
                // have shown an ad before.
                categoryViewHolder.adContainer.setVisibility(View.GONE);
                categoryViewHolder.adCard.setVisibility(View.GONE);
                categoryViewHolder.mainCard.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(categories.get(position).getImageUrl()).placeholder(R.drawable.imgdflt).into(categoryViewHolder.thumbnail);
                categoryViewHolder.title.setText(categories.get(position).name);
                categoryViewHolder.title.setSelected(true);
                // Only "1", compared ignoring case, marks a live category; the badge then fades
                // out over one second and back in over the next, one full cycle every two seconds.
                if (categories.get(position).getLive().equalsIgnoreCase("1")) {
                    categoryViewHolder.tvContainer.setVisibility(View.VISIBLE);
                    Animation anim = new AlphaAnimation(1.0f, 0.0f); //to change visibility from visible to invisible
                    anim.setDuration(1000); //1 second duration for each animation cycle
                    anim.setStartOffset(20);
                    anim.setRepeatMode(Animation.REVERSE);
                    anim.setRepeatCount(Animation.INFINITE); //repeating indefinitely
                    categoryViewHolder.tvContainer.startAnimation(anim);
                } else {
                    categoryViewHolder.tvContainer.setVisibility(View.GONE);
                }

                // Touch and click listeners are replaced on each bind, so a recycled card points
                // at its new holder and position.
                categoryViewHolder.mainCard.setOnTouchListener(new CardTouchListener(this, categoryViewHolder));

                // The position is captured at bind time and kept in the listener.
                categoryViewHolder.mainCard.setOnClickListener(new CardClickListener(this, position));
            }
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public TextView title;
            public CardView mainCard;
            public LinearLayout tvContainer;
            public FrameLayout adContainer;
            public CardView adCard;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.video_thumb);
                title = itemView.findViewById(am.appwise.components.ni.R.id.title);
                mainCard = itemView.findViewById(R.id.main_card);
                tvContainer = itemView.findViewById(R.id.tv);
                adContainer = itemView.findViewById(R.id.adfram);
                adCard = itemView.findViewById(R.id.ads);

            }
        }
    }

    /** Gives the category card its pressed look while it is touched, and lets the click through. */
    public class CardTouchListener implements View.OnTouchListener {
        public CategoryAdapter adapter;
        public CategoryAdapter.CategoryViewHolder holder;

        public CardTouchListener(CategoryAdapter adapter, CategoryAdapter.CategoryViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Alpha drops to 0.6 on press and returns to 1 on release or cancel; move events leave
            // it unchanged.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    holder.mainCard.setAlpha(0.6f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    holder.mainCard.setAlpha(1.0f);
                    break;
            }
            // Returning false leaves the event unconsumed, so the card's click listener still
            // receives the tap.
            return false;
        }
    }

    /** A category tap: the category screen is not in the app, so only the ad gate runs. */
    public class CardClickListener implements View.OnClickListener {
        public CategoryAdapter adapter;
        public int position;

        public CardClickListener(CategoryAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The tapped position is not passed on; the call gets only the context and null.
            ApplicationClass.showInterstitial(getContext(), null);
        }
    }
}
