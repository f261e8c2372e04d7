/*
 * Shows the user agreement as a static page. The layout comes from getContentFragmentView,
 * ButterKnife fills the six JustifyTextView fields, initView sets the title, and initData writes
 * six hard-coded Chinese agreement sections into those views. The fields must be bound before
 * initData runs, or the setText calls would hit null references.
 */
package com.brinelia.mth.activity.login;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.utils.IntentUtil;
import com.v2.resouselib.view.JustifyTextView;

/**
 * 用户协议 Activity
 */
public class UserAgreementActivity extends BaseV2Activity {
	
	/**
	 * Bound from the ids of the same number. Numbers 6 to 8 are skipped in both the ids and the
	 * fields, so the layout has to declare exactly these six ids.
	 */
	@BindView(R.id.activity_user_agreement_txt1)
	protected JustifyTextView txtAgreement1;
	@BindView(R.id.activity_user_agreement_txt2)
	protected JustifyTextView txtAgreement2;
	@BindView(R.id.activity_user_agreement_txt3)
	protected JustifyTextView txtAgreement3;
	@BindView(R.id.activity_user_agreement_txt4)
	protected JustifyTextView txtAgreement4;
	@BindView(R.id.activity_user_agreement_txt5)
	protected JustifyTextView txtAgreement5;
	@BindView(R.id.activity_user_agreement_txt9)
	protected JustifyTextView txtAgreement9;
	
	
	@Override
	protected int getContentFragmentView() {
		return R.layout.activity_user_agressment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to run after super.onCreate. The binding searches the window's decor view for
		// all six ids and fails if any of them is not there yet.
		ButterKnife.bind(this);
	}
	
	/**
	 * txtTitle is inherited from BaseV2Activity and is not bound here.
	 */
	@Override
	protected void initView() {
		txtTitle.setText("用户协议");
	}

	/**
	 * Left empty because this page has no listeners or clickable views of its own.
	 */
	@Override
	protected void initEvent() {

	}

	@Override
	protected void onClickEvent(View v) {

	}

