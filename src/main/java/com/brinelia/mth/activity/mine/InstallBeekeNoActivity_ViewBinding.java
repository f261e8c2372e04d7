/*
 * Butter Knife view binding for InstallBeekeNoActivity. The constructor finds each required view
 * by its id under a source view and stores it in the activity's matching protected field. unbind
 * sets those fields back to null and releases the activity. Butter Knife's bind call runs this
 * class, and unbind must be called at most once.
 */
package com.brinelia.mth.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class InstallBeekeNoActivity_ViewBinding implements Unbinder {
  private InstallBeekeNoActivity target;

  @UiThread
  public InstallBeekeNoActivity_ViewBinding(InstallBeekeNoActivity target) {
    // With no source given, the window's decor view is used as the root, so the content layout
    // must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallBeekeNoActivity_ViewBinding(InstallBeekeNoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // string names the field in that error.
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.activity_install_beeke_content, "field 'txtContent'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_install_beeke_edit, "field 'editText'", EditText.class);
    target.rlPerson = Utils.findRequiredViewAsType(source, R.id.activity_install_beeke_rl_person, "field 'rlPerson'", RelativeLayout.class);
    target.txtPersonName = Utils.findRequiredViewAsType(source, R.id.activity_install_beeke_name, "field 'txtPersonName'", TextView.class);
    target.imgPersonHead = Utils.findRequiredViewAsType(source, R.id.activity_install_beeke_head_img, "field 'imgPersonHead'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.activity_install_beeke_btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallBeekeNoActivity target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtContent = null;
    target.editText = null;
    target.rlPerson = null;
    target.txtPersonName = null;
    target.imgPersonHead = null;
    target.btnSubmit = null;
  }
}
