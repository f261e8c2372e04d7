/*
 * Fills three LinearLayouts passed in by the caller for the growth-value screen: a column of
 * privilege titles, a privilege table with one row per title, and a list of ways to earn points,
 * all taken from fixed arrays. The views are built first. The constructor then reports the points
 * still needed and the next level through Callback, so the callback runs before the constructor
 * returns. Task buttons either post a LoginMessage on EventBus and ask the caller to finish, open
 * a share dialog, or start another activity.
 */
package com.brinelia.mth.activity.vip.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.login.bean.LoginMessage;
import com.brinelia.mth.activity.mine.AccountActivity;
import com.brinelia.mth.activity.mine.InstallActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.dialog.ShareDialog;

import org.greenrobot.eventbus.EventBus;

/**
 *成长值需要的逻辑
 */
public class GrowthValuePresenter {

    /**
     * titles and tab1 are index-aligned: titles[i] labels row tab1[i], and row 0 holds the level
     * headers. Each row must have at least as many cells as tab1[0], because the inner loop uses
     * that length for every row.
     */
    private String[] titles = {"等级特权", "超级会员日", "尊贵标识", "每月优惠券", "生日礼包", "赠送礼券", "赠送礼券", "免邮券", "分享会员返利"};
    private String[][] tab1 = {{"SVIP1", "SVIP2","SVIP3","SVIP4","SVIP5","SVIP6","SVIP7"},
                             {"√","√","√","√","√","√","√"},
                             {"√","√","√","√","√","√","√"},
                             {"─","2张/月","2张/月","2张/月","2张/月","2张/月","2张/月"},
                             {"─","─","√","√","√","√","√"},
                             {"√","√","√","√","√","√","√"},
                             {"√","√","√","√","√","√","√"},
                             {"─","─","1张/月","2张/月","3张/月","3张/月","3张/月"},
                             {"30%","30%","30%","30%","30%","30%","30%"}
                             };
    /**
     * These three arrays are index-aligned with 8 entries each. Entry i is added during pass i
     * over titles, and the click switch keys on the same index, so reordering one array means
     * reordering all of them and the switch.
     */
    private String[] baoDianTitles = {"每日成长值", "首次购买会员", "购物", "分享会员", "分享商品","绑定微信","完善个人资料","购物天数达标"};
    private String[] baoDianDescs = {"会员期间获得10点/天", "首次购买会员获得68点", "成功购物可获得等同实付订单的成长值", "根据被分享人开通的会员类型获得对应的成长值", "每日可分享三次商品，每次获得5点", "成功绑定微信可获得10点", "每完善一项可获得10点","每个自然月有两天成功购物可获得10点"};
    private String[] baoDianBtns = {"已完成", "已完成", "去购物", "去分享", "去分享", "去绑定", "去完善","去购物"};
    private Context context;
    private Callback callback;
    /**
     * Created on the first share and reused afterwards.
     */
    private ShareDialog shareDialog;//点击出来的
    /**
     * callback is stored before initVipTabOrBaoDian and initCzz, because click handlers and
     * initCzz both use it.
     */
    public GrowthValuePresenter(Context mContext, int vipLv, int vipExp, LinearLayout titleLL, LinearLayout tabLL,
                                LinearLayout baodianLL,Callback callback) {
        context = mContext;
        this.callback=callback;
        //        初始化特权列表和宝典列表
        initVipTabOrBaoDian(titleLL, tabLL, baodianLL);
        initCzz(vipLv,vipExp);
    }

    /**
     * Maps the current level to the points left and the next level, with thresholds 400, 1000,
     * 2000, 5000, 10000 and 20000 for levels 1 to 6. For example, level 3 with 1500 points reports
     * (500, 4). Level 0 reports (1, 1) and level 7 reports (99999, 8). Any other level triggers no
     * callback. The difference is not clamped, so points above the threshold give a negative
     * value.
     */
    private void initCzz(int vipLv,int vipExperience){
        switch (vipLv){
            case 0:
                callback.onUpdateInterface(1,1);
                break;
            case 1:
                callback.onUpdateInterface(400-vipExperience,2);
                break;
            case 2:
                callback.onUpdateInterface(1000-vipExperience,3);
                break;
            case 3:
                callback.onUpdateInterface(2000-vipExperience,4);
                break;
            case 4:
                callback.onUpdateInterface(5000-vipExperience,5);
                break;
            case 5:
                callback.onUpdateInterface(10000-vipExperience,6);
                break;
            case 6:
                callback.onUpdateInterface(20000-vipExperience,7);
                break;
            case 7:
                callback.onUpdateInterface(99999,8);
                break;
        }
    }

