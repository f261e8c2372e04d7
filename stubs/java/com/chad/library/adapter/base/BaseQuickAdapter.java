// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter):
// one item layout per row filled by convert(), and load-more: when the footer row comes into view
// the RequestLoadMoreListener is asked for the next page; loadMoreComplete() lets it ask again,
// loadMoreEnd() shows that there is no more, setEnableLoadMore(false) removes the footer.
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public static final int LOADING_VIEW = 0x00000222;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected int mLayoutResId;
    protected List<T> mData;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable;
    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Unlike the library, whose setNewData also turns load-more back on when a load-more listener
     * is set, this resets only the footer status, so after setEnableLoadMore(false) the footer
     * stays off.
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        loadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }


    /**
     * Sends only notifyItemRemoved; the library also sends notifyItemRangeChanged for the rows
     * after the removed one.
     */
    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.loadMoreListener = listener;
        setEnableLoadMore(true);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        setOnLoadMoreListener(listener);
    }

    public void setEnableLoadMore(boolean enable) {
        boolean hadFooter = loadMoreCount() == 1;
        loadMoreEnable = enable;
        boolean hasFooter = loadMoreCount() == 1;
        if (hadFooter && !hasFooter) {
            notifyItemRemoved(mData.size());
        } else if (!hadFooter && hasFooter) {
            loadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(mData.size());
        }
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public boolean isLoading() {
        return loadMoreStatus == STATUS_LOADING;
    }

    /** The page asked for has arrived; the footer may ask for the next one. */
    public void loadMoreComplete() {
        if (loadMoreCount() == 0) return;
        loadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(mData.size());
    }

    /** There are no more pages. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        if (loadMoreCount() == 0) return;
        loadMoreEndGone = gone;
        loadMoreStatus = STATUS_END;
        if (gone) {
            notifyItemRemoved(mData.size());
        } else {
            notifyItemChanged(mData.size());
        }
    }

    public void loadMoreFail() {
        if (loadMoreCount() == 0) return;
        loadMoreStatus = STATUS_FAIL;
        notifyItemChanged(mData.size());
    }

    /** Turns load-more off when the rows shown so far do not fill the list. */
    public void disableLoadMoreIfNotFullPage() {
        RecyclerView rv = recyclerView;
        if (rv == null || !(rv.getLayoutManager() instanceof LinearLayoutManager) || rv.getChildCount() == 0) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        if (lm.findFirstCompletelyVisibleItemPosition() == 0
                && lm.findLastCompletelyVisibleItemPosition() + 1 >= getItemCount()) {
            setEnableLoadMore(false);
        }
    }

    private int loadMoreCount() {
        if (loadMoreListener == null || !loadMoreEnable) return 0;
        if (loadMoreStatus == STATUS_END && loadMoreEndGone) return 0;
        return 1;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // Counts data rows and the load-more row only; the library also counts header, footer and
        // empty views, which this stub lacks.
        return mData.size() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mData.size()) return LOADING_VIEW;
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW) {
            return createBaseViewHolder(createLoadMoreView(parent));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        return createBaseViewHolder(view);
    }

    /**
     * Always creates a plain BaseViewHolder, where the library builds the adapter's own K subclass
     * by reflection, so an adapter typed with a subclass of BaseViewHolder gets a
     * ClassCastException once the holder reaches code typed as K.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == LOADING_VIEW) {
            bindLoadMore(holder);
            return;
        }
        convert(holder, mData.get(position));
    }

    /**
     * Builds a plain 40dp text row in code; the library inflates its LoadMoreView layout, which by
     * default also shows a progress bar.
     */
    private View createLoadMoreView(ViewGroup parent) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, parent.getResources().getDisplayMetrics());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xff999999);
        frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    private void bindLoadMore(K holder) {
        TextView text = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
        switch (loadMoreStatus) {
            case STATUS_END:
                text.setText("没有更多数据了");
                holder.itemView.setOnClickListener(null);
                return;
            case STATUS_FAIL:
                text.setText("加载失败，请点我重试");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestLoadMore();
                    }
                });
                return;
            default:
                text.setText("正在加载...");
                holder.itemView.setOnClickListener(null);
                requestLoadMore();
        }
    }

    private void requestLoadMore() {
        if (loadMoreListener == null || loadMoreStatus == STATUS_LOADING || loadMoreStatus == STATUS_END) return;
        loadMoreStatus = STATUS_LOADING;
        final RequestLoadMoreListener listener = loadMoreListener;
        Runnable ask = new Runnable() {
            @Override
            public void run() {
                listener.onLoadMoreRequested();
            }
        };
        if (recyclerView != null) {
            recyclerView.post(ask);
        } else {
            ask.run();
        }
    }
}
