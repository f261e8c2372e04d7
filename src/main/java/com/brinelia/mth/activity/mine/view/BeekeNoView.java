/*
 * Gets result codes with an optional Bundle; code 1100 comes with a null bundle.
 */
package com.brinelia.mth.activity.mine.view;

import android.os.Bundle;

public interface BeekeNoView {
	void onBundle(int what, Bundle bundle);
}
