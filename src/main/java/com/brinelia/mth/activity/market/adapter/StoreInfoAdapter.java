/*
 * Feeds a list of label entries to an AdapterView, one text row per entry. Each row's text size
 * and colour depend on whether its label equals one of the two section-title constants and on the
 * entry's check flag, both read fresh from the list on every getView call.
 */
package com.brinelia.mth.activity.market.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.model.bean.StoreInfoBean;
import com.brinelia.mth.utils.StringUtil;

import java.util.List;

public class StoreInfoAdapter extends BaseAdapter {

    private List<StoreInfoBean.LabelTitle> mList;
    private Context mContext;
    private static final String SHOW_STORE_TITLE = "商城商品";
    private static final String SHOW_STREET_TITLE = "街市商品";

    public StoreInfoAdapter(Context context, List<StoreInfoBean.LabelTitle> list) {
        this.mList = list;
        this.mContext = context;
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
        // Ids are positions, so an id refers to a slot in the list rather than to one particular
        // entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_store_layout, null);
        TextView title = (TextView) view.findViewById(R.id.view_store_type_txt);
        String label = mList.get(position).getLabelPromotion();
        // An empty or null label returns the row with no text and the layout's default colour.
        if (TextUtils.isEmpty(label)) {
            return view;
        }
        Spannable sp = new SpannableString(label);
        // Section titles get the space_size_15 size and other labels get space_size_13, applied
        // over the whole label.
        if (TextUtils.equals(label, SHOW_STORE_TITLE) || TextUtils.equals(label, SHOW_STREET_TITLE)) {
            StringUtil.setSpannable(sp, R.dimen.space_size_15, 0, label.length());
            title.setText(sp);
        } else {
            StringUtil.setSpannable(sp, R.dimen.space_size_13, 0, label.length());
            title.setText(sp);
        }
        // A checked entry takes the theme colour whatever its label. Unchecked section titles use
        // black_333 and other labels use black_999.
        if (mList.get(position).isCheck()) {
            title.setTextColor(mContext.getResources().getColor(R.color.colorAppTheme));
        } else {
            if (TextUtils.equals(label, SHOW_STORE_TITLE) || TextUtils.equals(label, SHOW_STREET_TITLE)) {
                title.setTextColor(mContext.getResources().getColor(R.color.black_333));
            } else {
                title.setTextColor(mContext.getResources().getColor(R.color.black_999));
            }
        }

        return view;
    }
}
