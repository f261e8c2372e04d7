/*
 * Runs the screen for publishing a new listing or editing an existing one, with photos, title,
 * description, city, credit count, price and shipping fee. Setup reads an optional
 * PublishOrderBean from the intent; when one is present its fields and photos are loaded and the
 * screen works in edit mode. Each photo goes from the picker dialog through TakePhoto to
 * takeSuccess, is uploaded, and the returned path and document id are added at the same index of
 * mDatas and docList. Submitting validates the form, then hands everything to
 * PublishTribePresenter, which reports back through onShowData or onFail. The city stored in
 * BApplication by the location presenter is required before submission.
 */
package com.brinelia.mth.activity.tribe;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.activity.location.presenter.TencentLocationPresenter;
import com.brinelia.mth.activity.location.view.ILocationView;
import com.brinelia.mth.activity.tribe.adapter.SelectImageAdapter;
import com.brinelia.mth.activity.tribe.model.bean.PublishOrderBean;
import com.brinelia.mth.activity.tribe.model.bean.PublishTribeBean;
import com.brinelia.mth.activity.tribe.presenter.PublishTribePresenter;
import com.brinelia.mth.activity.tribe.view.PublishTribeView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.PhotoBean;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.PermissionsUtil;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.utils.dialog.photo.IOneDialogData;
import com.brinelia.mth.utils.dialog.photo.ImgItemData;
import com.brinelia.mth.utils.dialog.photo.OneItemDialog;
import com.brinelia.mth.utils.view.MyGridView;
import com.brinelia.mth.utils.view.SoftKeyBoardListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vip.beeke.imlib.uikit.imageload.BitmapUtil;

/**
 * Implements TakePhoto's result and permission-invoke callbacks, the grid adapter's delete
 * callback, and the view interfaces for both presenters.
 */
public class PublishTribeActivity extends BaseV2Activity implements TakePhoto.TakeResultListener, InvokeListener, SelectImageAdapter.deleteCallback, PublishTribeView, ILocationView {

