/*
 * Binds the order-detail screen's views into OrderDetailV2Activity's fields and wires its tappable
 * views to one handler. The constructor looks up each view by id under a root view, casts it to
 * the field's declared type and stores it in the activity. Five of the views also get a debouncing
 * click listener that forwards the tapped view to target.onViewClicked. Each of those views is
 * kept in a field here so that unbind can later detach its listener. unbind clears every field it
 * set and can be called only once per binding.
 */
package com.brinelia.mth.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class OrderDetailV2Activity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind; unbind sets it to null, which is
     * how a second unbind call is detected.
     */
    private OrderDetailV2Activity target;

    /**
     * Each view that gets a click listener is kept so unbind can detach it; the anonymous
     * listeners capture the activity, so a view left with its listener would still lead back to
     * the activity.
     */
    private View view2131297987;
    private View view2131297990;
    private View view2131297988;
    private View view2131297986;
    private View view2131297991;

    @UiThread
    public OrderDetailV2Activity_ViewBinding(OrderDetailV2Activity target) {
        // Uses the window's decor view as the search root, so every id below must resolve inside
        // the activity's own content; this constructor only works once the activity's layout has
        // been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailV2Activity_ViewBinding(final OrderDetailV2Activity target, View source) {
        this.target = target;

        // This variable is reused for each clickable view: the view is found once, cast into the
        // activity field, remembered in its own field and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.orderdetailv2_qvxiaodingdan, "field 'orderdetailv2Qvxiaodingdan' and method 'onViewClicked'");
        target.orderdetailv2Qvxiaodingdan = Utils.castView(view, R.id.orderdetailv2_qvxiaodingdan, "field 'orderdetailv2Qvxiaodingdan'", TextView.class);
        view2131297987 = view;
        // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click
        // has been re-enabled on the main thread, so a quick double tap reaches onViewClicked
        // once; p0 is the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderdetailv2_chakanwuliu, "field 'orderdetailv2Chakanwuliu' and method 'onViewClicked'");
        target.orderdetailv2Chakanwuliu = Utils.castView(view, R.id.orderdetailv2_chakanwuliu, "field 'orderdetailv2Chakanwuliu'", TextView.class);
        view2131297990 = view;
        // This listener uses the same routing as the others. All five clickable views share
        // onViewClicked, so the activity can tell them apart only by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderdetailv2_querenshouhuo, "field 'orderdetailv2Querenshouhuo' and method 'onViewClicked'");
        target.orderdetailv2Querenshouhuo = Utils.castView(view, R.id.orderdetailv2_querenshouhuo, "field 'orderdetailv2Querenshouhuo'", TextView.class);
        // This field is filled out of declaration order. unbind clears each view field by name, so
        // only the pairing of view and field matters.
        view2131297991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.orderdetailv2_lijifukuan, "field 'orderdetailv2Lijifukuan' and method 'onViewClicked'");
        target.orderdetailv2Lijifukuan = Utils.castView(view, R.id.orderdetailv2_lijifukuan, "field 'orderdetailv2Lijifukuan'", TextView.class);
        view2131297988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are bound by type and get no listener, so unbind has nothing to
        // detach for them beyond clearing the field.
        target.orderdetailv2Type = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_type, "field 'orderdetailv2Type'", TextView.class);
        target.orderdetailv2TypePic = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_type_pic, "field 'orderdetailv2TypePic'", ImageView.class);
        target.orderdetailv2Time = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_time, "field 'orderdetailv2Time'", TextView.class);
        target.orderdetailv2Nameandphone = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_nameandphone, "field 'orderdetailv2Nameandphone'", TextView.class);
        target.orderdetailv2Add = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_add, "field 'orderdetailv2Add'", TextView.class);
        target.activityConfirmOrderGoodsPic = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_goods_pic, "field 'activityConfirmOrderGoodsPic'", ImageView.class);
        target.activityConfirmOrderGoodsTitle = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_goods_title, "field 'activityConfirmOrderGoodsTitle'", TextView.class);
        target.activityConfirmOrderGoodsSubTitle = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_goods_sub_title, "field 'activityConfirmOrderGoodsSubTitle'", TextView.class);
        target.activityConfirmOrderGoodsSign = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_goods_sign, "field 'activityConfirmOrderGoodsSign'", TextView.class);
        target.activityConfirmOrderPrice = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_price, "field 'activityConfirmOrderPrice'", TextView.class);
        target.activityConfirmOrderPrice2 = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_price2, "field 'activityConfirmOrderPrice2'", TextView.class);
        target.orderdetailv2Zonge = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_zonge, "field 'orderdetailv2Zonge'", TextView.class);
        target.orderdetailv2Youhuiquan = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_youhuiquan, "field 'orderdetailv2Youhuiquan'", TextView.class);
        target.orderdetailv2Youfei = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_youfei, "field 'orderdetailv2Youfei'", TextView.class);
        target.orderdetailv2FukuanjineName = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_fukuanjine_name, "field 'orderdetailv2FukuanjineName'", TextView.class);
        target.orderdetailv2Fukuanjine = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_fukuanjine, "field 'orderdetailv2Fukuanjine'", TextView.class);
        target.orderdetailv2Bianhao = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_bianhao, "field 'orderdetailv2Bianhao'", TextView.class);
        target.orderdetailv2Xiadanshijian = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_xiadanshijian, "field 'orderdetailv2Xiadanshijian'", TextView.class);
        target.orderdetailv2Zhifufangshi = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_zhifufangshi, "field 'orderdetailv2Zhifufangshi'", TextView.class);
        // These two are layouts rather than text views; if the declared field type and the layout
        // element disagree, this lookup throws.
        target.orderdetailv2ZhifufangshiLl = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_zhifufangshi_ll, "field 'orderdetailv2ZhifufangshiLl'", LinearLayout.class);
        target.orderdetailv2Ll = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_ll, "field 'orderdetailv2Ll'", LinearLayout.class);
        // The only clickable container is a RelativeLayout that goes to the same onViewClicked as
        // the four text buttons.
        view = Utils.findRequiredView(source, R.id.orderdetailv2_kuaidi, "field 'orderdetailv2Kuaidi' and method 'onViewClicked'");
        target.orderdetailv2Kuaidi = Utils.castView(view, R.id.orderdetailv2_kuaidi, "field 'orderdetailv2Kuaidi'", RelativeLayout.class);
        view2131297986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.orderdetailv2Zhifushijian = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_zhifushijian, "field 'orderdetailv2Zhifushijian'", TextView.class);
        target.orderdetailv2ZhifushijianLl = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_zhifushijian_ll, "field 'orderdetailv2ZhifushijianLl'", LinearLayout.class);
        target.orderdetailv2Num = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_num, "field 'orderdetailv2Num'", TextView.class);
        target.orderdetailv2Liuyan = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_liuyan, "field 'orderdetailv2Liuyan'", TextView.class);
        target.orderdetailv2LiuyanText = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_liuyan_text, "field 'orderdetailv2LiuyanText'", TextView.class);
        target.orderdetailv2WuliuTxt = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_wuliu_txt, "field 'orderdetailv2WuliuTxt'", TextView.class);
        target.orderdetailv2WuliuTime = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_wuliu_time, "field 'orderdetailv2WuliuTime'", TextView.class);
        target.orderdetailv2NameandphoneNo = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_nameandphone_no, "field 'orderdetailv2NameandphoneNo'", TextView.class);
        target.orderdetailv2AddNo = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_add_no, "field 'orderdetailv2AddNo'", TextView.class);
        target.orderdetailv2_fahuoshijian = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_fahuoshijian, "field 'orderdetailv2_fahuoshijian'", TextView.class);
        target.orderdetailv2Kuaidi1 = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_kuaidi1, "field 'orderdetailv2Kuaidi1'", LinearLayout.class);
        target.orderdetailv2_fahuoshijian_ll = Utils.findRequiredViewAsType(source, R.id.orderdetailv2_fahuoshijian_ll, "field 'orderdetailv2_fahuoshijian_ll'", LinearLayout.class);
        // The field name differs from the id here; what must exist in the layout is the id.
        target.txtTicketTitle = Utils.findRequiredViewAsType(source, R.id.activity_order_detail2_ticket_title, "field 'txtTicketTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so the nulling below still has an
        // object to write to.
        OrderDetailV2Activity target = this.target;
        // A second call finds null and throws, which makes each binding single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the activity no longer refers to views of a
        // layout it is done with.
        target.orderdetailv2Qvxiaodingdan = null;
        target.orderdetailv2Chakanwuliu = null;
        target.orderdetailv2Querenshouhuo = null;
        target.orderdetailv2Lijifukuan = null;
        target.orderdetailv2Type = null;
        target.orderdetailv2TypePic = null;
        target.orderdetailv2Time = null;
        target.orderdetailv2Nameandphone = null;
        target.orderdetailv2Add = null;
        target.activityConfirmOrderGoodsPic = null;
        target.activityConfirmOrderGoodsTitle = null;
        target.activityConfirmOrderGoodsSubTitle = null;
        target.activityConfirmOrderGoodsSign = null;
        target.activityConfirmOrderPrice = null;
        target.activityConfirmOrderPrice2 = null;
        target.orderdetailv2Zonge = null;
        target.orderdetailv2Youhuiquan = null;
        target.orderdetailv2Youfei = null;
        target.orderdetailv2FukuanjineName = null;
        target.orderdetailv2Fukuanjine = null;
        target.orderdetailv2Bianhao = null;
        target.orderdetailv2Xiadanshijian = null;
        target.orderdetailv2Zhifufangshi = null;
        target.orderdetailv2ZhifufangshiLl = null;
        target.orderdetailv2Ll = null;
        target.orderdetailv2Kuaidi = null;
        target.orderdetailv2Zhifushijian = null;
        target.orderdetailv2ZhifushijianLl = null;
        target.orderdetailv2Num = null;
        target.orderdetailv2Liuyan = null;
        target.orderdetailv2LiuyanText = null;
        target.orderdetailv2WuliuTxt = null;
        target.orderdetailv2WuliuTime = null;
        target.orderdetailv2NameandphoneNo = null;
        target.orderdetailv2AddNo = null;
        target.orderdetailv2_fahuoshijian = null;
        target.orderdetailv2Kuaidi1 = null;
        target.orderdetailv2_fahuoshijian_ll = null;
        target.txtTicketTitle = null;

        // Removing each listener breaks the chain from view to listener to activity. Nulling the
        // field afterwards leaves this binding holding no views either.
        view2131297987.setOnClickListener(null);
        view2131297987 = null;
        view2131297990.setOnClickListener(null);
        view2131297990 = null;
        view2131297991.setOnClickListener(null);
        view2131297991 = null;
        view2131297988.setOnClickListener(null);
        view2131297988 = null;
        view2131297986.setOnClickListener(null);
        view2131297986 = null;
    }
}
