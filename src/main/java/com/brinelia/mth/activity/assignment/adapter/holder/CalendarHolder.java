/*
 * Shows one day cell of the sign-in calendar. The constructor inflates item_assignment and binds
 * the annotated fields through CalendarHolder_ViewBinding. set then restyles the cell from a
 * SignInBean: stateAssign picks the visibility of the countersign label and check image and the
 * color of the day number, and the today flag chooses between the today marker and the month text.
 * set must run on each bind, since it overwrites what a recycled cell showed before.
 */
package com.brinelia.mth.activity.assignment.adapter.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.assignment.model.bean.SignInBean;

public class CalendarHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.activity_assign_constraintLayout)
    protected ConstraintLayout item;
    @BindView(R.id.item_assignment_txt_date)    //日期
    protected TextView txtDate;
    @BindView(R.id.item_assignment_txt_month)    //月份
    protected TextView txtMonth;
    @BindView(R.id.item_assignment_txt_today_sign)    //今日签到
    protected View txtTodaySign;
    @BindView(R.id.item_assignment_txt_has_assign)    //是否签到
    protected ImageView txtHasAssign;
    @BindView(R.id.item_assignment_countersign)    //补签
    protected TextView txtCountersign;

    private Context context;

    public CalendarHolder(LayoutInflater liFlater, ViewGroup parent, Context context) {
        // attachToRoot is false because RecyclerView adds itemView to the parent itself.
        super(liFlater.inflate(R.layout.item_assignment, parent, false));
        this.context = context;
        // Runs after super so itemView exists when the fields are looked up.
        ButterKnife.bind(this, itemView);
    }

    public void set(SignInBean bean, int position) {
        // Set on every bind so a recycled cell does not keep the previous day's selected state.
        item.setSelected(bean.isHasScope());  //是否可补签标记

        // Only 0 to 3 are handled; any other value changes nothing here, leaving visibility and
        // colors from the cell's previous use.
        switch (bean.getStateAssign()) {
            case 3:  //补签
                txtCountersign.setVisibility(View.VISIBLE);
                txtHasAssign.setVisibility(View.VISIBLE);
                // States 3 and 1 share the theme color and differ only in whether the countersign
                // label shows.
                txtHasAssign.setColorFilter(context.getResources().getColor(R.color.colorAppTheme));
                txtDate.setTextColor(context.getResources().getColor(R.color.colorAppTheme));
                break;
            case 2:  //未签到
                txtCountersign.setVisibility(View.GONE);
                txtHasAssign.setVisibility(View.VISIBLE);
                txtHasAssign.setColorFilter(context.getResources().getColor(R.color.black_999));
                txtDate.setTextColor(context.getResources().getColor(R.color.black_999));
                break;
            case 1:  //已签到
                txtCountersign.setVisibility(View.GONE);
                txtHasAssign.setVisibility(View.VISIBLE);
                txtHasAssign.setColorFilter(context.getResources().getColor(R.color.colorAppTheme));
                txtDate.setTextColor(context.getResources().getColor(R.color.colorAppTheme));
                break;
            case 0:  //未注册
                txtCountersign.setVisibility(View.GONE);
                // INVISIBLE keeps the image's space, so cells keep the same layout, and its tint
                // is left as it was.
                txtHasAssign.setVisibility(View.INVISIBLE);
                txtDate.setTextColor(context.getResources().getColor(R.color.black_333));
                break;
        }

        txtDate.setText(String.valueOf(bean.getDay()));
        // The today marker's background must be a GradientDrawable, or the cast below throws.
        if (bean.isToday()) {   //是否为当天
            ((GradientDrawable) txtTodaySign.getBackground()).setColor(context.getResources().getColor(R.color.colorAppTheme));
            txtTodaySign.setVisibility(View.VISIBLE);
        } else {
            txtTodaySign.setVisibility(View.GONE);
            // Empty month text is still set, clearing any month a recycled cell was showing.
            txtMonth.setText(bean.getMonth());      //显示月份
            // Copies the color the switch just gave the day number, so for state 2 both texts are
            // black_999.
            if (!TextUtils.isEmpty(bean.getMonth()))
                txtMonth.setTextColor(txtDate.getCurrentTextColor());
        }
    }

}
