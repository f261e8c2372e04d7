/*
 * Drives paging for a RecyclerView with a LinearLayoutManager: on a downward scroll that brings
 * the last visible item within niAheadLoad items of the end, it sets isLoadingMore and calls
 * Callback.loadNextPage. The caller must clear the flag with setLoadingMore(false) once the page
 * arrives, call setLoaded(false) when no pages remain, and call restart() when switching data
 * sources. An optional ScrolledListener receives every scroll event.
 */
package com.brinelia.mth.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 滚动监听器
 */

public class ScrollListenerMonitor extends RecyclerView.OnScrollListener {

    //数据加载回调
    public interface Callback {
        void loadNextPage();//拉取下一页数据
    }

    private Callback callback;
    private boolean isLoadingMore;
    private boolean isLoaded;
    private LinearLayoutManager manager;

    /**
     * Defaults to 2 in init; larger values request the next page earlier.
     */
    private int niAheadLoad;//提前加载数据的个数

    private ScrolledListener onScrolledListener;

    //滚动回调
    public interface ScrolledListener {
        void onScrolled2(RecyclerView recyclerView, int dx, int dy);
    }

    public ScrollListenerMonitor(LinearLayoutManager manager, Callback callback) {
        this.manager = manager;
        init(callback);
    }

    private void init(Callback callback) {
        this.callback = callback;
        restart();
        niAheadLoad = 2;//设置提前个数
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Forwarded before the loading checks, so the listener sees every scroll event.
        if(onScrolledListener != null){
            onScrolledListener.onScrolled2(recyclerView,dx,dy);
        }
        //数据是否正在拉取中、或者加载已结束：不执行拉取下一页数据
        if (isLoadingMore || !isLoaded) return;
        // Without a layout manager no page is ever requested; setLayoutManager can supply one
        // later.
        if (manager != null) {
            int lastVisibleItem = manager.findLastVisibleItemPosition();
            int totalItemCount = manager.getItemCount();
            // With 20 items and niAheadLoad 2, loading starts once item 18 is visible; dy > 0
            // limits this to downward scrolls, so upward scrolls and dy 0 events do not load.
            if (lastVisibleItem >= totalItemCount - niAheadLoad && dy > 0) {
                // Set before the callback so later scroll events skip loading until the caller
                // resets it.
                isLoadingMore = true;
                callback.loadNextPage();
            }
        }
    }

    //数据初始化：初始化时/切换数据源时调用
    public void restart() {
        isLoadingMore = false;
        isLoaded = true;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        this.manager = manager;
    }

    public int getAheadLoad() {
        return niAheadLoad;
    }

    public void setAheadLoad(int niAheadLoad) {
        this.niAheadLoad = niAheadLoad;
    }

    public void addScrolledListener(ScrolledListener listener) {
        this.onScrolledListener = listener;
    }

}
