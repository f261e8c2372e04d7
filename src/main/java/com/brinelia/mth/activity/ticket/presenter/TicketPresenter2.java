/*
 * Keeps the coupon list delivered by the model callback and answers questions about it for the
 * view. It reports which coupons are usable for a coupon type and order total, which one to
 * preselect, how many of each type are usable, and a comma-joined id list. Usability is not stored
 * separately but written into each shared record's isUsable flag by every check. Later calls such
 * as the default pick therefore depend on the last check run. Per-type counts live in a six-slot
 * array that is reset per type and rebuilt on each count request.
 */
package com.brinelia.mth.activity.ticket.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.brinelia.mth.activity.ticket.model.TicketModel;
import com.brinelia.mth.activity.ticket.model.bean.TicketAttrBean;
import com.brinelia.mth.activity.ticket.model.bean.TicketListBean;
import com.brinelia.mth.activity.ticket.view.ITicketView;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.TimeUtil;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TicketPresenter2 implements BasePresenter<ITicketView> {

    /**
     * Shared with the callback, which refills it in place, and with callers through
     * getArrTicketListBean; the presenter never copies records, so flag changes made here are
     * visible everywhere.
     */
    private ArrayList<TicketListBean> arrTicketListBean;
    private TicketModel mTicketModel;
    private ITicketView ticketView;
    /**
     * Usable counts by slot: 0 lq, 1 dz, 2 my, 3 xr and y_lj, 4 n_lj, 5 jh; an "lj" coupon raises
     * both 3 and 4.
     */
    private int[] niHaveTickets = new int[6];

    public TicketPresenter2(ITicketView ticketView) {
        this.ticketView = ticketView;
        arrTicketListBean = new ArrayList<>();
        // The model is built only when a view is given here; attaching a view later does not
        // create it, and the request methods call the model directly.
        if (isViewAttached()) {
            mTicketModel = new TicketModel(ticketView.getContext(), new TicketModelCallbackMonitor());
        }
        for (int i = 0; i < 6; i++) {
            niHaveTickets[i] = 0;
        }
    }

    public void requestTicketAttr() {
        mTicketModel.requestTicketAttr();
    }

    public void requestTicketList(String useType, String ticketType) {
        mTicketModel.requestTicketList(useType, ticketType);
    }

    public void requestUpUnActivationTicket() {
        mTicketModel.requestUpgrade();
    }

    /**
     * Both public variants run the full usability pass, which rewrites every record's isUsable
     * flag before filtering.
     */
    public ArrayList<TicketListBean> getUsableTicketList(String ticketType, float total) {
        return getNoUsableTicketList(ticketType, total, true);
    }

    public ArrayList<TicketListBean> getNoUsableTicketList(String ticketType, float total) {
        return getNoUsableTicketList(ticketType, total, false);
    }

    /**
     * 根据类型获取可使用或不可使用的优惠券
     *
     * @param ticketType  优惠券类型
     * @param total       金额
     * @param isUsable    是否可使用
     * @return            返回指定可使用状态的优惠券
     */
    private ArrayList<TicketListBean> getNoUsableTicketList(String ticketType, float total, boolean isUsable) {
        // Keeps the same record objects whose freshly set flag equals isUsable; a null list yields
        // an empty list.
        ArrayList<TicketListBean> arrNew = new ArrayList<>();
        if (arrTicketListBean == null) {
            return arrNew;
        }

        for (int i = 0; i < arrTicketListBean.size(); i++) {
            TicketListBean _bean = isUsableBean(ticketType, total, arrTicketListBean.get(i));
            if (_bean.isUsable() == isUsable) {
                arrNew.add(_bean);
            }
        }
        return arrNew;
    }

    /**
     * @param ticketType 默认优惠券
     * @param nfTotal    总计
     * @return 返回推荐使用的优惠券
     */
    public TicketListBean getDefaultSelectedTicket(String ticketType, float nfTotal) {
        if (arrTicketListBean == null) {
            return null;
        }

        // nfReduce holds the best comparison value seen so far and temp the index of the current
        // pick.
        float nfReduce = 0.0f;
        int temp = 0;
        TicketListBean bean = null;

        for (int i = 0; i < arrTicketListBean.size(); i++) {
            TicketListBean _bean = arrTicketListBean.get(i);

            // The first record whose stored isUsable flag is true becomes the fallback pick, and
            // records before it are skipped. From then on every record, this one included, is
            // compared by key and threshold without rechecking its flag.
            if (bean == null && _bean.isUsable()) {
                bean = _bean;
                temp = i;
            }

            if (bean == null) {
                continue;
            }
            switch (_bean.getCoupons_key()) {
                case "lq":
                case "dz":
                    if (TextUtils.equals("lq+dz", ticketType)) {
                        // Among lq and dz coupons whose threshold fits the total, keeps the
                        // largest getFloatValue. For example, total 100 with lq subtracts 10 and
                        // 20 gives 90 and 80, so the 10 coupon wins; equal values go to the
                        // earlier expiry.
                        if (_bean.getCoupons_amount() <= nfTotal) {
                            // 选择优惠最少的
                            if (getFloatValue(_bean, nfTotal) > nfReduce) {
                                nfReduce = getFloatValue(_bean, nfTotal);

                                temp = i;
                                bean = _bean;
                            } else if ((getFloatValue(_bean, nfTotal) == nfReduce)) {
                                // 选择最快过期的
                                if (TimeUtil.compareDate(_bean.getCoupons_validity(), bean.getCoupons_validity()) < 0) {
                                    temp = i;
                                    bean = _bean;
                                }
                            }
                        }
                    }
                    break;
                case "my":
                    // Applies only when the requested type is "my"; the earlier-expiring coupon
                    // replaces the pick with no amount check.
                    if (TextUtils.equals(_bean.getCoupons_key(), ticketType)) {
                        // 选择最快过期的
                        if (TimeUtil.compareDate(_bean.getCoupons_validity(), bean.getCoupons_validity()) < 0) {
                            temp = i;
                            bean = _bean;
                        }
                    }
                    break;
                case "y_lj":
                case "xr":
                    if (TextUtils.equals(_bean.getCoupons_key(), ticketType)) {
                        if (_bean.getCoupons_amount() <= nfTotal) {
                            // nfReduce changes only in the lq/dz branch, so here the pick is
                            // replaced only when total minus subtract equals that stored value,
                            // ties going to the earlier expiry.
                            if (nfTotal - _bean.getCoupons_subtract() == nfReduce) {
                                // 选择最快过期的
                                if (TimeUtil.compareDate(_bean.getCoupons_validity(), bean.getCoupons_validity()) < 0) {
                                    temp = i;
                                    bean = _bean;
                                }
                            }
                        }
                    }
                    break;
                default:
            }
        }
        // Marks only the chosen record; checks set by earlier calls are left as they are.
        if (bean != null) {
            arrTicketListBean.get(temp).setChecked(true);
        }
        return bean;
    }

    /**
     * 判断该优惠券是否可以使用
     *
     * @param key   优惠券key
     * @param total 消费总共金额
     * @param bean  存储TicketListBean的实体类
     * @return 返回优惠券
     */
    private TicketListBean isUsableBean(String key, float total, TicketListBean bean) {
        // Matches on the reduced key, and a total of -1 skips the threshold check. lq and dz are
        // usable only under the combined type "lq+dz" with threshold at most the total. my, lj,
        // xr, y_lj and n_lj only need the requested type to equal the key, and jh needs both.
        // Every other case, unknown keys included, is marked unusable. The flag is set in place
        // and the same record is returned.
        switch (bean.getCoupons_key()) {
            case "lq":
            case "dz":
                if (TextUtils.equals(key, "lq+dz")) {
                    if (bean.getCoupons_amount() <= total || total == -1) {
                        bean.setUsable(true);
                        return bean;
                    }
                }
                break;
            case "my":
            case "lj":
            case "xr":
            case "y_lj":
            case "n_lj":
                if (TextUtils.equals(key, bean.getCoupons_key())) {
                    bean.setUsable(true);
                    return bean;
                }
                break;
            case "jh":
                if (TextUtils.equals(key, bean.getCoupons_key())) {
                    if (bean.getCoupons_amount() <= total || total == -1) {
                        bean.setUsable(true);
                        return bean;
                    }
                }
                break;
            default:
                break;
        }
        bean.setUsable(false);
        return bean;
    }

    public String getTicketIDList(int selectTopTicketNumber) {
        if (arrTicketListBean == null) {
            return "";
        }

        ArrayList<TicketListBean> arrNew = new ArrayList<>();
        for (int i = 0; i < arrTicketListBean.size(); i++) {
            // Runs the jh rule with a total of 399, which also overwrites the isUsable flag of
            // every record in the shared list.
            TicketListBean _bean = isUsableBean("jh", Float.parseFloat("399"), arrTicketListBean.get(i));
            if (_bean.isUsable()) {
                arrNew.add(_bean);
            }
        }

        // Bubble sort that swaps when the left record expires before the right, so the list ends
        // with the latest expiry first.
        for (int i = 0; i < arrNew.size() - 1; i++) {
            for (int j = 0; j < arrNew.size() - i - 1; j++) {
                TicketListBean _beanJ1 = arrNew.get(j);
                TicketListBean _beanJ2 = arrNew.get(j + 1);
                if (TimeUtil.compareDate(_beanJ1.getCoupons_validity(), _beanJ2.getCoupons_validity()) < 0) {
                    arrNew.set(j, _beanJ2);
                    arrNew.set(j + 1, _beanJ1);
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        // Joins the member coupon ids of the first selectTopTicketNumber records with commas, e.g.
        // 2 of ids a, b, c gives "a,b"; zero or fewer gives an empty string.
        for (int i = 0; i < selectTopTicketNumber && i < arrNew.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(arrNew.get(i).getMember_coupons_id());
        }
        return sb.toString();
    }

    public int getHaveTicketsNumber(String ticketType, float total) {
        // Resets only the slots of the requested type, while other slots keep earlier counts. Each
        // usable record then raises the slot of its own key. For example, "lq+dz" with two lq and
        // one dz usable sets slots 0 and 1 to 2 and 1, and the sum 3 is returned.
        setHaveTickets(ticketType, 0);
        for (int i = 0; i < arrTicketListBean.size(); i++) {
            TicketListBean _bean = isUsableBean(ticketType, total, arrTicketListBean.get(i));
            if (_bean.isUsable()) {
                setHaveTickets(_bean.getCoupons_key(), -1);
            }
        }
        switch (ticketType) {
            case "my":
                return niHaveTickets[2];
            case "lq":
                return niHaveTickets[0];
            case "dz":
                return niHaveTickets[1];
            case "lq+dz":
                return niHaveTickets[0] + niHaveTickets[1];
            case "lj":
                // "lj" coupons raise both slots together, so one slot holds their count.
                return niHaveTickets[3];
            case "xr":
            case "y_lj":
                return niHaveTickets[3];
            case "n_lj":
                return niHaveTickets[4];
            case "jh":
                return niHaveTickets[5];
        }
        // Unknown types report zero.
        return 0;
    }

    private void setHaveTickets(String key, int value) {
        // A value of -1 means increment and any other value is assigned; keys not listed change
        // nothing.
        switch (key) {
            case "my":
                if (value == -1) {
                    niHaveTickets[2]++;
                    break;
                }
                niHaveTickets[2] = value;
                break;
            case "lq":
                if (value == -1) {
                    niHaveTickets[0]++;
                    break;
                }
                niHaveTickets[0] = value;
                break;
            case "dz":
                if (value == -1) {
                    niHaveTickets[1]++;
                    break;
                }
                niHaveTickets[1] = value;
                break;
            case "lq+dz":
                if (value == -1) {
                    niHaveTickets[0]++;
                    niHaveTickets[1]++;
                    break;
                }
                niHaveTickets[0] = value;
                niHaveTickets[1] = value;
                break;
            case "lj":
                if (value == -1) {
                    niHaveTickets[3]++;
                    niHaveTickets[4]++;
                    break;
                }
                niHaveTickets[3] = value;
                niHaveTickets[4] = value;
                break;
            case "xr":
            case "y_lj":
                if (value == -1) {
                    niHaveTickets[3]++;
                    break;
                }
                niHaveTickets[3] = value;
                break;
            case "n_lj":
                if (value == -1) {
                    niHaveTickets[4]++;
                    break;
                }
                niHaveTickets[4] = value;
                break;
            case "jh":
                if (value == -1) {
                    niHaveTickets[5]++;
                    break;
                }
                niHaveTickets[5] = value;
                break;
        }
    }

    public ArrayList<TicketListBean> getArrTicketListBean() {
        return arrTicketListBean;
    }

    public void setTicketListBean(ArrayList<TicketListBean> arrTicketListBean) {
        this.arrTicketListBean = arrTicketListBean;
    }

    public void clearTicketList() {
        // getDefaultSelectedTicket only ever sets checks, so this is how earlier picks are
        // cleared.
        for (int i = 0; i < arrTicketListBean.size(); i++) {
            arrTicketListBean.get(i).setChecked(false);
        }
    }

    @Override
    public void onAttachView(ITicketView view) {
        this.ticketView = view;
    }

    @Override
    public void onDetachView() {
        this.ticketView = null;
    }

    @Override
    public boolean isViewAttached() {
        return ticketView != null;
    }

    private class TicketModelCallbackMonitor implements TicketModel.CallBack {

        @Override
        public void onTicketModelList(ArrayList<TicketListBean> arrayList) {
            // Clears and refills the existing list instead of replacing it, so references handed
            // out by getArrTicketListBean see the new records.
            if (arrTicketListBean == null) {
                arrTicketListBean = new ArrayList<>();
            }
            if (arrTicketListBean.size() > 0) {
                arrTicketListBean.clear();
            }
            arrTicketListBean.addAll(arrayList);
            if (isViewAttached()) {
                ticketView.showData();
            }
        }

        @Override
        public void onTicketAttr(ArrayList<TicketAttrBean> arrayList) {
            if (isViewAttached()) {
                ticketView.showTicketAttr(arrayList);
            }
        }

        @Override
        public void onError(int what, String errorMsg) {
            // The toast is shown even with no view attached; only the view callback depends on
            // attachment.
            ToastUtil.showToastShort(errorMsg);
            if (isViewAttached()) {
                ticketView.onError(what);
            }
        }

        @Override
        public void onSuccess(int what, Bundle bundle) {
            // Only result code 300 is handled. The event post and list refresh both need an
            // attached view, while the toast does not.
            if (300 == what) {
                ToastUtil.showToastShort("升级成功");
                if (isViewAttached()) {
                    // 发送优惠券更新
                    EventBus.getDefault().post(new EventBusBean(5402, "优惠券升级成功"));
                    ticketView.updateTicketList(300);
                }
            }
        }
    }

    // 按优惠券类型计算用券后的比较值
    private float getFloatValue(TicketListBean bean, float total) {
        // lq yields the total after subtraction, and dz yields subtract times total, e.g. total
        // 100 and subtract 0.9 gives 90. Other keys yield 0, which never exceeds nfReduce's
        // starting value.
        float couponValue = 0f;
        switch (bean.getCoupons_key()) {
            case "lq":
                couponValue = total - bean.getCoupons_subtract();
                break;
            case "dz":
                couponValue = bean.getCoupons_subtract() * total;
                break;
            default:
                break;
        }
        return couponValue;
    }

}
