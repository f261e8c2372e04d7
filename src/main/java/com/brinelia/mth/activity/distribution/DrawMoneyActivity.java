/*
 * Runs the withdrawal screen, filling it from intent extras: a name, a phone, an available amount
 * under "money", a "payid" and an "annunciateInfo" list of notes. A watcher on the amount field
 * enables the submit button only for amounts within the stored limit and at least 100. Submitting
 * opens an SMSDialog, and its left button hands the amount and "payid" to DrawMoneyPresenter. When
 * the presenter reports success with type 4, the limit kept in the bundle is lowered, so later
 * checks use the new amount.
 */
package com.brinelia.mth.activity.distribution;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.SMSDialog;
import com.v2.resouselib.view.wave.MoneyTextWatcher;

import java.util.ArrayList;

public class DrawMoneyActivity extends BaseV2Activity implements IDrawMoneyView {

    @BindView(R.id.drawmoney_phone)
    TextView drawmoneyPhone;
    @BindView(R.id.drawmoney_name)
    TextView drawmoneyName;
    @BindView(R.id.drawmoney_money)
    EditText drawmoneyMoney;
    @BindView(R.id.drawmoney_chaoguo)
    TextView drawmoneyChaoguo;
    @BindView(R.id.drawmoney_ketixian)
    TextView drawmoneyKetixian;
    @BindView(R.id.drawmoney_shengqing)
    Button drawmoneyShengqing;
    @BindView(R.id.drawmoney_xvzhi)
    TextView drawmoneyXvzhi;
    @BindView(R.id.activity_draw_money_logo)
    ImageView imgLogo;

    private DrawMoneyPresenter drawMoneyPresenter;
    /**
     * Holds the launch extras for the screen's lifetime; its "money" entry is the live withdrawal
     * limit, read on every keystroke and rewritten after a successful request.
     */
    private Bundle bundle;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_drawmoney;
    }

    @Override
    protected void initView() {
        drawMoneyPresenter = new DrawMoneyPresenter(this, this);
        txtTitle.setText("提现");
        // A null bundle shows a toast, starts the exit and returns before the rest of this method.
        bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtil.showToastShort("获取数据失败");
            IntentUtil.exitAnim(this);
            return;
        }
        // Runs on every edit. Example with "money" = "500": empty disables the button; "80" is
        // within the limit but under 100, so the button stays disabled; "120" enables it; "600"
        // shows drawmoneyChaoguo and disables it. Both strings must parse as floats, or
        // Float.parseFloat throws NumberFormatException.
        drawmoneyMoney.addTextChangedListener(new MoneyTextWatcher(drawmoneyMoney, moneyText -> {
                    if (TextUtils.isEmpty(moneyText)) {
                        drawmoneyShengqing.setEnabled(false);
                        drawmoneyChaoguo.setVisibility(View.GONE);
                    } else {
                        if (Float.parseFloat(moneyText) <= Float.parseFloat(bundle.getString("money"))) {
                            // This enable is overridden just below by the 100-minimum check, which
                            // alone decides the final state inside the limit.
                            drawmoneyShengqing.setEnabled(true);
                            drawmoneyChaoguo.setVisibility(View.GONE);
                            if (Float.parseFloat(moneyText) >= 100) {
                                drawmoneyShengqing.setEnabled(true);
                            } else {
                                drawmoneyShengqing.setEnabled(false);
                            }
                        } else {
                            drawmoneyChaoguo.setVisibility(View.VISIBLE);
                            drawmoneyShengqing.setEnabled(false);
                        }
                    }
                }
        ));

        drawmoneyName.setText("：" + bundle.getString("name"));
        drawmoneyPhone.setText("：" + bundle.getString("phone"));
        drawmoneyKetixian.setText("可提现金额：" + bundle.getString("money") + "元");
        // Each note is followed by a newline, so ["a", "b"] becomes "a\nb\n", with a trailing line
        // break.
        ArrayList<String> infoList = bundle.getStringArrayList("annunciateInfo");
        String info = "";
        for (String s : infoList) {
            info += s + "\n";
        }
        drawmoneyXvzhi.setText(info);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        GlideImageUtil.loadFilletImg(imgLogo, R.drawable.ic_launcher, 9);
    }

    @Override
    protected void onClickEvent(View view) {

    }

    @OnClick({R.id.drawmoney_xiugai, R.id.drawmoney_quanbu, R.id.drawmoney_shengqing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.drawmoney_xiugai:
                break;
            case R.id.drawmoney_quanbu:
                // Copies the whole available amount into the field and puts the cursor at its end,
                // so the user can edit from there.
                drawmoneyMoney.setText(bundle.getString("money"));
                drawmoneyMoney.setSelection(drawmoneyMoney.getText().toString().length());
                break;
            case R.id.drawmoney_shengqing:
                // Uses the logged-in user's mobile number for the dialog; nothing is sent until
                // the dialog's left button runs the callback.
                SMSDialog smsDialog = new SMSDialog(this, BApplication.getInstance().getLoginToken().getMobile(), new BaseDialog.Callback() {

                    @Override
                    public void btnRight(Bundle bundle) {

                    }

                    @Override
                    public void btnLeft(Bundle bundle) {
                        // The callback's own bundle parameter hides the field, so the activity's
                        // bundle must be named through DrawMoneyActivity.this to get "payid".
                        drawMoneyPresenter.requsetDrawMoneyAlipay(drawmoneyMoney.getText().toString(), DrawMoneyActivity.this.bundle.getString("payid"));
                    }
                });
                smsDialog.show();
                break;
        }
    }

    @Override
    public void onRequestSuccess(DrawMoneyBean drawMoneyBean, int type) {
        // Type 4 is the only result handled here; any other type leaves the screen as it is.
        if (type == 4) {
            ToastUtil.showToastShort("提现申请成功");
            drawmoneyKetixian.setText(String.valueOf("可提现金额：" + bundle.getString("money") + "元"));
            // Overwrites the line set just before with bundle "money" minus the amount just
            // withdrawn, e.g. 500 - 120 gives 380, and keeps it as the new limit.
            bundle.putString("money", StringUtil.getFormatPrice(Float.parseFloat(bundle.getString("money")) - Float.parseFloat(drawmoneyMoney.getText().toString().trim())));
            drawmoneyKetixian.setText(String.valueOf("可提现金额：" + bundle.getString("money") + "元"));
            // Clears the amount so the next entry starts fresh against the reduced limit.
            drawmoneyMoney.setText("");
        }
    }

    @Override
    public void onRequdetError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
