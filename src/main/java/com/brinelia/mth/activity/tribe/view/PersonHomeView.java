/*
 * Person-home screen callbacks: the screen supplies its list layout manager and receives title
 * counts and load success.
 */
package com.brinelia.mth.activity.tribe.view;

import android.support.v7.widget.LinearLayoutManager;

import com.brinelia.mth.activity.tribe.model.bean.PersonHomeBean;

public interface PersonHomeView {

    void showTitleNum(PersonHomeBean.TitleNum titleNum);

    LinearLayoutManager getLinearLayoutManager();

    void onSuccess();
}
