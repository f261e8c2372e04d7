/*
 * Lets the buyer pick a first attribute, an optional second attribute that depends on the first,
 * and a quantity, in a dialog anchored to the bottom of the screen. posA indexes the goods bean's
 * sku list and posB indexes the chosen sku's FValue list, with -1 meaning nothing is chosen. Every
 * change goes through onAttrChanged, which writes the checked flags into the beans, clamps buyNum,
 * refreshes price and stock, and pushes the current choice to a GoodsDetailActivity host. The
 * submit button hands buyNum and both AttrTagBeans to the host's toBuy.
 */
package com.brinelia.mth.activity.mall.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.mall.model.bean.AttrTagBean;
import com.brinelia.mth.activity.mall.model.bean.GoodsDetailV2Bean;
import com.brinelia.mth.utils.StringUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品属性选择（规格、数量），选择结果回传给 GoodsDetailActivity
 */
public class SelectorAttrDialogFragment extends DialogFragment {

    TagFlowLayout mTagFlowLayoutA;
    TagFlowLayout mTagFlowLayoutB;
    TextView txtBuyNum;
    TextView txtPrice;
    TextView txtStock;
    TextView txtBtnSubmit;
    TextView txtAttrTitle1;
    TextView txtAttrTitle2;
    ImageView imgBtnPlus;
    ImageView imgBtnMinus;
    TextView txtTitle3;
    TextView txtTitle3Sub;

    private Unbinder unbinder;
    private GoodsDetailV2Bean goodsBean;
    private int maxBuyNumber;//限购 为0时不限购
    private String checkType;
    private int buyNum = 1;
    private int posA = -1;
    private int posB = -1;

    /**
     * Only each attribute's position travels in the arguments. Names and sku ids are rebuilt from
     * the goods bean when the dialog reads them back, and a null attribute is stored as -1,
     * meaning not chosen.
     */
    public static SelectorAttrDialogFragment getInstance(GoodsDetailV2Bean goods, int maxBuyNumber, AttrTagBean attrA, AttrTagBean attrB, int buyNum, String checkType) {
        SelectorAttrDialogFragment fragment = new SelectorAttrDialogFragment();
        Bundle b = new Bundle();
        b.putSerializable("goods", goods);
        b.putInt("max_buy_number", maxBuyNumber);
        b.putInt("pos_a", attrA == null ? -1 : attrA.getPosition());
        b.putInt("pos_b", attrB == null ? -1 : attrB.getPosition());
        b.putInt("buy_num", buyNum);
        b.putString("check_type", checkType);
        fragment.setArguments(b);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle b = getArguments();
        if (b != null) {
            goodsBean = (GoodsDetailV2Bean) b.getSerializable("goods");
            // A missing max_buy_number reads as 0, which means no purchase limit.
            maxBuyNumber = b.getInt("max_buy_number");
            posA = b.getInt("pos_a", -1);
            posB = b.getInt("pos_b", -1);
            // The starting quantity is clamped to at least 1, so a passed 0 or -3 becomes 1.
            buyNum = Math.max(b.getInt("buy_num", 1), 1);
            checkType = b.getString("check_type");
        }
        Dialog dialog = new Dialog(getActivity(), R.style.bran_online_supervise_dialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_goods_attr, null);
        // The layout is inflated without a parent and bound here, before initView uses the bound
        // views. onDestroyView releases the binder.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
        initView();
        return dialog;
    }

    private boolean hasSku() {
        return goodsBean != null && goodsBean.getSkuList() != null && goodsBean.getSkuList().size() > 0;
    }

    /**
     * The shape is read from the first sku only, so all skus are treated alike as having one
     * attribute or two.
     */
    private boolean hasOneAttr() {
        return goodsBean.getSkuList().get(0).hasOneAttr();
    }

    private List<GoodsDetailV2Bean.SkuListBean.FValueBean> getFValue() {
        // Returns null when posA is -1 or past the end of the list, so callers must handle null.
        if (posA < 0 || posA >= goodsBean.getSkuList().size()) {
            return null;
        }
        return goodsBean.getSkuList().get(posA).getFValue();
    }

