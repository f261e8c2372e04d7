/*
 * ListView adapter that shows one row per MyMineBean, with its name as the text and its icon
 * resource as the image background. It reads the list it was given directly and holds no other
 * state.
 */
package com.brinelia.mth.activity.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mine.model.bean.MyMineBean;

import java.util.List;

public class MineListAdapter extends BaseAdapter {
    Context context;
    private int curIndex = -1;
    private List<MyMineBean> datas;

    public MineListAdapter(Context context, List<MyMineBean> datas){
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view rather than an exception.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always returns 0, so callers must look up rows
        // by position in their own list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no views are reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_show, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.item_mine_icon);
        TextView textView = (TextView) convertView.findViewById(R.id.item_mine_title);
        textView.setText(datas.get(position).getName());
        imageView.setBackgroundResource(datas.get(position).getIcon());
        return convertView;
    }

    /**
     * Only replaces the reference; the ListView redraws only after notifyDataSetChanged is called.
     */
    public void setMineList(List<MyMineBean> myMineBeans){
        this.datas = myMineBeans;
    }
}
