/*
 * Builds a bottom popup with three linked WheelViews for a Region, its Children and their
 * ChildClass entries, plus cancel and confirm buttons, all inflated from one layout in the
 * constructor. Subclasses supply the wheel adapters, through initWheelAdapter or their own code,
 * and implement onDismiss. Confirm copies each wheel's current item into the three index fields
 * before resolving them against the public lists, which subclasses may refill. Either button
 * closes the popup.
 */
package com.brinelia.mth.activity.address.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.address.adapter.ArrayWheelAdapter;
import com.brinelia.mth.activity.address.adapter.IWheelAdapter;
import com.brinelia.mth.activity.address.bean.Region;

import java.util.List;

public abstract class PopWindowWheelSelector implements IWheelAdapter, View.OnClickListener {
    /**
     * Rows visible on each wheel; getMaximumLength also returns this count.
     */
    private int default_item_count = 7;
    private View contentView;
    protected WheelView mWheelView;
    protected WheelView mCityWheelView;
    protected WheelView mDistrictWheelView;
    private Button cancelBtn;
    private Button confirmBtn;
    private Context mContext;
    protected PopupWindow mPopupWindow;
    public List<Region> list;
    public List<Region.Children> cityList;
    public List<Region.Children.ChildClass> districtList;
    protected ArrayWheelAdapter mProvinceAdapter;
    protected ArrayWheelAdapter mCityAdapter;
    protected ArrayWheelAdapter mDistrictAdapter;
    /**
     * Selections last confirmed, or set through show and notifyDataSetChanged; the getters below
     * index the lists with them.
     */
    private int curItemIndex;
    private int cityCurItemIndex;
    private int districtCurItemIndex;

    public PopWindowWheelSelector(Context context, List<Region> regionList, List<Region.Children> cityList, List<Region.Children.ChildClass> childClass) {
        mContext = context;
        this.list = regionList;
        this.cityList = cityList;
        this.districtList = childClass;
        init();
    }

    @Override
    public int getItemsCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getMaximumLength() {
        return default_item_count;
    }

    public Region getCurrentItem() {
        // Returns null for an empty list; otherwise curItemIndex must lie within the list.
        return list.size() != 0 ? list.get(curItemIndex) : null;
    }

    public Region.Children getSCurrentItem() {
        return cityList.size() != 0 ? cityList.get(cityCurItemIndex) : null;
    }

    public Region.Children.ChildClass getOCurrentItem() {
        return districtList.size() != 0 ? districtList.get(districtCurItemIndex) : null;
    }

    public void setShowLineCount(int count) {
        // Only wheels set up afterwards, in initWheelAdapter, read this count.
        this.default_item_count = count;
    }

    @Override
    public void onClick(View v) {
        // Only confirm reports a choice; the indices are copied first so that the getters passed
        // to onDismiss see the wheels' current positions. Cancel goes straight to dismiss.
        if (v.getId() == R.id.btn_confirm) {
            curItemIndex = mWheelView.getCurrentItem();
            cityCurItemIndex = mCityWheelView.getCurrentItem();
            districtCurItemIndex = mDistrictWheelView.getCurrentItem();
            onDismiss(getCurrentItem(), getSCurrentItem(), getOCurrentItem(), curItemIndex);
        }
        // Dismissing also fires any dismiss listener a subclass has set on mPopupWindow.
        mPopupWindow.dismiss();
    }

    public abstract void onDismiss(Region item, Region.Children sItem, Region.Children.ChildClass cItem, int curIndex);

    public void notifyDataSetChanged() {
        // Selection goes back to the first item before the wheel reloads.
        curItemIndex = 0;
        mWheelView.notifyDataChange(mProvinceAdapter);
    }

    public void cityNotifyDataSetChange() {
        cityCurItemIndex = 0;
        mCityWheelView.notifyDataChange(mCityAdapter);
    }

    public void districtNotifyDataSetChange() {
        districtCurItemIndex = 0;
        mDistrictWheelView.notifyDataChange(mDistrictAdapter);
    }

    public void notifyDataSetChanged(int curIndex) {
        // An index above the item count falls back to 0: with 5 items, 9 becomes 0 and 3 stays 3.
        if (curIndex > this.getItemsCount()) {
            curItemIndex = 0;
        } else {
            curItemIndex = curIndex;
        }
        mWheelView.notifyDataChange(mProvinceAdapter);
    }

    public void show(View v) {
        // Reopens at the last recorded first-wheel index.
        this.show(v, curItemIndex);
    }

    public void show(View v, int curIndex) {
        if (curIndex > this.getItemsCount()) {
            curItemIndex = 0;
        } else {
            curItemIndex = curIndex;
        }
        mWheelView.setCurrentItem(curItemIndex);
        // v only supplies the window; the popup sits at that window's bottom edge.
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private void init() {
        this.contentView = LayoutInflater.from(mContext).inflate(R.layout.wheels_layout, null);
        mWheelView = (WheelView) contentView.findViewById(R.id.date_wheelView);
        mCityWheelView = (WheelView) contentView.findViewById(R.id.periodTime_wheelView);
        mDistrictWheelView = (WheelView) contentView.findViewById(R.id.time_wheelView);
        cancelBtn = (Button) contentView.findViewById(R.id.btn_cancle);
        confirmBtn = (Button) contentView.findViewById(R.id.btn_confirm);
        // Focusable popup; a background drawable together with outside touch enabled lets a tap
        // outside close it.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setAnimationStyle(R.style.BottomDialogMenuAnim);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    public void initWheelAdapter(Context mContext, List<Region> regionList, List<Region.Children> childList, List<Region.Children.ChildClass> childClasses) {
        mProvinceAdapter = null;
        // Adapters are built from array copies of the lists, so later list changes need a new
        // adapter to show up.
        mProvinceAdapter = new ArrayWheelAdapter(mContext, regionList.toArray(new Object[regionList.size()]));
        mCityAdapter = new ArrayWheelAdapter(mContext, childList.toArray(new Object[childList.size()]));
        mDistrictAdapter = new ArrayWheelAdapter(mContext, childClasses.toArray(new Object[childClasses.size()]));


        // The first wheel keeps curItemIndex while the other two restart at 0; none of them wrap
        // around.
        mWheelView.setCyclic(false);
        mWheelView.setVisibleItems(default_item_count);
        mWheelView.setCurrentItem(curItemIndex);
        mWheelView.setViewAdapter(mProvinceAdapter);


        mCityWheelView.setCyclic(false);
        mCityWheelView.setVisibleItems(default_item_count);
        mCityWheelView.setCurrentItem(0);
        mCityWheelView.setViewAdapter(mCityAdapter);

        mDistrictWheelView.setCyclic(false);
        mDistrictWheelView.setVisibleItems(default_item_count);
        mDistrictWheelView.setCurrentItem(0);
        mDistrictWheelView.setViewAdapter(mDistrictAdapter);

    }
}