	/**
	 * Builds each section as a local string and pushes it into its view. Nothing is loaded from
	 * resources, so changing the text means editing these literals.
	 */
	@Override
	protected void initData() {
		
		// Each paragraph starts with four spaces as a manual indent. Numbered clauses in the later
		// sections are separated by a blank line using "\n\n".
		String mAgreement1 = "    再次特别提醒您（用户）注册成为每天惠用户之前，请认真阅读《每天惠用户服务协议》（简称：用户服务协议），为确保您充分理解本协议中的条款，请您仔细阅读并选择接受或不接受本协议，您点击确认本协议条款且完成注册程序后，才能成为每天惠app的正式用户，并享受每天惠app的各类服务，您的注册、登录、使用等行为将视为对本协议的接受，并同意本协议各项条款的约束。若您不同意本协议，或对本协议中的条款存在任何疑义，请您立即停止每天惠app用户注册程序，并可以选择不使用本程序服务。\n"
				+ "    本协议约定每天惠app与用户之间的权利和义务，“用户”是指注册、登录、使用本服务的个人、单位。本协议可由新功能随时更新，更新后的协议条款一旦公布立即代替原来的协议条款，恕不在另行通知，用户可在app中查阅最新条款，若不接受修改后的条款，请立即停止使用每天惠app提供的服务，用户继续使用将被视为接受修改后的协议。\n";
		
		String mAgreement2 = "    1. 用户在使用本服务前需要注册一个手机账号，请用户使用尚未与“每天惠app”账号绑定的手机号码。\n\n"

				+ "    2. 如果注册申请者有被其他封禁的先例或涉嫌虚假注册及滥用他人名义注册，及其他不能得到许可的理由，每天惠app将拒绝其注册申请。\n\n"

				+ "    3. 鉴于“每天惠app”账号的绑定方式，您需同意在“每天惠app”在注册时，将允许您的手机号码及手机设备识别码等信息用于注册。\n\n"

				+ "    4. 用户在注册及使用本服务时，每天惠app需要手机能识别用户个人信息以便每天惠app可以在必要时联系用户，或为用户提供更好的体验。礼券传奇app识别的信息包括但不限于用户的姓名、地址。每天惠app同意对这些信息的使用将受限于第三方用户个人隐私信息保护的约束。\n";

		String mAgreement3 = "    1. 用户不得以任何形式擅自转让或授权他人使用自己的每天惠app用户名。\n\n"

				+ "    2. 如果用户泄露了验证码，有可能导致不利的法律后果，因此不管任何原因导致用户的账户安全受到威胁，应该立即和每天惠app客户人员取得联系，否则后果自负。\n";

		String mAgreement4 = "    1. 用户承诺其为具有完全民事行为能力的民事主体，且具有达成交易履行其义务的能力。\n\n"

				+ "    2. 用户有义务提供注册账号的真实资料，并保证如手机号、姓名、所在地区等有效性及安全性，保证每天惠app工作人员可以通过上述联系方式与用户去得联系，同时，用户也有义务在相关资料实际更变时及时更新有关注册资料。\n\n"

				+ "    3. 用户通过使用每天惠app过程中所制作，上载，复制，发布，传播任何内容，包括但不限于头像，名称，用户 说明等注册信息及认证资料，或文章，语言，图片，视频，图文等发送、回复和相关链接页面，以及其他使用账号，或本服务所产生的内容，不得违反国家相关法律制度，包含但不限于如下原则：\n"
				+ "（1）违反宪法所确定的基本原则；\n（2）危害国家安全，泄露国家机密，颠覆国家政权，破坏国家统一的；\n"
				+ "（3）损害国家荣誉和利益的；\n（4）煽动名族仇恨、名族歧视、破坏名族团结的；\n（5）破坏国家宗教政策，宣扬邪教和封建迷信的；\n"
				+ "（6）散布谣言，扰乱社会秩序，破坏社会稳定的；\n（7）散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；\n"
				+ "（8）侮辱或者诽谤他人，侵害他人合法权益的；\n（9）含有法律、行政法规禁止的其他内容的。\n\n"

				+ "    4. 用户不得利用“每天惠app”账号或本服务制作、上载、复制、发布、传播干扰“每天惠app”正常运营，以及侵犯其他用户或第三方合法权益的内容：\n"
				+ "（1）含有任何性或性暗示的；\n（2）好友辱骂、恐吓、威胁内容的；\n（3）含有骚扰、垃圾广告、恶意信息、诱骗信息；\n"
				+ "（4）涉及他人隐私、个人信息或资料的；\n（5）危害他人名誉权、肖像权、知识产权、商业秘密等合法利益等；\n"
				+ "（6）含有其他干扰本服务正常运营和侵犯其他用户或第三方合法权利内容的信息。\n";

		String mAgreement5 = "    1. 每天惠app是示例商贸有限公司提供的在线购物平台。\n\n"

				+ "    2. 用户理解每天惠app仅提供明确承诺的网络服务, 除此之外与相关网络服务有关的设备(如个人电脑、手机、及其他与接入互联网或移动网有关的装置)及所需的费用(如为接入互联网而支付的电话费及上网费、为使用移动网络而支付的手机费)均应由用户自行负担。\n";

		// The closing clause has no leading indent, unlike the other sections.
		String mAgreement9 = "本协议最终解释权归每天惠app所有，并且保留一切解释和修改的权利。";

		txtAgreement1.setText(mAgreement1);
		txtAgreement2.setText(mAgreement2);
		txtAgreement3.setText(mAgreement3);
		txtAgreement4.setText(mAgreement4);
		txtAgreement5.setText(mAgreement5);
		txtAgreement9.setText(mAgreement9);

	}
	
	/**
	 * super.onBackPressed is not called, so pressing back does only what
	 * IntentUtil.backPreviousActivity does.
	 */
	@Override
	public void onBackPressed() {
		IntentUtil.backPreviousActivity(this);
	}

}