    /**
     * 初始化VIP权益和宝典
     */
    private void initVipTabOrBaoDian(LinearLayout titleLL, LinearLayout tabLL, LinearLayout baodianLL) {
        // Each pass adds a title cell and a table row; only the first 8 passes also add a task
        // item, since titles has 9 entries.
        for (int i = 0; i < titles.length; i++) {
            View titleView = View.inflate(context, R.layout.item_growthvalue_title, null);
            TextView titleTv = titleView.findViewById(R.id.item_growthvalue_tv);
            titleTv.setText(titles[i]);
            // Zero height with weight 1 gives each title cell and each table row an equal share of
            // the parent's height when the parent is vertical.
            titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    0, 1));
            titleLL.addView(titleView);

            View tabView1 = View.inflate(context, R.layout.item_growthvalue_tab1, null);
            LinearLayout tabLL1 = tabView1.findViewById(R.id.item_growthvalue_tab_ll);
            for (int j = 0; j < tab1[0].length; j++) {
                View tabView = View.inflate(context, R.layout.item_growthvalue_tab, null);
                TextView tabTv = tabView.findViewById(R.id.item_growthvalue_tab_tv);
                tabTv.setText(tab1[i][j]);
                // Column 0 and every even column get the tinted background and odd columns get
                // white, which stripes the level columns.
                if (j==0) {
                    tabTv.setBackgroundResource(R.color.growthvalue_tab_bg);
                } else if (j % 2 == 0) {
                    tabTv.setBackgroundResource(R.color.growthvalue_tab_bg);
                } else {
                    tabTv.setBackgroundResource(R.color.white);
                }
                // Row 0, the level headers, uses the darker text color.
                if (i == 0) {
                    tabTv.setTextColor(BApplication.getInstance().getResources().getColor(R.color.black_333));
                } else {
                    tabTv.setTextColor(BApplication.getInstance().getResources().getColor(R.color.black_999));
                }
                tabLL1.addView(tabView);
            }
            tabView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    0, 1));
            tabLL.addView(tabView1);
            if (i < baoDianTitles.length) {
                View baodianView = View.inflate(context, R.layout.item_growthvalue_baodian, null);
                TextView baodianTitleTv = baodianView.findViewById(R.id.item_growthvalue_baodian_title);
                TextView baodianDescTv = baodianView.findViewById(R.id.item_growthvalue_baodian_desc);
                TextView baodianBtnTv = baodianView.findViewById(R.id.item_growthvalue_baodian_btn);
                baodianTitleTv.setText(baoDianTitles[i]);
                baodianDescTv.setText(baoDianDescs[i]);
                baodianBtnTv.setText(baoDianBtns[i]);
                // The lambda needs an effectively final copy of the loop index.
                int finalI = i;
                baodianBtnTv.setOnClickListener(view -> {
                    Bundle b;
                    // Indexes 0 and 1, the already-completed tasks, have no case, so clicking them
                    // does nothing. Indexes 2, 4 and 7 post a LoginMessage and call onFinish, 3
                    // shares, and 5 and 6 open activities.
                    switch (finalI) {
                        case 2:
                            EventBus.getDefault().post(new LoginMessage(false,"首页"));
                            callback.onFinish();
                            break;
                        case 3:
                            //拼接分享的链接
                            b=new Bundle();
                            // The member id is read from the application's login token at click
                            // time and added to the shared link.
                            b.putString("url", "https://app.shop.example/openapi/h5/c/activity/invoic?member_id="+BApplication.getInstance().getLoginToken().getMember_id());
                            b.putString("title", "成为超级会员，享超多权益");
                            b.putString("describe", "限量发售，早买早享受");
                            onShare(b);
                            break;
                        case 4:
                            EventBus.getDefault().post(new LoginMessage(false,"首页"));
                            callback.onFinish();
                            break;
                        case 5:
                            IntentUtil.gotoActivity(context, InstallActivity.class);
                            break;
                        case 6:
                            IntentUtil.gotoActivity(context, AccountActivity.class);
                            break;
                        case 7:
                            EventBus.getDefault().post(new LoginMessage(false,"首页"));
                            callback.onFinish();
                            break;
                    }
                });
                baodianLL.addView(baodianView);
            }
        }
    }

    /**
     * onUpdateInterface receives the points left and the next level from initCzz; onFinish is
     * called after the shopping tasks post their message.
     */
    public interface Callback {
        /**
         * 刷新外面的ui
         */
        void onUpdateInterface(int czz, int vipLevel);
        void onFinish();
    }


    /**
     * The dialog is created with the first bundle passed in and then only shown again, so later
     * bundles are not used; only case 3 calls this method.
     */
    private void onShare(Bundle b){
        if(shareDialog==null){
            shareDialog=new ShareDialog(context,null,b);
        }
        shareDialog.show();
    }

}
