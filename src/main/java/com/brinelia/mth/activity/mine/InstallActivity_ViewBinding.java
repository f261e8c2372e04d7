/*
 * Connects an InstallActivity to the views under a root view. The constructor assigns five display
 * fields by id, then, for each of thirteen clickable ids, keeps the view in its own field and sets
 * a debouncing listener that forwards the click to onClickEvent. unbind undoes this in one pass:
 * it drops the target, nulls the five fields, and detaches and forgets every stored clickable
 * view.
 */
package com.brinelia.mth.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class InstallActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. unbind uses it to detect a second call.
   */
  private InstallActivity target;

  /**
   * Each clickable view is kept in its own field only so unbind can detach its listener later.
   */
  private View view2131297676;

  private View view2131297689;

  private View view2131297688;

  private View view2131298621;

  private View view2131297683;

  private View view2131297679;

  private View view2131297681;

  private View view2131297680;

  private View view2131297685;

  private View view2131297677;

  private View view2131297684;

  private View view2131296860;

  private View view2131296861;

  @UiThread
  public InstallActivity_ViewBinding(InstallActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallActivity_ViewBinding(final InstallActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the root or the view is not the expected type;
    // the quoted text names the field in that error.
    target.installHuancunNum = Utils.findRequiredViewAsType(source, R.id.install_huancun_num, "field 'installHuancunNum'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.install_version_name, "field 'versionName'", TextView.class);
    target.imgWXLogo = Utils.findRequiredViewAsType(source, R.id.install_wxlogo, "field 'imgWXLogo'", ImageView.class);
    target.imgWXIco = Utils.findRequiredViewAsType(source, R.id.activity_install_ico_wx, "field 'imgWXIco'", ImageView.class);
    target.txtBinding = Utils.findRequiredViewAsType(source, R.id.install_binding, "field 'txtBinding'", TextView.class);
    view = Utils.findRequiredView(source, R.id.install_bangdingwx, "method 'onClickEvent'");
    view2131297676 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // processed on the main thread, so a rapid double tap opens only one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row calls the same method; choosing by view id happens inside onClickEvent.
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_xiugaishoujihao, "method 'onClickEvent'");
    view2131297689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_xiugaidenglumima, "method 'onClickEvent'");
    view2131297688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_privacy, "method 'onClickEvent'");
    view2131298621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_jiance, "method 'onClickEvent'");
    view2131297683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_fankui, "method 'onClickEvent'");
    view2131297679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_huancun, "method 'onClickEvent'");
    view2131297681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_guanyu, "method 'onClickEvent'");
    view2131297680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_tuichu, "method 'onClickEvent'");
    view2131297685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_beeke_no, "method 'onClickEvent'");
    view2131297677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.install_question, "method 'onClickEvent'");
    view2131297684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_phone_agreement1, "method 'onClickEvent'");
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_phone_agreement2, "method 'onClickEvent'");
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallActivity target = this.target;
    // A second unbind throws here instead of running on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so the guard above holds even if a later step
    // throws.
    this.target = null;

    target.installHuancunNum = null;
    target.versionName = null;
    target.imgWXLogo = null;
    target.imgWXIco = null;
    target.txtBinding = null;

    // Removing the listener drops its reference to the activity, which it captured as target,
    // before the view field itself is nulled.
    view2131297676.setOnClickListener(null);
    view2131297676 = null;
    view2131297689.setOnClickListener(null);
    view2131297689 = null;
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131298621.setOnClickListener(null);
    view2131298621 = null;
    view2131297683.setOnClickListener(null);
    view2131297683 = null;
    view2131297679.setOnClickListener(null);
    view2131297679 = null;
    view2131297681.setOnClickListener(null);
    view2131297681 = null;
    view2131297680.setOnClickListener(null);
    view2131297680 = null;
    view2131297685.setOnClickListener(null);
    view2131297685 = null;
    view2131297677.setOnClickListener(null);
    view2131297677 = null;
    view2131297684.setOnClickListener(null);
    view2131297684 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
