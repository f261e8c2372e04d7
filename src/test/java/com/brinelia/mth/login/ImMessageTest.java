/*
 * Covers the chat and message screens against the local server. It tests contact groups and a
 * group's friends list, and a mass message built with contacts picked on another screen. It also
 * tests contact search, the chat screen without a running IM service, and the message centre's
 * tabs, read marking and deletion. Robolectric does not pass results between started screens on
 * its own, so the tests hand each picker result to its caller with receiveResult.
 */
package com.brinelia.mth.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.im.BkChatActivity;
import com.brinelia.mth.activity.im.BkMassMessageActivity;
import com.brinelia.mth.activity.im.IMSearchActivity;
import com.brinelia.mth.activity.im.ImCheckPersonActivity;
import com.brinelia.mth.activity.im.ImFriendsActivity;
import com.brinelia.mth.activity.im.ImHomeActivity;
import com.brinelia.mth.activity.im.view.IMBean;
import com.brinelia.mth.activity.message.MessageActivity2;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;

import stubserver.ApiServer.RecordedRequest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Chat, mass message, contact search, contact groups, message centre. */
public class ImMessageTest extends LoginTestBase {

    private static View laidOut(Activity a, int id) {
        View v = a.findViewById(id);
        // A RecyclerView creates its row views only during layout; measuring and laying out at a
        // fixed 1080 by 1600 makes the first rows exist so they can be clicked.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1600);
        return v;
    }

    /**
     * Returns the i-th child on screen, which matches adapter position i only while the list is
     * scrolled to its top.
     */
    private static View child(Activity a, int recyclerId, int i) {
        return ((ViewGroup) laidOut(a, recyclerId)).getChildAt(i);
    }

    @Test
    public void contactGroupsOpenTheGroupsFriendsAndItsMassMessage() {
        login();
        ImHomeActivity home = start(ImHomeActivity.class, (Bundle) null);
        // The group query is sent for the member_id from login().
        assertEquals("M1001", server.lastRequest("queryUserGroup").param("timId"));
        ListView groups = home.findViewById(R.id.im_contact_list);
        // The server's default reply gives two groups.
        assertEquals(2, groups.getAdapter().getCount());
        // A null view is enough because the click is handled from the position.
        groups.performItemClick(null, 0, 0);
        Intent open = next(home);
        assertEquals("我的粉丝", open.getStringExtra("im_name"));

        ImFriendsActivity friends = follow(open, ImFriendsActivity.class);
        assertEquals("我的粉丝", text(friends, R.id.actionbar_title_title));
        RecordedRequest list = server.lastRequest("userGroupList");
        assertEquals("fans", list.param("type"));
        // The friends list starts at page 1 of the fans group.
        assertEquals("1", list.param("pageNum"));
        assertEquals(View.GONE, friends.findViewById(R.id.im_friends_no_data).getVisibility());
        // The right-hand button opens the mass message screen for this group and passes the type
        // on as im_type.
        click(friends.findViewById(R.id.actionbar_title_btn_right));
        Intent mass = next(friends);
        assertEquals(BkMassMessageActivity.class.getName(), mass.getComponent().getClassName());
        assertEquals("fans", mass.getStringExtra("im_type"));

        // A code-500 reply for the group query gives the failure toast on a second home screen.
        server.setAnswer("queryUserGroup", "{\"code\":500}");
        start(ImHomeActivity.class, (Bundle) null);
        assertEquals("获取用户列表失败，请稍后重试！", toast());
    }

