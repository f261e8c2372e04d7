/*
 * Footer row for a list that shows either a spinner with a loading message while more items are
 * expected, or only a no-more message once the list is complete.
 */
package com.brinelia.mth.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinelia.mth.R;

/**
 * 列表底部：还有更多 / 没有更多
 */
public class ItemMoreHolder extends RecyclerView.ViewHolder {
    private View progress;
    private TextView txtMore;

    public ItemMoreHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_more_footer, parent, false));
        progress = itemView.findViewById(R.id.item_more_footer_progress);
        txtMore = itemView.findViewById(R.id.item_more_footer_txt);
    }

    public void setMore(boolean isMore) {
        // GONE rather than INVISIBLE, so the no-more text is laid out without space kept for the
        // spinner.
        progress.setVisibility(isMore ? View.VISIBLE : View.GONE);
        txtMore.setText(isMore ? R.string.item_more_loading : R.string.item_more_no_more);
    }
}
