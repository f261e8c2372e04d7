/*
 * Lets the user create, edit or delete a delivery address and sends the result to the member open
 * API. initView picks the mode from whether the launching intent carries a serialized "bean"
 * extra. In edit mode, initData fills the form and rebuilds the province, city and district text
 * from a region tree parsed from a raw resource. Three text watchers and the region popup keep a
 * four-slot map current, and isShow enables saving only when every slot is non-empty. Save checks
 * the fields, then calls the create or edit service; on success, save and delete post two EventBus
 * events and return to the previous screen.
 */
package com.brinelia.mth.activity.address;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.address.bean.AddressEvenBean;
import com.brinelia.mth.activity.address.bean.ConsumerAddressBean;
import com.brinelia.mth.activity.address.bean.PayBean;
import com.brinelia.mth.activity.address.bean.Region;
import com.brinelia.mth.activity.address.dialog.RegionPopWindow;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.oldhttp.BaseCallBack;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.JsonPaserUitls;
import com.brinelia.mth.utils.KeybordUtil;
import com.brinelia.mth.utils.SignUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.Util;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.utils.dialog.MTHProgressDialog;
import com.brinelia.mth.utils.view.TextChangedWatcher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增用户地址
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class AddCustomerAddressActivity extends BaseV2Activity {

    private EditText etName, etPhoneNumber, etAddressInfo;
    private TextView txtBtnSave, tvProvince, tvCode;
    private RelativeLayout lyProvince;
    /**
     * Region tree parsed from the raw region resource by getRegionData; read by the popup and by
     * the edit-mode name lookup.
     */
    private List<Region> regionList = new ArrayList<>();
    /**
     * Working lists handed to RegionPopWindow; each time the region row is tapped they are
     * refilled with the first province's cities and that city's districts.
     */
    private List<Region.Children> childList = new ArrayList<>();
    private List<Region.Children.ChildClass> childClassLists = new ArrayList<>();
    private RegionPopWindow regionPopWindow;
    /**
     * Sent unchanged as is_major_addr; it stays "N" for a new address and is copied from the bean
     * when editing.
     */
    private String s_is_major_addr = "N";//默认地址
    /**
     * s_a_id holds the chosen area id, and while it is empty saving is refused; the other three
     * hold names found only by the edit-mode lookup.
     */
    private String s_sheng = "", s_shi = "", s_qu = "", s_a_id = "";
    private MTHProgressDialog materialDialog;
    /**
     * Keys 0 name, 1 phone, 2 region text and 3 detail address; isShow needs all four non-empty.
     */
    private ArrayMap<Integer, String> map = new ArrayMap<>();
    /**
     * Mirrors the save button's enabled state; a save click returns at once while it is false.
     */
    private boolean canSave = false;
    /**
     * Set in initView and used only to choose the leave-confirmation text; save and the edit
     * lookup branch on bean instead.
     */
    private int type;//判断是保存还是修改1是编辑0是新增
    /**
     * Non-null only in edit mode; supplies the form values and the address_id for edit and delete.
     */
    private ConsumerAddressBean.ConsumerData bean;
    /**
     * These three hold trimmed inputs captured during save validation, and the request builders
     * read them, so they must be set before either save request is built.
     */
    private String s_name;
    private String s_phone;
    private String s_addInfo;
    private TextView tv_benji;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_add_address;

    }

    @Override
    protected void initView() {
        // Edit mode depends only on the presence of the "bean" extra, and the delete button is
        // shown only then.
        Bundle bIntent = this.getIntent().getExtras();
        if (bIntent != null && bIntent.containsKey("bean")) {
            type = 1;
            txtTitle.setText("编辑收货地址");
            bean = (ConsumerAddressBean.ConsumerData) bIntent.getSerializable("bean");
            txtBtnRight.setText("删除");
            txtBtnRight.setVisibility(View.VISIBLE);
        } else {
            type = 0;
            txtTitle.setText("新增收货地址");
        }

        isImgBtnBac = false;
        etName = (EditText) findViewById(R.id.et_name);
        etPhoneNumber = (EditText) findViewById(R.id.et_phone);
        etAddressInfo = (EditText) findViewById(R.id.et_info);

        // Fills the phone field with the logged-in account's mobile, which also fires the phone
        // watcher and updates slot 1.
        findViewById(R.id.address_benji).setOnClickListener(v -> {
            etPhoneNumber.setText(BApplication.getInstance().getLoginToken().getMobile());
        });

        txtBtnSave = (TextView) findViewById(R.id.add_address_baocun);
        txtBtnSave.setOnClickListener(clickListenerMonitor);
        lyProvince = (RelativeLayout) findViewById(R.id.ly_province);
        tvProvince = (TextView) findViewById(R.id.tv_province);
        tvCode = (TextView) findViewById(R.id.tv_code);

        // Loading dialog shown just before a save request; each save callback dismisses it.
        materialDialog = new MTHProgressDialog(this, R.style.MyDialogStyleBottom);
        materialDialog.setContentView(R.layout.loading_layout);
        // Must run after the three EditText fields are bound, since it attaches watchers to them.
        showBaoCun();
    }

    @Override
    protected void initEvent() {
        // The save button's listener is attached in initView; only the region row is wired here.
        lyProvince.setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        // Loads the region tree and, in edit mode, fills the form from bean.
        getRegionData();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.actionbar_title_btn_right:
                // The delete button is shown only in edit mode, so bean is set when the right
                // button sends the delete request.
                new ConfirmDialog(AddCustomerAddressActivity.this, "您确认删除该地址吗?", "取消", "确认并删除", BaseDialog.ConfirmType.NO_CONFIRM,
                        new BaseDialog.Callback() {
                            @Override
                            public void btnLeft(Bundle b) {
                            }

                            @Override
                            public void btnRight(Bundle b) {
                                requestDeleteAddress(bean.getAddress_id());
                            }
                        }).show();
                break;
            case R.id.actionbar_title_btnback:
                // The back button always asks for confirmation; only the message differs between
                // new and edit mode.
                String desc;
                if (type == 0) {
                    desc = "您新增信息没有保存，确认现在离开吗?";
                } else {
                    desc = "您修改信息没有保存，确认现在离开吗?";
                }
                new ConfirmDialog(AddCustomerAddressActivity.this, desc, "取消", "确认", BaseDialog.ConfirmType.NO_CONFIRM,
                        new BaseDialog.Callback() {
                            @Override
                            public void btnLeft(Bundle b) {
                            }

                            @Override
                            public void btnRight(Bundle b) {
                                IntentUtil.backPreviousActivity(AddCustomerAddressActivity.this);
                            }
                        }).show();
                break;
            case R.id.add_address_baocun:
                // A second guard besides the disabled button: canSave stays false until isShow
                // finds all four slots filled.
                if (!canSave) {
                    return;
                }
                // Checks run in order: name, phone present, phone format, area id, detail address.
                // The first failure shows a toast and stops before the loading dialog appears.
                s_name = etName.getText().toString().trim();
                //收货姓名
                if (TextUtils.isEmpty(s_name)) {
                    Toast.makeText(this, "请输入收货姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                s_phone = etPhoneNumber.getText().toString().trim();
                //手机号码
                if (TextUtils.isEmpty(s_phone)) {
                    Toast.makeText(this, "请输入收货人联系电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Util.isValidMobiNumber(s_phone)) {
                    Toast.makeText(this, "请输入正确的收货人联系电话", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Tests the stored area id, not the displayed region text, so a region must come
                // from the popup or from bean.
                if (TextUtils.isEmpty(s_a_id)) {//省市区
                    Toast.makeText(this, "请选择省市区", Toast.LENGTH_SHORT).show();
                    return;
                }
                s_addInfo = etAddressInfo.getText().toString().trim();
                if (TextUtils.isEmpty(s_addInfo)) {//具体地址
                    Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                materialDialog.show();
                // The service is chosen by bean rather than type: null means create, otherwise
                // edit with bean's address id.
                if (bean == null) {//新增
                    saveNewAddress();
                    return;
                }
                //编辑
                saveEditAddress();
                break;
            case R.id.ly_province:
                KeybordUtil.hidKeyBoard(AddCustomerAddressActivity.this);
                // Seeds the popup's second and third columns with the first province's cities and
                // the first city's districts. If regionList is empty, or the district list is
                // null, the earlier list content is kept.
                if (regionList.size() != 0) {
                    List<Region.Children> childrenList = regionList.get(0).getChildren();
                    childList.clear();
                    childList.addAll(childrenList);
                    if (childList.size() != 0) {
                        List<Region.Children.ChildClass> childClassList = childList.get(0).getChildren();
                        if (childClassList != null) {
                            childClassLists.clear();
                            childClassLists.addAll(childClassList);
                        }
                    }
                }
                // The popup writes the chosen names into tvProvince and the chosen id into tvCode.
                // The callback copies that id into s_a_id and reruns isShow so slot 2 picks up the
                // new text.
                regionPopWindow = new RegionPopWindow(AddCustomerAddressActivity.this, regionList, childList, childClassLists, tvProvince, tvCode, () -> {
                    s_a_id = tvCode.getText().toString();
                    isShow();
                });
                regionPopWindow.show(lyProvince);
                break;
            default:
                break;
        }

    }

    /**
     * 保存地址
     */
    private void saveNewAddress() {
        // Request is the service name plus a params field holding the address as a JSON string; a
        // JSONException while filling it is only logged.
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "member.consumerAddressCreate");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
            jsonObject.put("area_id", s_a_id);
            jsonObject.put("address", s_addInfo);
            jsonObject.put("consignee", s_name);
            jsonObject.put("mobile", s_phone);
            jsonObject.put("is_major_addr", s_is_major_addr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("params", jsonObject.toString());
        // Sent as a GET and tagged with this activity; the signing helper builds the final
        // parameter set.
        OkGo.get("https://app.shop.example/openapi/member").tag(this)
                .params(SignUtil.getSignParamsAppToken(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(data);
                            // Only rsp_code "succ" counts as success; any other code shows the
                            // server's error_msg and leaves the screen open for another try.
                            if (TextUtils.equals(obj.optString("rsp_code"), "succ")) {
                                ToastUtil.showToastShort("新增收货地址成功");
                                EventBus.getDefault().post(new AddressEvenBean(-1));
                                EventBus.getDefault().post(new PayBean(99));
                                IntentUtil.backPreviousActivity(AddCustomerAddressActivity.this);
                            } else {
                                ToastUtil.showToastShort(obj.optString("error_msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block dismisses the dialog on success, on an error code,
                            // and when the body cannot be parsed.
                            if (materialDialog != null) {
                                materialDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                        ToastUtil.showToastShort("新增收货地址失败");
                    }
                });
    }

    /**
     * 保存编辑的地址
     */
    private void saveEditAddress() {
        // Same payload as saveNewAddress plus bean's address_id; only the service name, the toasts
        // and the event values differ.
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "member.consumerAddressEdit");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
            jsonObject.put("address_id", bean.getAddress_id());
            jsonObject.put("area_id", s_a_id);
            jsonObject.put("address", s_addInfo);
            jsonObject.put("consignee", s_name);
            jsonObject.put("mobile", s_phone);
            jsonObject.put("is_major_addr", s_is_major_addr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("params", jsonObject.toString());
        OkGo.get("https://app.shop.example/openapi/member").tag(this)
                .params(SignUtil.getSignParamsAppToken(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(data);
                            if (TextUtils.equals(obj.optString("rsp_code"), "succ")) {
                                ToastUtil.showToastShort("修改收货地址成功");
                                EventBus.getDefault().post(new AddressEvenBean(-2));
                                EventBus.getDefault().post(new PayBean(21));
                                IntentUtil.backPreviousActivity(AddCustomerAddressActivity.this);
                            } else {
                                ToastUtil.showToastShort(obj.optString("error_msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            if (materialDialog != null) {
                                materialDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                        ToastUtil.showToastShort("修改收货地址失败");
                    }
                });
    }

    /**
     * 验证字符串合法性
     */
    public static boolean validate(String rule, String matchStr) {
        // Compiles rule on every call and requires the whole of matchStr to match; e.g. rule
        // "\\d+" gives true for "123" and false for "12a".
        boolean b = false;
        Pattern p = Pattern.compile(rule);
        Matcher m = p.matcher(matchStr);
        b = m.matches();
        return b;
    }

    /**
     * 获取省市区数据
     */
    private void getRegionData() {
        Type type = new TypeToken<List<Region>>() {
        }.getType();
        // Appends the parsed List<Region> to regionList; a failure only shows errMsg, leaving the
        // list as it was.
        JsonPaserUitls.getInstance().parserRegionJson(this, R.raw.duihuan, type, new BaseCallBack() {
            @Override
            public void failed(String errCode, String errMsg) {
                ToastUtil.showToastShort(errMsg);
            }

            @Override
            public void success(Object data) {
                List<Region> _regionList = (List<Region>) data;
                regionList.addAll(_regionList);
            }
        });
        // Edit mode only: setting the three fields fires their watchers, filling slots 0, 1 and 3.
        if (bean != null) {
            etName.setText(bean.getConsignee());
            etPhoneNumber.setText(bean.getMobile());
            etAddressInfo.setText(bean.getAddress());
            s_is_major_addr = bean.getIs_major_addr();
            s_a_id = bean.getArea_id();
            AddressUtil.getRegionData(this, s_a_id);
            // Lookup is by id prefix: two characters pick the province, four the city, the full id
            // the district. For id "123456", a province id starting "12", a city id starting
            // "1234", and a district id equal to "123456".
            String s_id = s_a_id.substring(0, 2);
            for (int i = 0; i < regionList.size(); i++) {
                Region rg = regionList.get(i);
                if (rg.getId().startsWith(s_id)) {
                    s_sheng = rg.getValue();
                    List<Region.Children> list_c = rg.getChildren();
                    String ss_id = s_a_id.substring(0, 4);
                    for (int j = 0; j < list_c.size(); j++) {
                        Region.Children r_c = list_c.get(j);
                        // A city id starting "3101" also matches when the four-character prefix is
                        // "3102". The city loop does not stop at a match, so a later matching city
                        // replaces s_shi.
                        if (r_c.getId().startsWith(ss_id) || (r_c.getId().startsWith("3101") && TextUtils.equals("3102", ss_id))) {
                            s_shi = r_c.getValue();
                            List<Region.Children.ChildClass> list_s = r_c.getChildren();
                            for (int k = 0; k < list_s.size(); k++) {
                                Region.Children.ChildClass r_c_c = list_s.get(k);
                                if (r_c_c.getId().equals(s_a_id)) {
                                    s_qu = r_c_c.getValue();
                                    break;
                                }
                            }
                        }

                    }
                }
            }
            // When province and city names are equal, the city is dropped and no separator is
            // used; otherwise the three names are joined with commas. isShow then copies this text
            // into slot 2.
            if (TextUtils.equals(s_sheng, s_shi)) {
                tvProvince.setText(s_sheng + s_qu);
                isShow();
            } else {
                tvProvince.setText(s_sheng + "," + s_shi + "," + s_qu);
                isShow();
            }
        }
    }

    /**
     * 删除地址接口
     */
    public void requestDeleteAddress(String add_id) {
        // Builds params with Gson and sends a POST; no loading dialog is shown for delete.
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "member.consumerAddressRemove");
        Map<String, String> map = new HashMap<>();
        map.put("address_id", add_id);
        map.put("consumer_id", BApplication.getInstance().getLoginToken().getMember_id());
        params.put("params", new Gson().toJson(map));
        OkGo.post("https://app.shop.example/openapi/member").tag(this)
                .params(SignUtil.getSignParamsAppToken(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        try {
                            JSONObject obj = new JSONObject(data);
                            // On success it posts the same two events as a create and leaves
                            // without a toast.
                            if (TextUtils.equals(obj.optString("rsp_code"), "succ")) {
                                EventBus.getDefault().post(new AddressEvenBean(-1));
                                EventBus.getDefault().post(new PayBean(99));
                                IntentUtil.backPreviousActivity(AddCustomerAddressActivity.this);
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
                        ToastUtil.showToastShort("修改收货地址失败");
                    }
                });
    }

    /**
     * Seeds all four slots with empty strings so isShow finds every key before any watcher fires.
     * Slot 2 has no watcher and is refreshed inside isShow from tvProvince.
     */
    private void showBaoCun() {
        map.put(0, "");
        map.put(1, "");
        map.put(2, "");
        map.put(3, "");
        etName.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                map.put(0, s.toString());
                isShow();
            }
        });
        etPhoneNumber.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                map.put(1, s.toString());
                isShow();
            }
        });
        etAddressInfo.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                map.put(3, s.toString());
                isShow();
            }
        });

    }

    /**
     * Rereads the region text into slot 2, then disables saving at the first empty slot. With name
     * and phone filled but no region chosen, slot 2 is empty and save stays off.
     */
    private void isShow() {
        map.put(2, tvProvince.getText().toString());
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(Util.dip2px(AddCustomerAddressActivity.this, getResources().getDimension(R.dimen.space_size_50)));
        gd.setGradientType(android.graphics.drawable.GradientDrawable.RECTANGLE);
        // Covers exactly keys 0 to 3 as seeded by showBaoCun; a slot set to an empty string counts
        // as missing.
        for (int i = 0; i < 4; i++) {
            if (TextUtils.isEmpty(map.get(i))) {
                txtBtnSave.setEnabled(false);
                canSave = false;
                return;
            }
        }
        canSave = true;
        txtBtnSave.setEnabled(true);
    }

}
