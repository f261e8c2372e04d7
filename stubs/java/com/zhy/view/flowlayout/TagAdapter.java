// Stand-in for hongyang's flowlayout TagAdapter (com.zhy.view.flowlayout.TagAdapter): the data of
// a TagFlowLayout, the view of each tag, and the positions selected before the user picks.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private List<T> tagDatas;
    private OnDataChangedListener onDataChangedListener;
    private final Set<Integer> checkedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        this.tagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    /** Marks these positions selected and rebuilds the tags. */
    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        checkedPosList.clear();
        if (set != null) checkedPosList.addAll(set);
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return checkedPosList;
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) onDataChangedListener.onChanged();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the user selects the tag at position. */
    public void onSelected(int position, View view) {
    }

    /** Called when the user unselects the tag at position. */
    public void unSelected(int position, View view) {
    }

    public boolean setSelected(int position, T t) {
        return false;
    }
}