    @Test
    public void massMessageNeedsContactsAndTextThenSends() throws Exception {
        login();
        Bundle b = new Bundle();
        b.putString("im_type", "fans");
        BkMassMessageActivity a = start(BkMassMessageActivity.class, b);
        assertEquals("创建群发消息", text(a, R.id.actionbar_title_title));
        View submit = a.findViewById(R.id.bk_mass_message_submit);
        // Sending with no contact picked stops at this toast, before the content is checked.
        click(submit);
        assertEquals("请先选择联系人！", toast());

        click(a.findViewById(R.id.bk_mass_message_check_layout));
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // 6001 is the contact picker's request code, and the picker answers with the same number
        // as its result code.
        assertEquals(6001, pick.requestCode);
        ImCheckPersonActivity check = follow(pick.intent, ImCheckPersonActivity.class);
        // Taps the first contact, which the count text then shows as one picked.
        click(child(check, R.id.im_check_recycler, 0));
        assertEquals("已选择1人", text(check, R.id.im_check_count));
        click(check.findViewById(R.id.im_check_submit));
        assertEquals(6001, result(check));
        // The picker's result intent is handed back by hand; the count text on the sender proves
        // the screen read it.
        shadowOf(a).receiveResult(pick.intent, 6001, shadowOf(check).getResultIntent());
        assertEquals("已选择1人", text(a, R.id.bk_mass_message_show));

        click(submit);
        assertEquals("请先输入发送内容！", toast());
        type(a, R.id.bk_mass_message_content, "周末有活动");
        clickAndWait(submit);
        RecordedRequest sent = server.lastRequest("batchSendMsg");
        assertEquals("M1001", sent.param("fromAccount"));
        // Picking single contacts sends isCheckAll N, with their ids as a JSON array in
        // theSelectedAccount.
        assertEquals("N", sent.param("isCheckAll"));
        assertEquals("[\"T1\"]", sent.param("theSelectedAccount"));
        assertEquals("周末有活动", sent.param("msgContent"));
        assertEquals("发送信息成功！", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedMassSendClosesTheLoadingDialog() {
        login();
        // An error reply for the send, to reach the failure branch.
        server.setAnswer("batchSendMsg", "{\"code\":500,\"msg\":\"busy\"}");
        Bundle b = new Bundle();
        b.putString("im_type", "fans");
        BkMassMessageActivity a = start(BkMassMessageActivity.class, b);
        Bundle picked = new Bundle();
        // A result with im_check true and an empty list leads to isCheckAll Y below; im_count
        // feeds only the count text.
        picked.putBoolean("im_check", true);
        picked.putInt("im_count", 2);
        picked.putSerializable("im_result", new ArrayList<IMBean>());
        click(a.findViewById(R.id.bk_mass_message_check_layout));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 6001, new Intent().putExtras(picked));
        assertEquals("已选择2人", text(a, R.id.bk_mass_message_show));
        type(a, R.id.bk_mass_message_content, "你好");
        clickAndWait(a.findViewById(R.id.bk_mass_message_submit));
        assertEquals("Y", server.lastRequest("batchSendMsg").param("isCheckAll"));
        assertEquals("发送信息失败！", toast());
        // The loading dialog shown for the send is closed again on failure; the instance checked
        // is the one this test created, because resetStatics dropped the old one.
        assertFalse(LoadingProcessUtil.getInstance().isShow());
    }

    @Test
    public void contactSearchSendsTheWordAndReturnsThePicks() {
        login();
        // Started with no extras, the search screen only shows the load failure toast.
        start(IMSearchActivity.class, (Bundle) null);
        assertEquals("加载失败，请重试！", toast());

        Bundle b = new Bundle();
        b.putString("im_type", "fans");
        b.putBoolean("im_check", false);
        b.putSerializable("im_result", new ArrayList<IMBean>());
        IMSearchActivity a = start(IMSearchActivity.class, b);
        // Typing starts the search, and the space is removed from the word sent as title.
        type(a, R.id.im_search_word, "阿 青");
        idleUntilQuiet();
        assertEquals("阿青", server.lastRequest("userGroupList").param("title"));
        assertEquals(View.GONE, a.findViewById(R.id.im_search_no_data).getVisibility());
        click(child(a, R.id.im_search_recycler, 0));
        click(a.findViewById(R.id.im_search_submit));
        // 6002 is the search screen's result code; the picks come back in im_result.
        assertEquals(6002, result(a));
        ArrayList<?> picks = (ArrayList<?>) shadowOf(a).getResultIntent().getSerializableExtra("im_result");
        assertEquals("T1", ((IMBean) picks.get(0)).getTimSignId());
    }

    @Test
    public void chatShowsThePartnerButCannotSendWithoutTheImService() {
        // There is no login here; the chat screen takes its partner from the chatInfo extra.
        ChatInfo info = new ChatInfo();
        info.setId("T1");
        info.setChatName("阿青");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BkChatActivity.class);
        intent.putExtra("chatInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BkChatActivity a = start(BkChatActivity.class, intent);
        assertEquals("阿青", text(a, R.id.bk_chat_title));
        click(a.findViewById(R.id.bk_chat_send));
        // An empty message is rejected before any send.
        assertEquals("请输入消息内容", toast());
        type(a, R.id.bk_chat_input, "在吗");
        click(a.findViewById(R.id.bk_chat_send));
        // With text present the send still fails, because no IM service runs in the test.
        assertEquals("消息发送失败，请稍后重试", toast());

        // Without chatInfo the screen reports that it cannot get the user.
        start(BkChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), BkChatActivity.class));
        assertEquals("获取用户信息失败", toast());
    }

    @Test
    public void messageCentreShowsCountsMarksReadAndDeletes() throws Exception {
        login();
        Bundle b = new Bundle();
        // tim_msg 3 is the chat count shown in the chat label.
        b.putInt("tim_msg", 3);
        MessageActivity2 a = start(MessageActivity2.class, b);
        assertEquals("聊天消息（3）", text(a, R.id.message2_im));
        // Tab counts come from the server's default reply: two order messages and one finance
        // message.
        assertEquals("订单(2)", text(a, R.id.message2_tab_0));
        assertEquals("资金(1)", text(a, R.id.message2_tab_1));
        // The first tab loads with message_type order.
        assertEquals("order", params("member.findMessage").getString("message_type"));

        // Tapping the first row marks it read by its id, N1.
        click(child(a, R.id.message2_recycler, 0).findViewById(R.id.item_message_logistics_item));
        idleUntilQuiet();
        assertEquals("N1", params("member.readMessage").getString("message_id"));

        click(a.findViewById(R.id.actionbar_title_btn_right));
        PopupWindow edit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Select all in the edit popup; the delete then sends both ids joined by a comma.
        click(edit.getContentView().findViewById(R.id.dialog_edit_event_select_all));
        clickAndWait(edit.getContentView().findViewById(R.id.dialog_edit_event_delete));
        assertEquals("N1,N2", params("member.deleteMessage").getString("message_ids"));
        assertEquals("删除成功", toast());

        // Switching to the second tab loads the finance list.
        click(a.findViewById(R.id.message2_tab_1));
        idleUntilQuiet();
        assertEquals("finance", params("member.findMessage").getString("message_type"));
    }
}
