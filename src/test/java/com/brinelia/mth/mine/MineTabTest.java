/*
 * Starts MainV3Activity and switches to the Mine or Sign tab by clicking its radio button, then
 * checks what that tab loads for a logged-in member. The member type, the agent answer and the
 * sign-in answers decide the profile label, the grid size, the unread badge and the sign-in state.
 * One test clears the kept consumer to check that the Mine tab rebuilds the profile from a saved
 * login.
 */
package com.brinelia.mth.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.mine.BekeeCodeActivity;
import com.brinelia.mth.activity.mine.BkMyOrderActivity;
import com.brinelia.mth.activity.vip.BeeKeActivity;
import com.brinelia.mth.application.BApplication;

import org.junit.Test;

import q.rorbin.badgeview.QBadgeView;

import static org.junit.Assert.*;

/** The Mine tab and the Sign tab, as MainV3Activity hosts them. */
public class MineTabTest extends MineTestBase {

    /**
     * Idling after the tab switch lets the tab's requests finish before any assertion.
     */
    private MainV3Activity openTab(int radio) {
        MainV3Activity a = start(MainV3Activity.class, (Bundle) null);
        a.findViewById(radio).performClick();
        idleUntilQuiet();
        return a;
    }

    @Test
    public void mineTabShowsProfileBalancesGridAndBadge() throws Exception {
        loginAs("0");
        MainV3Activity a = openTab(R.id.bk_rb4);
        assertEquals("小蜜", text(a, R.id.my_name));
        assertEquals("超级会员", text(a, R.id.my_vip));
        assertEquals("320", text(a, R.id.my_beike_num));
        assertEquals("3", text(a, R.id.fm_my_publish_num));
        assertEquals("AB12345", text(a, R.id.fm_my_code));
        // agent "Y": 我的部落, 我的订单, 优惠劵, 熟么, 商务合作, 代理商管理
        GridView grid = a.findViewById(R.id.fm_my_item_grid);
        // An agent gets six entries; in the cold-start test the failed agent lookup leaves five.
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals("13800000000", params("Company.Agent.Account.Info").getString("login_name"));
        // unread badge: order 2 + finance 1
        View msg = a.findViewById(R.id.fm_my_msg);
        ViewGroup box = (ViewGroup) msg.getParent();
        // The badge is taken as the last child of the message icon's parent, which is where it was
        // attached.
        QBadgeView badge = (QBadgeView) box.getChildAt(box.getChildCount() - 1);
        assertEquals("3", badge.getBadgeText());

        // Position 1 is 我的订单, which opens BkMyOrderActivity.
        grid.performItemClick(grid, 1, 1);
        assertEquals(BkMyOrderActivity.class.getName(), next(a).getComponent().getClassName());
        click(a.findViewById(R.id.my_lingqian));
        Intent red = next(a);
        assertEquals(BeeKeActivity.class.getName(), red.getComponent().getClassName());
        assertEquals(1, red.getIntExtra("BeiKeActivity_Type", -1));
        // The red-packet amount is passed on as the string 12.50 and not as a number.
        assertEquals("12.50", red.getStringExtra("BeiKeActivity_num"));
    }

    @Test
    public void coldStartWithSavedTokenAndAgencyLookupFailure() {
        loginAs("4");
        BApplication.getInstance().setConsumer(null);   // a saved login: the consumer is not kept
        // Type 4 from consumerFind shows 会员过期; the invitation code still appears even though the
        // agent lookup fails.
        server.setAnswer("member.consumerFind_v1", "{\"rsp_code\":\"succ\",\"data\":{\"type\":\"4\",\"doc_url\":{}}}");
        server.setAnswer("Company.Agent.Account.Info", "{\"rsp_code\":\"fail\",\"error_code\":\"9\",\"error_msg\":\"x\"}");
        MainV3Activity a = openTab(R.id.bk_rb4);
        assertEquals("会员过期", text(a, R.id.my_vip));
        assertEquals(5, ((GridView) a.findViewById(R.id.fm_my_item_grid)).getAdapter().getCount());
        assertEquals("AB12345", text(a, R.id.fm_my_code));
    }

    @Test
    public void signTabShowsStreakAndSignsIn() throws Exception {
        loginAs("0");
        MainV3Activity a = openTab(R.id.bk_rb3);
        assertEquals("320", text(a, R.id.bk_sign_account));
        assertEquals("已连续签到6天", text(a, R.id.bk_sign_number));
        assertEquals("立即签到", text(a, R.id.item_sign_submit));
        assertEquals(View.VISIBLE, a.findViewById(R.id.bk_sign_raffle).getVisibility());
        // The next count answer is set before the click, so the refresh after signing in shows 7
        // days and hides the raffle because isOpenDraw is N.
        server.setAnswer("consumer.queryUserSignInCount", "{\"rsp_code\":\"succ\",\"data\":{\"isSignIn\":1,\"signInCount\":\"7\",\"isOpenDraw\":\"N\"}}");
        click(a.findViewById(R.id.item_sign_submit));
        idleUntilQuiet();
        assertEquals("M1001", params("consumer.userSignIn").getString("consumer_id"));
        assertEquals("签到成功，获得5礼券", toast());
        assertEquals("已签到", text(a, R.id.item_sign_submit));
        assertEquals("已连续签到7天", text(a, R.id.bk_sign_number));
        assertEquals(View.GONE, a.findViewById(R.id.bk_sign_raffle).getVisibility());

        // An empty invitation code makes the share click fetch AB12345 first and then open
        // BekeeCodeActivity.
        BApplication.getInstance().getConsumer().setInvitationCode("");
        click(a.findViewById(R.id.item_share_submit));
        idleUntilQuiet();
        assertEquals(BekeeCodeActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("AB12345", BApplication.getInstance().getConsumer().getInvitationCode());
    }
}
