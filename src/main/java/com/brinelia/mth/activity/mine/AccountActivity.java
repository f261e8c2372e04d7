/*
 * Shows the signed-in member's profile (photo, nickname, sex, birthday, mobile) and lets each
 * field be edited and sent back to the member service. initData loads the profile through
 * getConsumer and builds the nickname dialog and the date picker, and row clicks reach the
 * matching editor through onClickEvent. Each confirmed edit calls updateUserInfo with one
 * non-empty field, and a successful update calls getConsumer again so the screen redraws from the
 * server's copy. The sex label keeps its service code in its view tag, and nickname text is run
 * through StringFilter both while typing and on confirm.
 */
package com.brinelia.mth.activity.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.address.SelectAddressActivity;
import com.brinelia.mth.activity.address.dialog.TimeSelectorPopWindow;
import com.brinelia.mth.activity.login.bean.ConsumerBean;
import com.brinelia.mth.activity.login.bean.LoginToken;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.ErrorBean;
import com.brinelia.mth.bean.PhotoBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.KeybordUtil;
import com.brinelia.mth.utils.ListDialog;
import com.brinelia.mth.utils.PermissionsUtil;
import com.brinelia.mth.utils.SignUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BottomMenuDialog;
import com.brinelia.mth.utils.dialog.MTHProgressDialog;
import com.brinelia.mth.utils.view.TextChangedWatcher;
import com.brinelia.mth.widget.imageload.RxGalleryFinalApi2;

import dinn.logcat.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户资料
 */
public class AccountActivity extends BaseV2Activity {

    /**
     * ButterKnife binds these fields to the views with these ids in R.layout.activity_account. The
     * five rows are the click targets wired in initEvent, and the views below display the loaded
     * values.
     */
    @BindView(R.id.ly_user_photo)
    protected RelativeLayout lyPhoto;  //头像
    @BindView(R.id.ly_nick_name)
    protected RelativeLayout lyNickName; //昵称
    @BindView(R.id.ly_sex)
    protected RelativeLayout lySex;   //性别
    @BindView(R.id.ly_birthday)
    protected RelativeLayout lyBirthday; //生日
    @BindView(R.id.ly_address)
    protected RelativeLayout lyAddress;  //收货地址

    @BindView(R.id.tv_icon)
    protected ImageView ivPhoto;//用户头像
    @BindView(R.id.tv_nickname)
    protected TextView tvNickname;//用户姓名
    @BindView(R.id.tv_mobile)
    protected TextView tvMobile;//用户电话
    @BindView(R.id.tv_birthday)
    protected TextView tvBirthday;//生日
    @BindView(R.id.tv_usersex)
    protected TextView tvSex;//用户性别

    /**
     * Set in initData from the inflated dialog layout and null before that, so the nickname branch
     * of onClickEvent depends on initData having run.
     */
    private EditText etNickName;
    private MaterialDialog etNickNameMaterialDialog;
    /**
     * Holds the filtered nickname from the last confirm of the nickname dialog.
     */
    private String strValue;//修改的用户信息值

    // 日期选择器
    private TimeSelectorPopWindow timeSelectorPopWindow;



    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {
        txtTitle.setText("我的资料");
    }

