/*
 * Drives the address screens against the local server. It covers the list in pick mode and plain
 * mode, the add and edit form with its region wheel, the presenter's default-address lookup, and
 * the birthday wheels on the account screen. Each test logs in first, sets a server answer where
 * the default reply is not wanted, and starts a screen. It then acts on views and checks both what
 * is shown and the parameters of the request the screen sent.
 */
package com.brinelia.mth.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.address.AddCustomerAddressActivity;
import com.brinelia.mth.activity.address.SelectAddressActivity;
import com.brinelia.mth.activity.address.bean.ConsumerAddressBean;
import com.brinelia.mth.activity.address.dialog.WheelView;
import com.brinelia.mth.activity.address.presenter.AddressPresenter;
import com.brinelia.mth.activity.address.view.IAddressView;
import com.brinelia.mth.activity.mine.AccountActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Address list and picker, add or edit, default address lookup, date picker. */
public class AddressTest extends LoginTestBase {

    /**
     * Two addresses: A1 is the default (is_major_addr Y) and A2 is not, so tests can tell the
     * default row from the other and move the default between them.
     */
    private static final String TWO = "{\"rsp_code\":\"succ\",\"data\":["
            + "{\"address_id\":\"A1\",\"area_id\":\"330106\",\"consignee\":\"李四\",\"mobile\":\"13600000000\",\"address\":\"文三路1号\",\"is_major_addr\":\"Y\"},"
            + "{\"address_id\":\"A2\",\"area_id\":\"110105\",\"consignee\":\"张三\",\"mobile\":\"13600000001\",\"address\":\"建国路8号\",\"is_major_addr\":\"N\"}]}";

    private static View row(Activity a, int i) {
        ListView lv = a.findViewById(R.id.lv_address);
        ListAdapter ad = lv.getAdapter();
        // Builds a new row view from the adapter with no view to reuse, so the row shows the
        // adapter's current data; tests call this again after each change instead of keeping an
        // old row.
        return ad.getView(i, null, lv);
    }

    private static String rowText(View row, int id) {
        return String.valueOf(((android.widget.TextView) row.findViewById(id)).getText());
    }

