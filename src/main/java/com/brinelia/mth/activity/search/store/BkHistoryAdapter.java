/*
 * Adapts one ListView row layout to show either store history or goods history beans, chosen by
 * the type flag given at construction. Each row's title line gets the bean's name or title and its
 * second line gets the address or first description. When a search term is present, the title
 * passes through StringUtil.changeTextColor with that term and the returned Spannable is shown
 * instead of the plain text.
 */
package com.brinelia.mth.activity.search.store;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.search.goods.GoodsHistoryBean;
import com.brinelia.mth.utils.StringUtil;

import java.util.ArrayList;

public class BkHistoryAdapter<T> extends BaseAdapter {

    /**
     * 1 means every list item is a StoreHistoryBean; any other value makes getView cast items to
     * GoodsHistoryBean, so a mismatched list fails with a ClassCastException.
     */
    private int type;
    /**
     * Kept as the same list object the caller passed, so the caller's later changes appear once
     * the adapter is notified.
     */
    private ArrayList<T> mList;
    private Context mContext;
    private String searchTitle;

    public BkHistoryAdapter(Context context,int type, ArrayList<T> list,String searchTitle){
        this.type = type;
        this.mList = list;
        this.mContext = context;
        this.searchTitle = searchTitle;
    }

    @Override
    public int getCount() {
        return mList.size();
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

        // A new row is inflated on every call and convertView is never reused; with a null parent
        // the root's layout_* attributes from the XML are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_layout,null);

        TextView title = (TextView) view.findViewById(R.id.item_history_title);
        TextView address = (TextView) view.findViewById(R.id.item_history_address);
        if(type == 1){
             StoreHistoryBean historyBean = (StoreHistoryBean) mList.get(position);
            // Null and "" both count as no search term, giving plain text.
            if(TextUtils.isEmpty(searchTitle)){
                title.setText(historyBean.getStoresName());
                address.setText(historyBean.getAddress());
            }else{
                 Spannable str = StringUtil.changeTextColor(searchTitle, historyBean.getStoresName());
                title.setText(str);
                address.setText(historyBean.getAddress());
            }
        }else{
            GoodsHistoryBean historyBean = (GoodsHistoryBean)mList.get(position);
            if(TextUtils.isEmpty(searchTitle)){
                title.setText(historyBean.getTitle());
                address.setText(historyBean.getDesc1());
            }else{
                Spannable str = StringUtil.changeTextColor(searchTitle, historyBean.getTitle());
                title.setText(str);
                address.setText(historyBean.getDesc1());
            }
        }


        return view;
    }
}
