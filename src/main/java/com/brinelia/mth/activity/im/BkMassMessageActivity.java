/*
 * Screen for composing one text message sent to many contacts at once. The im_type extra is read
 * on start. Tapping the check layout opens ImCheckPersonActivity with the type, the all-selected
 * flag and the current selection, and its result updates isCheckAll, showList and the count label.
 * Submit checks that someone is chosen and text is entered, then hands the message to
 * IMPresenter.batchSendMsg and shows a loading dialog. Either of the presenter's onSuccess or
 * onFail callbacks closes the dialog and finishes the screen.
 */
package com.brinelia.mth.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.im.presenter.IMPresenter;
import com.brinelia.mth.activity.im.view.IMBean;
import com.brinelia.mth.activity.im.view.IMGroupBean;
import com.brinelia.mth.activity.im.view.IMView;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：创建群发消息
 */
public class BkMassMessageActivity extends BaseV2Activity implements IMView {
    @BindView(R.id.bk_mass_message_show)
    protected TextView txt_show;
    @BindView(R.id.bk_mass_message_content)
    protected EditText et_content;
    private String imType;
    private IMPresenter imPresenter;
    /**
     * When true, every contact is targeted and showList holds the people left out; when false,
     * showList holds exactly the chosen people.
     */
    private boolean isCheckAll = false;
    private ArrayList<IMBean> showList;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_mass_message;
    }

    @Override
    protected void initView() {
        txtTitle.setText("创建群发消息");

    }

    @Override
    protected void initEvent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imType = bundle.getString("im_type");
        }
    }

    @Override
    protected void initData() {
        imPresenter = new IMPresenter(this, this);
    }

    @Override
    @OnClick({R.id.bk_mass_message_check_layout, R.id.bk_mass_message_submit})
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.bk_mass_message_check_layout:
                Bundle bundle = new Bundle();
                bundle.putString("im_type", imType);
                bundle.putBoolean("im_check", isCheckAll);
                bundle.putSerializable("im_result", showList);
                IntentUtil.gotoActivityForResult(this, ImCheckPersonActivity.class, bundle, 6001);
                break;
            case R.id.bk_mass_message_submit:
                // In check-all mode an empty list is allowed, since it means nobody is excluded.
                if (!isCheckAll && (showList == null || showList.size() == 0)) {
                    ToastUtil.showToastShort("请先选择联系人！");
                    return;
                }
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    ToastUtil.showToastShort("请先输入发送内容！");
                    return;
                }
                String select = getTimIdString();
                String content = et_content.getText().toString();
                imPresenter.batchSendMsg(isCheckAll, content, select, imType);
                LoadingProcessUtil.getInstance().showProcess(this);
                break;
        }
    }

    /**
     * Builds a JSON array string of the TIM sign ids in showList, in list order, for example
     * ["idA","idB"] for two beans; with no list it returns an empty JSON array.
     */
    private String getTimIdString() {
        List<String> list = new ArrayList<>();
        if (showList != null && showList.size() > 0) {
            for (int i = 0; i < showList.size(); i++) {
                list.add(showList.get(i).getTimSignId());
            }
        }
        return new Gson().toJson(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 6001 that carries extras updates the selection; any other result
        // keeps the previous state.
        if (resultCode == 6001 && data.getExtras() != null) {
            Bundle b = data.getExtras();
            int count = b.getInt("im_count");
            isCheckAll = b.getBoolean("im_check");
            showList = (ArrayList<IMBean>) b.getSerializable("im_result");
            // Example: im_count 50 with 3 excluded people in check-all mode shows 已选择47人;
            // otherwise the label is simply the list size.
            if (isCheckAll) {
                txt_show.setText("已选择" + (count - showList.size()) + "人");
            } else {
                txt_show.setText("已选择" + showList.size() + "人");
            }
        }
    }

    /**
     * The IMView list hooks do nothing here because this screen shows no contact list; only the
     * send callbacks are used.
     */
    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return null;
    }

    @Override
    public void showIMList() {

    }

    @Override
    public void showGroup(ArrayList<IMGroupBean> arrayList) {

    }

    @Override
    public void onSuccess() {
        ToastUtil.showToastShort("发送信息成功！");
        LoadingProcessUtil.getInstance().closeProcess();
        finish();
    }

    @Override
    public void onFail() {
        ToastUtil.showToastShort("发送信息失败！");
        LoadingProcessUtil.getInstance().closeProcess();
        finish();
    }
}
