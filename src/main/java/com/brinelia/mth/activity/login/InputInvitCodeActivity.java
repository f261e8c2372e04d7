/*
 * Screen for optionally entering an invitation code before the SMS-code step. As the user types,
 * codes longer than four characters go to BeekeNoPresenter for lookup. The presenter answers
 * through onBundle or onError, and onInvitationPersonInfo then shows or hides the matching
 * person's mobile and head picture. Submit continues only when the presenter holds a bean with a
 * mobile, while the title bar's right button skips with an empty code. Both paths forward the
 * launching intent's extras to InputCodeActivity and pass any positive result code back to the
 * caller.
 */
package com.brinelia.mth.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.login.bean.InvitationBean;
import com.brinelia.mth.activity.login.view.ILoginView;
import com.brinelia.mth.activity.mine.presenter.BeekeNoPresenter;
import com.brinelia.mth.activity.mine.view.BeekeNoView;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.view.TextChangedWatcher;
import com.brinelia.mth.wxapi.model.WXUserInfoBean;

/**
 *  输入礼券号
 */

public class InputInvitCodeActivity extends BaseV2Activity implements ILoginView ,BeekeNoView{


    @BindView(R.id.activity_input_invitcode_ico)
    protected ImageView imgIcoCode;
    @BindView(R.id.activity_input_invitcode_et_phone)
    protected EditText etCode;
    @BindView(R.id.activity_input_invitcode_line1)
    protected View viewLine;

    /**
     * Created in initView and kept for the lookups; its cached InvitationBean decides whether
     * submit may proceed.
     */
    private BeekeNoPresenter beekeNoPresenter;
    @BindView(R.id.activity_input_invitcode_head_img)
    protected ImageView headImg;
    @BindView(R.id.activity_input_invitcode_name)
    protected TextView txtInvitcodeName;
    @BindView(R.id.activity_input_invitcode_rl_person)
    protected RelativeLayout rlPerson;
    @BindView(R.id.activity_input_invitcode_line)
    protected View line;
    @BindView(R.id.activity_input_invitcode_btn_submit)
    protected Button btnNext;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_input_invitcode;
    }

    @Override
    protected void initView() {
        // The person row starts hidden and submit starts disabled until five or more characters
        // are typed.
        setVisibleInvitationPerson(false);
        btnNext.setEnabled(false);
        beekeNoPresenter = new BeekeNoPresenter(this, this);

        viewTitleBarItem.setBackgroundColor(Color.WHITE);
        // The right title button becomes a visible skip action, which onClickEvent handles.
        txtBtnRight.setText("跳过");
        txtBtnRight.setTextColor(getResources().getColor(R.color.colorAppTheme));
        txtBtnRight.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initEvent() {
        SpannableString ss = new SpannableString(" 请输入礼券号（选填）");
        // getDimension returns pixels, so the span is built with dip false. Spanning the whole
        // hint gives the hint that size whatever the field's own text size is.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.space_size_13), false);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etCode.setHint(new SpannedString(ss));


        etCode.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
               String str = s.toString().trim();
                // Trimmed length decides everything: "AB12" disables submit and clears the person
                // row, while "AB123" enables submit and starts a lookup.
                btnNext.setEnabled(str.length()>4);
                if (str.length() > 0) {
                    if(str.length()>4){
                        beekeNoPresenter.getInvitationPerson(str);
                    }else {
                        onInvitationPersonInfo(null);
                    }

                    // The icon and underline turn dark while there is any text and grey when the
                    // field is empty.
                    imgIcoCode.setColorFilter(getResources().getColor(R.color.black_333));
                    viewLine.setBackgroundColor(getResources().getColor(R.color.black_333));
                } else {
                    viewLine.setBackgroundColor(getResources().getColor(R.color.black_999));
                    imgIcoCode.setColorFilter(getResources().getColor(R.color.black_999));
                    onInvitationPersonInfo(null);
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.activity_base_title, R.id.actionbar_title_btn_right, R.id.activity_input_invitcode_btn_submit})
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.activity_input_invitcode_btn_submit:{
                // Refuses to continue unless the presenter's last lookup produced a bean with a
                // non-empty mobile.
                if(beekeNoPresenter.getInvitationBean() == null || TextUtils.isEmpty(beekeNoPresenter.getInvitationBean().getMobile())){
                    ToastUtil.showToastShort("礼券号不存在");
                    return;
                }

                // The launching intent's extras are reused and extended, so whatever the caller
                // put there reaches InputCodeActivity; without extras the click does nothing.
                Bundle b = getIntent().getExtras();
                if (b == null) return;
                b.putString("invite_code", etCode.getText().toString() );
                b.putBoolean("is_send_sms", true);
                // 3021 marks the submit path and 3022 the skip path; onActivityResult treats both
                // alike.
                IntentUtil.gotoActivityForResult(this, InputCodeActivity.class, b, 3021);
                break;
            }

            case R.id.actionbar_title_btn_right: {
                Bundle b = getIntent().getExtras();
                if (b == null) return;
                b.putString("invite_code", "");
                // Only the skip path adds activity_type 1. The case then falls through to the
                // title case's break.
                b.putByte("activity_type", (byte) 1);
                b.putBoolean("is_send_sms", true);
                IntentUtil.gotoActivityForResult(this, InputCodeActivity.class, b, 3022);
            }
            case R.id.activity_base_title:
                break;
        }
    }

    private void setVisibleInvitationPerson(boolean isVisible){
        // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when a
        // person appears.
        rlPerson.setVisibility(isVisible? View.VISIBLE:View.INVISIBLE);
        line.setVisibility(isVisible? View.VISIBLE:View.INVISIBLE);
    }

    /**
     * The ILoginView callbacks have no effect on this screen.
     */
    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onGetCustomerSuccess() {

    }

    @Override
    public void onBindingMobile(WXUserInfoBean wxUserInfo) {

    }

    @Override
    public void restartLogin() {

    }

    private void onInvitationPersonInfo(InvitationBean bean){
        // A null bean, or one without a mobile, hides the row, clears the name and loads an empty
        // head picture.
        if(bean == null || TextUtils.isEmpty(bean.getMobile())){
            setVisibleInvitationPerson(false);
            txtInvitcodeName.setText("");
            GlideImageUtil.loadHeadImg(headImg, "");
        }else {
            txtInvitcodeName.setText(bean.getMobile());
            GlideImageUtil.loadHeadImg(headImg, bean.getHead_pic_path(), getResources().getColor(R.color.indication_yes));
            setVisibleInvitationPerson(true);
        }

    }

    @Override
    public void onError(String errorCode, String errorMsq) {
        // Only error code 1100 clears the person row; other errors leave the current display as it
        // is.
        if(TextUtils.equals(errorCode, "1100")){
            onInvitationPersonInfo(null);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any positive result code from InputCodeActivity is handed back to this screen's caller
        // through IntentUtil.
        if(resultCode > 0) IntentUtil.backActivityForResult(this, resultCode);
    }

    @Override
    public void onBundle(int tag, Bundle bundle) {
        // For tags 1100 and -1100 the row is redrawn from the presenter's current bean, and a null
        // or mobile-less bean hides it.
        if(tag == -1100 || tag == 1100){
            onInvitationPersonInfo(beekeNoPresenter.getInvitationBean());
        }
    }

}
