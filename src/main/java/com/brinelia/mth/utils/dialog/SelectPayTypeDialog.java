/*
 * Lets the user pick one of two VIP recharge grades. It opens with the caller's grade marked as
 * selected. Tapping either option records that grade, marks it selected, reports it through
 * SCallback.onSelect and closes the dialog.
 */
package com.brinelia.mth.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.config.IConstant;
import com.brinelia.mth.utils.GradientDrawableUtils;

/**
 * VIP 选择
 */
public class SelectPayTypeDialog extends BaseDialog {
    private SelectPayTypeDialog.SCallback scallback;
    private TextView txt49_9;
    private TextView txt368;
    /**
     * The current grade. It must not be null, because switching on a null enum in setSelectState
     * throws a NullPointerException.
     */
    private IConstant.VipRechargeGrade nbSelectType;

    public SelectPayTypeDialog(@NonNull Context context, IConstant.VipRechargeGrade selectType, SCallback scallback) {
        super(context);
        nbSelectType = selectType;
        this.scallback = scallback;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_vip_type_select);
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_vip_type_select_item), Color.WHITE, -1);
        GradientDrawableUtils.setBackgroundColors(findViewById(R.id.dialog_vip_type_select_ico1), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-732994, -1068085},50);
        txt49_9 = ((TextView) findViewById(R.id.dialog_vip_type_sel_1));
        txt368 = ((TextView) findViewById(R.id.dialog_vip_type_sel_2));
        setSelectState();
        // The options only respond when the inherited listener exists.
        if (clickListenerMonitor != null) {
            txt49_9.setOnClickListener(clickListenerMonitor);
            txt368.setOnClickListener(clickListenerMonitor);
        }
        initDialogWindowToCenter();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.dialog_vip_type_sel_1:
                nbSelectType = IConstant.VipRechargeGrade.EXVIP;
                setSelectState();
                break;
            case R.id.dialog_vip_type_sel_2:
                nbSelectType = IConstant.VipRechargeGrade.SSVIP;
                setSelectState();
                break;
            default:
                break;
        }
        // Every click that reaches onClickEvent reports a grade. The default branch reports the
        // grade unchanged.
        if (scallback != null) scallback.onSelect(nbSelectType);
        dismiss();
        cancel();
    }

    private void setSelectState() {
        // Only the view matching the current grade is marked selected. Any other grade leaves both
        // views as they were.
        switch (nbSelectType) {
            case EXVIP:
                txt49_9.setSelected(true);
                break;
            case SSVIP:
                txt368.setSelected(true);
                break;
        }
    }

    public interface SCallback {
        /**
         * Receives the grade the user tapped, just before the dialog closes.
         */
        void onSelect(IConstant.VipRechargeGrade selectType);
    }
}
