/*
 * Covers the tribe publishing screen in its two modes: publishing a new item and editing a
 * rejected one reached from the published list. The helpers set up a logged-in user with a
 * nickname and an app token, build a location bean, and click grid cells or views, idling the
 * looper afterwards. The new-item test walks the checks in the order the screen applies them:
 * photo, then location, then the insert request. It picks a real JPEG through a result Intent,
 * which triggers an upload before the grid grows. The edit test feeds a rejected item with nine
 * photos through the release list, opens it for editing, and saves it as a draft.
 */
package com.brinelia.mth.tribe;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.activity.login.bean.ConsumerBean;
import com.brinelia.mth.activity.tribe.BkPublishOrderActivity;
import com.brinelia.mth.activity.tribe.PublishTribeActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.AppToken;
import com.brinelia.mth.utils.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish a tribe item (photo, location, checks) and edit one from my published items. */
public class PublishTribeTest extends TribeTestBase {

    /**
     * The nick_name later becomes contact_person and app_token becomes the upload's app_token, so
     * both values are set here before any activity is built.
     */
    private static void user() {
        login();
        BApplication.getInstance().setConsumer(JsonUtil.parseJsonToBean("{\"type\":\"1\",\"nick_name\":\"阿陶\"}", ConsumerBean.class));
        BApplication.getInstance().setAppToken(JsonUtil.parseJsonToBean("{\"app_token\":\"app-t\",\"security_code\":\"s\"}", AppToken.class));
    }

    private static LocationBean city(String name) {
        LocationBean bean = new LocationBean();
        bean.setCity(name);
        return bean;
    }

