// Plain stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit.base.BaseFragment): the kit's
// fragment base, a support Fragment.
package com.tencent.qcloud.tim.uikit.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
