/*
 * Region picker that fills the three wheels from a Region tree and keeps them cascaded: moving the
 * first wheel refills the city list from the chosen Region's children, and moving the second
 * refills the district list from the chosen child's children. The lists passed in are cleared and
 * refilled in place, so callers holding them see the changes. Confirm writes the joined names to
 * tvRegion and the district id to tvCode, then calls the listener. Opening dims the host Activity
 * window to alpha 0.5 on a worker thread, and any dismissal fades it back.
 */
package com.brinelia.mth.activity.address.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brinelia.mth.activity.address.adapter.ArrayWheelAdapter;
import com.brinelia.mth.activity.address.bean.Region;

import java.util.List;

public class RegionPopWindow extends PopWindowWheelSelector implements OnWheelChangedListener {

    private TextView tvRegion;
    private TextView tvCode;
    private Context context;
    private OnViewClickListener mListener;


    public RegionPopWindow(Context context, List<Region> regionList, List<Region.Children> childList, List<Region.Children.ChildClass> childClasses, TextView tvRegion, TextView tvCode, OnViewClickListener listener) {
        // The superclass constructor has already built the popup; init runs after the fields are
        // set and needs a non-empty regionList whose first entry has a non-null child list.
        super(context, regionList, childList, childClasses);
        this.list = regionList;
        this.cityList = childList;
        this.districtList = childClasses;
        this.context = context;
        this.tvRegion = tvRegion;
        this.tvCode = tvCode;
        this.mListener = listener;
        init();
    }

    /**
     * Written by worker threads and read on the main thread; each sendAlpha bumps alphaGeneration,
     * so an older fade loop stops and its queued messages are ignored.
     */
    private volatile float alpha = 1.0f;
    private volatile int alphaGeneration;

    /**
     * A no-argument Handler binds to the Looper of the thread constructing this object, so window
     * alpha changes run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            if (msg.what == 100 && msg.arg1 == alphaGeneration) {
                setOutsideAlpha((float) msg.obj);
            }
        }

    };
    private String result;

    @Override
    public void onDismiss(Region curItem, Region.Children sItem, Region.Children.ChildClass cItem, int curIndex) {
        // A city without districts gives no district, so nothing is reported.
        if (cItem == null) {
            return;
        }
        // When the first and second levels share a name it is written once: A, A, B gives "A,B",
        // while A, C, B gives "A,C,B".
        if (curItem.getValue().equals(sItem.getValue())) {
            result = sItem.getValue() + "," + cItem.getValue();
        } else {
            result = curItem.getValue() + "," + sItem.getValue() + "," + cItem.getValue();
        }
        // The district id goes to tvCode.
        tvCode.setText(cItem.getId());
        tvRegion.setText(result);
        mListener.confirmClick();

    }

    /**
     * 初始化三级滚轮
     */
    private void init() {

        mWheelView.setVisibleItems(7);
        mCityWheelView.setVisibleItems(7);
        mDistrictWheelView.setVisibleItems(7);
        setProvinceData();
        // updateCities already refreshes the districts; the next call repeats that for the same
        // selection.
        updateCities();
        updateAreas();

        mWheelView.addChangingListener(this);
        mCityWheelView.addChangingListener(this);
        mDistrictWheelView.addChangingListener(this);
        // Any dismissal, from either button or an outside tap, starts the fade back to full
        // brightness.
        mPopupWindow.setOnDismissListener(() -> sendAlpha(false));
    }

    @Override
    public String getItem(int index) {
        // The wheels here are driven by ArrayWheelAdapter instances; this required method returns
        // null.
        return null;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Changes on the third wheel need no follow-up; updateCities cascades to the districts
        // itself.
        if (wheel == mWheelView) {
            updateCities();
        } else if (wheel == mCityWheelView) {
            updateAreas();
        }
    }

    /**
     * Sets data to the province wheel
     */
    private void setProvinceData() {
        mProvinceAdapter = new ArrayWheelAdapter(context, list.toArray(new Object[list.size()]));
        mWheelView.setViewAdapter(mProvinceAdapter);
        mWheelView.setCurrentItem(0);
    }

    /**
     * Updates the area wheel
     */
    private void updateAreas() {
        int pCurrent = mCityWheelView.getCurrentItem();
        List<Region.Children.ChildClass> cList = cityList.get(pCurrent).getChildren();
        // A null or empty child list leaves the district wheel empty, so getOCurrentItem returns
        // null and onDismiss reports nothing.
        if (cList != null && cList.size() != 0) {
            districtList.clear();
            districtList.addAll(cList);
            mDistrictAdapter = new ArrayWheelAdapter(context, districtList.toArray(new Object[districtList.size()]));
        } else {
            // When a city has no districts, the district wheel is emptied.
            districtList.clear();
            mDistrictAdapter = new ArrayWheelAdapter(context, districtList.toArray(new Object[districtList.size()]));
        }
        mDistrictWheelView.setViewAdapter(mDistrictAdapter);
        mDistrictWheelView.setCurrentItem(0);
    }

    /**
     * Updates the city wheel
     */
    private void updateCities() {
        int pCurrent = mWheelView.getCurrentItem();
        List<Region.Children> pList = list.get(pCurrent).getChildren();
        cityList.clear();
        // The chosen Region's child list must be non-null here, since addAll is called on it.
        cityList.addAll(pList);
        mCityAdapter = new ArrayWheelAdapter(context, cityList.toArray(new Object[cityList.size()]));
        mCityWheelView.setViewAdapter(mCityAdapter);
        mCityWheelView.setCurrentItem(0);
        updateAreas();
    }

    @Override
    public void show(View v) {
        super.show(v);
        sendAlpha(true);
    }

    private void sendAlpha(final boolean isShowShade) {
        // Each call claims a new generation; its loop keeps running only while no later call has
        // started.
        final int generation = ++alphaGeneration;
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (isShowShade) {
                    // Dimming always starts from full brightness; brightening continues from
                    // wherever the last fade left alpha.
                    alpha = 1;
                }
                // Steps of 0.01 every 10 ms: dimming from 1 takes about 50 steps, roughly half a
                // second, to reach 0.5.
                while (generation == alphaGeneration
                        && ((isShowShade && alpha > 0.5f) || (!isShowShade && alpha < 1f))) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = mHandler.obtainMessage();
                    message.what = 100;
                    message.arg1 = generation;
                    if (isShowShade) {
                        alpha -= 0.01f;
                    } else {
                        alpha += 0.01f;
                    }
                    // Float steps can overshoot 1, so the value is capped before it is sent.
                    if (alpha > 1f) {
                        alpha = 1;
                    }
                    message.obj = alpha;
                    mHandler.sendMessage(message);
                }
            }
        }.start();
    }

    /**
     * 非pop区域半透明
     */
    private void setOutsideAlpha(float nfAlpha) {
        if (context != null) {
            // context must be an Activity; the alpha applies to that Activity's whole window, not
            // to the popup.
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = nfAlpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public interface OnViewClickListener {
        /**
         * Called on confirm after both text views have been updated.
         */
        void confirmClick();
    }
}
