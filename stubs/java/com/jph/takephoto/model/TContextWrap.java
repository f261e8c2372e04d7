// Stand-in for TakePhoto 4.x com.jph.takephoto.model.TContextWrap: the activity (or fragment)
// that starts the camera, gallery and permission requests.
package com.jph.takephoto.model;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class TContextWrap {

    private final Activity activity;
    private final Fragment fragment;

    private TContextWrap(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity, null);
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment.getActivity(), fragment);
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
