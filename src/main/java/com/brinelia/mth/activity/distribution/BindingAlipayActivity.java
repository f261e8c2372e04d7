/*
 * Lets the logged-in user bind an Alipay account to withdraw their balance. Three text watchers
 * track the account, real-name and SMS-code fields and enable the bind button only when all three
 * pass. Tapping bind validates the input and shows a confirm dialog. Confirming it verifies the
 * SMS code through SMSPresenter, and on success requestSMSInputSuccess asks DrawMoneyPresenter to
 * bind. A type-3 result offers an immediate withdrawal; for VIP members that requests draw-money
 * data, and a type-2 result opens DrawMoneyActivity and closes this screen. Both dialogs share one
 * callback, which tells them apart by the bundle's "type" int.
 */
package com.brinelia.mth.activity.distribution;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.distribution.bean.DrawMoneyBean;
import com.brinelia.mth.activity.distribution.presenter.DrawMoneyPresenter;
import com.brinelia.mth.activity.distribution.view.IDrawMoneyView;
import com.brinelia.mth.activity.login.presenter.SMSPresenter;
import com.brinelia.mth.activity.login.view.ISMSView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.KeybordUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.Util;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;

import java.util.ArrayList;

/**
 * 绑定支付宝
 */
public class BindingAlipayActivity extends BaseV2Activity implements ISMSView, IDrawMoneyView {

    @BindView(R.id.activity_binding_alipay_logo)
    protected ImageView imgLogo;

    //支付宝账号
    @BindView(R.id.bindingalipay_alipay)
    protected EditText editAlipayAccount;

    //支付宝昵称
    @BindView(R.id.bindingalipay_name)
    protected EditText txtAlipayNickname;

    //手机
    @BindView(R.id.bindingalipay_phone)
    protected TextView txtPhone;

    //获取验证码
    @BindView(R.id.bindingalipay_huoqv)
    protected TextView txtBtnGetSMSCode;

    //验证码
    @BindView(R.id.bindingalipay_yanzhengma)
    protected EditText editTextSMSCode;

    //绑定按钮
    @BindView(R.id.bindingalipay_binding)
    protected Button btnBinding;


    private SMSPresenter smsPresenter;

    private DrawMoneyPresenter drawMoneyPresenter;

    /**
     * One flag per field, set by setBinDing when that field's text passes its check. The bind
     * button is enabled only while all three are true.
     */
    private boolean alipayButton = false;
    private boolean nameButton = false;
    private boolean yzmButton = false;

    /**
     * True while a new SMS code may be requested. A successful send clears it and the countdown's
     * end sets it again, so taps on the get-code button during the countdown send nothing.
     */
    private boolean type = true;
    @Override
    protected int getContentFragmentView() {

        return R.layout.activity_bindingalipay;
    }

    @Override
    protected void initView() {
        drawMoneyPresenter = new DrawMoneyPresenter(this,this);
        txtTitle.setText("绑定支付宝");
        txtBtnRight.setText("绑定帮助");
        txtBtnRight.setVisibility(View.VISIBLE);
        // The displayed number is the login token's mobile, and it is also the number SMS codes
        // are sent to and checked against.
        txtPhone.setText(BApplication.getInstance().getLoginToken().getMobile());
        // The int given to each watcher picks the flag setBinDing updates: 1 for account, 2 for
        // name, 3 for SMS code.
        editAlipayAccount.addTextChangedListener(new MyTextWatcher(1));
        txtAlipayNickname.addTextChangedListener(new MyTextWatcher(2));
        editTextSMSCode.addTextChangedListener(new MyTextWatcher(3));
        smsPresenter = new SMSPresenter(this,this);

    }

    /**
     * Here b means the field's text is non-empty. Any failing field clears its flag, disables the
     * button and returns at once. Otherwise the flag is set and the button follows all three
     * flags. Example: with account and name filled, typing "123" fails the exact-4-character code
     * rule and disables the button, and typing "1234" then enables it. A type outside 1 to 3
     * changes no flag and only re-evaluates the button. The parameter type shadows the field of
     * the same name.
     */
    private void setBinDing(boolean b, int type, String s) {

     switch (type){
         case 1:
             if (!b) {
                 alipayButton = false;
                 btnBinding.setEnabled(false);
                 return;
             }
             alipayButton = true;
             break;
         case 2:
             if (!b) {
                 nameButton = false;
                 btnBinding.setEnabled(false);
                 return;
             }
             nameButton = true;
             break;
         case 3:
             if (!b||s.length()!=4) {
                 yzmButton = false;
                 btnBinding.setEnabled(false);
                 return;
             }
             yzmButton = true;
             break;
     }
        if (alipayButton  && nameButton&&yzmButton) {
            btnBinding.setEnabled(true);
        } else {
            btnBinding.setEnabled(false);
        }
    }

