/*
 * Backs a grid of picked image paths followed by one extra tile for adding an image. There are
 * list.size() + 1 cells, and the last one is the add tile. Once nine images are present, the add
 * tile hides its image. Each image cell shows a delete icon whose click reports that cell's
 * position to the deleteCallback, if one has been set.
 */
package com.brinelia.mth.activity.tribe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.GlideImageUtil;

import java.util.List;

public class SelectImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    LayoutInflater layoutInflater;
    /**
     * Overwritten on every getView call, so these always refer to the row most recently built.
     */
    private ImageView mImageView;
    private ImageView mImageDel;
    private deleteCallback callback;

    public void setCallback (deleteCallback callback){
        this.callback = callback;
    }

    public SelectImageAdapter (Context context, List<String> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // One more than the list for the add tile. For example, 3 paths give 4 cells, and position
        // 3 is the add tile.
        return list.size() + 1;
    }

    public Object getItem(int position) {
        // Only positions below list.size() map to a path; the add tile has no item.
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView;
        // A new row is inflated on every call, and convertView is not reused.
        itemView = layoutInflater.inflate(R.layout.item_select_image, null);
        mImageView = itemView.findViewById(R.id.item_image_add);
        mImageDel = itemView.findViewById(R.id.item_image_del);
        // Positions below the list size load the image and show the delete icon; the remaining
        // position is the add tile.
        if (position < list.size()) {
            GlideImageUtil.loadImage(mImageView, list.get(position));
            mImageDel.setVisibility(View.VISIBLE);
        } else {
            mImageDel.setVisibility(View.GONE);
            // With fewer than 9 images the add tile shows the add background. With 9 or more, its
            // image view is hidden, so at 9 images the 10th cell is empty.
            if (list.size() < 9) {
                mImageView.setBackgroundResource(R.mipmap.bk_image_add);
            } else {
                mImageView.setVisibility(View.GONE);
            }
        }
        // The listener is set on every row, but on the add tile the delete icon is hidden, so only
        // image rows can report a deletion.
        mImageDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.delete(position);
                }
            }
        });
        return itemView;
    }

    public interface deleteCallback{
        void delete(int position);
    }
}
