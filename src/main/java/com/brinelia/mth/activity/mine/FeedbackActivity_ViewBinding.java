/*
 * Binds FeedbackActivity's views by id from a root view and routes clicks on the four type buttons
 * and three clear icons to onClickEvent through debouncing listeners. The clickable views are also
 * kept in fields so unbind can detach their listeners and null every bound field of the activity.
 * unbind may run only once per binding.
 */
package com.brinelia.mth.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private FeedbackActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener. In order,
   * they pair with type buttons 1 to 4, then clear icons 1 to 3.
   */
  private View view2131296664;

  private View view2131296665;

  private View view2131296666;

  private View view2131296667;

  private View view2131296668;

  private View view2131296669;

  private View view2131296670;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, so
    // every id bound here must exist in the layout.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.activity_feedback_btn_submit, "field 'btnSubmit'", Button.class);
    // Views that need both a field and a click handler are found once, cast to their type, stored
    // for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.activity_feedback_type1, "field 'rdoType1' and method 'onClickEvent'");
    target.rdoType1 = Utils.castView(view, R.id.activity_feedback_type1, "field 'rdoType1'", RadioButton.class);
    view2131296664 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before passing the clicked view to
    // onClickEvent, whose switch keys on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_feedback_type2, "field 'rdoType2' and method 'onClickEvent'");
    target.rdoType2 = Utils.castView(view, R.id.activity_feedback_type2, "field 'rdoType2'", RadioButton.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_feedback_type3, "field 'rdoType3' and method 'onClickEvent'");
    target.rdoType3 = Utils.castView(view, R.id.activity_feedback_type3, "field 'rdoType3'", RadioButton.class);
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_feedback_type4, "field 'rdoType4' and method 'onClickEvent'");
    target.rdoType4 = Utils.castView(view, R.id.activity_feedback_type4, "field 'rdoType4'", RadioButton.class);
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    // The text field, counter and picture slots get no listener here; FeedbackActivity sets up
    // their text and click handling itself.
    target.editFeedback = Utils.findRequiredViewAsType(source, R.id.activity_feedback_edit, "field 'editFeedback'", EditText.class);
    target.txtEditNum = Utils.findRequiredViewAsType(source, R.id.activity_feedback_edit_num, "field 'txtEditNum'", TextView.class);
    target.upImg1 = Utils.findRequiredViewAsType(source, R.id.activity_feedback_up_img1, "field 'upImg1'", ImageView.class);
    target.upImg2 = Utils.findRequiredViewAsType(source, R.id.activity_feedback_up_img2, "field 'upImg2'", ImageView.class);
    target.upImg3 = Utils.findRequiredViewAsType(source, R.id.activity_feedback_up_img3, "field 'upImg3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_feedback_up_clear_img1, "field 'clearImg1' and method 'onClickEvent'");
    target.clearImg1 = Utils.castView(view, R.id.activity_feedback_up_clear_img1, "field 'clearImg1'", ImageView.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_feedback_up_clear_img2, "field 'clearImg2' and method 'onClickEvent'");
    target.clearImg2 = Utils.castView(view, R.id.activity_feedback_up_clear_img2, "field 'clearImg2'", ImageView.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_feedback_up_clear_img3, "field 'clearImg3' and method 'onClickEvent'");
    target.clearImg3 = Utils.castView(view, R.id.activity_feedback_up_clear_img3, "field 'clearImg3'", ImageView.class);
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEvent(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call finds target already null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.rdoType1 = null;
    target.rdoType2 = null;
    target.rdoType3 = null;
    target.rdoType4 = null;
    target.editFeedback = null;
    target.txtEditNum = null;
    target.upImg1 = null;
    target.upImg2 = null;
    target.upImg3 = null;
    target.clearImg1 = null;
    target.clearImg2 = null;
    target.clearImg3 = null;

    // Removing each listener drops the reference to target that the anonymous listener captured.
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
  }
}
