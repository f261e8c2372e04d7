/*
 * Holds one coupon record parsed from JSON. Its constructor from a JSON array string also builds a
 * list of such records, repeating each record once per held or used count. Raw coupon keys are
 * reduced to a short type, and one type is split by its activation flag. That reduced key drives
 * the display text here and the matching rules in the presenter. Records travel between Android
 * components as Parcelables and carry UI state for checked and usable.
 */
package com.brinelia.mth.activity.ticket.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brinelia.mth.bean.BaseJSonBean;
import com.brinelia.mth.bean.ResponseBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings({"unused", "WeakerAccess"})
public class TicketListBean extends BaseJSonBean implements Cloneable, Parcelable {

    private ArrayList<TicketListBean> arrayList;
    private int coupons_amount;
    private String coupons_key;
    private int coupons_mun;
    private String coupons_name;
    private float coupons_subtract;
    private String coupons_validity;
    private String coupons_validity_start;
    private String created_date;
    private String member_coupons_id;
    private String name;
    private String overdue;
    private String is_activate;
    private int useQty;
    private float actual_fee;
    private int actual_shell;
    private String qrcode_name;
    // UI state rather than parsed data: isChecked marks the selected coupon, and isUsable starts
    // true and is overwritten by the presenter's usability checks.
    private boolean isChecked = false;
    private boolean isUsable = true;

    @Override
    public Object clone() {
        TicketListBean tb = null;
        try {
            tb = (TicketListBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return tb;
    }

    public ArrayList<TicketListBean> getArrayList() {
        return arrayList;
    }

    public int getCoupons_amount() {
        return coupons_amount;
    }

    public String getCoupons_key() {
        // Keys longer than two characters are cut to their first two, and a cut "lj" becomes
        // "y_lj" or "n_lj" by the activation flag. For example "lj03" with is_activate "Y" gives
        // "y_lj", and "my12" gives "my". Keys of two or fewer characters, a bare "lj" included,
        // come back unchanged.
        if (coupons_key.length() > 2) {
            String _key = coupons_key.substring(0, 2);
            if (TextUtils.equals(_key, "lj")) {
                _key = isActivate() ? "y_lj" : "n_lj";
            }
            return _key;
        }
        return coupons_key;
    }

    private int getCoupons_mun() {
        return coupons_mun;
    }

    public String getCoupons_name() {
        return coupons_name;
    }

    public float getCoupons_subtract() {
        return coupons_subtract;
    }

    public String getCoupons_validity() {
        return coupons_validity;
    }

    public String getCoupons_validity_start() {
        // Falls back to the creation date when no start date is set (null or empty).
        return TextUtils.isEmpty(coupons_validity_start) ? created_date : coupons_validity_start;
    }

    public String getDateString() {
        // Switches on the reduced key, so only an unactivated "lj" coupon gets the fixed notice
        // text; every other key shows the expiry date after a fixed prefix.
        switch (getCoupons_key()) {
            case "n_lj":
                return "可升级为尖货礼券\n完成签到任务可激活为精品礼券";
            default:
                return "有效期至 " + coupons_validity;
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getMember_coupons_id() {
        return member_coupons_id;
    }

    public boolean isUsable() {
        return isUsable;
    }

    public void setUsable(boolean usable) {
        isUsable = usable;
    }

    public String getName() {
        return name;
    }

    public boolean isOutTime() {
        // Overdue only when the flag is exactly "Y"; null or any other value counts as not
        // expired.
        return TextUtils.equals(overdue, "Y");
    }

    private int getUseQty() {
        return useQty;
    }

    public float getActual_fee() {
        return actual_fee;
    }

    public void setActual_fee(float actual_fee) {
        this.actual_fee = actual_fee;
    }

    public int getActual_shell() {
        return actual_shell;
    }

    public void setActual_shell(int actual_shell) {
        this.actual_shell = actual_shell;
    }

    public TicketListBean() {
    }

    // Reads fields in exactly the order writeToParcel writes them, nested list first; any change
    // to one side must be mirrored in the other.
    protected TicketListBean(Parcel in) {
        arrayList = in.createTypedArrayList(TicketListBean.CREATOR);
        coupons_amount = in.readInt();
        coupons_key = in.readString();
        coupons_mun = in.readInt();
        coupons_name = in.readString();
        coupons_subtract = in.readFloat();
        coupons_validity = in.readString();
        coupons_validity_start = in.readString();
        created_date = in.readString();
        member_coupons_id = in.readString();
        is_activate = in.readString();
        name = in.readString();
        isChecked = in.readByte() != 0;
        isUsable = in.readByte() != 0;
    }

    public static final Creator<TicketListBean> CREATOR = new Creator<TicketListBean>() {
        @Override
        public TicketListBean createFromParcel(Parcel in) {
            return new TicketListBean(in);
        }

        @Override
        public TicketListBean[] newArray(int size) {
            return new TicketListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(arrayList);
        dest.writeInt(coupons_amount);
        dest.writeString(coupons_key);
        dest.writeInt(coupons_mun);
        dest.writeString(coupons_name);
        dest.writeFloat(coupons_subtract);
        dest.writeString(coupons_validity);
        dest.writeString(coupons_validity_start);
        dest.writeString(created_date);
        dest.writeString(member_coupons_id);
        dest.writeString(is_activate);
        dest.writeString(name);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isUsable ? 1 : 0));
    }

    // With isUse true the repeat count is useQty and kept records are marked used; otherwise it is
    // coupons_mun. Records whose count is zero are dropped.
    public TicketListBean(String data, boolean isUse) {
        arrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(data);
            int jsonArrayLength = jsonArray.length();
            TicketListBean bean;
            for (int i = 0; i < jsonArrayLength; i++) {
                bean = (TicketListBean) ResponseBean.getChilldObjectBean(jsonArray.optString(i), TicketListBean.class);
                if (isUse) {
                    if (bean.getUseQty() != 0) {
                        // Set before cloning so every copy carries the used marker.
                        bean.setCode("已使用");
                        arrayList.add(bean);
                        // The original plus count minus one clones gives count rows, e.g. useQty 3
                        // adds the record and two clones; a negative count adds the record once
                        // because the loop does not run.
                        for (int j = 1; j < bean.getUseQty(); j++) {
                            arrayList.add((TicketListBean) bean.clone());
                        } // 展开若干相同的item
                    }
                } else {
                    if (bean.getCoupons_mun() != 0) {
                        arrayList.add(bean);
                        for (int j = 1; j < bean.getCoupons_mun(); j++) {
                            arrayList.add((TicketListBean) bean.clone());
                        } // 展开若干相同的item
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed array stops parsing here; records added before the failure stay in the
            // list.
            e.printStackTrace();
        }
    }

    public void setQrcode_name(String qrcode_name) {
        this.qrcode_name = qrcode_name;
    }

    public String getQrcode_name() {
        return qrcode_name;
    }

    public boolean isActivate() {
        return TextUtils.equals(is_activate, "Y");
    }
}
