/*
 * Feeds area names into a list view, one text row each, and highlights at most one row: the row
 * whose position equals the selected index gets the selected state and the theme colour, and every
 * other row is black. The index is set from outside and is read only when rows are bound.
 */
package com.brinelia.mth.activity.tablayout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinelia.mth.R;

import java.util.List;

/**
 * 全部地区下拉 选中项高亮
 */
public class LookAreaAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    /**
     * -1 matches no position, so nothing is highlighted until setSelectIndex is called.
     */
    private int selectIndex = -1;

    public LookAreaAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setSelectIndex(int selectIndex) {
        // Only stores the index; rows show the new highlight the next time getView binds them.
        this.selectIndex = selectIndex;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_look_area, parent, false);
        }
        TextView txt = convertView.findViewById(R.id.item_look_area_txt);
        txt.setText(mList.get(position));
        // Both the selected state and the colour are set on every bind, because a recycled row may
        // still carry the highlight of the position it showed before.
        boolean isSelected = position == selectIndex;
        txt.setSelected(isSelected);
        txt.setTextColor(ContextCompat.getColor(mContext, isSelected ? R.color.colorAppTheme : R.color.black_333));
        return convertView;
    }
}
