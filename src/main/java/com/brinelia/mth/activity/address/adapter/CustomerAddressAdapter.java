/*
 * Binds a list of consumer addresses to swipeable list rows, showing consignee, phone, a region
 * name resolved from the area id, and the street address. Each row marks whether it is the default
 * address, and shows an extra marker when its id matches the address_id given at construction.
 * Tapping the default label posts an AddressEvenBean with the row position on the default
 * EventBus, while edit and delete taps go to the CallBack. Both routes hand over positions, so the
 * receiver must index the same list this adapter reads.
 */
package com.brinelia.mth.activity.address.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.address.AddressUtil;
import com.brinelia.mth.activity.address.bean.AddressEvenBean;
import com.brinelia.mth.activity.address.bean.ConsumerAddressBean;
import com.brinelia.mth.widget.swipemenulistview.BaseSwipListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomerAddressAdapter extends BaseSwipListAdapter {
    private Context context;
    private List<ConsumerAddressBean.ConsumerData> list;
    private CallBack callBack;
    /**
     * Both icons get bounds in the constructor because setCompoundDrawables draws a drawable at
     * its set bounds, and without them it would have no size.
     */
    private Drawable drawable_on, drawable_off;
    /**
     * Id of the row that shows btn_default; it must be non-null, since getView calls equals on it.
     */
    private String address_id;

    public CustomerAddressAdapter(Context c, List<ConsumerAddressBean.ConsumerData> list, String address_id, CallBack callBack) {
        context = c;
        this.list = list;
        this.callBack = callBack;
        this.address_id = address_id;
        drawable_on = c.getResources().getDrawable(R.drawable.img_card_on);
        drawable_off = c.getResources().getDrawable(R.drawable.selector_address);
        drawable_on.setBounds(0, 0, drawable_on.getMinimumWidth(), drawable_on.getMinimumHeight());
        drawable_off.setBounds(0, 0, drawable_off.getMinimumWidth(), drawable_off.getMinimumHeight());
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id no longer matches the same address once the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: a view is inflated and its children cached in a ViewHolder tag only
        // when there is no view to reuse; otherwise the cached holder is read back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_address, null);
            viewHolder.relativeLayout = convertView.findViewById(R.id.relat);
            viewHolder.t_phone = convertView.findViewById(R.id.t_phone);
            viewHolder.t_moren = convertView.findViewById(R.id.t_moren);
            viewHolder.t_bianji = convertView.findViewById(R.id.t_bianji);
            viewHolder.t_shanchu = convertView.findViewById(R.id.t_shanchu);
            viewHolder.t_addressdetai2 = convertView.findViewById(R.id.t_addressDetai2);
            viewHolder.t_name = convertView.findViewById(R.id.t_name);
            viewHolder.t_addressDetail = convertView.findViewById(R.id.t_addressDetail);
            viewHolder.btn_default = convertView.findViewById(R.id.btn_default);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.t_name.setText(list.get(position).getConsignee());
        viewHolder.t_phone.setText(list.get(position).getMobile());

        viewHolder.t_addressDetail.setText(getSSQ(list.get(position).getArea_id()));
        viewHolder.t_addressdetai2.setText(list.get(position).getAddress());
        // An Is_major_addr of exactly "Y" shows the highlighted label in the theme color with the
        // on icon; any other value shows the grey prompt with the selector icon.
        if (list.get(position).getIs_major_addr().equals("Y")) {
            viewHolder.t_moren.setText("默认地址");
            viewHolder.t_moren.setTextColor(context.getResources().getColor(R.color.colorAppTheme));
            viewHolder.t_moren.setCompoundDrawables(drawable_on, null, null, null);
        } else {
            viewHolder.t_moren.setText("设为默认地址");
            viewHolder.t_moren.setTextColor(context.getResources().getColor(R.color.black_999));
            viewHolder.t_moren.setCompoundDrawables(drawable_off, null, null, null);
        }

        if (address_id.equals(list.get(position).getAddress_id())) {
            viewHolder.btn_default.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btn_default.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, not only at inflation, because a recycled view must
        // report the position it now shows rather than the one it was built for.
        viewHolder.t_moren.setOnClickListener(v -> EventBus.getDefault().post(new AddressEvenBean(position)));
        viewHolder.t_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.bianJi(position);
            }
        });
        viewHolder.t_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.deleteAddress(position);
            }
        });

        return convertView;
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        // Every row may be swiped.
        return true;
    }

    class ViewHolder {
        private ConstraintLayout relativeLayout;
        private TextView t_phone, t_bianji, t_moren, t_shanchu, t_addressdetai2;
        private TextView t_name, t_addressDetail;
        private ImageView btn_default;
    }

    /**
     * Turns an area id into display text through AddressUtil.getRegionData.
     */
    private String getSSQ(String all_id) {
        String all_name = AddressUtil.getRegionData(context, all_id);
        return all_name;
    }

    /**
     * Implemented by the screen that owns the list; both methods get the row's position in that
     * list.
     */
    public interface CallBack {

        void bianJi(int position);

        void deleteAddress(int position);
    }
}