    private void initView() {
        txtTitle3.setText("购买数量");
        txtTitle3Sub.setText(maxBuyNumber > 0 ? "(限购" + maxBuyNumber + "件)" : "");
        txtBtnSubmit.setText("确定");
        // Without any sku, the dialog only shows the quantity titles and a disabled submit button,
        // and no listeners are set.
        if (!hasSku()) {
            txtBtnSubmit.setEnabled(false);
            return;
        }
        List<GoodsDetailV2Bean.SkuListBean> skuList = goodsBean.getSkuList();
        // A passed position past the end of the list is treated as no choice.
        if (posA >= skuList.size()) {
            posA = -1;
        }
        // 刚载入时默认选中第一个有库存的规格
        if (posA == -1) {
            posA = 0;
            for (int i = 0; i < skuList.size(); i++) {
                if (getStockA(i) > 0) {
                    posA = i;
                    break;
                }
            }
        }
        txtAttrTitle1.setText(skuList.get(0).getProp_zname());
        mTagFlowLayoutA.setMaxSelectCount(1);
        List<String> namesA = new ArrayList<>();
        for (GoodsDetailV2Bean.SkuListBean sku : skuList) {
            namesA.add(sku.getAttr_zvalue());
        }
        AttrTagAdapter adapterA = new AttrTagAdapter(namesA);
        adapterA.setSelectedList(posA);
        mTagFlowLayoutA.setAdapter(adapterA);
        mTagFlowLayoutA.setOnTagClickListener((view, position, parent) -> {
            if (position != posA) {
                posA = position;
                // Changing the first attribute clears the second choice, so showAttrB picks a
                // default from the new sku's values.
                posB = -1;
                showAttrB();
                onAttrChanged();
            }
            // 单选：再次点击已选项仍保持选中
            adapterA.setSelectedList(posA);
            return true;
        });

        if (hasOneAttr()) {
            txtAttrTitle2.setVisibility(View.GONE);
            mTagFlowLayoutB.setVisibility(View.GONE);
            posB = -1;
        } else {
            mTagFlowLayoutB.setMaxSelectCount(1);
            showAttrB();
        }

        imgBtnMinus.setOnClickListener(v -> {
            if (buyNum > 1) {
                buyNum--;
                onAttrChanged();
            }
        });
        imgBtnPlus.setOnClickListener(v -> {
            int stock = getStock();
            // Stock is checked before the limit, so with stock 0 the plus button only shows the
            // stock toast. buyNum never rises above the smaller of the stock and a nonzero limit.
            if (buyNum >= stock) {
                ToastUtil.showToastShort("库存不足");
            } else if (maxBuyNumber > 0 && buyNum >= maxBuyNumber) {
                ToastUtil.showToastShort("限购" + maxBuyNumber + "件");
            } else {
                buyNum++;
                onAttrChanged();
            }
        });
        txtBtnSubmit.setOnClickListener(v -> {
            AttrTagBean beanA = getAttrA();
            AttrTagBean beanB = getAttrB();
            // With one attribute, only the first choice is required. With two, both must be
            // chosen.
            if (beanA.getPosition() == -1 || (!hasOneAttr() && beanB.getPosition() == -1)) {
                ToastUtil.showToastShort("请选择全部属性");
                return;
            }
            if (getActivity() instanceof GoodsDetailActivity) {
                ((GoodsDetailActivity) getActivity()).toBuy(buyNum, beanA, beanB);
            }
        });
        // Runs once at the end so the first display already shows the default choice's price and
        // stock and informs the host.
        onAttrChanged();
    }

    /**
     * 第二属性随第一属性变化，未选时默认选第一个有库存的
     */
    private void showAttrB() {
        if (hasOneAttr()) {
            return;
        }
        // Each call builds a new adapter and listener, because the value list depends on the
        // current posA.
        List<GoodsDetailV2Bean.SkuListBean.FValueBean> fValue = getFValue();
        List<String> namesB = new ArrayList<>();
        if (fValue != null && fValue.size() > 0) {
            txtAttrTitle2.setText(fValue.get(0).getProp_fname());
            for (GoodsDetailV2Bean.SkuListBean.FValueBean f : fValue) {
                namesB.add(f.getAttr_fvalue());
            }
            // A kept posB past the end of the new list is dropped. Then the first value with stock
            // is chosen, or index 0 if none has stock.
            if (posB >= fValue.size()) {
                posB = -1;
            }
            if (posB == -1) {
                posB = 0;
                for (int i = 0; i < fValue.size(); i++) {
                    if (fValue.get(i).getStock() > 0) {
                        posB = i;
                        break;
                    }
                }
            }
        } else {
            // With no values for the chosen sku, the second row shows an empty tag list and posB
            // stays -1.
            posB = -1;
        }
        AttrTagAdapter adapterB = new AttrTagAdapter(namesB);
        if (posB != -1) {
            adapterB.setSelectedList(posB);
        }
        mTagFlowLayoutB.setAdapter(adapterB);
        mTagFlowLayoutB.setOnTagClickListener((view, position, parent) -> {
            if (position != posB) {
                posB = position;
                onAttrChanged();
            }
            adapterB.setSelectedList(posB);
            return true;
        });
    }

    /**
     * A one-attribute sku reports its own stock. A two-attribute sku sums the stock of its values,
     * e.g. 2 + 0 + 4 gives 6.
     */
    private int getStockA(int pos) {
        GoodsDetailV2Bean.SkuListBean sku = goodsBean.getSkuList().get(pos);
        if (sku.hasOneAttr()) {
            return sku.getStockZ();
        }
        int stock = 0;
        for (GoodsDetailV2Bean.SkuListBean.FValueBean f : sku.getFValue()) {
            stock += f.getStock();
        }
        return stock;
    }

