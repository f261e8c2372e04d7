/*
 * Contract between the decoding code and the screen hosting the scanner: it takes a decoded result
 * with its bitmap, exposes the viewfinder overlay and accepts a result code with an intent.
 */
package com.brinelia.mth.zxing.decoding;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.brinelia.mth.zxing.view.ViewfinderView;

public interface IHandlerView {
    public void handleDecode(Result result, Bitmap barcode);

    public ViewfinderView getViewfinderView();

    public void setBackResult(int resultCode, Intent intent);
}
