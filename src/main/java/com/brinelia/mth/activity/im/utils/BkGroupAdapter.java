/*
 * ListView adapter that shows each IMGroupBean as its group name and member count. Each row view
 * is reused through a ViewHolder stored in its tag.
 */
package com.brinelia.mth.activity.im.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.im.view.IMGroupBean;

import java.util.ArrayList;

/**
 * 联系人分组列表：组名和人数
 */
public class BkGroupAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show after notifyDataSetChanged;
     * a null list shows zero rows.
     */
    private ArrayList<IMGroupBean> list;

    public BkGroupAdapter(Context context, ArrayList<IMGroupBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null check; only positions below getCount are expected
        // here.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Finds the two TextViews once per new row view; recycled views take the cached holder
        // from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_im_group, parent, false);
            holder = new ViewHolder();
            holder.txtName = convertView.findViewById(R.id.item_im_group_name);
            holder.txtCount = convertView.findViewById(R.id.item_im_group_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IMGroupBean bean = list.get(position);
        holder.txtName.setText(bean.getGroupName());
        // count is an int, so it is turned into a String; passing the int to setText would be read
        // as a resource id.
        holder.txtCount.setText(String.valueOf(bean.getCount()));
        return convertView;
    }

    private static class ViewHolder {
        private TextView txtName;
        private TextView txtCount;
    }
}
