/*
 * Interface for the callbacks a request reports to: one for failure, and one for success that
 * carries a DrawMoneyBean and an int type.
 */
package com.brinelia.mth.activity.distribution.view;

import com.brinelia.mth.activity.distribution.bean.DrawMoneyBean;

public interface IDrawMoneyView {

    void onRequdetError();

    void onRequestSuccess(DrawMoneyBean bean, int type);

}
