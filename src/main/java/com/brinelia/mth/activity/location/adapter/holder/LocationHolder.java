/*
 * Builds one city-list row. The constructor inflates and binds the title, styles it and attaches a
 * click listener shared by all rows. set() shows the area name and tags the title with the row
 * position under the title's own id.
 */
package com.brinelia.mth.activity.location.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.location.model.bean.CitiesListBean;
import com.brinelia.mth.utils.GradientDrawableUtils;

public class LocationHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_location_site)
    protected TextView title;

    public LocationHolder(LayoutInflater liFlater, ViewGroup parent,
                          View.OnClickListener clickListener) {
        // False leaves the row unattached, as RecyclerView adds item views itself; inflate then
        // returns the row, not the parent.
        super(liFlater.inflate(R.layout.item_location, parent, false));
        ButterKnife.bind(this, itemView);
        GradientDrawableUtils.setBackgroundColor(title, 0xffeeeeee, 3);
        if (clickListener != null) {
            title.setOnClickListener(clickListener);
        }
    }

    public void set(CitiesListBean city, int position) {
        title.setText(city.getArea_name());
        title.setTag(R.id.item_location_site, position);
    }
}