    @Override
    protected void initEvent() {
     // The bind confirmation dialog sends bundle type 0 and the post-bind withdrawal prompt sends
     // type 1. The callback must exist before either dialog is shown, and both are shown only
     // after user actions.
     callback =   new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bundle) {
                // The left button leaves the screen only for the withdrawal prompt; for the bind
                // confirmation it takes no action here.
                int _types = bundle.getInt("type");
                if(_types==1) {
                    IntentUtil.backPreviousActivity(BindingAlipayActivity.this);
                }

            }

            @Override
            public void btnRight(Bundle bundle) {
                int _types = bundle.getInt("type");
                if(_types==0) {
                    // The code is verified against the login mobile, not the Alipay account. On
                    // success the flow continues in requestSMSInputSuccess.
                    smsPresenter.checkSMS(BApplication.getInstance().getLoginToken().getMobile(), editTextSMSCode.getText().toString());
                }else {
                    // Only VIP members can withdraw. Others get a message that depends on whether
                    // their membership expired, and dismissing it returns to the previous page.
                    if(BApplication.getInstance().getConsumer().isVip()) {
                        drawMoneyPresenter.requestDrawMoney();
                    }else {
                        showDialog1(BApplication.getInstance().getConsumer().isOverTimeVip() ?"您的会员已过期，红包余额不可提现，如需提现，请续费超级会员。":"您还不是超级会员，红包余额不可提现。");

                    }

                }

            }
        };

    }
    private BaseDialog.Callback callback;
    @Override
    protected void initData() {
        // Loads the launcher icon into the logo with 9f rounded corners.
        GlideImageUtil.loadFilletImg(imgLogo,R.drawable.ic_launcher,9f);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            // Only the action-bar right button arrives here; the get-code and bind buttons are
            // routed to onViewClicked.
            case R.id.actionbar_title_btn_right:
                IntentUtil.gotoActivity(BindingAlipayActivity.this, BindingHelpActivity.class);
                break;
        }
    }

    @OnClick({R.id.bindingalipay_huoqv,
            R.id.bindingalipay_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bindingalipay_huoqv://获取验证码
                // The account must already be a valid mobile or email before a code is requested,
                // even though the code is sent to the login mobile.
                String alipayAccount = editAlipayAccount.getText().toString().trim();
                if (!isAlipayAccount(alipayAccount)) {
                    getFocus(editAlipayAccount);
                    ToastUtil.showToastShort("支付宝账号不合法");
                    break;
                }
                // While the countdown runs, type is false, so a tap neither sends a code nor shows
                // anything.
                if(type)
                smsPresenter.requestSMS(null, BApplication.getInstance().getLoginToken().getMobile());
                break;
            case R.id.bindingalipay_binding://绑定
                final String _alipayAccount = editAlipayAccount.getText().toString().trim();
                if (!isAlipayAccount(_alipayAccount)) {
                    getFocus(editAlipayAccount);
                    ToastUtil.showToastShort("支付宝账号不合法");
                    break;
                }
                // All spaces are removed before the Chinese-name check. The bind request later
                // strips the name the same way.
                String _alipayName = txtAlipayNickname.getText().toString().replaceAll(" ","");
                if (!Util.isChinese(_alipayName)) {
                    getFocus(txtAlipayNickname);
                    ToastUtil.showToastShort("姓名不合法");
                    break;
                }
                Bundle _bundle = new Bundle();
                _bundle.putInt("type",0);

                // The mismatch warning appears only when the account is a mobile number other than
                // the login mobile. An email account, or the login mobile itself, gets the plain
                // recap dialog, which shows the raw field text. Both dialogs carry type 0, so
                // confirming either one starts SMS verification.
                if(!TextUtils.equals(_alipayAccount,BApplication.getInstance().getLoginToken().getMobile())&& !Util.isEmail(_alipayAccount)) {

                    new ConfirmDialog(BindingAlipayActivity.this, Html.fromHtml("您绑定的支付宝账号与注册手机号不一致,请确认后是否继续绑定<br/>绑定成功后暂不支持修改"), "返回修改", "确认", BaseDialog.ConfirmType.RIGHT_CONFIRM, callback,_bundle).show();
                }else {
                    new ConfirmDialog(BindingAlipayActivity.this, Html.fromHtml("请再次确认您绑定的支付宝账号<br/><strong>账号:  "+editAlipayAccount.getText().toString()+"<br/>姓名:  "+txtAlipayNickname.getText().toString()+"</strong><br/>绑定成功后暂不支持修改"), "返回修改", "确认", BaseDialog.ConfirmType.RIGHT_CONFIRM, callback,_bundle).show();
                }






                break;
        }
    }

    /**
     * Focusability is forced on before requesting focus so the invalid field actually receives it.
     */
    private void getFocus(EditText ed) {

        ed.setFocusable(true);
        ed.setFocusableInTouchMode(true);
        ed.requestFocus();

    }

    /**
     * Accepts the account if Util recognises it as either a mobile number or an email address.
     */
    private boolean isAlipayAccount(String alipayAccount) {
        if (Util.isValidMobiNumber(alipayAccount)) {
            return true;
        }

        if (Util.isEmail(alipayAccount)) {
            return true;
        }

        return false;
    }

    @Override
    public void requestSMSSuccess(int what) {
        // Blocks new requests until onSMSFinish. The presenter's timer drives onSMSTick and
        // onSMSFinish.
        type = false;
        ToastUtil.showToastShort("发送成功");
        smsPresenter.startTimer();
    }




    /**
     * Binding is requested only after the SMS code has been verified, using the field text as it
     * is now, trimmed and stripped the same way as when it was validated.
     */
    @Override
    public void requestSMSInputSuccess() {
        drawMoneyPresenter.requsetBindingAlipay(txtAlipayNickname.getText().toString().replaceAll(" ",""),editAlipayAccount.getText().toString().trim());

    }

    @Override
    public void onSMSTick(int secondsUntilFinished) {
        // Shows the remaining seconds on the get-code button while the countdown runs.
        txtBtnGetSMSCode.setText(secondsUntilFinished + "s");
    }

    @Override
    public void onSMSFinish() {
        type = true;
        txtBtnGetSMSCode.setText("重新获取");
    }

    @Override
    public void onError(String code, String msg) {
        ToastUtil.showToastShort(msg);
    }
    /**
     * Type 3 is handled as a finished binding and prompts a withdrawal with bundle type 1. Type 2
     * carries member data for DrawMoneyActivity. Any other type is ignored.
     */
    @Override
    public void onRequestSuccess(DrawMoneyBean bean, int type) {
      if(type==3) {
          Bundle bundle = new Bundle();
          bundle.putInt("type", 1);
          new ConfirmDialog(this, "恭喜您,绑定成功\n是否立即提现?", "取消", "确认", BaseDialog.ConfirmType.RIGHT_CONFIRM, callback, bundle).show();
      }else if (type == 2) {
          Bundle b = new Bundle();
          b.putString("phone", bean.getData().getMemberInfo().getBank_account());
          b.putString("name", bean.getData().getMemberInfo().getProposer());
          b.putString("money", StringUtil.getFormatPrice(bean.getData().getMemberInfo().getCash_balance()));
          b.putString("payid", bean.getData().getMemberInfo().getId());
          // The cast requires the returned list to be an ArrayList, because Bundle stores only
          // ArrayList<String>.
          ArrayList<String> annunciateInfo = (ArrayList<String>) bean.getData().getAnnunciateInfo();
          b.putStringArrayList("annunciateInfo", annunciateInfo);
          IntentUtil.gotoActivity(this, DrawMoneyActivity.class, b);
          // Closes this screen after starting the withdrawal screen, so going back does not return
          // to binding.
          IntentUtil.backPreviousActivity(this);
      }
    }

    @Override
    public void onRequdetError() {
     ToastUtil.showToastShort("数据请求失败");
    }


    @Override
    protected void onStop() {
        // Hides the soft keyboard before the activity stops.
        KeybordUtil.hidKeyBoard(this);
        super.onStop();
    }


    /**
     * Forwards each text change together with the field id it was created with.
     */
    private class MyTextWatcher implements TextWatcher {
        private int type = 0;

        public MyTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text counts as unfilled. The full text is passed on for the code's length
            // check.
            boolean enabled = (s != null && !("".equals(s.toString())));
            setBinDing(enabled, type,s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    @Override
    protected void onDestroy() {
        smsPresenter.onDetachView();
        super.onDestroy();
    }


    /**
     * 提示弹窗,确定后返回上一页
     */
    private void showDialog1(String a){
        //创建AlertDialog对象
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置标题
        builder.setTitle("提示:");
        //设置内容
        builder.setMessage(a);
        //确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming returns to the previous page as well as closing the dialog.
                IntentUtil.backPreviousActivity(BindingAlipayActivity.this);
                dialog.dismiss();

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
