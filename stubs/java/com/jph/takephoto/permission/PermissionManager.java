// Stand-in for TakePhoto 4.x com.jph.takephoto.permission.PermissionManager: the camera needs the
// CAMERA and storage permissions, the gallery the storage permission; missing ones are requested
// (the answer comes back through onRequestPermissionsResult) and the held call then goes on.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    public static final int TYPE_PERMISSION_REQUEST_CODE = 2000;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED, ONLY_CAMERA_DENIED, ONLY_STORAGE_DENIED
    }

    static String[] permissionsFor(Method method) {
        String name = method.getName();
        if (name.startsWith("onPickFromCapture")) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        if (name.startsWith("onPickFrom") || name.startsWith("onPickMultiple")) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[0];
    }

    /** GRANTED or NOT_NEED when the call may go on; WAIT after asking the user for what is missing. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] needed = permissionsFor(method);
        if (needed.length == 0) return TPermissionType.NOT_NEED;
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String p : needed) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) return TPermissionType.GRANTED;
        String[] request = missing.toArray(new String[0]);
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().requestPermissions(request, TYPE_PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(activity, request, TYPE_PERMISSION_REQUEST_CODE);
        }
        return TPermissionType.WAIT;
    }

    /** The outcome of this library's own permission request; NOT_NEED for any other request code. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != TYPE_PERMISSION_REQUEST_CODE) return TPermissionType.NOT_NEED;
        boolean camera = true;
        boolean storage = true;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (Manifest.permission.CAMERA.equals(permissions[i])) camera = false;
                else storage = false;
            }
        }
        if (camera && storage) return TPermissionType.GRANTED;
        if (!camera && !storage) return TPermissionType.DENIED;
        return camera ? TPermissionType.ONLY_STORAGE_DENIED : TPermissionType.ONLY_CAMERA_DENIED;
    }

    /** Goes on with the held call once granted, or reports the refusal to the listener. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        String msg;
        switch (type) {
            case GRANTED:
                if (invokeParam != null) {
                    try {
                        invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        if (listener != null) listener.takeFail(TResult.of((TImage) null), "权限申请后调用失败");
                    }
                }
                return;
            case DENIED:
                msg = "相机和存储权限被拒绝";
                break;
            case ONLY_CAMERA_DENIED:
                msg = "相机权限被拒绝";
                break;
            case ONLY_STORAGE_DENIED:
                msg = "存储权限被拒绝";
                break;
            default:
                return;
        }
        if (listener != null) listener.takeFail(TResult.of((TImage) null), msg);
    }
}
