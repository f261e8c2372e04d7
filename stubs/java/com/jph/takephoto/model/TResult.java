// Stand-in for TakePhoto 4.x com.jph.takephoto.model.TResult: the photos a take produced.
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {

    private final ArrayList<TImage> images = new ArrayList<>();

    public static TResult of(TImage image) {
        TResult result = new TResult();
        if (image != null) result.images.add(image);
        return result;
    }

    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
