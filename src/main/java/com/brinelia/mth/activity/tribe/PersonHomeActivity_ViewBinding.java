/*
 * Wires PersonHomeActivity to its layout. The constructor looks up each required view, casts it
 * into the activity's fields and attaches click listeners to the four title and header buttons;
 * unbind reverses all of this. Every listener forwards to onClickEvent, which tells the buttons
 * apart by view id. The four View fields keep references to the clicked views so that unbind can
 * detach their listeners.
 */
package com.brinelia.mth.activity.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;

public class PersonHomeActivity_ViewBinding implements Unbinder {
  private PersonHomeActivity target;

  /**
   * Kept so unbind can remove the listener from the update button; the other three fields do the
   * same for the call, add and back buttons.
   */
  private View view2131297129;

  private View view2131296525;

  private View view2131297119;

  private View view2131296524;

  @UiThread
  public PersonHomeActivity_ViewBinding(PersonHomeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonHomeActivity_ViewBinding(final PersonHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view has another type, and
    // the quoted description appears in that error message.
    target.person_icon = Utils.findRequiredViewAsType(source, R.id.bk_person_home_icon, "field 'person_icon'", ImageView.class);
    target.person_name = Utils.findRequiredViewAsType(source, R.id.bk_person_home_store, "field 'person_name'", TextView.class);
    target.person_introduce = Utils.findRequiredViewAsType(source, R.id.bk_person_home_introduce, "field 'person_introduce'", TextView.class);
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.bk_person_home_vipIcon, "field 'vip_icon'", ImageView.class);
    target.vip_tag = Utils.findRequiredViewAsType(source, R.id.bk_person_home_vipTag, "field 'vip_tag'", TextView.class);
    // Clickable views are found first and then cast, so one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.bk_person_home_update, "field 'person_update' and method 'onClickEvent'");
    target.person_update = Utils.castView(view, R.id.bk_person_home_update, "field 'person_update'", TextView.class);
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener passes the clicked view itself, so onClickEvent's switch on getId matches
        // this button.
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_title_call, "field 'person_call' and method 'onClickEvent'");
    target.person_call = Utils.castView(view, R.id.action_title_call, "field 'person_call'", ImageView.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_person_home_add, "field 'img_add' and method 'onClickEvent'");
    target.img_add = Utils.castView(view, R.id.bk_person_home_add, "field 'img_add'", ImageView.class);
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.bk_person_home_stl, "field 'tabLayout_1'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.bk_person_home_vp, "field 'vp'", ViewPager.class);
    // The back button has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.action_title_back, "method 'onClickEvent'");
    view2131296524 = view;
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
    PersonHomeActivity target = this.target;
    // A second unbind throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.person_icon = null;
    target.person_name = null;
    target.person_introduce = null;
    target.vip_icon = null;
    target.vip_tag = null;
    target.person_update = null;
    target.person_call = null;
    target.img_add = null;
    target.tabLayout_1 = null;
    target.vp = null;

    // Removing the listeners drops their references to the activity, whose fields were set to null
    // above.
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
