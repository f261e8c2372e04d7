/*
 * Generic RecyclerView adapter base holding a context, an inflater and the backing list. It builds
 * and binds only the two footer view types, 125 and 126, as ItemMoreHolder rows with setMore true
 * or false. Subclasses supply getItemViewType and handle every other type themselves, since the
 * base returns null from onCreateViewHolder for them. getItemCount counts only list items, so a
 * subclass that shows a footer row must add it to the count.
 */
package com.brinelia.mth.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brinelia.mth.holder.ItemMoreHolder;

import java.util.ArrayList;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected ArrayList<T> mAppList;

    public BaseRecyclerViewAdapter(Context c, ArrayList<T> appList) {
        mContext = c;
        mAppList = appList;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // For example, type 125 builds an ItemMoreHolder that onBindViewHolder later marks
        // setMore(true). Any other type falls through to null.
        switch (viewType) {
            case 125: // 还有更多
            case 126: // 没有更多
                return new ItemMoreHolder(mInflater, parent);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 125:
                ((ItemMoreHolder) holder).setMore(true);
                break;
            case 126:
                ((ItemMoreHolder) holder).setMore(false);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows rather than failing.
        return mAppList == null ? 0 : mAppList.size();
    }

    /**
     * Swaps the reference only; the caller must notify the adapter afterwards for the RecyclerView
     * to redraw.
     */
    public void setAppList(ArrayList<T> mAppList) {
        this.mAppList = mAppList;
    }
}
