/*
 * Wires BindingAlipayActivity's views in the ButterKnife style. The constructor looks up each
 * required view by id, stores it in the activity's field, and routes clicks on the get-code and
 * bind views to onViewClicked. unbind reverses this by clearing the fields and removing both click
 * listeners. A second call to unbind throws.
 */
package com.brinelia.mth.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class BindingAlipayActivity_ViewBinding implements Unbinder {
  private BindingAlipayActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewHuoqv;
  private View viewBinding;

  @UiThread
  public BindingAlipayActivity_ViewBinding(BindingAlipayActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingAlipayActivity_ViewBinding(final BindingAlipayActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup fail, and the quoted description names the
    // field in that error.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.activity_binding_alipay_logo, "field 'imgLogo'", ImageView.class);
    target.editAlipayAccount = Utils.findRequiredViewAsType(source, R.id.bindingalipay_alipay, "field 'editAlipayAccount'", EditText.class);
    target.txtAlipayNickname = Utils.findRequiredViewAsType(source, R.id.bindingalipay_name, "field 'txtAlipayNickname'", EditText.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.bindingalipay_phone, "field 'txtPhone'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bindingalipay_huoqv, "field 'txtBtnGetSMSCode' and method 'onViewClicked'");
    target.txtBtnGetSMSCode = Utils.castView(view, R.id.bindingalipay_huoqv, "field 'txtBtnGetSMSCode'", TextView.class);
    viewHuoqv = view;
    // The debouncing listener suppresses rapid repeated clicks, so one quick double tap cannot
    // send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextSMSCode = Utils.findRequiredViewAsType(source, R.id.bindingalipay_yanzhengma, "field 'editTextSMSCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bindingalipay_binding, "field 'btnBinding' and method 'onViewClicked'");
    target.btnBinding = Utils.castView(view, R.id.bindingalipay_binding, "field 'btnBinding'", Button.class);
    viewBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingAlipayActivity target = this.target;
    // A null target marks the bindings as cleared, which makes a repeated unbind throw instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.editAlipayAccount = null;
    target.txtAlipayNickname = null;
    target.txtPhone = null;
    target.txtBtnGetSMSCode = null;
    target.editTextSMSCode = null;
    target.btnBinding = null;

    viewHuoqv.setOnClickListener(null);
    viewHuoqv = null;
    viewBinding.setOnClickListener(null);
    viewBinding = null;
  }
}
