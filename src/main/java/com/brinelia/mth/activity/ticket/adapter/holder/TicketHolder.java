/*
 * Renders one coupon row. The constructor inflates one of four layouts and collects the views that
 * layout has. show() then colors the row by its state (used, expired, unusable, or normal by key)
 * and afterwards fills the texts through a method chosen by key. Those methods end in set(), which
 * writes the click tag, check mark, overlay and button visibility that TicketListAdapter relies
 * on. Because holders are reused, each bind path sets again the texts, colors and visibilities it
 * touches.
 */
package com.brinelia.mth.activity.ticket.adapter.holder;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.ticket.model.bean.TicketListBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.Util;

/**
 * 神券
 */
public class TicketHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_ticket2_item)
    protected RelativeLayout item;
    @BindView(R.id.item_ticket2_title)
    protected TextView txtTitle;
    @BindView(R.id.item_ticket2_date)
    protected TextView txtDate;
    @BindView(R.id.item_ticket2_date_checked)
    protected ImageView imgChecked;
    @BindView(R.id.item_ticket2_ticket_type)
    protected TextView txtTicketType;
    @BindView(R.id.item_ticket2_ticket_type_name)
    protected TextView txtTicketTypeName;
    @BindView(R.id.item_ticket2_not_available)
    protected View itemTicket2NotAvailable;
    @BindView(R.id.item_ticket2_use)
    protected TextView txtBtnUse;

    /**
     * Left-hand block whose background carries the start gradient; its id differs per layout.
     */
    protected View viewLeftHead;

    /**
     * Only layouts that have these views set them, so head2 leaves both null and head1 leaves txt2
     * null. This matches the keys the adapter routes there: "my" never touches txt1, and the head1
     * keys never touch txt2.
     */
    protected TextView txt1;
    protected TextView txt2;

    /**
     * Each row is a start/end gradient pair. setTicketColor picks rows 0, 2, 3 and 4 by key, and
     * setDjShow uses row 5; the end color of a row also tints the type name and the button.
     */
    private int[][] arrTicketColors = {
            {0xFFAFAFF4, 0xFF8F8CF2},
            {0xFFAFAFF4, 0xFF8F8CF2},
            {0xFF92C3F6, 0xFF7FB0F2},
            {0xFFFC7BA0, 0xFFFC5C91},
            {0xFFFD836C, 0xFFFC9774},
            {0xFFFFD015, 0xFFFFAE00}
    };

    /**
     * Grey pair used for used, expired and unusable coupons.
     */
    private int[] colorTicketOutTime = {0xff999999, 0xff999999};

    public TicketHolder(LayoutInflater inflater, ViewGroup parent,
                        View.OnClickListener clickListener,
                        int layout) {
        super(inflater.inflate(layout, parent, false));
        ButterKnife.bind(this, itemView);
        item.setOnClickListener(clickListener);
        // Each layout names its price, name and left-block views with its own ids, so these views
        // are looked up per layout rather than bound.
        switch (layout) {
            case R.layout.item_ticket_left_head1:
                txt1 = itemView.findViewById(R.id.item_ticket2_price);
                viewLeftHead = itemView.findViewById(R.id.item_ticket_left_head1_rl);
                break;
            case R.layout.item_ticket_left_head2:
                viewLeftHead = itemView.findViewById(R.id.item_ticket_left_head2_txt);
                break;
            case R.layout.item_ticket_left_head3:
                txt1 = itemView.findViewById(R.id.item_ticket2_price3);
                txt2 = itemView.findViewById(R.id.item_ticket2_name3);
                viewLeftHead = itemView.findViewById(R.id.item_ticket_left_head3_cl);
                break;
            case R.layout.item_ticket_left_head4:
                viewLeftHead = itemView.findViewById(R.id.item_ticket_left_head4_cl);
                txt1 = itemView.findViewById(R.id.item_ticket2_price4);
                txt2 = itemView.findViewById(R.id.item_ticket2_name4);
                break;
        }

        // 禁用硬件加速
        itemView.findViewById(R.id.item_ticket2_line1).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void show(TicketListBean bean, int pos) {
        // Coloring is decided before content. A used coupon is greyed, an expired one is greyed
        // after the button text is set, and otherwise the key picks the palette.
        if (bean.isUsable()) {
            // 已使用
            if (TextUtils.equals("已使用", bean.getError_code())) {
                setTicketColor("已使用");
            }
            else {
                txtBtnUse.setText("立即使用");
                // 过期
                if (bean.isOutTime()) {
                    setTicketColor("过期");
                }
                // 正常
                else {
                    setTicketColor(bean.getCoupons_key());
                }
            }

        } else {
            // 不可用
            setTicketColor("不可用");
        }
        // The content methods run after coloring. So setDjShow can repaint the left block and type
        // label over the row-0 palette that setTicketColor falls back to for "dj", and "n_lj"
        // replaces the button text set above.
        switch (bean.getCoupons_key()) {
            case "lq":
                // 满减券 满使用
                setFullSubtraction(bean, pos);
                break;
            case "dz":
                // 满折券 满使用
                setFullSale(bean, pos);
                break;
            case "my":
                // 免邮券
                setFreeExpress(bean, pos);
                break;
            case "lj":
                // 礼包券
                setGiftBag(bean, pos);
                break;
            case "n_lj":
                txtBtnUse.setText("一键升级");
                setGiftBag(bean, pos);
                break;
            case "y_lj":
                // 兑换券
                setGiftBag(bean, pos);
                break;
            case "xr":
                // 兑换券
                setGiftBag(bean, pos);
                break;
            case "jh":
                // 抵扣券
                setTopGoods(bean, pos);
                break;
            // 代金券专用显示
            case "dj":
                setDjShow(bean, pos);
                break;
            default:
                break;
        }
    }

    /**
     * Voucher rows get their own palette and are never selectable: the tag -1 makes onClick ignore
     * them, and the check mark, overlay and button are hidden.
     */
    private void setDjShow(TicketListBean bean, int pos) {
        txtTicketType.setText("代金券");
        txtTicketTypeName.setText("全场通用");

        txtTitle.setText(bean.getQrcode_name());
        // The two numbers are added before the text is made; for example, 5 and 10.0 give "15.0".
        txt1.setText(bean.getActual_shell() + bean.getActual_fee() + "");
        item.setTag(-1);
        imgChecked.setVisibility(View.GONE);
        itemTicket2NotAvailable.setVisibility(View.GONE);
        txtBtnUse.setVisibility(View.GONE);
        // The date line shows the fee through StringUtil.getPrice, then "+", the shell amount and
        // the voucher suffix.
        txtDate.setText(StringUtil.getPrice(bean.getActual_fee()) + "+" + bean.getActual_shell() + "礼券");
        setStartColor(viewLeftHead, arrTicketColors[5]);
        setTopColor(txtTicketType, arrTicketColors[5]);
        txtTicketTypeName.setTextColor(arrTicketColors[5][1]);
    }

    /**
     * 优惠券：1满减券
     */
    public void setFullSubtraction(TicketListBean bean, int pos) {
        if (TextUtils.equals(bean.getCoupons_key(), "lq")) {
            txtTicketType.setText("优惠券");
            txtTicketTypeName.setText(BApplication.getInstance().getResources().getString(R.string.classify_mall) + "通用");
            txtTitle.setText(bean.getName());
            // The cast truncates, so a subtract of 5.9 shows "5".
            txt1.setText(String.valueOf((int)bean.getCoupons_subtract()));
            // Amounts under 10 get the currency unit in the threshold text; amounts of 10 and over
            // omit it.
            if (bean.getCoupons_amount() < 10) {
                txt2.setText("满" + bean.getCoupons_amount() + "元使用");
            }else{
                txt2.setText("满" + bean.getCoupons_amount() + "使用");
            }

            set(bean, pos);
        }
    }

    /**
     * 优惠券：2满折券
     */
    public void setFullSale(TicketListBean bean, int pos) {
        if (TextUtils.equals(bean.getCoupons_key(), "dz")) {
            txtTicketType.setText("优惠券");
            txtTicketTypeName.setText(BApplication.getInstance().getResources().getString(R.string.classify_mall) + "通用");
            txtTitle.setText(bean.getName());
            // Whole discounts print without decimals, so 8.0 shows as "8"; fractional ones such as
            // 8.5 go through StringUtil.getFormatAgio.
            if (bean.getCoupons_subtract() % 1 == 0) {
                txt1.setText(String.valueOf((int)bean.getCoupons_subtract()));
            } else {
                txt1.setText(StringUtil.getFormatAgio(bean.getCoupons_subtract()));
            }
            if (bean.getCoupons_amount() < 10) {
                txt2.setText("满" + bean.getCoupons_amount() + "元使用");
            }else{
                txt2.setText("满" + bean.getCoupons_amount() + "使用");
            }
            set(bean, pos);
        }
    }

    /**
     * 免邮券：3免邮券
     */
    public void setFreeExpress(TicketListBean bean, int pos) {
        if (TextUtils.equals(bean.getCoupons_key(), "my")) {
            txtTicketType.setText("免邮券");
            txtTicketTypeName.setText("全场通用");
            txtTitle.setText(bean.getName());
            set(bean, pos);
        }
    }


    /**
     * 礼包券/兑换券：4礼包券 5兑换券
     */
    public void setGiftBag(TicketListBean bean, int pos) {
        // 未激活
        if (TextUtils.equals(bean.getCoupons_key(), "n_lj")
                // 兑换券-既有礼包兑换券
                || TextUtils.equals(bean.getCoupons_key(), "y_lj")
                // 兑换券-新人兑换券
                || TextUtils.equals(bean.getCoupons_key(), "xr")
                // 礼包券
                || TextUtils.equals(bean.getCoupons_key(), "lj")) {

            // Every key sets both type labels, so recycled rows do not keep the previous text.
            if (TextUtils.equals(bean.getCoupons_key(), "n_lj")) {
                txtTicketType.setText("未激活");
                txtTicketTypeName.setText("限" + BApplication.getInstance().getResources().getString(R.string.classify_redpaper));
            } else if (TextUtils.equals(bean.getCoupons_key(), "y_lj")) {
                txtTicketType.setText("兑换券");
                txtTicketTypeName.setText("限" + BApplication.getInstance().getResources().getString(R.string.classify_redpaper2));
            } else if (TextUtils.equals(bean.getCoupons_key(), "xr")) {
                txtTicketType.setText("兑换券");
                txtTicketTypeName.setText("限" + BApplication.getInstance().getResources().getString(R.string.classify_new_vip));
            } else {
                txtTicketType.setText("礼包券");
                txtTicketTypeName.setText("限" + BApplication.getInstance().getResources().getString(R.string.classify_redpaper));
            }

            // Title and amount are shared by all four keys, and the amount is truncated to an int
            // as in the other coupon kinds.
            txtTitle.setText(bean.getName());
            // 代金金额
            txt1.setText(String.valueOf((int)bean.getCoupons_subtract()));
            set(bean, pos);
        }
    }

    /**
     * 抵扣券：置顶商品券
     */
    public void setTopGoods(TicketListBean bean, int pos) {
        if (TextUtils.equals(bean.getCoupons_key(), "jh")) {
            txtTicketType.setText("抵扣券");
            txtTicketTypeName.setText("限" + BApplication.getInstance().getResources().getString(R.string.classify_top_ticket));
            txtTitle.setText(bean.getName());
            // 代金金额满减金额
            txt1.setText(String.valueOf((int)bean.getCoupons_subtract()));
            set(bean, pos);
        }
    }

    /**
     * Writes the interaction state of the row. A usable coupon gets its position as the tag, so
     * TicketListAdapter.onClick acts on it. An unusable one gets -1, with the check mark and
     * overlay hidden but the button still shown. The date line is set in both cases.
     */
    public void set(TicketListBean bean, int pos) {
        if (bean.isUsable()) {
            setChecked(bean);
            if (bean.isUsable()) {
                item.setTag(pos);
            } else {
                item.setTag(-1);
            }

            // The not-available overlay marks expired coupons, and the use button is hidden for
            // coupons that are used or expired.
            itemTicket2NotAvailable.setVisibility(bean.isOutTime() ? View.VISIBLE : View.GONE);
            if (TextUtils.equals("已使用", bean.getError_code())) {
                txtBtnUse.setVisibility(View.GONE);
            } else {
                txtBtnUse.setVisibility(bean.isOutTime() ? View.GONE : View.VISIBLE);
            }
        } else {
            item.setTag(-1);
            imgChecked.setVisibility(View.GONE);
            itemTicket2NotAvailable.setVisibility(View.GONE);
            txtBtnUse.setVisibility(View.VISIBLE);
        }
        txtDate.setText(bean.getDateString());
    }

    /**
     * Called on full binds through set() and from the adapter's bind with payloads, which
     * refreshes just the check mark.
     */
    public void setChecked(TicketListBean bean) {
        imgChecked.setVisibility(bean.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a key or state label to colors. The grey states return early with every part grey.
     * "n_lj" and "未激活" are grey except the button outline, which takes row 4's end color. Other
     * keys reset title and date to black_333 and then paint from their row; unlisted keys such as
     * "dj" use row 0. For "my", row 2 gives the left block a 0xFF92C3F6 to 0xFF7FB0F2 gradient,
     * and the type name and button take 0xFF7FB0F2.
     */
    private void setTicketColor(String type) {
        int colorRow = 0;
        int colorTick = 1;
        switch (type) {
            case "dz":
            case "lq":
                colorRow = 0;
                break;
            case "my":
                colorRow = 2;
                break;
            case "lj":
            case "y_lj":
            case "xr":
                colorRow = 3;
                break;
            case "jh":
                colorRow = 4;
                break;
            case "已使用":
            case "过期":
            case "不可用":
                setStartColor(viewLeftHead, colorTicketOutTime);
                setTopColor(txtTicketType, colorTicketOutTime);
                txtTicketTypeName.setTextColor(colorTicketOutTime[0]);
                txtTitle.setTextColor(colorTicketOutTime[0]);
                txtDate.setTextColor(colorTicketOutTime[0]);
                setEndColor(txtBtnUse, colorTicketOutTime[0]);
                return;
            case "未激活":
            case "n_lj":
                setStartColor(viewLeftHead, colorTicketOutTime);
                setTopColor(txtTicketType, colorTicketOutTime);
                txtTicketTypeName.setTextColor(colorTicketOutTime[0]);
                txtTitle.setTextColor(colorTicketOutTime[0]);
                txtDate.setTextColor(colorTicketOutTime[0]);
                setEndColor(txtBtnUse, arrTicketColors[4][1]);
                return;
        }
        // Title and date are reset here because the grey paths change them and holders are reused.
        txtTitle.setTextColor(BApplication.getInstance().getResources().getColor(R.color.black_333));
        txtDate.setTextColor(BApplication.getInstance().getResources().getColor(R.color.black_333));
        setStartColor(viewLeftHead, arrTicketColors[colorRow]);
        setTopColor(txtTicketType, arrTicketColors[colorRow]);
        txtTicketTypeName.setTextColor(arrTicketColors[colorRow][colorTick]);
        setEndColor(txtBtnUse, arrTicketColors[colorRow][colorTick]);
    }

    /**
     * Diagonal gradient from top left to bottom right, set as a plain background.
     */
    private void setStartColor(View v, int[] colors) {
        GradientDrawable gdStart = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        v.setBackground(gdStart);
    }

    /**
     * The same gradient with a 50 px corner radius, used for the rounded type label.
     */
    private void setTopColor(View v, int[] colors) {
        GradientDrawable gdTop = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        gdTop.setCornerRadius(50);
        v.setBackground(gdTop);
    }

    /**
     * Only a stroke is set, so the button becomes a rounded, unfilled outline of width
     * Util.dip2px(..., 1) in the given color, and its text takes the same color.
     */
    private void setEndColor(TextView v, int color) {
        GradientDrawable gdEnd = new GradientDrawable();
        gdEnd.setStroke(Util.dip2px(BApplication.getInstance(), 1), color);
        gdEnd.setCornerRadius(50);
        v.setBackground(gdEnd);
        v.setTextColor(color);
    }
}