    @Override
    protected void initEvent() {
        // All five rows share one listener, and the switch in onClickEvent tells them apart by
        // these row ids.
        lyNickName.setOnClickListener(clickListenerMonitor);
        lyBirthday.setOnClickListener(clickListenerMonitor);
        lyAddress.setOnClickListener(clickListenerMonitor);
        lyPhoto.setOnClickListener(clickListenerMonitor);
        lySex.setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        Logger.DEBUG = true;
        // The request is asynchronous, so the views are filled later by its callback, not by the
        // time this line returns.
        getConsumer();
        initBottomDialog();
        etNickNameMaterialDialog = new MaterialDialog(this);
        etNickNameMaterialDialog.setTitle(getResources().getString(R.string.input_you_nickname));
        // Dismisses, filters, and sends a request only when the result differs from the shown
        // nickname. For example, typing "Amy!" while "Amy" is shown filters to "Amy", which
        // matches, so nothing is sent.
        etNickNameMaterialDialog.setPositiveButton(getResources().getString(R.string.confirm), v -> {
            etNickNameMaterialDialog.dismiss();
            strValue = etNickName.getText().toString();
            strValue = StringFilter(strValue);
            if (!TextUtils.equals(strValue, tvNickname.getText().toString())) {
                tvNickname.setText(strValue);
                // The other arguments are empty, so only nick_name is submitted. If filtering
                // leaves an empty string, the label goes blank and the request carries only
                // member_id.
                updateUserInfo(tvNickname.getText().toString(), "", "", "");
            }
            KeybordUtil.hidKeyBoard(this);
        });
        etNickNameMaterialDialog.setNegativeButton(getResources().getString(R.string.cancel),
                v -> etNickNameMaterialDialog.dismiss());

        View view2 = LayoutInflater.from(this).inflate(R.layout.layout_nickname_name_update,null);
        etNickNameMaterialDialog.setContentView(view2);
        etNickName = (EditText)view2.findViewById(R.id.et_name);
        etNickName.addTextChangedListener(new MyTextWatcher(etNickName));
        // Caps the typed nickname at 10 characters, in addition to the character filtering done by
        // the watcher.
        etNickName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        // The picker callback writes the chosen date string to the label and submits it as the
        // birthday alone.
        timeSelectorPopWindow = new TimeSelectorPopWindow(this, (dateStr, date) -> {
            tvBirthday.setText(dateStr);
            updateUserInfo("", "", dateStr, "");
        });

        new MTHProgressDialog(this ,R.style.loading_dialog).setContentView(R.layout.loading_layout);
    }

