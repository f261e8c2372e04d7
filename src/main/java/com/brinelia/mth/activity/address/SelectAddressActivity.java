/*
 * Shows the logged-in consumer's delivery addresses in a pull-to-refresh list with a
 * swipe-to-delete menu and, when opened in selection mode, hands the tapped address back to the
 * caller. initView reads the caller's extras, initEvent wires the adapter, refresh, swipe menu and
 * click handlers, and initData starts the first fetch through getAddress. getAddress,
 * requestDeleteAddress and the default-address change in onEvent each post a signed request built
 * the same way, and then update the shared addressInfoList in place and call notifyDataSetChanged.
 * The EventBus registration made in initView lets onEvent receive AddressEvenBean messages until
 * onDestroy unregisters it. After a successful delete or default change, the code posts the same
 * two PayBean events.
 */
package com.brinelia.mth.activity.address;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.address.adapter.CustomerAddressAdapter;
import com.brinelia.mth.activity.address.bean.AddressEvenBean;
import com.brinelia.mth.activity.address.bean.ConsumerAddressBean;
import com.brinelia.mth.activity.address.bean.PayBean;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.BaseBean;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.SignUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.widget.swipemenulistview.SwipeMenuCreator;
import com.brinelia.mth.widget.swipemenulistview.SwipeMenuItem;
import com.brinelia.mth.widget.swipemenulistview.SwipeMenuListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectAddressActivity extends BaseV2Activity{
    @BindView(R.id.lv_address)
    protected SwipeMenuListView lvAddress;
    @BindView(R.id.activity_select_address_ptr)
    protected PtrFrameALayout mPtrFrameLayout;

    /**
     * Placeholder for an empty list: hidden in initView, shown when a fetch returns no rows or a
     * delete removes the last one.
     */
    @BindView(R.id.activity_base_ptrrcy_no_data)
    protected View viewNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView txtNoData;

    @BindView(R.id.address_add)
    protected TextView address_add;

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.address_add:
            IntentUtil.gotoActivity(this,AddCustomerAddressActivity.class);
            break;
        }
    }

    private CustomerAddressAdapter addressAdapter;
    /**
     * True only when the extras carry "is_select" set to true; item taps do nothing while this is
     * false.
     */
    private boolean isSelectActivity ;
    /**
     * Stays empty unless the extras carry "address_id"; it is passed unchanged to the adapter in
     * initEvent, so the adapter only gets the caller's id if initView has already run.
     */
    private String address_id="";

    /**
     * Every position coming from adapter callbacks, swipe menus, item clicks and event types
     * indexes into this list; it is never reassigned, only changed through clear, addAll, remove
     * and the major-address setters.
     */
    private List<ConsumerAddressBean.ConsumerData> addressInfoList = new ArrayList<>();
    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_select_address;
    }


    @Override
    protected void initView() {
        address_add.setOnClickListener(clickListenerMonitor);
        viewNoData.setVisibility(View.GONE);
        txtNoData.setText("你还未添加收货地址");
        // Needed for onEvent to receive messages; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Bundle b = getIntent().getExtras();
        // The key's presence alone picks the selection title; with "is_select" present but false,
        // the title still changes while isSelectActivity stays false.
        if (b != null&&b.containsKey("is_select")) {
            txtTitle.setText("选择收货地址");
            isSelectActivity = b.getBoolean("is_select");
            address_id = b.getString("address_id","");
        }else{
            txtTitle.setText("收货地址");
            isSelectActivity = false;
        }
    }

    @Override
    protected void initEvent() {

        // Both callbacks get a row position; delete goes through the same confirmation flow as the
        // swipe menu, and edit passes the whole row under "bean".
        addressAdapter = new CustomerAddressAdapter(this, addressInfoList, address_id,new CustomerAddressAdapter.CallBack(){
            @Override
            public void deleteAddress(int position) {
                String add_id =addressInfoList.get(position).getAddress_id();
                requestDeleteAddress(add_id,position);
            }

            @Override
            public void bianJi(int position) {
                Bundle b = new Bundle();
                b.putSerializable("bean",addressInfoList.get(position));
                IntentUtil.gotoActivity(SelectAddressActivity.this, AddCustomerAddressActivity.class,b);
            }
        });
        lvAddress.setAdapter(addressAdapter);
        // A pull re-runs getAddress; both of its callbacks call closePtr to end the refresh, and
        // this path does not show the loading indicator.
        mPtrFrameLayout.setPtrHandler(new PtrHandlerManager(lvAddress) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getAddress();
            }
        });

        mPtrFrameLayout.setMoveConflict(PtrFrameALayout.MoveConflict.HORIZONTAL);

        // Each row's swipe menu gets a single delete item, so every swipe-menu click means delete.
        SwipeMenuCreator  creator = menu -> {
// create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getApplicationContext());
// set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                    0x3F, 0x25)));
// set item width
            deleteItem.setWidth((int) getResources().getDimension(R.dimen.space_size_120));
// set item title
            deleteItem.setTitle("删除地址");
// set item title fontsize
            deleteItem.setTitleSize(18);
// set item title font color
            deleteItem.setTitleColor(Color.WHITE);
// add to menu
            menu.addMenuItem(deleteItem);
        };
        lvAddress.setMenuCreator(creator);
        // Taps only act in selection mode; the chosen row goes back serialized under
        // "selected_address" with request code 6020.
        lvAddress.setOnItemClickListener((parent, view, position, id) -> {
            if (isSelectActivity&&addressInfoList.get(position)!=null){
                Bundle bBack = new Bundle();
                bBack.putSerializable("selected_address",addressInfoList.get(position));
                IntentUtil.backActivityForResult(this,bBack,6020);
            }
        });


        // 侧滑删除
        lvAddress.setOnMenuItemClickListener((position, menu, index) -> {
            String add_id =addressInfoList.get(position).getAddress_id();
            requestDeleteAddress(add_id,position);
            return false;
        });
    }

    /**
     * Asks for confirmation first; the left button does nothing, and only the right button sends
     * the remove request for add_id and then drops the row at position.
     */
    public void requestDeleteAddress(String add_id,int position){
        new ConfirmDialog(this,"您确认删除该地址吗?","取消","确认并删除",BaseDialog.ConfirmType.NO_CONFIRM,new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bBack) {
            }

            @Override
            public void btnRight(Bundle bBack) {
                // Outer params carry the service name plus the inner map as a JSON string, e.g.
                // params = {"address_id":"…","consumer_id":"…"}; SignUtil then builds the signed
                // form fields that are posted.
                HashMap<String, String> params = new HashMap<>();
                params.put("service", "member.consumerAddressRemove");
                Map<String,String> map = new HashMap<>();
                map.put("address_id",add_id);
                map.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
params.put("params", new Gson().toJson(map).toString());
                        OkGo.post("https://app.mall.example/openapi/member").tag(this).params(SignUtil.getSignParamsAppToken(params)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            JSONObject obj =new JSONObject(data);
                            // Only rsp_code "succ" removes the row; any other code shows the
                            // server's error_msg, and an unparsable body is just logged with no
                            // change on screen.
                            if (TextUtils.equals(obj.optString("rsp_code"), "succ")) {
                                // Uses the position captured when the dialog was opened.
                                addressInfoList.remove(position);
                                if (addressInfoList.size()==0){
                                    viewNoData.setVisibility(View.VISIBLE);
                                }
                                addressAdapter.notifyDataSetChanged();
                                // Same event pair as after a default-address change.
                                EventBus.getDefault().post(new PayBean(21));
                                EventBus.getDefault().post(new PayBean(99));
                            } else {
                                ToastUtil.showToastShort(obj.optString("error_msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport failure only shows a toast; the list keeps the row.
                        ToastUtil.showToastShort("修改收货地址失败");
                    }
                });
            }
                }).show();
    }

    @Override
    protected void initData() {
        // The indicator is closed in both getAddress callbacks, but not on its early return when
        // no member id can be read.
        LoadingProcessUtil.getInstance().showProcess(this);
       getAddress();
    }

    private void getAddress() {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "member.consumerAddressFind");
        Map<String,String> map = new HashMap<>();
        // If reading the member id throws, no request is sent: the user is routed to phone setup
        // with code 102 and this screen is closed.
        try {
            map.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
        } catch (Exception e) {

            LoginIntentFactory.getInstance().gotoSetPhoneActivity(this,(byte) 102);

            IntentUtil.backPreviousActivity(this);
            return;
        }

        params.put("params", new Gson().toJson(map));
                OkGo.post("https://app.mall.example/openapi/member").tag(this).params(SignUtil.getSignParamsAppToken(params)).execute(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                LoadingProcessUtil.getInstance().closeProcess();
                mPtrFrameLayout.closePtr();
                // The whole body is parsed into ConsumerAddressBean; only rsp_code "succ" touches
                // the list, otherwise the message from getMsg is shown.
                ConsumerAddressBean bean = new Gson().fromJson(data, ConsumerAddressBean.class);
                if (TextUtils.equals(bean.rsp_code, "succ")) {
                    List<ConsumerAddressBean.ConsumerData> list = bean.data;
                    // A non-empty result replaces the list contents; an empty one shows the
                    // placeholder and leaves addressInfoList as it was.
                    if (list.size()>0){
                        viewNoData.setVisibility(View.GONE);
                        addressInfoList.clear();
                        addressInfoList.addAll(list);
                        addressAdapter.notifyDataSetChanged();
                    }else{
                        viewNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToastShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failure only ends the loading and refresh states; there is no toast and the list
                // is untouched.
                super.onError(call, response, e);
                LoadingProcessUtil.getInstance().closeProcess();
                mPtrFrameLayout.closePtr();
            }
        });
    }

    /**
     * Types -1 and -2 trigger a full reload; any other type is used directly as a row index into
     * addressInfoList.
     */
    @Subscribe
    public void onEvent(AddressEvenBean evenBean) {
        if (evenBean.type ==-2||evenBean.type ==-1) {
            LoadingProcessUtil.getInstance().showProcess(this);
            getAddress();
        } else {
            // Acts only if that row is not already major; the flags change locally first, e.g.
            // type 2 over four rows gives N, N, Y, N, and then the server is told.
            if (addressInfoList.get(evenBean.type).getIs_major_addr().equals("N")){
                for (int i = 0; i < addressInfoList.size(); i++) {
                    if (i == evenBean.type) {
                        addressInfoList.get(i).setIs_major_addr("Y");
                    } else {
                        addressInfoList.get(i).setIs_major_addr("N");
                    }
                }
                addressAdapter.notifyDataSetChanged();

                HashMap<String, String> params = new HashMap<>();
                params.put("service", "member.consumerAddressEdit");
                Map<String, String> map = new HashMap<>();
                map.put("address_id", addressInfoList.get(evenBean.type).getAddress_id());
                map.put("is_major_addr", "Y");
                map.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
params.put("params", new Gson().toJson(map).toString());
                        OkGo.post("https://app.mall.example/openapi/member").tag(this).params(SignUtil.getSignParamsAppToken(params)).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        // On failure only a toast is shown; the local flags set above are not
                        // restored.
                        BaseBean bean = new Gson().fromJson(data, BaseBean.class);
                        if (TextUtils.equals(bean.rsp_code, "succ")) {
                            EventBus.getDefault().post(new PayBean(21));
                            EventBus.getDefault().post(new PayBean(99));
                            ToastUtil.showToastShort("修改默认地址成功");
                        } else {
                            ToastUtil.showToastShort("修改默认地址失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showToastShort("修改默认地址失败");
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so a destroyed activity stops receiving
        // AddressEvenBean posts.
        EventBus.getDefault().unregister(this);
    }



}
