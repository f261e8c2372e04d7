package com.brinelia.mth.activity.address.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface IWheelViewAdapter {
    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a View that visually represents the wheel item
     *
     * @param index       the item index
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the wheel item View
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Returns the view for an empty slot, taking a recycled view when one is available.
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    public void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Text counterpart of getItem for the given index.
     */
    public String getitem(int index);
}