    @BindView(R.id.bk_publish_tribe_title)
    protected EditText tribeTitle;
    @BindView(R.id.bk_publish_tribe_sub_title)
    protected EditText subTribeTitle;
    @BindView(R.id.bk_publish_tribe_address)
    protected TextView tribeAddress;
    @BindView(R.id.bk_publish_tribe_price)
    protected EditText tribePrice;
    @BindView(R.id.bk_publish_tribe_num)
    protected EditText tribeNum;
    @BindView(R.id.bk_publish_tribe_freight)
    protected EditText tribeFreight;
    @BindView(R.id.bk_publish_tribe_postage)
    protected ImageView tribePostage;
    @BindView(R.id.bk_publish_tribe_grid)
    protected MyGridView mGridView;
    @BindView(R.id.bk_tribe_submit)
    protected TextView submit;
    @BindView(R.id.bk_publish_tribe_reason)
    protected TextView tv_reason;

    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private Uri imageUri;
    private InvokeParam invokeParam;
    /**
     * Display paths of uploaded photos, kept index-aligned with docList so that one position
     * refers to the same photo in both lists.
     */
    private List<String> mDatas;
    private PublishTribePresenter tribePresenter;
    private TencentLocationPresenter tencentLocationPresenter;
    private PublishOrderBean orderBean;
    /**
     * Uploaded photo ids sent to the presenter, in the same order as mDatas.
     */
    private List<PublishTribeBean.TribeDoc> docList;
    /**
     * Non-empty only in edit mode; it chooses between the publish and update requests and picks
     * the success toast.
     */
    private String goodsId;
    /**
     * Whether the last submit was a draft save; onShowData reads it to choose the toast text.
     */
    private boolean isSave = false;
    /**
     * Free-shipping toggle; while true the freight field is disabled and the fee is sent as "0".
     */
    private boolean isPostage = false;
    /**
     * Set just before a presenter request so that onShowData toasts and leaves the screen only
     * after a submit.
     */
    private boolean isShow = false;
    /**
     * Set when the user leaves for the permission settings page, so the location request is
     * retried when the screen resumes.
     */
    private boolean isRefresh = false;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_publish_tribe;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag first makes the retry happen once per trip to the settings page.
        if (isRefresh) {
            isRefresh = false;
            requestPermission();
        }
    }

    @Override
    protected void initView() {
        isImgBtnBac = false;
        txtTitle.setText("发布宝贝");
        txtBtnRight.setText("存草稿");
        txtBtnRight.setVisibility(View.VISIBLE);
        takePhoto = getTakePhoto();
        // Square crop: aspect 1 by 1.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        // Compressed images are capped at 50 * 1024 = 51200 bytes and 800 pixels.
        compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(compressConfig, true);
        tribePresenter = new PublishTribePresenter(this, this);
        tencentLocationPresenter = new TencentLocationPresenter(this, this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderBean = (PublishOrderBean) bundle.getSerializable("tribe_bean");
        }
        mGridView.setNumColumns(4);
        // Shows the city already stored app-wide, or the "get location" prompt when none is
        // stored.
        if (TextUtils.isEmpty(BApplication.getInstance().getLocationBean().getCity())) {
            tribeAddress.setText("获取位置");
        } else {
            tribeAddress.setText(BApplication.getInstance().getLocationBean().getCity());
        }
    }

    @Override
    protected void initEvent() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the last grid cell opens the picker, and only below nine photos; the other
                // cells show photos already added.
                if (position == parent.getChildCount() - 1 && mDatas.size() < 9) {
                    selectImg();
                }
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                submit.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                handler.postDelayed(runnable, 100);
            }
        });
    }

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            submit.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void initData() {
        // Filling the edit data first means the adapter built next wraps the list that already
        // holds the loaded photos.
        if (orderBean != null) {
            showEditTribe();
        }
        showImageAdapter();
    }

    private void showEditTribe() {
        goodsId = orderBean.getGoods_id();
        tribeTitle.setText(orderBean.getTitle());
        subTribeTitle.setText(orderBean.getDesc1());
        tribeAddress.setText(orderBean.getDelivery_area());
        tribeNum.setText(String.valueOf(orderBean.getBeike_credit()));
        // A zero VIP price is written as a plain "0".
        if (orderBean.getVip_price() == 0) {
            tribePrice.setText("0");
        } else {
            tribePrice.setText(String.valueOf(orderBean.getVip_price()));
        }

        // A zero shipping fee is read as free shipping: the toggle is set and the freight field is
        // locked at "￥0".
        if (orderBean.getShipping_fee() == 0) {
            isPostage = true;
            tribeFreight.setEnabled(false);
            tribeFreight.setText("￥0");
            tribePostage.setBackgroundResource(R.mipmap.bk_tribe_postage_check);
        } else {
            isPostage = false;
            tribeFreight.setEnabled(true);
            tribeFreight.setText(StringUtil.getFormatPrice(orderBean.getShipping_fee()));
            tribePostage.setBackgroundResource(R.mipmap.bk_tribe_postage_uncheck);
        }
        JSONObject tribeObject = null;
        JSONArray picArray = null;
        try {
            // docUrl is a JSON object from path id to path, and pic_info is an array of objects
            // with path_id. A parse error or an empty array returns early, so no photos are loaded
            // and the rejection reason is not shown.
            tribeObject = new JSONObject(orderBean.getDocUrl());
            picArray = new JSONArray(orderBean.getPic_info());
            if (picArray.length() == 0) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas.clear();
        }
        if (docList == null) {
            docList = new ArrayList<>();
        } else {
            docList.clear();
        }
        // Example: pic_info [{"path_id":"a"}] with docUrl {"a":"p"} gives mDatas ["p"] and one
        // TribeDoc with id "a".
        for (int i = 0; i < picArray.length(); i++) {
            String docId = picArray.optJSONObject(i).optString("path_id");
            // An id missing from docUrl adds "", which keeps both lists the same length.
            String docPath = tribeObject.optString(docId, "");
            mDatas.add(docPath);
            PublishTribeBean.TribeDoc tribeDoc = new PublishTribeBean.TribeDoc();
            tribeDoc.setPath_id(docId);
            tribeDoc.setTitle("封面图");
            docList.add(tribeDoc);
        }
        // Only a listing with status "violation" shows its rejection reason.
        if (TextUtils.equals(orderBean.getStatus(), "violation")) {
            tv_reason.setText("驳回原因：" + orderBean.getReject_reason());
            tv_reason.setVisibility(View.VISIBLE);
        } else {
            tv_reason.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.bk_tribe_submit, R.id.bk_publish_tribe_postage_layout, R.id.bk_publish_tribe_address_layout})
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.actionbar_title_btnback:
                this.onBackPressed();
                break;
            case R.id.actionbar_title_btn_right:
                // The right action-bar button saves a draft, which goes through the same
                // validation as publishing.
                isSave = true;
                submitPublish(true);
                break;
            case R.id.bk_publish_tribe_postage_layout:
                // Turning free shipping off clears the field, so the user must type a fee before
                // submitting.
                isPostage = !isPostage;
                if (isPostage) {
                    tribeFreight.setEnabled(false);
                    tribeFreight.setText("￥0");
                    tribePostage.setBackgroundResource(R.mipmap.bk_tribe_postage_check);
                } else {
                    tribeFreight.setEnabled(true);
                    tribeFreight.setText("");
                    tribePostage.setBackgroundResource(R.mipmap.bk_tribe_postage_uncheck);
                }
                break;
            case R.id.bk_publish_tribe_address_layout:
                // Tapping the address only starts a location request while no city is stored.
                if (TextUtils.isEmpty(BApplication.getInstance().getLocationBean().getCity())) {
                    requestPermission();
                }
                break;
            case R.id.bk_tribe_submit:
                isSave = false;
                submitPublish(false);
                break;
        }
    }

    /**
     * Starts locating only when the coarse-location check passes. The outcome arrives in
     * onLocation, and a permission result with request code 111 is handled in
     * onRequestPermissionsResult.
     */
    public void requestPermission() {
        if (PermissionsUtil.getInstance().getACCESS_COARSE_LOCATION(this)) {
            tencentLocationPresenter.initBaiduLocation();
        }
    }

    /**
     * The checks run in order and the first one that fails shows its toast and returns. Photos,
     * title, description, stored city and credit count are required; the fee is required only when
     * free shipping is off.
     */
    private void submitPublish(boolean isSave) {
        String gTitle = tribeTitle.getText().toString();
        String subTitle = subTribeTitle.getText().toString();
        String vipPrice = tribePrice.getText().toString();
        String num = tribeNum.getText().toString();
        String freight = tribeFreight.getText().toString();
        if (mDatas == null || mDatas.size() == 0) {
            ToastUtil.showToastShort("请上传宝贝照片！");
            return;
        }
        if (TextUtils.isEmpty(gTitle)) {
            ToastUtil.showToastShort("请输入宝贝标题！");
            return;
        }
        if (TextUtils.isEmpty(subTitle)) {
            ToastUtil.showToastShort("请输入宝贝相关描述！");
            return;
        }
        if (TextUtils.isEmpty(BApplication.getInstance().getLocationBean().getCity())) {
            ToastUtil.showToastShort("请先获取位置信息！");
            return;
        }
        if (TextUtils.isEmpty(num)) {
            ToastUtil.showToastShort("请输入宝贝礼券数！");
            return;
        }
        if (TextUtils.isEmpty(freight) && !isPostage) {
            ToastUtil.showToastShort("请输入邮费！");
            return;
        }
        // An empty VIP price is sent as "0".
        if (TextUtils.isEmpty(vipPrice)) {
            vipPrice = "0";
        }
        if (TextUtils.isEmpty(num)) {
            num = "0";
        }
        // Free shipping overrides the field text, so "￥0" is sent as "0".
        if (isPostage) {
            freight = "0";
        }
        LoadingProcessUtil.getInstance().showProcess(this);
        // Without a goods id a new listing is published; with one, that listing is updated.
        if (TextUtils.isEmpty(goodsId)) {
            isShow = true;
            tribePresenter.publishTribe(gTitle, subTitle, docList, vipPrice, num, freight, isSave);
        } else {
            isShow = true;
            tribePresenter.publishTribeUpdate(goodsId, gTitle, subTitle, docList, vipPrice, num, freight, isSave);
        }
    }

    /**
     * Builds a new adapter over the shared mDatas list on each call, which is how a new upload
     * becomes visible.
     */
    private void showImageAdapter() {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        adapter = new SelectImageAdapter(this, mDatas);
        adapter.setCallback(this);
        mGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Created lazily and wrapped by TakePhotoInvocationHandler, so TakePhoto calls run their
     * permission checks through invoke().
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private Uri getImageCropUri() {
        // Each pick gets its own file named with the current time in milliseconds, under a temp
        // folder on external storage that is created if missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The picked image is decoded and saved to a new file through BitmapUtil, and that file is
        // what gets uploaded.
        String iconPath = result.getImage().getOriginalPath();
        Bitmap bitmap = BitmapUtil.getImage(iconPath);
        final File path = BitmapUtil.saveBitmap2File(PublishTribeActivity.this, bitmap);
        Log.e("======", "path:" + path);
        loadImage(path);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.e("======", "result:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.e("======", "cancel");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // TakePhoto's permission handling runs first and uses the invokeParam stored by invoke()
        // to resume a pending pick.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        // For request code 111, every listed permission must now be granted. The loop stops at the
        // first one that is not, and the retry dialog is shown.
        if (requestCode == 111) {
            boolean isOk = true;
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    isOk = false;
                }
                if (!isOk) {
                    break;
                }
            }
            if (isOk) {
                requestPermission();
            } else {
                refreshPermission();
            }
        }
    }

    /**
     * 显示重试Dialog
     */
    private void refreshPermission() {
        // "Cancel" clears the retry flag and warns that publishing needs a location. "Enable"
        // opens the permission settings and sets isRefresh so onResume asks again.
        ConfirmDialog dialog = new ConfirmDialog(PublishTribeActivity.this, "定位权限", "定位权限获取失败，是否手动授权？", "取消", "去开启"
                , BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle b) {
                isRefresh = false;
                tribeAddress.setText("获取位置");
                ToastUtil.showToastShort("若无法获取位置，您将不能发布宝贝！");
            }

            @Override
            public void btnRight(Bundle b) {
                isRefresh = true;
                PermissionsUtil.getInstance().openLocalPermissionsActivity(PublishTribeActivity.this);
            }
        }, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is in progress; the parameter is kept so
        // onRequestPermissionsResult can finish the call.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto handles the camera and gallery results first. Code 887 comes back from the
        // location settings opened by refreshAddress, and locating is retried whatever the result
        // code.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 887) {
            tencentLocationPresenter.initBaiduLocation();
        }
    }

    SelectImageAdapter adapter;

    public void selectImg() {
        // The click handler reads the field data that prepareData fills, so a position maps to a
        // tag: "img1" is the camera and "img2" is the gallery, each with a fresh output Uri and
        // the square crop.
        List<IOneDialogData> contantses = prepareData();
        OneItemDialog one = new OneItemDialog();
        one.showDialog(this, contantses, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                one.disMiss();
                String tag = data.get(position).itemTag();
                if ("img1".equals(tag)) {
                    imageUri = getImageCropUri();
                    takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                } else if ("img2".equals(tag)) {
                    imageUri = getImageCropUri();
                    takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                }
            }
        });
    }

    List<IOneDialogData> data;

    private List<IOneDialogData> prepareData() {
        // The list is reused but cleared, so it always holds exactly the two entries added below.
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        ImgItemData itemData = new ImgItemData();
        itemData.setTitleShow("拍照");
        itemData.setTitleTag("img1");
        ImgItemData itemData2 = new ImgItemData();
        itemData2.setTitleShow("从相册选择");
        itemData2.setTitleTag("img2");
        data.add(itemData);
        data.add(itemData2);
        return data;
    }

    private void loadImage(final File path) {
        // Sends a multipart upload with the app token, category and suffix, and the single file
        // under "up_load_file".
        List<File> fileList = new ArrayList<>();
        fileList.add(path);
        PostRequest request = OkGo.post("https://app.example/ops-storage/storage/upload").tag(this)
                .params("app_token", BApplication.getInstance().getAppToken().getApp_token())
                .params("category", "oss_community")
                .params("subffix", "jpg");
        request.addFileParams("up_load_file", fileList);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PhotoBean photoBean = JsonUtil.parseJsonToBean(s, PhotoBean.class);
                // Only rsp_code "succ" counts as success. The returned path and id are appended to
                // mDatas and docList at matching positions, and the grid is rebuilt.
                if (photoBean != null && TextUtils.equals("succ", photoBean.getRsp_code())) {
                    String headPath = photoBean.getData().getDoc_path();
                    mDatas.add(headPath);
                    showImageAdapter();
                    //上传后的id
                    String docId = photoBean.getData().getDoc_id();
                    if (docList == null) {
                        docList = new ArrayList<>();
                    }
                    PublishTribeBean.TribeDoc tribeDoc = new PublishTribeBean.TribeDoc();
                    tribeDoc.setPath_id(docId);
                    tribeDoc.setTitle("封面图");
                    docList.add(tribeDoc);
                } else {
                    // A failed upload adds nothing, so both lists stay aligned.
                    ToastUtil.showToastShort("上传失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showToastShort("上传失败");
            }
        });
    }

    @Override
    public void delete(int pos) {
        mDatas.remove(pos);
        docList.remove(pos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Never calls super: the screen closes only through the save dialog or after a successful
        // submit. Back does nothing while isImgBtnBac is true.
        if (!isImgBtnBac) {
            showSaveDialog();
        }
    }

    private void showSaveDialog() {
        // "Don't save" finishes at once. "Save" submits a draft, and if validation fails the
        // screen stays open with the toast.
        ConfirmDialog dialog = new ConfirmDialog(PublishTribeActivity.this, "温馨提示", "是否保存以便下次使用？", "不保存", "保存"
                , BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle b) {
                finish();
            }

            @Override
            public void btnRight(Bundle b) {
                isSave = true;
                submitPublish(true);
            }
        }, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onShowData() {
        // The loading indicator is closed on every callback. The toast depends on mode: a new
        // listing shows "saved" for a draft or "published" otherwise, and an edit always shows
        // "modified". After that the order list opens and this screen finishes.
        LoadingProcessUtil.getInstance().closeProcess();
        if (isShow) {
            isShow = false;
            if (TextUtils.isEmpty(goodsId)) {
                if (isSave) {
                    ToastUtil.showToastShort("保存成功！");
                } else {
                    ToastUtil.showToastShort("发布成功！");
                }
            } else {
                ToastUtil.showToastShort("修改成功！");
            }
            IntentUtil.gotoActivity(this, BkPublishOrderActivity.class);
            finish();
        }
    }

    @Override
    public void onFail(String errMsg) {
        // Closes the loading indicator and shows the presenter's message; the form stays as it
        // was.
        LoadingProcessUtil.getInstance().closeProcess();
        ToastUtil.showToastShort(errMsg);
    }

    @Override
    public void onLocation(LocationBean bean) {
        // A missing result or an empty city opens the location-failure dialog instead.
        if (bean != null && !TextUtils.isEmpty(bean.getCity())) {
            BApplication.getInstance().setLocationBean(bean); // submitPublish checks the city kept here
            tribeAddress.setText(bean.getCity());
        } else {
            refreshAddress();
        }
    }

    /**
     * This screen makes no use of the city-list callbacks.
     */
    @Override
    public void onCities() {

    }

    @Override
    public void onAllCity() {

    }

    @Override
    public void onHotCity() {

    }

    /**
     * "Enable" opens the system location settings with request code 887, which onActivityResult
     * handles. "Cancel" resets the address prompt and warns that publishing needs a location.
     */
    private void refreshAddress() {
        ConfirmDialog dialog = new ConfirmDialog(this, "定位失败", "请检查权限是否设置或者网络是否良好", "取消", "去开启"
                , BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle b) {
                tribeAddress.setText("获取位置");
                ToastUtil.showToastShort("若无法获取位置，您将不能发布宝贝！");
            }

            @Override
            public void btnRight(Bundle b) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 887);
            }
        }, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