    /**
     * With two attributes but no second choice, the first attribute's total is used, so the
     * quantity limit follows the whole sku until a value is picked.
     */
    private int getStock() {
        if (posA == -1) {
            return 0;
        }
        if (hasOneAttr()) {
            return goodsBean.getSkuList().get(posA).getStockZ();
        }
        List<GoodsDetailV2Bean.SkuListBean.FValueBean> fValue = getFValue();
        if (fValue == null || posB == -1) {
            return getStockA(posA);
        }
        return fValue.get(posB).getStock();
    }

    /**
     * A -1 position with empty fields stands for no choice. buyNum is carried in both beans.
     */
    private AttrTagBean getAttrA() {
        if (posA == -1) {
            return new AttrTagBean(-1, "", "", buyNum, "");
        }
        GoodsDetailV2Bean.SkuListBean sku = goodsBean.getSkuList().get(posA);
        return new AttrTagBean(posA, sku.getProp_zname(), sku.getAttr_zvalue(), buyNum, sku.getSku_idZ());
    }

    private AttrTagBean getAttrB() {
        List<GoodsDetailV2Bean.SkuListBean.FValueBean> fValue = getFValue();
        if (hasOneAttr() || fValue == null || posB == -1) {
            return new AttrTagBean(-1, "", "", buyNum, "");
        }
        GoodsDetailV2Bean.SkuListBean.FValueBean f = fValue.get(posB);
        return new AttrTagBean(posB, f.getProp_fname(), f.getAttr_fvalue(), buyNum, f.getSku_id());
    }

    /**
     * 刷新价格、库存、数量，并通知商品详情页
     */
    private void onAttrChanged() {
        List<GoodsDetailV2Bean.SkuListBean> skuList = goodsBean.getSkuList();
        // Exactly one sku and at most one of its values end up checked, and all others are
        // cleared.
        for (int i = 0; i < skuList.size(); i++) {
            skuList.get(i).setCheckedA(i == posA);
            List<GoodsDetailV2Bean.SkuListBean.FValueBean> fValue = skuList.get(i).getFValue();
            if (fValue != null) {
                for (int j = 0; j < fValue.size(); j++) {
                    fValue.get(j).setCheckedB(i == posA && j == posB);
                }
            }
        }
        int stock = getStock();
        // Stock 3 lowers a buyNum of 5 to 3, and a limit of 2 then lowers it to 2. Stock 0 leaves
        // buyNum unchanged and only disables submit.
        if (buyNum > stock && stock > 0) {
            buyNum = stock;
        }
        if (maxBuyNumber > 0 && buyNum > maxBuyNumber) {
            buyNum = maxBuyNumber;
        }
        txtBuyNum.setText(String.valueOf(buyNum));
        txtStock.setText("库存" + stock + "件");
        if (posA != -1) {
            GoodsDetailV2Bean.SkuListBean sku = skuList.get(posA);
            List<GoodsDetailV2Bean.SkuListBean.FValueBean> fValue = getFValue();
            // The second value's price is shown when one is chosen. Otherwise the sku's own price
            // fields are used.
            if (!hasOneAttr() && fValue != null && posB != -1) {
                GoodsDetailV2Bean.SkuListBean.FValueBean f = fValue.get(posB);
                txtPrice.setText(StringUtil.convertPrice(checkType, f.getVip_price(), f.getGive_beike(), f.getBeike_credit()));
            } else {
                txtPrice.setText(StringUtil.convertPrice(checkType, sku.getVip_priceZ(), sku.getGive_beike(), sku.getBeike_creditZ()));
            }
        }
        txtBtnSubmit.setEnabled(stock > 0);
        if (getActivity() instanceof GoodsDetailActivity) {
            ((GoodsDetailActivity) getActivity()).setSelectAttr(getAttrA(), getAttrB());
        }
    }

    public void closeDialog() {
        // Dismisses only while attached. dismissAllowingStateLoss does not throw when the host has
        // already saved its state.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private class AttrTagAdapter extends TagAdapter<String> {

        AttrTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String name) {
            // Every tag starts in the unselected colour, and onSelected and unSelected switch it
            // between the theme colour and black_333.
            View view = View.inflate(getActivity(), R.layout.view_goods_attr, null);
            TextView textView = view.findViewById(R.id.view_goods_attr_txt);
            textView.setText(name);
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_333));
            return view;
        }

        @Override
        public void onSelected(int position, View view) {
            TextView textView = view.findViewById(R.id.view_goods_attr_txt);
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAppTheme));
            }
        }

        @Override
        public void unSelected(int position, View view) {
            TextView textView = view.findViewById(R.id.view_goods_attr_txt);
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.black_333));
            }
        }
    }
}
