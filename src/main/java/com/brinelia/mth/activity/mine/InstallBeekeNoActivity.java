/*
 * Lets the user bind to a new gift voucher number, or change the current binding, by typing the
 * voucher number. Each edit longer than four characters asks BeekeNoPresenter to look up the
 * voucher's owner. The presenter keeps the result and reports back through onBundle, which redraws
 * the owner panel. Submitting sends the owner's mobile and the typed number to the presenter, and
 * a later onBundle call with code 100 resets the page.
 */
package com.brinelia.mth.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.login.bean.InvitationBean;
import com.brinelia.mth.activity.mine.presenter.BeekeNoPresenter;
import com.brinelia.mth.activity.mine.view.BeekeNoView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.view.TextChangedWatcher;

/**
 * 绑定/修改绑定礼券号
 */
public class InstallBeekeNoActivity extends BaseV2Activity implements BeekeNoView{

	/**
	 * Created in initView and used by the text watcher, the submit click and onBundle; it holds
	 * the most recently looked-up InvitationBean.
	 */
	private BeekeNoPresenter beekeNoPresenter;
	@BindView(R.id.activity_install_beeke_content)protected TextView txtContent;
	@BindView(R.id.activity_install_beeke_edit)protected EditText editText;//礼券编号输入框
	@BindView(R.id.activity_install_beeke_rl_person)protected RelativeLayout rlPerson;
	@BindView(R.id.activity_install_beeke_name)protected TextView txtPersonName;
	@BindView(R.id.activity_install_beeke_head_img)protected ImageView imgPersonHead;

	@BindView(R.id.activity_install_beeke_btn_submit)protected Button btnSubmit;//提交绑定
	@Override
	protected int getContentFragmentView() {
		return R.layout.activity_install_beeke_no;
	}

	@Override
	protected void initView() {
		txtTitle.setText("更改绑定关系");

		// The leading space is part of the hint text; the size span covers the whole string, so
		// the hint is drawn at the space_size_17 dimension and not at the field's own text size.
		SpannableString ss = new SpannableString(" 输入新的礼券号");
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.space_size_17), false);
		ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		editText.setHint(new SpannedString(ss));

		beekeNoPresenter = new BeekeNoPresenter(this, this);

		GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(editText, 0xFFEEEEEE, 5);

		if(!TextUtils.isEmpty(BApplication.getInstance().getConsumer().getInvitation_mobile())){
			StringBuilder sb = new StringBuilder(BApplication.getInstance().getConsumer().getInvitation_mobile());
			// Replaces characters 3 to 6 with four asterisks, so "12345678901" shows as
			// "123****8901"; StringBuilder.replace throws if the stored mobile has fewer than 3
			// characters.
			sb.replace(3, 7, "****");
			txtContent.setText("您当前是"+sb.toString()+"的老朋友，可通过输入新的礼券号更改绑定关系");

		} else {
			txtContent.setText("您可通过输入新的礼券号更改绑定关系");
		}

	}

	@Override
	protected void initEvent() {
		btnSubmit.setOnClickListener(clickListenerMonitor);

		editText.addTextChangedListener(new TextChangedWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				String content = s.toString().trim();
				// With "1234" the button is disabled and the owner panel is cleared; with "12345"
				// the button is enabled and a lookup is sent, and this happens again on every
				// later keystroke.
				if(TextUtils.isEmpty(content) || content.length() <= 4){//输入的礼券编号不超过4位，提交按钮不可点击
					btnSubmit.setEnabled(false);
					onInvitationPersonInfo(null);

				} else {
					btnSubmit.setEnabled(true);

					//根据礼券号，请求是否存在主人信息
					beekeNoPresenter.getInvitationPerson(content);

				}
			}
		});
	}

	@Override
	protected void initData() {}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.activity_install_beeke_btn_submit://绑定/更改绑定关系
				// Checks the presenter's last lookup result, not the current text, so submitting
				// works only after a lookup has returned an owner with a non-empty mobile.
				if(beekeNoPresenter.getInvitationBean() == null || TextUtils.isEmpty(beekeNoPresenter.getInvitationBean().getMobile())){
					ToastUtil.showToastShort("礼券号不存在");
					return;
				}

				if(BApplication.getInstance().getConsumer().isVip()){
					ToastUtil.showToastShort("您已经是超级会员，暂不可更改绑定");
					return;
				}

				LoadingProcessUtil.getInstance().showProcess(InstallBeekeNoActivity.this);
				// Sends the looked-up owner's mobile together with the trimmed voucher number; the
				// loading indicator shown just above is not hidden anywhere in this class.
				beekeNoPresenter.requestInstallBeekeNo(beekeNoPresenter.getInvitationBean().getMobile(), editText.getText().toString().trim());
				break;
		}
	}


	/**
	 * 服务器返回礼券人物信息，显示
	 */
	private void onInvitationPersonInfo(InvitationBean invitationBean){
		// A null bean and a bean with an empty mobile are treated the same, so the panel is hidden
		// and its name and avatar are cleared.
		if(invitationBean == null || TextUtils.isEmpty(invitationBean.getMobile())){//礼券号不存在，显示预留空间，并预设为空
			setVisibleInvitationPerson(false);
			txtPersonName.setText("");
			GlideImageUtil.loadHeadImg(imgPersonHead, "");

		} else {
			txtPersonName.setText(invitationBean.getMobile());
			GlideImageUtil.loadHeadImg(imgPersonHead, invitationBean.getHead_pic_path(), getResources().getColor(R.color.indication_yes));

			setVisibleInvitationPerson(true);
		}
	}

	/**
	 * 是否显示预留人员信息位置
	 */
	private void setVisibleInvitationPerson(boolean isVisible){
		// INVISIBLE rather than GONE keeps the panel's space in the layout, so the form below does
		// not move when an owner appears or disappears.
		rlPerson.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onBundle(int type, Bundle bundle) {
		switch (type){
			// Both codes redraw the owner panel from the bean the presenter currently holds, which
			// may be null.
			case -1100:
			case 1100:
				onInvitationPersonInfo(beekeNoPresenter.getInvitationBean());
				break;

			case 100://修改绑定礼券号成功，刷新页面
				// Reads "mobile" from the bundle and shows it unmasked, unlike the masked number
				// shown in initView.
				txtContent.setText("您当前是" + bundle.getString("mobile") + "的老朋友，可通过输入新的礼券号更改绑定关系");
				editText.setText("");
				btnSubmit.setEnabled(false);
				setVisibleInvitationPerson(false);
				break;

		}
	}
}
