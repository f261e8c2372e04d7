/*
 * Binds the two text fields of AreaTopTxtHolder from its row and nulls them on unbind.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class AreaTopTxtHolder_ViewBinding implements Unbinder {
	private AreaTopTxtHolder target;

	@UiThread
	public AreaTopTxtHolder_ViewBinding(AreaTopTxtHolder target, View source) {
		this.target = target;

		// Both lookups are required: a missing or wrongly typed view throws here.
		target.txt = Utils.findRequiredViewAsType(source, R.id.item_area_top_txt, "field 'txt'", TextView.class);
		target.subTxt = Utils.findRequiredViewAsType(source, R.id.item_area_top_sub_txt, "field 'subTxt'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AreaTopTxtHolder target = this.target;
		// A second unbind throws, since target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.txt = null;
		target.subTxt = null;
	}
}
