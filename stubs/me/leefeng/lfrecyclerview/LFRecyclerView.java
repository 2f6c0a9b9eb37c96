package me.leefeng.lfrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the LFRecyclerView library, which is not served here: a vertical list whose rows
 * report clicks, which refreshes when pulled down at its top and loads more at its end. It draws
 * no header or footer of its own.
 */
public class LFRecyclerView extends RecyclerView {
    /** How far a pull at the top must go to refresh, in pixels. */
    private static final float PULL_TO_REFRESH = 150;
    private boolean refresh;
    private boolean loadMore;
    private boolean autoLoadMore;
    private boolean refreshing;
    private float downY;
    private OnItemClickListener itemClickListener;
    private LFRecyclerViewListener listener;
    private LFRecyclerViewScrollChange scrollChange;

    public interface LFRecyclerViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface LFRecyclerViewScrollChange {
        void onRecyclerViewScrollChange(View view, int dx, int dy);
    }

    public LFRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View row) {
                // Rows whose adapter handles their clicks keep that handling.
                if (row.hasOnClickListeners()) {
                    return;
                }
                row.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(getChildAdapterPosition(v));
                    }
                });
                row.setOnLongClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onLongClick(getChildAdapterPosition(v));
                    }
                    return itemClickListener != null;
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View row) {
            }
        });
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** The library's own no-data footer: the stand-in has none to show. */
    public void setNoDateShow() {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setLFRecyclerViewListener(LFRecyclerViewListener listener) {
        this.listener = listener;
    }

    public void setScrollChangeListener(LFRecyclerViewScrollChange scrollChange) {
        this.scrollChange = scrollChange;
    }

    /** Ends a refresh, so the next pull starts another. */
    public void stopRefresh(boolean success) {
        refreshing = false;
    }

    /** Ends a load-more. */
    public void stopLoadMore() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && refresh && !refreshing && listener != null
                && !canScrollVertically(-1) && event.getY() - downY > PULL_TO_REFRESH) {
            refreshing = true;
            listener.onRefresh();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollChange != null) {
            scrollChange.onRecyclerViewScrollChange(this, dx, dy);
        }
        if (loadMore && autoLoadMore && listener != null && dy > 0 && !canScrollVertically(1)) {
            listener.onLoadMore();
        }
    }
}
