/*
 * Scans a QR code from the camera preview, opens the payment screen with the decoded text under
 * the key "content", then closes itself. Frames are decoded one at a time: a one-shot preview
 * callback hands a frame to decodeFrame, which decodes it on a background HandlerThread and posts
 * the outcome to the main thread, where a hit goes to handleDecode and a miss requests the next
 * frame. The camera opens once the surface exists and the activity is resumed; onPause releases it
 * and stops the decode thread, ending the loop.
 */
package com.brinelia.mth.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.pay.PaymentActivity;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.zxing.camera.CameraManager;
import com.brinelia.mth.zxing.decoding.IHandlerView;
import com.brinelia.mth.zxing.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫码：相机预览逐帧用 zxing 识别二维码，识别到的内容作为商户码 "content" 打开礼券支付页
 */
public class SweepCodePayActivity extends BaseV2Activity implements IHandlerView, SurfaceHolder.Callback {

    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;

    private Camera camera;
    /**
     * Set while the preview surface exists; lets onResume reopen the camera when the surface
     * survived a pause, since surfaceCreated will not fire again then.
     */
    private boolean hasSurface;

    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MultiFormatReader multiFormatReader;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_sweep_code_pay;
    }

    @Override
    protected void initView() {
        txtTitle.setText("扫一扫");
        CameraManager.init(this);
        surfaceView = findViewById(R.id.sweep_code_preview);
        viewfinderView = findViewById(R.id.sweep_code_viewfinder);
    }

    @Override
    protected void initEvent() {
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void initData() {
        // So only QR codes are tried on each frame and their text is read as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new decode thread is started on every resume, since onPause quits the previous one and
        // a quit HandlerThread cannot be restarted.
        decodeThread = new HandlerThread("sweep_code_decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        if (hasSurface) {
            openCamera(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            // Clearing the handler makes decodeFrame drop any frame still delivered, which stops
            // the decode loop.
            decodeHandler = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        // Guards against a second open when both onResume and surfaceCreated reach this method.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() returns null when the device has no back-facing camera.
            camera = Camera.open();
            if (camera == null) {
                ToastUtil.showToastShort("无法打开相机");
                return;
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            requestPreviewFrame();
        } catch (Exception e) {
            // Releases a camera that opened but then failed during preview setup, so it is not
            // held after the error.
            closeCamera();
            ToastUtil.showToastShort("无法打开相机");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void requestPreviewFrame() {
        if (camera != null) {
            // A one-shot callback delivers exactly one frame; the next is requested only after
            // this one is decoded, so frames never queue up behind a slow decode.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    decodeFrame(data, cam);
                }
            });
        }
    }

    /**
     * 在识别线程中识别一帧；没有识别到时再取下一帧
     */
    private void decodeFrame(final byte[] data, Camera cam) {
        // A null handler means onPause has run, so the frame is ignored and no further frame is
        // requested.
        if (data == null || decodeHandler == null) {
            return;
        }
        // The preview size is read here on the main thread, before the camera can be released, and
        // captured for the background task.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                try {
                    // With the default NV21 preview format, the leading width*height bytes are the
                    // luminance plane zxing reads; the whole frame is used as the crop.
                    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                            0, 0, size.width, size.height, false);
                    result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException | IllegalArgumentException e) {
                    // 这一帧没有二维码
                } finally {
                    // The reader is reset after every attempt, hit or miss, so no state from one
                    // frame carries into the next.
                    multiFormatReader.reset();
                }
                final Result found = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (found != null) {
                            handleDecode(found, null);
                        } else {
                            requestPreviewFrame();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        if (barcode != null) {
            viewfinderView.drawResultBitmap(barcode);
        }
        // An empty decoded text is treated as a miss, and scanning continues with the next frame.
        String text = result.getText();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToastShort("未识别到二维码");
            requestPreviewFrame();
            return;
        }
        // The camera is released before leaving, and finish removes the scanner so back navigation
        // skips it.
        closeCamera();
        Bundle bundle = new Bundle();
        bundle.putString("content", text);
        IntentUtil.gotoActivity(this, PaymentActivity.class, bundle);
        finish();
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public void setBackResult(int resultCode, Intent intent) {
        setResult(resultCode, intent);
        finish();
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
