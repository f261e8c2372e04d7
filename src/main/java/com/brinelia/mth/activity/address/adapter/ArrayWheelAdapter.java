/*
 * Exposes an array to the wheel interface: count and text come straight from the array, and views
 * are single-line centred TextViews, reused where possible. Registered observers hear of changes
 * only when notifyDataChangedEvent is called.
 */
package com.brinelia.mth.activity.address.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮适配器：每个条目显示 item.toString()
 */
public class ArrayWheelAdapter<T> implements IWheelViewAdapter {

    private Context context;
    private T[] items;
    private int textSize = 16;
    private int textColor = 0xff333333;
    /**
     * Created on first registration, so it stays null while nothing is registered.
     */
    private List<DataSetObserver> observers;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public String getitem(int index) {
        // Out-of-range indexes and null elements give an empty string rather than throwing.
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Unlike getitem, an out-of-range index returns null instead of a blank view.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = getTextView(convertView);
        view.setText(getitem(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView);
        view.setText("");
        return view;
    }

    /**
     * Only a fresh TextView receives the styling; a reused one keeps whatever it already had.
     * setTextSize(float) reads 16 as sp.
     */
    private TextView getTextView(View convertView) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setTextColor(textColor);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setLines(1);
        return view;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /**
     * 通知滚轮数据已改变
     */
    public void notifyDataChangedEvent() {
        // Each registered observer's onChanged runs in registration order; with none registered,
        // nothing happens.
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }
}
