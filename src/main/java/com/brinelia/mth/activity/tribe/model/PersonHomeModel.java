/*
 * Loads the tab counts and the paged goods list for a person's tribe home page. Both are keyed by
 * a consumer id that the caller passes in, not by the login token. Each request goes to the goods
 * endpoint with an id tag, and success uses that tag to choose the parse: PersonHomeBean's title
 * counts or its list. Failures reach onFail with the same id, and with no callback the results are
 * dropped.
 */
package com.brinelia.mth.activity.tribe.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.activity.tribe.model.bean.PersonHomeBean;
import com.brinelia.mth.biz.BaseModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人主页model
 */
public class PersonHomeModel extends BaseModel {

    // 请求titleNum的标识
    private static final int MSG_TITLE_NUM = 100;

    // 请求个人主页列表的标识
    private static final int MSG_PERSON_HOME = 101;

    public interface Callback {

        // 显示titleNum数据
        public void showTitleNum(PersonHomeBean.TitleNum titleNum);

        // 显示个人主页列表数据
        public void showPersonHome(ArrayList<PersonHomeBean> arrPersonHome);

        public void onFail(int what, String errMsg);
    }

    private Callback callback;

    public PersonHomeModel(@NonNull Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 请求titleNum数据
     */
    public void requestTitleNum(String consumerId) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("order_way","beikeTribeGoods");
        // consumerId is sent as current_login_id, so the page shows whichever person the caller
        // names.
        mapParams.put("current_login_id", consumerId);
        getRequest("https://app.mall.example/openapi/goods",
                "psGoods.consumer.findBeikeTribeGoodsPersonCount", new PersonHomeModel.BaseModelCallback(MSG_TITLE_NUM),
                new String[]{"params"}, mapParams);
    }

    /**
     * 请求个人主页列表
     */
    public void requestPersonHomeList(String status, String consumerId, int pageNum, int countNum) {
        HashMap<String, String> mapParams = new HashMap<>();
        // status picks the list tab; paging comes from getPagesMap(pageNum, countNum) and is sent
        // under the page name.
        mapParams.put("status", status);
        mapParams.put("order_way","beikeTribeGoods");
        mapParams.put("current_login_id", consumerId);
        getRequest("https://app.mall.example/openapi/goods",
                "psGoods.consumer.findBeikeTribeGoodsPerson", new PersonHomeModel.BaseModelCallback(MSG_PERSON_HOME),
                new String[]{"params", "page"}, mapParams, getPagesMap(pageNum, countNum));
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null) {
            return;
        }
        // Ids other than the two request tags fall through with no callback.
        switch (what) {
            case MSG_TITLE_NUM:
                callback.showTitleNum(new PersonHomeBean(data, what).getTitleNum());
                break;
            case MSG_PERSON_HOME:
                callback.showPersonHome((new PersonHomeBean(data, what)).getArrayList());
                break;
        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
        if (callback == null) {
            return;
        }
        callback.onFail(what, errMsg);
    }

}
