/*
 * Assigns the four views of a PersonHomeHolder row from the source view by id and clears them in
 * unbind; a second unbind throws.
 */
package com.brinelia.mth.activity.tribe.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class PersonHomeHolder_ViewBinding implements Unbinder {
  private PersonHomeHolder target;

  @UiThread
  public PersonHomeHolder_ViewBinding(PersonHomeHolder target, View source) {
    this.target = target;

    // An id that is not found, or a view of a different class, makes construction fail with an
    // exception naming the quoted field.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_tribe_person_list, "field 'item'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_tribe_person_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_tribe_person_name, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_tribe_person_price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonHomeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the null check above a guard against
    // clearing twice.
    this.target = null;

    target.item = null;
    target.img = null;
    target.title = null;
    target.price = null;
  }
}