    private static PopupWindow popup() {
        // The popup most recently shown in the application, which is the one the preceding click
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Only the item index is set; what that index names depends on the list the wheel was given.
     */
    private static void wheel(PopupWindow p, int id, int index) {
        ((WheelView) p.getContentView().findViewById(id)).setCurrentItem(index);
    }

    @Test
    public void pickerListsSetsDefaultDeletesAndReturnsTheTappedAddress() throws Exception {
        login();
        server.setAnswer("member.consumerAddressFind", TWO);
        Bundle b = new Bundle();
        // is_select turns on pick mode, which is checked below by the title and by a row tap that
        // returns a result.
        b.putBoolean("is_select", true);
        b.putString("address_id", "A2");
        SelectAddressActivity a = start(SelectAddressActivity.class, b);
        assertEquals("选择收货地址", text(a, R.id.actionbar_title_title));
        // consumer_id carries the member_id that login() stored.
        assertEquals("M1001", params("member.consumerAddressFind").getString("consumer_id"));
        assertEquals(2, ((ListView) a.findViewById(R.id.lv_address)).getAdapter().getCount());
        View r0 = row(a, 0), r1 = row(a, 1);
        // The detail line is derived from A1's area_id 330106, not from its street field.
        assertEquals("浙江省杭州市西湖区", rowText(r0, R.id.t_addressDetail));
        assertEquals("默认地址", rowText(r0, R.id.t_moren));
        // Only the row that is not the default offers the set-default button.
        assertEquals(View.GONE, r0.findViewById(R.id.btn_default).getVisibility());
        assertEquals(View.VISIBLE, r1.findViewById(R.id.btn_default).getVisibility());

        // Tapping A2's label sends an edit with is_major_addr Y; the wait lets the reply arrive
        // before the checks.
        clickAndWait(r1.findViewById(R.id.t_moren));
        JSONObject edit = params("member.consumerAddressEdit");
        assertEquals("A2", edit.getString("address_id"));
        assertEquals("Y", edit.getString("is_major_addr"));
        assertEquals("修改默认地址成功", toast());
        // A freshly built row 0 now shows the set-default text, so A1 is no longer shown as the
        // default.
        assertEquals("设为默认地址", rowText(row(a, 0), R.id.t_moren));

        click(row(a, 0).findViewById(R.id.t_shanchu));
        assertEquals("您确认删除该地址吗?", dialogTitle());
        // Nothing is removed until the right-hand dialog button confirms the delete.
        dialogRight();
        assertEquals("A1", params("member.consumerAddressRemove").getString("address_id"));
        ListView lv = a.findViewById(R.id.lv_address);
        // After the remove reply the list holds only A2.
        assertEquals(1, lv.getAdapter().getCount());

        lv.performItemClick(row(a, 0), 0, 0);
        // 6020 is the result code the picker returns, with the tapped address under
        // selected_address.
        assertEquals(6020, result(a));
        ConsumerAddressBean.ConsumerData picked = (ConsumerAddressBean.ConsumerData)
                shadowOf(a).getResultIntent().getSerializableExtra("selected_address");
        assertEquals("A2", picked.getAddress_id());
    }

    @Test
    public void addAddressChecksPhonePicksRegionAndSaves() throws Exception {
        login();
        // Without extras the list is in plain mode, as the different title shows.
        SelectAddressActivity list = start(SelectAddressActivity.class, (Bundle) null);
        assertEquals("收货地址", text(list, R.id.actionbar_title_title));
        click(list.findViewById(R.id.address_add));
        AddCustomerAddressActivity a = follow(next(list), AddCustomerAddressActivity.class);
        assertEquals("新增收货地址", text(a, R.id.actionbar_title_title));
        type(a, R.id.et_name, "王五");
        // Seven digits are enough to enable saving, but the number is rejected on save.
        type(a, R.id.et_phone, "1380000");
        type(a, R.id.et_info, "文一路2号");
        View save = a.findViewById(R.id.add_address_baocun);
        // Save stays disabled until a region is picked, even with name, phone and street filled
        // in.
        assertFalse(save.isEnabled());

        click(a.findViewById(R.id.ly_province));
        PopupWindow p = popup();
        wheel(p, R.id.date_wheelView, 1);   // 上海市
        // Confirming fills the region text and sets the area_id that is sent later, 310101 here.
        click(p.getContentView().findViewById(R.id.btn_confirm));
        assertEquals("上海市,黄浦区", text(a, R.id.tv_province));
        assertTrue(save.isEnabled());
        click(save);
        assertEquals("请输入正确的收货人联系电话", toast());
        // The phone check runs before any request, so no create is sent.
        assertNull(server.lastRequest("member.consumerAddressCreate"));

        type(a, R.id.et_phone, "13800000007");
        // The count taken before saving shows that the save makes the list load exactly once more.
        int loads = server.getRequests("member.consumerAddressFind").size();
        clickAndWait(save);
        JSONObject c = params("member.consumerAddressCreate");
        assertEquals("310101", c.getString("area_id"));
        assertEquals("王五", c.getString("consignee"));
        assertEquals("13800000007", c.getString("mobile"));
        assertEquals("新增收货地址成功", toast());
        assertTrue(a.isFinishing());
        // One more find than before: the list reloads after a successful create.
        assertEquals(loads + 1, server.getRequests("member.consumerAddressFind").size());
    }

    @Test
    public void editAddressStartsFilledAndSavesChanges() throws Exception {
        login();
        server.setAnswer("member.consumerAddressFind", TWO);
        SelectAddressActivity list = start(SelectAddressActivity.class, (Bundle) null);
        // Edit on row 0 opens the form for A1.
        click(row(list, 0).findViewById(R.id.t_bianji));
        AddCustomerAddressActivity a = follow(next(list), AddCustomerAddressActivity.class);
        assertEquals("编辑收货地址", text(a, R.id.actionbar_title_title));
        assertEquals("删除", text(a, R.id.actionbar_title_btn_right));
        assertEquals("李四", text(a, R.id.et_name));
        // The region text is rebuilt from A1's area_id 330106.
        assertEquals("浙江省,杭州市,西湖区", text(a, R.id.tv_province));
        type(a, R.id.et_info, "文三路9号");
        clickAndWait(a.findViewById(R.id.add_address_baocun));
        JSONObject e = params("member.consumerAddressEdit");
        assertEquals("A1", e.getString("address_id"));
        // area_id keeps A1's value because only the street changed.
        assertEquals("330106", e.getString("area_id"));
        assertEquals("文三路9号", e.getString("address"));
        assertEquals("修改收货地址成功", toast());
    }

    @Test
    public void defaultAddressLookupTakesTheFirstRowOrNone() throws Exception {
        login();
        List<ConsumerAddressBean.ConsumerData> got = new ArrayList<>();
        // A minimal view records each onDefaultAddress call, so the test can see both an address
        // and a null.
        AddressPresenter p = new AddressPresenter(new IAddressView() {
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
            public void onDefaultAddress(ConsumerAddressBean.ConsumerData bean) { got.add(bean); }
        });
        p.requestDefaultAddress();
        idleUntilQuiet();
        // The lookup asks only for the default address.
        assertEquals("Y", params("member.consumerAddressFind").getString("is_major_addr"));
        // With no answer set, the server's default reply is used, and its first row is A1.
        assertEquals("A1", got.get(0).getAddress_id());
        server.setAnswer("member.consumerAddressFind", "{\"rsp_code\":\"succ\",\"data\":[]}");
        p.requestDefaultAddress();
        idleUntilQuiet();
        assertEquals(2, got.size());
        // An empty data list still calls back, with null instead of an address.
        assertNull(got.get(1));
    }

    @Test
    public void birthdayPickerDaysFollowTheChosenYearAndMonth() {
        login();
        AccountActivity a = start(AccountActivity.class, (Bundle) null);
        click(a.findViewById(R.id.ly_birthday));
        PopupWindow p = popup();
        // Year indexes are counted from the current year, so the test reaches 2023 and 2024
        // whatever year it runs in.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        WheelView days = p.getContentView().findViewById(R.id.time_wheelView);
        assertEquals(31, days.getViewAdapter().getItemsCount());   // January
        // Index 30 is day 31.
        days.setCurrentItem(30);
        wheel(p, R.id.date_wheelView, thisYear - 2023);
        wheel(p, R.id.periodTime_wheelView, 1);
        // February 2023 has 28 days. The day wheel shrinks to 28 items, and the chosen day 31 is
        // pulled back to index 27, which is day 28.
        assertEquals(28, days.getViewAdapter().getItemsCount());
        assertEquals(27, days.getCurrentItem());
        wheel(p, R.id.date_wheelView, thisYear - 2024);
        // 2024 is a leap year, so February gets 29 items.
        assertEquals(29, days.getViewAdapter().getItemsCount());
        // Index 28 is day 29.
        days.setCurrentItem(28);
        click(p.getContentView().findViewById(R.id.btn_confirm));
        idleUntilQuiet();
        // Confirming sends the update with the date built from the three wheels, 2024-02-29.
        assertTrue(server.lastRequest("member.consumerInfoUpdate").toString().contains("2024-02-29"));
    }
}