    /**
     * A GridView has no child views until it is measured and laid out. A fixed 1080 width with an
     * unspecified height lays out every row, so getChildAt(position) returns the cell to click.
     */
    private static void clickCell(GridView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    /**
     * Idles after the click so that work the handler posts, such as toasts, dialogs or requests,
     * has run before the test checks it.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @Test
    public void publishNew_checksPhotoUploadLocationThenSubmits() throws Exception {
        user();
        PublishTribeActivity a = Robolectric.buildActivity(PublishTribeActivity.class).setup().get();
        // Submitting with no photo is rejected before any other field is checked.
        click(a, R.id.bk_tribe_submit);
        assertEquals("请上传宝贝照片！|", lastToast());

        // The storage permission is granted before the first cell is tapped, so the photo choice
        // dialog is driven with the permission already held.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView grid = a.findViewById(R.id.bk_publish_tribe_grid);
        clickCell(grid, 0);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_one_item_list);
        choices.performItemClick(null, 1, 1); // 从相册选择
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A real 40x40 JPEG is written to the cache so the activity can read the picked Uri the
        // way it would read a gallery image.
        File photo = new File(a.getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the file Uri as the OK result of the pick Intent, which triggers the upload
        // awaited next.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        stubserver.ApiServer.RecordedRequest upload = awaitRequest("upload");
        assertEquals("app-t", upload.param("app_token"));
        assertTrue(upload.files.containsKey("up_load_file"));
        // One uploaded photo plus the add cell gives two grid cells.
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) a.findViewById(R.id.bk_publish_tribe_title)).setText("闲置台灯");
        ((EditText) a.findViewById(R.id.bk_publish_tribe_sub_title)).setText("八成新");
        ((EditText) a.findViewById(R.id.bk_publish_tribe_num)).setText("8");
        click(a, R.id.bk_publish_tribe_postage_layout); // free postage
        click(a, R.id.bk_tribe_submit);
        // With the photo and fields filled, a missing location is the next thing submission
        // rejects.
        assertEquals("请先获取位置信息！|", lastToast());

        // Calls the activity's location callback directly, which also fills the address field.
        a.onLocation(city("杭州市")); // the fix as the location presenter reports it
        assertEquals("杭州市", ((TextView) a.findViewById(R.id.bk_publish_tribe_address)).getText().toString());
        click(a, R.id.bk_tribe_submit);
        JSONObject p = awaitParams("psGoods.consumer.insertBeikeTribeGoods");
        // A new item is sent with status suspend, and with the free postage toggle on,
        // shipping_fee is sent as 0.
        assertEquals("suspend", p.getString("status"));
        assertEquals("杭州市", p.getString("display_area"));
        assertEquals("0", p.getString("shipping_fee"));
        assertEquals("0", p.getString("vip_price"));
        assertEquals("8", p.getString("beike_credit"));
        assertEquals("阿陶", p.getString("contact_person"));
        // pic_info is a JSON array sent as a string, so it is parsed again here; its single entry
        // carries path_id D7.
        assertEquals("D7", new JSONArray(p.getString("pic_info")).getJSONObject(0).getString("path_id"));
        assertEquals("发布成功！|", lastToast());
        // After publishing, the screen opens the published list and finishes itself.
        assertEquals(BkPublishOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void editRejected_showsReasonStopsAtNinePhotosAndSavesDraft() throws Exception {
        user();
        // The location is set on the application so the draft has a delivery_area without a
        // location callback.
        BApplication.getInstance().setLocationBean(city("杭州市"));
        StringBuilder pics = new StringBuilder("[");
        // Builds nine entries p0 to p8, with their quotes backslash-escaped because the array sits
        // inside the pic_info string of the answer. For example, i=0 gives {\"path_id\":\"p0\"}
        // and later entries add a comma first.
        for (int i = 0; i < 9; i++) pics.append(i == 0 ? "" : ",").append("{\\\"path_id\\\":\\\"p").append(i).append("\\\"}");
        // Replaces the release list answer with one item in violation status, carrying a reject
        // reason, shipping fee 5 and the nine photos.
        server.setAnswer("psGoods.consumer.beikeTribeGoodsRelease", "{\"rsp_code\":\"succ\",\"data\":{\"doc_url\":{},\"list\":[{"
                + "\"goods_id\":\"T6\",\"title\":\"手织围巾\",\"desc1\":\"羊毛\",\"delivery_area\":\"杭州市\",\"beike_credit\":6,"
                + "\"vip_price\":12,\"shipping_fee\":5,\"status\":\"violation\",\"reject_reason\":\"图片不清晰\",\"pic_info\":\"" + pics + "]\"}]}}");
        BkPublishOrderActivity list = Robolectric.buildActivity(BkPublishOrderActivity.class).setup().get();
        awaitRequest("psGoods.consumer.beikeTribeGoodsRelease");
        android.support.v7.widget.RecyclerView rv = list.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.bk_publish_order_recycler);
        row(rv, 0).findViewById(R.id.item_tribe_sell_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();

        PublishTribeActivity a = Robolectric.buildActivity(PublishTribeActivity.class, edit).setup().get();
        assertEquals("驳回原因：图片不清晰", ((TextView) a.findViewById(R.id.bk_publish_tribe_reason)).getText().toString());
        assertEquals("手织围巾", ((EditText) a.findViewById(R.id.bk_publish_tribe_title)).getText().toString());
        GridView grid = a.findViewById(R.id.bk_publish_tribe_grid);
        // Nine photos plus the trailing add cell make ten cells, and index 9 is the add cell.
        assertEquals(10, grid.getAdapter().getCount());
        Dialog before = ShadowDialog.getLatestDialog();
        clickCell(grid, 9);
        // The dialog is compared by identity: if the add cell had opened the photo choice, a new
        // dialog would be the latest.
        assertTrue("no picker at nine photos", ShadowDialog.getLatestDialog() == before);

        click(a, R.id.actionbar_title_btn_right); // 存草稿
        JSONObject p = awaitParams("psGoods.consumer.updateBeikeTribeGoods");
        assertEquals("T6", p.getString("goods_id"));
        assertEquals("draft", p.getString("status"));
        assertEquals("杭州市", p.getString("delivery_area"));
        // The numeric shipping fee 5 is sent back with two decimals.
        assertEquals("5.00", p.getString("shipping_fee"));
        // All nine photos come back in the draft's pic_info.
        assertEquals(9, new JSONArray(p.getString("pic_info")).length());
        assertEquals("修改成功！|", lastToast());
    }
}
