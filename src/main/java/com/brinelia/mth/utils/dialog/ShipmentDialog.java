/*
 * Centered dialog for shipping an order: the user picks a logistics company from a bottom list and
 * types a tracking number, and confirming passes the company title, its tag and the number to the
 * callback, then dismisses. The company list is copied when the dialog is built, and tapping the
 * company field opens a reused OneItemDialog whose tapped row becomes the selection. Cancel and
 * confirm both hide the soft keyboard before dismissing.
 */
package com.brinelia.mth.utils.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.KeybordUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.photo.IOneDialogData;
import com.brinelia.mth.utils.dialog.photo.OneItemDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货弹窗：选择物流公司（名称 itemTitle、编码 itemTag），填写物流单号
 */
public class ShipmentDialog extends BaseDialog {
    private ShipmentCallback callback;
    private Bundle b;
    private List<IOneDialogData> companyList;
    private IOneDialogData selectCompany;
    private TextView txtCompany;
    private EditText editNumber;
    private TextView txtBtnLeft;
    private TextView txtBtnRight;
    private OneItemDialog oneItemDialog;

    public ShipmentDialog(@NonNull Context context, ArrayList<? extends IOneDialogData> list,
                          ShipmentCallback callback, Bundle b) {
        super(context);
        // Records the owning activity only when the dialog was created directly from one; other
        // contexts leave it unset.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        this.initView(list, callback, b);
    }

    private void initView(ArrayList<? extends IOneDialogData> list, ShipmentCallback callback, Bundle param) {
        this.callback = callback;
        this.b = param;
        // Copies the entries into a new list, so later changes to the caller's list do not shift
        // the positions the picker reports; a null list gives an empty picker.
        this.companyList = new ArrayList<>();
        if (list != null) {
            companyList.addAll(list);
        }
        setContentView(R.layout.dialog_shipment);
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_shipment_item), Color.WHITE, 10);
        txtCompany = findViewById(R.id.dialog_shipment_company);
        editNumber = findViewById(R.id.dialog_shipment_number);
        txtBtnLeft = findViewById(R.id.dialog_confirm_btn_left);
        txtBtnRight = findViewById(R.id.dialog_confirm_btn_right);
        txtCompany.setOnClickListener(clickListenerMonitor);
        txtBtnLeft.setOnClickListener(clickListenerMonitor);
        txtBtnRight.setOnClickListener(clickListenerMonitor);
        setBtnTextColor(ConfirmType.RIGHT_CONFIRM, txtBtnLeft, txtBtnRight);
        initDialogWindowToCenter();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.dialog_shipment_company:
                selectCompany();
                break;
            case R.id.dialog_confirm_btn_left:
                KeybordUtil.closeKeybord(getContext(), editNumber);
                dismiss();
                break;
            case R.id.dialog_confirm_btn_right:
                // Checks run in a fixed order, company first and then the trimmed number, each
                // stopping with its own toast and leaving the dialog open.
                if (selectCompany == null) {
                    ToastUtil.showToastShort("请选择物流公司");
                    return;
                }
                String number = editNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    ToastUtil.showToastShort("请输入物流单号");
                    return;
                }
                KeybordUtil.closeKeybord(getContext(), editNumber);
                if (callback != null) {
                    // The title is sent as the company name and the tag as its code.
                    callback.shipment(selectCompany.itemTitle(), selectCompany.itemTag(), number);
                }
                dismiss();
                break;
        }
    }

    private void selectCompany() {
        if (companyList.isEmpty()) {
            ToastUtil.showToastShort("暂无物流公司");
            return;
        }
        Context context = getContext();
        // The dialog's context may be a wrapper around the activity; unwrapping ContextWrapper
        // layers until an Activity is found gives OneItemDialog the activity it requires.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        // If no activity is reachable, the picker is silently not shown.
        if (!(context instanceof Activity)) {
            return;
        }
        // One picker instance is reused; its showDialog dismisses any earlier picker dialog before
        // building a new one.
        if (oneItemDialog == null) {
            oneItemDialog = new OneItemDialog();
        }
        oneItemDialog.showDialog((Activity) context, companyList, (parent, view, position, id) -> {
            oneItemDialog.disMiss();
            // The picker lists titles in companyList order, so the clicked position indexes
            // companyList directly; the picker is closed here because it never closes itself on a
            // row click.
            selectCompany = companyList.get(position);
            txtCompany.setText(selectCompany.itemTitle());
        });
    }

    public interface ShipmentCallback {
        void shipment(String ename, String ecode, String expressNo);
    }
}
