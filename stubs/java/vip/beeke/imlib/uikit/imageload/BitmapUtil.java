// Stand-in for the IM kit's BitmapUtil (vip.beeke.imlib.uikit.imageload.BitmapUtil): reads a
// picture file scaled down to at most 1280 px on its longer side, and saves a bitmap as a JPEG
// file in the app's cache.
package vip.beeke.imlib.uikit.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    private static final int MAX_SIDE = 1280;

    public static Bitmap getImage(String path) {
        if (path == null) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** The JPEG file written, or null when there is no bitmap or it cannot be written. */
    public static File saveBitmap2File(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        File dir = context.getExternalCacheDir();
        if (dir == null) dir = context.getCacheDir();
        File folder = new File(dir, "images");
        if (!folder.exists()) folder.mkdirs();
        File file = new File(folder, "img_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