    /**
     * 请求用户信息
     */
    private void getConsumer(){
        // With no app token, a toast is shown and no request is made, so the views keep their
        // layout defaults.
        if (BApplication.getInstance().getAppToken() == null) {
            ToastUtil.showToastShort(R.string.illegal_token);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> params_doc_ids = new HashMap<>();
        // The member id comes from the stored login token. The inner map is JSON-encoded under
        // "params", and the whole map is signed by SignUtil before it is sent.
        params_doc_ids.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        params.put("service", "member.consumerFind_v1");
        params.put("params", JsonUtil.parseMapToJson(params_doc_ids));
        OkGo.get("https://app.service.example/openapi/member").tag(this)
                .params(SignUtil.getSignParams(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try{
                             JSONObject obj = new JSONObject(s);
                            // Only rsp_code "succ" is handled. Any other code is ignored, and
                            // unparsable JSON is caught below and only printed.
                            if(TextUtils.equals(obj.optString("rsp_code"), "succ")){
                                ConsumerBean consumerBean = JsonUtil.parseJsonToBean(obj.optString("data"), ConsumerBean.class);
                                if (consumerBean == null) {
                                    return;
                                }
                                // A head_pic_path that does not start with "http" is treated as a
                                // document id and looked up as a key in data.doc_url. If doc_url
                                // maps "d1" to a full http address, a path of "d1" becomes that
                                // address. If the key is absent, optString gives "", and updateUi
                                // then shows the default drawable.
                                if(consumerBean.getHead_pic_path() != null && !consumerBean.getHead_pic_path().startsWith("http")) {
                                    JSONObject objdoc_url = obj.optJSONObject("data").optJSONObject("doc_url");
                                    // Compares the JSON text with "{}" to detect an empty map; a
                                    // missing doc_url leaves the id as is too.
                                    if(objdoc_url != null && !TextUtils.equals("{}", objdoc_url.toString())){
                                        String _url = objdoc_url.optString(consumerBean.getHead_pic_path());
                                        consumerBean.setHead_pic_path(_url);
                                    }
                                }
                                // The bean is stored on the application before the UI update, so
                                // other screens reading it get the refreshed profile.
                                BApplication.getInstance().setConsumer(consumerBean);
                                updateUi(consumerBean, BApplication.getInstance().getLoginToken());
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 更新ui信息
     * @param consumerBean
     */
    private void updateUi(ConsumerBean consumerBean, LoginToken userToken){
        // An empty or null path uses the placeholder drawable; otherwise Glide loads the URL.
        if (TextUtils.isEmpty(consumerBean.getHead_pic_path())) {
            ivPhoto.setBackgroundResource(R.drawable.user_person);
        }
        else {
                    GlideImageUtil.loadHeadImg(ivPhoto,consumerBean.getHead_pic_path());
        }
        tvNickname.setText(consumerBean.getNick_name());
        tvBirthday.setText(consumerBean.getBirthday());

        // XBDM_01 shows 男 and XBDM_02 shows 女. Any other code shows 保密 and tags XBDM_03, so after
        // this the tag holds one of the three codes.
        switch (consumerBean.getSex_key()) {
            case "XBDM_01":
                tvSex.setText("男");
                tvSex.setTag("XBDM_01");
                break;
            case "XBDM_02":
                tvSex.setText("女");
                tvSex.setTag("XBDM_02");
                break;
            default:
                tvSex.setText("保密");
                tvSex.setTag("XBDM_03");
                break;
        }
        // The mobile number comes from the login token, not from the profile response.
        tvMobile.setText(userToken.getMobile());
        getUserPhoto(consumerBean.getHead_pic_path(), false);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ly_user_photo:
                //头像选择
                if (PermissionsUtil.getInstance().getWRITE_EXTERNAL_STORAGE(this)) {
                    openImageSelectRadioMethod();
                }
                break;
            case R.id.ly_nick_name://  修改昵称
                // Preloads the current nickname so the dialog edits it. This setText also passes
                // through MyTextWatcher.
                etNickName.setText(tvNickname.getText().toString());
                etNickNameMaterialDialog.show();
                break;
            case R.id.ly_sex: //修改性别
                initSex();
                break;
            case R.id.ly_birthday: //修改生日
                // The picker is shown anchored to the birthday label.
                timeSelectorPopWindow.show(tvBirthday);
                break;
            case R.id.ly_address:  //修改地址
                IntentUtil.gotoActivity(this, SelectAddressActivity.class);
                break;
            default:
                break;
        }
    }
    /**
     * 选择性别
     */
    private void initSex(){
        // The list order matches the tag codes: position 0 is XBDM_01, position 1 is XBDM_02, and
        // position 2 is XBDM_03. Picking the label already shown sends nothing.
        ArrayList<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        list.add("保密");
        new ListDialog(this, list, position -> {
            if(!TextUtils.equals(list.get(position), tvSex.getText().toString())){
                tvSex.setText(list.get(position));
                if (position == 0) {
                    tvSex.setTag("XBDM_01");
                }else if (position == 1) {
                    tvSex.setTag("XBDM_02");
                }else {
                    tvSex.setTag("XBDM_03");
                }
                // The tag was just set above, so it is read back here as the sex code to submit.
                updateUserInfo("", tvSex.getTag().toString(), "", "");
            }
        }).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 111: {//打开相机
                // When the helper's refusal dialog call returns true, the gallery is opened again.
                if (PermissionsUtil
                        .getInstance()
                        .showRefuseDialog(this, permissions, grantResults, "拍照权限获取失败，无法修改头像，是否重新授权？")) {
                    openImageSelectRadioMethod();
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    /**
     * Opens a single-image gallery with cropping. The cropped file is uploaded as multipart, and
     * the returned doc_id becomes the new head_pic_path through updateUserInfo.
     */
    private void openImageSelectRadioMethod() {
        RxGalleryFinalApi2 instance = RxGalleryFinalApi2.getInstance(this);
        instance.openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) {

            }
        })
                .onCropImageResult(new IRadioImageCheckedListener() {
                    @Override
                    public void cropAfter(Object t) {
                        List<File> list = new ArrayList<>();
                        // The crop result's string form is taken as the cropped image's file path.
                        list.add(new File(t.toString()));

                        // Multipart POST carrying the app token, a storage category and a "jpg"
                        // suffix, with the file under the up_load_file part.
                        PostRequest post = OkGo.post("https://app.service.example/ops-storage/storage/upload").tag(this)
                                .params("app_token", BApplication.getInstance().getAppToken().getApp_token())
                                .params("category", "oss_community")
                                .params("subffix", "jpg")
                                .addFileParams("up_load_file", list);
                        post.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                PhotoBean photoBean = JsonUtil.parseJsonToBean(s, PhotoBean.class);
                                // Only a parsed reply with rsp_code "succ" proceeds. The doc_id is
                                // passed as userPhoto, so the update sends only the photo.
                                if (photoBean != null && TextUtils.equals("succ", photoBean.getRsp_code())) {

                                    updateUserInfo("", "", "", photoBean.getData().getDoc_id());
                                    return;
                                }
                                ToastUtil.showToastShort("上传失败");
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtil.showToastShort("上传失败");
                            }
                        });
                    }
                    @Override
                    public boolean isActivityFinish() {
                        return true;
                    }
                });

    }


    /**
     * 更新用户数据
     *
     * @param tvNickname   昵称
     * @param tvSex 性别
     * @param tvBirthday   生日
     * @param userPhoto    用户头像图片id
     */
    private void updateUserInfo(String tvNickname, String tvSex, String tvBirthday, String userPhoto) {
        // Logs all four arguments, empty ones included, before the request is built.
        LogUtil.w("更新用户信息：Nickname=" + tvNickname + ", Sex=" + tvSex + ", Birthday=" + tvBirthday + ", UserPhoto=" + userPhoto);
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "member.consumerInfoUpdate");
        Map<String, String> params_user = new HashMap<>();
        params_user.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        //更新头像时只提交头像
        if (!TextUtils.isEmpty(userPhoto)) {
            // A non-empty photo id wins over the other arguments. For example, updateUserInfo("A",
            // "", "", "d1") sends only member_id and head_pic_path, and the nickname "A" is
            // dropped.
            params_user.put("head_pic_path", userPhoto);
        } else {
            // 判断是否有更改
            if (!TextUtils.isEmpty(tvNickname)) {//昵称
                params_user.put("nick_name", tvNickname);
            }
            if (!TextUtils.isEmpty(tvSex)) {//性别
                params_user.put("sex_key", tvSex);
            }
            if (!TextUtils.isEmpty(tvBirthday)) { //生日
                params_user.put("birthday", tvBirthday);
            }
        }
        // The field map is serialized with Gson into "params", and the whole map is signed the
        // same way as in getConsumer.
        params.put("params", new Gson().toJson(params_user));
        OkGo.get("https://app.service.example/openapi/member").tag(this)
                .params(SignUtil.getSignParams(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ErrorBean errorBean = JsonUtil.parseJsonToBean(s, ErrorBean.class);
                        if (errorBean != null && TextUtils.equals("succ", errorBean.getRsp_code())) {
                            ToastUtil.showToastShort("更新信息成功");
                            // Re-fetching redraws every field, including a new photo id resolved
                            // to a URL through doc_url. Any other reply leaves the labels as they
                            // were set locally before the request.
                            getConsumer();

                            return;
                        }
                    }
                });


    }

