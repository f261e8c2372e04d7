/*
 * Shows the privacy agreement screen by filling BaseV2Activity's hooks: it supplies the layout id,
 * sets the inherited title to a fixed string and writes four fixed Chinese text blocks into
 * JustifyTextView fields. onCreate binds those fields through ButterKnife after the base setup,
 * and the back key is handed to IntentUtil. The screen has no clickable views and no event
 * listeners.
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

public class UserAgreement2Activity extends BaseV2Activity{

    /**
     * Left non-private because UserAgreement2Activity_ViewBinding assigns these fields directly
     * from the same package.
     */
    @BindView(R.id.activity_user_agreement_txt6)
    protected JustifyTextView txtAgreement6;
    @BindView(R.id.activity_user_agreement_txt7)
    protected JustifyTextView txtAgreement7;
    @BindView(R.id.activity_user_agreement_txt8)
    protected JustifyTextView txtAgreement8;
    @BindView(R.id.activity_user_agreement_txt9)
    protected JustifyTextView txtAgreement9;

    @Override
    protected int getContentFragmentView() {
        // This layout must contain all four activity_user_agreement_txt ids, or ButterKnife.bind
        // throws.
        return R.layout.activity_user_agreement2;
    }

    @Override
    protected void initView() {
        // txtTitle is inherited from BaseV2Activity and is not bound in this class.
        txtTitle.setText("隐私协议");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // Each block indents paragraphs with four leading spaces and separates numbered items with
        // blank lines made by double newlines.
        String content6 = "    1. 保护用户隐私是每天惠的一项基本政策, 每天惠保证不对外公开或向第三方提供用户的注册资料及用户在使用网络服务时存储在礼券传奇内的非公开内容, 但下列情况除外：\n" +
                "（1）事先获得用户的书面明确授权；\n" +
                "（2）根据有关的法律法规要求；\n" +
                "（3）按照相关政府主管部门的要求；\n" +
                "（4）为维护社会公众的利益；\n" +
                "（5）为维护每天惠的合法权益。\n\n" +
                "    2. 为了更好地为用户提供全面服务，用户同意每天惠可将用户注册资料及使用信息提供每天惠关联公司使用。每天惠保证前述关联公司同等级地严格遵循本协议第六条第1款之隐私保护责任。\n\n" +
                "    3. 用户同意：每天惠或每天惠运营商的关联公司在必要时有权根据用户注册时或接受服务时所提供的联系信息（包括但不限于电子邮件地址、联系电话、联系地址、即时聊天工具账号等），通过电子邮件、电话、短信、邮寄、即时聊天、弹出页面等方式向用户发送如下信息：\n" +
                "（1）各类重要通知信息，可能包括但不限于订单、交易单、修改密码提示等重要信息。此类信息可能对用户的权利义务产生重大的有利或不利影响，用户务必及时关注。\n" +
                "（2）商品和服务广告、促销优惠等商业性信息。若用户不愿意接收此类信息，则可通过告知（口头或书面）的方式通知每天惠或每天惠运营商的关联公司取消发送，亦可通过每天惠或每天惠运营商关联公司所提供的相应退订功能（若有）进行退订。\n";
        String content7 = "    每天惠app提供的网络服务中包含的任何文本、图片、图形、音频或视频资料均受版权、商标或其它财产所有权法律的保护, 未经相关权利人同意, 上述资料均不得在任何媒体直接或间接发布、播放、出于播放或发布目的而改写或再发行, 或者被用于其他任何商业目的。所有以上资料或资料的任何部分仅可作为私人和非商业用途保存。每天惠不就由上述资料产生或在传送或递交全部或部分上述资料过程中产生的延误、不准确、错误和遗漏或从中产生或由此产生的任何损害赔偿, 以任何形式, 向用户或任何第三方负责。\n";
        String content8 = "    1. 本协议之服务条款用以规范用户使用每天惠提供的服务。\n\n" +
                "    2. 鉴于国家法律法规不时变化及每天惠运营之需要，每天惠有权对本协议条款不时地进行修改，修改后的协议一旦被公布于每天惠上即告生效，并替代原来的协议。 用户有义务不时关注并阅读最新版的协议及网站公告。如用户不同意更新后的协议，则应立即停止接受每天惠依据本协议提供的服务；若用户继续使用每天惠提供的服务的，即视为同意更新后的协议。 如果本协议中任何一条被视为废止、无效或因任何理由不可执行，该条应视为可分的且并不影响任何其余条款的有效性和可执行性。\n";
        String content9 = "本协议最终解释权归每天惠app所有，并且保留一切解释和修改的权利。";
        // These calls use the bound fields, so they depend on ButterKnife.bind having filled them
        // first.
        txtAgreement6.setText(content6);
        txtAgreement7.setText(content7);
        txtAgreement8.setText(content8);
        txtAgreement9.setText(content9);
    }


    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding searches the window's decor view, so it has to follow super.onCreate and any
        // content setup done there.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour without calling super, so back navigation depends
        // entirely on IntentUtil.backPreviousActivity.
        IntentUtil.backPreviousActivity(this);
    }
}
