/*
 * Shows a paged news list with pull-to-refresh and load-more. onCreateView sets up the list and
 * asks for the first page. The adapter's load-more callback and the refresh listener both go
 * through loadNews, which waits a short delay and then sends one GET request at a time, guarded by
 * the loading flag. Each answer is parsed into NewsItem rows and handed to addNewsItems. The next
 * page number is then read from the response's next_page_url into the static page field, where "0"
 * marks the end.
 */
package app.home;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velsario.livescore.ApplicationClass;
import com.indianapptechlab.video.photoeditor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.MatchApi;
import app.cricket.score.adapter.NewsAdapter;
import app.cricket.score.model.NewsItem;
import common.util.DateUtils;

public class NewsFragment extends Fragment {
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public NewsAdapter adapter;
    public ProgressBar progressBar;
    public MatchApi mapiService;
    public List<NewsItem> mNews = new ArrayList<>();
    /**
     * True while a request is out; cleared in both the success and the error listener.
     */
    public boolean loading = false;
    /**
     * Static, so it is shared by every instance and outlives the view; a new view starts it again
     * at "1". It holds the next page to request as text, and "0" means no further page.
     */
    public static String page = "1";
    public static int pageOffset = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment, container, false);
        mapiService = new MatchApi();
        progressBar = view.findViewById(R.id.progress_bar);
        swipeRefresh = view.findViewById(R.id.swipe_container);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView = view.findViewById(R.id.recycalview_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));

        // The adapter starts empty; rows arrive only through addNewsItems.
        adapter = new NewsAdapter(getContext(), recyclerView, new ArrayList<NewsItem>(), 0);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new NewsAdapter.ItemClickListener() {
        });

        page = "1";
        loadNews(1, 0);

        // Once page holds "0" the loading footer is dropped and nothing is sent. Otherwise
        // position + 1 is passed, which only chooses between the footer and the spinner in
        // loadNews; the page fetched is always the one held in page.
        adapter.loadMoreListener = new NewsAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore(int position) {
                if (page.equalsIgnoreCase("0")) {
                    adapter.removeLoadingItem();
                } else {
                    loadNews(position + 1, 0);
                }
            }
        };

        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // page, pageOffset and mNews are reset before loading, so the request goes
                        // out for page "1" and addNewsItems clears the old rows.
                        page = "1";
                        pageOffset = 0;
                        mNews.clear();
                        loadNews(1, 0);

                        // The spinner is switched off after 5 seconds even if no answer has come;
                        // addNewsItems also switches it off when a page arrives.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                            }
                        }, 5000);
                    }
                }
        );

        return view;
    }

    /**
     * Hiding the spinner happens at once. Showing it is posted to the view's queue, so it runs
     * after the work already waiting there, such as the first layout.
     */
    public final void setRefreshing(final boolean value) {
        if (!value) {
            swipeRefresh.setRefreshing(value);

        } else {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(value);
                }
            });
        }
    }

    /**
     * pageNumber only decides how loading is shown: 1 shows the refresh spinner, and any other
     * value adds a footer row. The URL is always built from the static page.
     */
    public final void loadNews(int pageNumber, final int offset) {
        if (pageNumber == 1) {
            setRefreshing(true);
        } else {
            // append a null placeholder as the loading footer
            if (adapter.getItemCount() != 0) {
                adapter.items.add(null);
                // After the add, the count includes the footer, so with 10 rows the insert is
                // reported at index 10.
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
                adapter.isLoading = true;
            }
        }

        // The request starts after a 200 ms delay. The loading flag is set before queueing and
        // cleared when the page arrives or fails, so a second call made meanwhile sends nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loading) {
                    loading = true;
                    // This local copy shadows the static pageOffset, so the response code sees the
                    // offset passed in, not the shared field.
                    final int pageOffset = offset;
                    // The page this request asks for; a pull-to-refresh can reset the static page
                    // before the answer comes.
                    final String requested = NewsFragment.page;

                    // The "*" in the template is replaced by the current page text, so page "3"
                    // puts "3" into the URL.
                    String url = mapiService.urlTemplate.replace("*", NewsFragment.page + "");
                    JsonObjectRequest request = new JsonObjectRequest
                            (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    // The flag is cleared before anything else, so the retries
                                    // called below are not blocked by it.
                                    loading = false;
                                    // A pull-to-refresh came while this page was out: the first page
                                    // is asked for in place of this answer.
                                    if (!requested.equals(page)) {
                                        loadNews(1, 0);
                                        return;
                                    }
                                    try {
                                        JSONArray data = response.getJSONArray("list");
                                        List<NewsItem> items = new ArrayList<>();
                                        int i;

                                        for (i = 0; i < data.length(); i++) {
                                            NewsItem item = new NewsItem();
                                            JSONObject jsonObject = data.getJSONObject(i);
                                            item.setId(jsonObject.getInt("id"));
                                            item.setTitle(jsonObject.getString("title"));
                                            item.setDescription(jsonObject.getString("description"));
                                            item.setImageUrl(jsonObject.getString("image"));
                                            item.setThumbSizeImageUrl(jsonObject.getString("thumb_sized_image"));
                                            // published_on is in seconds; appending "000" makes
                                            // milliseconds before formatting as day, month and
                                            // 12-hour time.
                                            item.setPublishedOn(DateUtils.formatTimestamp("dd MMM h:mm a",
                                                    String.format("%s000", jsonObject.getString("published_on"))));
                                            item.setAuthor("By Jane Doe");

                                            items.add(item);
                                        }

                                        // Rows are added before page moves on, because
                                        // addNewsItems checks for "1" to decide whether to clear.
                                        // At this point page still names the page just received.
                                        addNewsItems(NewsFragment.this, items, pageOffset);

                                        // optString gives an empty string when the key is absent.
                                        // An empty or query-less URL has no "p" parameter, so page
                                        // becomes "0" and load-more stops. A next_page_url whose
                                        // query holds p=3 sets page to "3".
                                        String nextUrl = response.optString("next_page_url");
                                        Uri uri = Uri.parse(nextUrl);
                                        String next_page = uri.getQueryParameter("p");
                                        page = next_page == null ? "0" : next_page;


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // loadNews(1, …) here asks again for the page still held
                                        // in page, showing the refresh spinner.
                                        loadNews(1, pageOffset);
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            loading = false;
                            // A failed request retries in the same way: the current page again,
                            // with the spinner.
                            loadNews(1, 0);
                        }
                    });

                    ApplicationClass.getInstance().addToRequestQueue(request);
                }
            }
        }, 200);
    }

    /**
     * Removes the footer and, for page 1, clears existing rows before adding, so a later page
     * follows the earlier ones.
     */
    public static void addNewsItems(final NewsFragment instance, List<NewsItem> items, int offset) {
        NewsAdapter newsAdapter = instance.adapter;
        newsAdapter.removeLoadingItem();
        if (page.equals("1")) newsAdapter.items.clear();
        // The size is taken after the footer is removed and, for page 1, after clearing, so it is
        // the index where the new rows start.
        int curSize = newsAdapter.getItemCount();
        int newSize = items.size();
        newsAdapter.items.addAll(items);
        // For example, with 10 rows kept and 10 new ones, the insert covers positions 10 to 19.
        newsAdapter.notifyItemRangeInserted(curSize, newSize);
        instance.setRefreshing(false);

        newsAdapter.notifyDataSetChanged();

    }
}