    /**
     * 显示底部dialog
     */
    private BottomMenuDialog bottomMenuDialog;
    private void initBottomDialog() {
        // Builds a menu with one item at index 0, labeled with the photo-source string, and no
        // handler.
        bottomMenuDialog = new BottomMenuDialog(this);
        bottomMenuDialog.addItem(0, getResources().getString(R.string.select_photo_resource), null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 获取用户头像
     *
     * @param head_pic_path
     * @param isbusiness
     */
    private void getUserPhoto(String head_pic_path, final boolean isbusiness) {
        Map<String, String> params = new HashMap<>();
        // 获取用户头像
        params.put("app_token", BApplication.getInstance().getAppToken().getApp_token());
        params.put("doc_ids", head_pic_path);
    }

    /**
     * Re-filters the nickname field on every change and rewrites it when StringFilter removed
     * anything.
     */
    private class MyTextWatcher extends TextChangedWatcher {
        private EditText editText;

         private MyTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String editable = editText.getText().toString();
            String str = StringFilter(editable);
            if (!TextUtils.equals(editable, str)) {
                // This setText fires onTextChanged again, but the text is already filtered, so the
                // second pass finds no difference and stops.
                editText.setText(str);
                //设置新的光标所在位置
                editText.setSelection(str.length());
            }
        }

    }
    /**
     * 过滤特殊字符
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public String StringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        // Removes every character that is not an ASCII letter, a digit, or a CJK ideograph in the
        // range U+4E00 to U+9FA5. Spaces, punctuation and emoji are all dropped, so "Li Na_88!"
        // becomes "LiNa88". The pattern is compiled again on each call.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String returnStr = m.replaceAll("").trim().replaceAll(" ", "");
        return returnStr;
    }
}
