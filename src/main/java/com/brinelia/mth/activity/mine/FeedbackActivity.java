/*
 * Runs a feedback form where the user picks one of four feedback types, writes 5 to 200 characters
 * and may attach up to three pictures. Each picture slot is an ImageView. Its content description
 * holds the uploaded document id, and its tag, keyed by the slot's own id, holds the image URL. An
 * empty description marks an empty slot. Choosing a picture uploads it at once, fills the slot and
 * reveals the next one, while clearing shifts later pictures forward so filled slots stay
 * contiguous from slot 1. On submit, onSubmit maps the checked type to a category and joins the
 * document ids, then submit posts them after a login check.
 */
package com.brinelia.mth.activity.mine;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.PhotoBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.PermissionsUtil;
import com.brinelia.mth.utils.SignUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.view.TextChangedWatcher;
import com.brinelia.mth.widget.imageload.RxGalleryFinalApi2;

import dinn.logcat.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseV2Activity {

    /**
     * Views are assigned by FeedbackActivity_ViewBinding in the same package, so these fields
     * cannot become private.
     */
    @BindView(R.id.activity_feedback_btn_submit)
    protected Button btnSubmit;
    /**
     * Four type buttons. switchType unchecks all four before checking one, so only one stays
     * checked whatever the layout groups them in.
     */
    @BindView(R.id.activity_feedback_type1)
    protected RadioButton rdoType1;
    @BindView(R.id.activity_feedback_type2)
    protected RadioButton rdoType2;
    @BindView(R.id.activity_feedback_type3)
    protected RadioButton rdoType3;
    @BindView(R.id.activity_feedback_type4)
    protected RadioButton rdoType4;
    @BindView(R.id.activity_feedback_edit)
    protected EditText editFeedback;
    @BindView(R.id.activity_feedback_edit_num)
    protected TextView txtEditNum;

    /**
     * Three picture slots. Slots 2 and 3 become visible only once the slot before them holds an
     * upload.
     */
    @BindView(R.id.activity_feedback_up_img1)
    protected ImageView upImg1;
    @BindView(R.id.activity_feedback_up_img2)
    protected ImageView upImg2;
    @BindView(R.id.activity_feedback_up_img3)
    protected ImageView upImg3;

    /**
     * One clear icon per slot. Each is made visible when its slot is filled and hidden again when
     * the slot empties.
     */
    @BindView(R.id.activity_feedback_up_clear_img1)
    protected ImageView clearImg1;
    @BindView(R.id.activity_feedback_up_clear_img2)
    protected ImageView clearImg2;
    @BindView(R.id.activity_feedback_up_clear_img3)
    protected ImageView clearImg3;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        txtTitle.setText("反馈与建议");
    }

    @Override
    protected void initEvent() {
        // Submit and the three picture slots are wired here through clickListenerMonitor. The type
        // buttons and clear icons are wired by the @OnClick annotation on onClickEvent.
        btnSubmit.setOnClickListener(clickListenerMonitor);
        upImg1.setOnClickListener(clickListenerMonitor);
        upImg2.setOnClickListener(clickListenerMonitor);
        upImg3.setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void initData() {
        // Type 1 is preselected so a category and a matching hint exist before any click.
        switchType(1);

        editFeedback.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Counts untrimmed characters, so the counter can differ from the trimmed length
                // checked on submit. Above 200, for example 230, the number is red and "/200"
                // gray; otherwise the whole "len/200" is gray.
                int len = s.toString().length();
                if (len > 200) {
                    txtEditNum.setText(StringUtil.setHtmlTxt(String.valueOf(len), "#ff4242", "/200", "#999999"));
                } else {
                    txtEditNum.setText(StringUtil.setHtmlTxt(StringUtil.color(len + "/200", "#999999")));
                }
            }
        });
    }


    /**
     * Dispatches every click by view id. The switch also covers the submit and slot ids wired in
     * initEvent, and ids it does not list are ignored.
     */
    @OnClick({R.id.activity_feedback_type1, R.id.activity_feedback_type2, R.id.activity_feedback_type3, R.id.activity_feedback_type4
    , R.id.activity_feedback_up_clear_img1, R.id.activity_feedback_up_clear_img2, R.id.activity_feedback_up_clear_img3
    })
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.activity_feedback_btn_submit: {  // 提交
                // Content is trimmed first, so "   abcd  " counts as 4 characters and fails the
                // 5-character minimum.
                String content = editFeedback.getText().toString().trim();
                if (content.length() < 5) {
                    ToastUtil.showToastShort("不能少于5个字哦");
                    return;
                }
                if (content.length() > 200) {
                    ToastUtil.showToastShort("不能多于200个字哦");
                    return;
                }

                // Submission goes ahead only for 5 to 200 trimmed characters; pictures are
                // optional.
                onSubmit(content);
                break;
            }
            case R.id.activity_feedback_type1: {  // 类型
                switchType(1);
                break;
            }
            case R.id.activity_feedback_type2: {  // 类型
                switchType(2);
                break;
            }
            case R.id.activity_feedback_type3: {  // 类型
                switchType(3);
                break;
            }
            case R.id.activity_feedback_type4: {  // 类型
                switchType(4);
                break;
            }
            // Removing picture 1 has three cases. With slots 2 and 3 filled, both shift forward
            // one place. With only slot 2 filled, it moves into slot 1. With no later picture, the
            // form returns to a single empty slot.
            case R.id.activity_feedback_up_clear_img1: {  // 清除图片1
                // 删除当前图片并将后一张图片前移
                if (upImg2.getContentDescription() != null && !TextUtils.isEmpty(upImg2.getContentDescription().toString())) {
                    // Copies slot 2's document id, displayed image and URL tag into slot 1, so the
                    // whole slot state moves together.
                    upImg1.setContentDescription(upImg2.getContentDescription().toString());
                    GlideImageUtil.loadImage(upImg1, upImg2.getTag(R.id.activity_feedback_up_img2).toString());
                    upImg1.setTag(R.id.activity_feedback_up_img1, upImg2.getTag(R.id.activity_feedback_up_img2));
                    if (upImg3.getContentDescription() != null && !TextUtils.isEmpty(upImg3.getContentDescription().toString())) {
                        upImg2.setContentDescription(upImg3.getContentDescription().toString());
                        GlideImageUtil.loadImage(upImg2, upImg3.getTag(R.id.activity_feedback_up_img3).toString());
                        upImg2.setTag(R.id.activity_feedback_up_img2, upImg3.getTag(R.id.activity_feedback_up_img3));

                        // All three were filled: slot 3 is now empty but stays visible as the next
                        // add target.
                        clearIpImage(upImg3);
                        clearImg3.setVisibility(View.GONE);
                    } else {
                        // Slot 2 held the last picture. After the shift, slot 2 is the empty add
                        // target and slot 3 is hidden.
                        clearImg2.setVisibility(View.GONE);
                        clearImg3.setVisibility(View.GONE);
                        clearIpImage(upImg2);
                        clearIpImage(upImg3);
                        upImg3.setVisibility(View.GONE);
                    }

                } else {     // 都没有图片了
                    // Slot 1 held the only picture, so slots 2 and 3 are hidden and only an empty
                    // slot 1 remains.
                    clearImg1.setVisibility(View.GONE);
                    clearIpImage(upImg1);
                    clearIpImage(upImg2);
                    clearIpImage(upImg3);
                    upImg2.setVisibility(View.GONE);
                    upImg3.setVisibility(View.GONE);
                }

                break;
            }
            // Removing picture 2 moves picture 3 into slot 2 when present. Otherwise slot 2
            // becomes the empty add target and slot 3 is hidden.
            case R.id.activity_feedback_up_clear_img2: {  // 清除图片2
                // 只删除2 并将后一张图片前移
                if (upImg3.getContentDescription() != null && !TextUtils.isEmpty(upImg3.getContentDescription().toString())) {
                    upImg2.setContentDescription(upImg3.getContentDescription().toString());
                    GlideImageUtil.loadImage(upImg2, upImg3.getTag(R.id.activity_feedback_up_img3).toString());
                    upImg2.setTag(R.id.activity_feedback_up_img2, upImg3.getTag(R.id.activity_feedback_up_img3));

                    clearIpImage(upImg3);
                    clearImg3.setVisibility(View.GONE);
                } else { // 2和3都没有图片
                    clearImg2.setVisibility(View.GONE);
                    clearImg3.setVisibility(View.GONE);
                    clearIpImage(upImg2);
                    clearIpImage(upImg3);
                    upImg3.setVisibility(View.GONE);
                }
                break;
            }
            // Slot 3 is the last slot, so nothing shifts; it stays visible as an empty add target.
            case R.id.activity_feedback_up_clear_img3: {  // 清除图片3
                // 只删除3
                clearIpImage(upImg3);
                clearImg3.setVisibility(View.GONE);

                break;
            }
            case R.id.activity_feedback_up_img1: {  // 上传图片1
                // Only slot 1 checks storage permission here. When the check returns false nothing
                // opens, and onRequestPermissionsResult can open slot 1's picker later.
                if (PermissionsUtil.getInstance().getWRITE_EXTERNAL_STORAGE(this)) {
                    openImageSelectRadioMethod(1);
                }
                break;
            }
            case R.id.activity_feedback_up_img2: {  // 上传图片2
                openImageSelectRadioMethod(2);
                break;
            }
            case R.id.activity_feedback_up_img3: {  // 上传图片3
                openImageSelectRadioMethod(3);
                break;
            }
        }
    }

    /**
     * 封装文件ID 反馈类型 和描述
     *
     * @param content 描述
     */
    private void onSubmit(String content) {

        // Maps the checked radio button to the category sent to the server. With none checked the
        // category stays an empty string.
        String strType = "";
        if (rdoType1.isChecked()) {
            strType = "defect";
        } else if(rdoType2.isChecked()) {
            strType = "experience";
        } else if(rdoType3.isChecked()) {
            strType = "suggest";
        } else if(rdoType4.isChecked()) {
            strType = "other";
        }

        String url = "";
        // 图片
        if (upImg1.getContentDescription() != null && !TextUtils.isEmpty(upImg1.getContentDescription().toString())) {
            url = upImg1.getContentDescription().toString();
            if (upImg2.getContentDescription() != null && !TextUtils.isEmpty(upImg2.getContentDescription().toString())) {
                url = url + "," + upImg2.getContentDescription().toString();
                if (upImg3.getContentDescription() != null && !TextUtils.isEmpty(upImg3.getContentDescription().toString())) {
                    url = url + "," + upImg3.getContentDescription().toString();
                }
            }
        }

        // url carries document ids, not image URLs, and is sent as doc_id.
        submit(strType, content, url);
    }

    // 删除当前图片
    private void clearIpImage(ImageView imageView) {
        // An empty content description is what every slot check in this class reads as empty. The
        // tag is left alone and is only read while the description is non-empty.
        imageView.setContentDescription("");
        imageView.setImageResource(R.mipmap.ico_camera);
    }

    /**
     * 选择图片并上传
     */
    private void openImageSelectRadioMethod( final int imgType) {
        // 单选图片
        RxGalleryFinalApi2 galleryFinalApi = RxGalleryFinalApi2.getInstance(this);  // 选择图片的实例
        // Runs once per chosen picture. imgType fixes which slot receives the result, whichever
        // slot is visible when the upload ends.
        galleryFinalApi.openGalleryRadioImg2(new RxBusResultDisposable<ImageRadioResultEvent>() {
            @Override
            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

                List<File> fileList = new ArrayList<>();
                // The original file is uploaded as a one-element list under the "up_load_file"
                // field.
                fileList.add(new File(imageRadioResultEvent.getResult().getOriginalPath()));

                // The loading overlay opened here is closed in both onSuccess and onError.
                LoadingProcessUtil.getInstance().showProcess(FeedbackActivity.this, "上传中...");

                // Inside this anonymous class, tag(this) tags the request with the result
                // disposable, not with the activity.
                PostRequest postRequest = OkGo.post("https://api.shop.example/ops-storage/storage/upload")
                        .tag(this)
                        .params("app_token", BApplication.getInstance().getAppToken().getApp_token())
                        .params("category", "oss_community") // 业务类型oss_community
                        .params("subffix", "jpg");  // 文件后缀
                postRequest.addFileParams("up_load_file", fileList);
                postRequest.execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LoadingProcessUtil.getInstance().closeProcess();
                        // A null parse result, or any rsp_code other than "succ", shows the
                        // failure toast and leaves the slot unchanged.
                        PhotoBean upLoadFileBean = JsonUtil.parseJsonToBean(s, PhotoBean.class);
                        if (upLoadFileBean != null && "succ".equals(upLoadFileBean.getRsp_code())) {
                            // doc_path is the image shown and kept in the tag. doc_id goes into
                            // the content description, and that is what onSubmit sends.
                            String _upUrl = upLoadFileBean.getData().getDoc_path();

                            switch (imgType) {
                                case 1: {
                                    GlideImageUtil.loadImage(upImg1, _upUrl);
                                    // Filling slot 1 reveals slot 2 and filling slot 2 reveals
                                    // slot 3; slot 3 has no further slot to reveal.
                                    upImg2.setVisibility(View.VISIBLE);
                                    upImg1.setTag(R.id.activity_feedback_up_img1, _upUrl);
                                    upImg1.setContentDescription(upLoadFileBean.getData().getDoc_id());
                                    clearImg1.setVisibility(View.VISIBLE);
                                    break;
                                }
                                case 2: {
                                    GlideImageUtil.loadImage(upImg2, _upUrl);
                                    upImg3.setVisibility(View.VISIBLE);
                                    clearImg2.setVisibility(View.VISIBLE);
                                    upImg2.setTag(R.id.activity_feedback_up_img2, _upUrl);
                                    upImg2.setContentDescription(upLoadFileBean.getData().getDoc_id());
                                    break;
                                }
                                case 3: {
                                    GlideImageUtil.loadImage(upImg3, _upUrl);
                                    clearImg3.setVisibility(View.VISIBLE);
                                    upImg3.setTag(R.id.activity_feedback_up_img3, _upUrl);
                                    upImg3.setContentDescription(upLoadFileBean.getData().getDoc_id());
                                    break;
                                }
                            }
                        } else {
                            ToastUtil.showToastShort("上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LoadingProcessUtil.getInstance().closeProcess();
                        ToastUtil.showToastShort("上传失败");
                        LogUtil.i("上传失败: " + e.getMessage());
                    }
                });
            }
        });
    }


    /**
     * 提交
     *
     * @param category 反馈类型
     * @param desc1    反馈内容
     * @param doc_id   图片ID，多个以逗号分隔
     */
    private void submit(final String category, String desc1, String doc_id) {
        // Login is checked before the loading overlay opens, so this early return leaves nothing
        // to close.
        if (!BApplication.getInstance().isLogin()) {
            ToastUtil.showToastShort("您还未登录");
            return;
        }
        LoadingProcessUtil.getInstance().showProcess(this);

        HashMap<String, String> data = new HashMap<>();
        // The body is nested: the service name plus a JSON string of the feedback fields form the
        // map that SignUtil.getSignParams turns into the posted parameters.
        data.put("service", "infrastructure.feedback");
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("data_source", "SJLY_01");
        requestMap.put("category", category);
        requestMap.put("desc1", desc1);
        requestMap.put("doc_id", doc_id);
        // Reads the mobile number from the login token, which the login check above guards.
        requestMap.put("mobile", BApplication.getInstance().getLoginToken().getMobile());

        data.put("params", new Gson().toJson(requestMap));
        PostRequest postRequest = OkGo.post("https://api.shop.example/openapi/feedback")
                .tag(this);    // 反馈
        postRequest.params(SignUtil.getSignParams(data));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LoadingProcessUtil.getInstance().closeProcess();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only rsp_code "succ" closes the screen via IntentUtil.backPreviousActivity.
                    // Any other code, or a body that is not JSON, keeps the form open with a
                    // failure toast.
                    if (TextUtils.equals(jsonObject.optString("rsp_code"), "succ")) {
                        ToastUtil.showToastShort("提交成功，我们会认真处理您的反馈");
                       IntentUtil.backPreviousActivity(FeedbackActivity.this);
                    }else {
                        ToastUtil.showToastShort("提交失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToastShort("提交失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LoadingProcessUtil.getInstance().closeProcess();

                ToastUtil.showToastShort("提交失败");
            }
        });

    }


    /**
     * 切换按钮
     *
     * @param type 1 使用中遇到的问题和建议 2 物流相关问题 3 订单相关问题 4 其他
     */
    private void switchType(int type) {
        // Clears all four first so exactly one type is checked afterwards. A type outside 1 to 4
        // leaves none checked and the hint unchanged.
        rdoType1.setChecked(false);
        rdoType2.setChecked(false);
        rdoType3.setChecked(false);
        rdoType4.setChecked(false);

        switch (type) {
            case 1: {
                rdoType1.setChecked(true);
                editFeedback.setHint("请输入您使用中遇到的问题和建议，说不定下次更新就实现了呢？");

                break;
            }
            case 2: {
                rdoType2.setChecked(true);
                editFeedback.setHint("请输入您的物流单号以及物流公司，并将问题描述清晰，以便尽快解决您的问题。");

                break;
            }
            case 3: {
                rdoType3.setChecked(true);
                editFeedback.setHint("请输入您的订单编号，并将问题描述清楚，以便尽快解决您的问题。");

                break;
            }
            case 4: {
                rdoType4.setChecked(true);
                editFeedback.setHint("上述问题类型如果不能满足您的需求，请直接在输入框输入您的问题。");

                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 111 is handled. When showRefuseDialog returns true, slot 1's picker
        // opens, completing the permission check made before a slot 1 upload.
        switch (requestCode) {
            case 111:
                if (PermissionsUtil.getInstance().showRefuseDialog(
                        this,
                        permissions,
                        grantResults,
                        "拍照权限获取失败，无法上传图片，是否重新授权？"
                )) {
                    openImageSelectRadioMethod(1);
                }
                break;
        }
    }

}
