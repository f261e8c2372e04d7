/*
 * Binds the seven views of the verification-code screen into InputCodeActivity's fields and
 * releases them again. The one-argument constructor looks views up under the window's decor view,
 * and the two-argument one looks them up under any given root. Each lookup throws if the id is
 * missing or the view has the wrong type. unbind may only run once after construction, because it
 * clears target and a second call throws.
 */
package com.brinelia.mth.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class InputCodeActivity_ViewBinding implements Unbinder {
  private InputCodeActivity target;

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeActivity_ViewBinding(InputCodeActivity target, View source) {
    this.target = target;

    // The quoted description only appears in the error message when the view cannot be found or
    // cast.
    target.txtCodeSign = Utils.findRequiredViewAsType(source, R.id.activity_login_input_code_sign, "field 'txtCodeSign'", TextView.class);
    target.txtCode1 = Utils.findRequiredViewAsType(source, R.id.activity_login_input_code_1, "field 'txtCode1'", TextView.class);
    target.txtCode2 = Utils.findRequiredViewAsType(source, R.id.activity_login_input_code_2, "field 'txtCode2'", TextView.class);
    target.txtCode3 = Utils.findRequiredViewAsType(source, R.id.activity_login_input_code_3, "field 'txtCode3'", TextView.class);
    target.txtCode4 = Utils.findRequiredViewAsType(source, R.id.activity_login_input_code_4, "field 'txtCode4'", TextView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.activity_login_input_code_edit, "field 'editCode'", EditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.activity_login_input_code_btn, "field 'btnGetCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of nulling the fields
    // again.
    this.target = null;

    target.txtCodeSign = null;
    target.txtCode1 = null;
    target.txtCode2 = null;
    target.txtCode3 = null;
    target.txtCode4 = null;
    target.editCode = null;
    target.btnGetCode = null;
  }
}
