package app.cricket.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.indianapptechlab.video.photoeditor.R;

import java.util.List;

import app.cricket.score.model.NewsItem;

/**
 * The news list that NewsFragment drives: one row per story (title, description, time and
 * image), and a null item at the end as the loading footer. When the list is scrolled near its
 * end, loadMoreListener is called with the last visible position, once until the footer is
 * removed again.
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType maps a null item to LOADING, so a null may stand only as the footer.
     * onBindViewHolder leaves that row unbound.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 1;

    /** How close to the end, in rows, the list must be scrolled to ask for more. */
    public int visibleThreshold = 2;

    public Context context;
    public List<NewsItem> items;
    /** The page offset NewsFragment hands over; the rows do not depend on it. */
    public int offset;
    /** True from a load-more call until removeLoadingItem runs. */
    public boolean isLoading;
    public LoadMoreListener loadMoreListener;
    public ItemClickListener itemClickListener;

    public interface LoadMoreListener {
        void onLoadMore(int position);
    }

    public interface ItemClickListener {
    }

    /**
     * Each adapter built adds one more scroll listener to the view, and none is removed here.
     */
    public NewsAdapter(Context context, RecyclerView recyclerView, List<NewsItem> items, int offset) {
        this.context = context;
        this.items = items;
        this.offset = offset;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Needs a LinearLayoutManager or a subclass. Any other manager throws
                // ClassCastException on the first scroll.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // With 10 items and a threshold of 2, the call fires once the last visible
                // position reaches 8 (10 <= 8 + 2).
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore(lastVisibleItem);
                    }
                    // Set even when no listener is registered, so later scrolls ask for nothing
                    // until removeLoadingItem runs.
                    isLoading = true;
                }
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** Removes the loading footer, if it is the last item, and allows the next load-more. */
    public void removeLoadingItem() {
        // Only a trailing null is removed. A list without the footer just has isLoading cleared.
        if (items.size() > 0 && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            // After the removal, size() equals the removed index: 6 items with the footer at 5
            // notify position 5.
            notifyItemRemoved(items.size());
        }
        isLoading = false;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(context).inflate(R.layout.news_loading, parent, false);
            return new LoadingViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.news_custom, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsViewHolder) {
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
            // Never null here, because a null item gets a LoadingViewHolder and fails the
            // instanceof check above.
            NewsItem item = items.get(position);
            newsViewHolder.titleView.setText(item.getTitle());
            newsViewHolder.descriptionView.setText(item.getDescription());
            newsViewHolder.timeView.setText(item.getPublishedOn());
            // The full imageUrl is loaded, not the thumbnail. The placeholder shows until it
            // arrives.
            Glide.with(context).load(item.getImageUrl()).placeholder(R.drawable.placeholder_news_paper).into(newsViewHolder.newsImage);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView newsImage;
        public TextView titleView, timeView, descriptionView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            newsImage = itemView.findViewById(R.id.news_image);
            titleView = itemView.findViewById(R.id.news_title);
            timeView = itemView.findViewById(R.id.news_time);
            descriptionView = itemView.findViewById(R.id.desc_news);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
