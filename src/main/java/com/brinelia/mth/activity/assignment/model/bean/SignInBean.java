/*
 * Parses sign-in replies into a calendar grid plus counters for one sign-in period. A top-level
 * bean fills arrayList with child beans, one per grid cell, made by the no-argument constructor:
 * setNullStartDay adds padding before the start date, logic adds one cell per day of the period,
 * and setNullEndDay adds padding after the end date. logic must run after startDay and endDay are
 * known, and it also raises repair_unsign on the parent bean. Counters such as repair_sum,
 * repair_count and shell_count feed getInvitationsNum.
 */
package com.brinelia.mth.activity.assignment.model.bean;

import android.text.TextUtils;

import com.brinelia.mth.bean.BaseBean;
import com.brinelia.mth.utils.TimeUtil;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInBean extends BaseBean {

    private int day;
    private boolean hasScope;//是否在这一时间段内
    private String month;//当前月份
    private boolean isToday;//是否今天
    private boolean is_signIn;//此月是否已签到

    /**
     * Grid cells in display order. Only a top-level bean fills it; the cells themselves leave it
     * null.
     */
    private ArrayList<SignInBean> arrayList;

    private int sumSinInDays = 0;//本月应签到天数
    private int needSinInDays = 0;//本月应签到天数
    /**
     * logic also uses 3, for a day found in the make-up list.
     */
    private int stateAssign;//签到状态【0：不能签到（未到时间的日期）；1：已完成；2：未完成】
    private int niSignInCount = 0;//当前时间段内已签到的天数
    private String have_next;//是否还有下一个月（字符串“N”表示否）

    private int repair_count = 0;//补签次数
    private int repair_sum = 0;//未签次数（总和）

    private String startDay;//此签到起始日期
    private String endDay;
    /**
     * Raised once for each cell that getSignInBean marks as state 2.
     */
    private int repair_unsign = 0;//需要补签的天数
    private int shell_count = 0;//下月签到软妹壳总合（点兑换按钮之前的）
    private String member_coupons_id;//今日签到后返回的签到id，用于调用“finance.consumer.activationGiftCoupon”此接口


    /**
     * Used for individual grid cells, which get their fields through the setters.
     */
    public SignInBean() {

    }

    /**
     * Parses the current-month and last-month replies.
     */
    public SignInBean(String str) {
        arrayList = new ArrayList<>();
        // An empty object leaves the grid empty and every counter at its default; getHave_next
        // then returns true.
        if (TextUtils.equals(str, "{}")) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);

            //判断是否有下一个月的接口
            if (jsonObject.has("have_next") && TextUtils.equals("N", jsonObject.optString("have_next"))) {
                have_next = "N";
                return;
            }

            repair_unsign = 0;
            have_next = jsonObject.optString("have_next");
            member_coupons_id = jsonObject.optString("member_coupons_id");
            JSONArray arrDays = jsonObject.optJSONArray("sign_data");
            startDay = jsonObject.optString("coupons_validity_start");
            endDay = jsonObject.optString("coupons_validity");//本月最后一天
            // Without both dates no grid can be built, so parsing stops after the toast and the
            // counters keep their defaults.
            if (TextUtils.isEmpty(startDay) || TextUtils.isEmpty(endDay)) {
                ToastUtil.showToastShort("数据异常，请稍后再试");
                return;
            }
            // The grid is built only when sign_data_repair is present; a null array there still
            // counts as zero for repair_sum.
            if (jsonObject.has("sign_data_repair")) {
                JSONArray arrDaysRepair = jsonObject.optJSONArray("sign_data_repair");
                logic(startDay, endDay, arrDays, arrDaysRepair);
                repair_sum = arrDaysRepair == null ? 0 : arrDaysRepair.length();
            } else {
                repair_sum = 0;
            }
            niSignInCount = arrDays.length();
            // With no signIn_day the total defaults to 25, and need_signIn in turn defaults to
            // that total.
            sumSinInDays = jsonObject.optInt("signIn_day", 25);
            needSinInDays = jsonObject.optInt("need_signIn", sumSinInDays);
            shell_count = jsonObject.optInt("shell_count", 0);
            is_signIn = TextUtils.equals(jsonObject.optString("is_signIn"), "Y");

            if (jsonObject.has("repair_count")) {
                repair_count = jsonObject.optInt("repair_count");
            } else {
                repair_count = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param start_day 开始时间
     * @param end_day   截止时间
     * @param str       数据
     */
    public SignInBean(String start_day, String end_day, String str) {
        arrayList = new ArrayList<>();
        startDay = start_day;
        endDay = end_day;
        if (TextUtils.equals(str, "{}")) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONArray newSignList = jsonObject.optJSONArray("newSignList");
            // A non-empty newSignList means the reply holds lists, so the grid is rebuilt.
            // Otherwise niSignInCount is set to -1, which marks a reply with no list.
            if (newSignList != null && newSignList.length() > 0) {//返回的是对象
                JSONArray arrDays = jsonObject.optJSONArray("sSignList");
                JSONArray arrDaysRepair = jsonObject.optJSONArray("signDataRepair");
                niSignInCount = arrDays.length();
                logic(start_day, end_day, arrDays, arrDaysRepair);
            } else//返回的是字符串
                niSignInCount = -1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks day by day from start_day. toOrAfterState is 0 before today, 1 on today and 2 after
     * it. For example, with today as the third day, days one and two become 3, 1 or 2, today
     * becomes 3, 1 or 0, and every later day becomes 0 without checking the lists.
     */
    private void logic(String start_day, String end_day, JSONArray arrDays, JSONArray arrDaysRepair) {
        String today = TimeUtil.getNowDate();
        int toOrAfterState = 0;
        setNullStartDay(start_day);
        // At most 33 day cells: the loop stops at end_day, or after 33 days if end_day is never
        // matched.
        for (int i = 0; i < 33; i++) {
            String strDay = TimeUtil.getAfterDay(start_day, i);
            boolean isFinal = TextUtils.equals(end_day, strDay);
            if (TextUtils.equals(today, strDay))
                toOrAfterState = 1;
            else if (toOrAfterState == 1)
                toOrAfterState = 2;

            boolean isComplete = false;

            // The make-up list is checked first, so a date found in both lists shows as 3, not 1.
            if (toOrAfterState < 2) {
                for (int j = 0; arrDaysRepair != null && j < arrDaysRepair.length(); j++) {
                    if (TextUtils.equals(strDay, arrDaysRepair.optString(j))) {
                        isComplete = true;
                        arrayList.add(getSignInBean(strDay, today, 3));
                        break;
                    }
                }
                if (!isComplete)
                    for (int j = 0; j < arrDays.length(); j++) {
                        if (TextUtils.equals(strDay, arrDays.optString(j))) {
                            isComplete = true;
                            arrayList.add(getSignInBean(strDay, today, 1));
                            break;
                        }
                    }
            }
            // days before today that were not signed count as missed (2)
            if (!isComplete)
                arrayList.add(getSignInBean(strDay, today, toOrAfterState == 0 ? 2 : 0));

            // The cell for end_day is added before the loop breaks.
            if (isFinal)
                break;
        }

        setNullEndDay(end_day);

    }

    /**
     * Builds one in-range cell. A state of 2 also raises repair_unsign on this (parent) bean, not
     * on the new cell.
     */
    private SignInBean getSignInBean(String strDay, String today, int to) {
        SignInBean signInBean = new SignInBean();
        int day = TimeUtil.getBeforeDay(strDay, 0);
        signInBean.setDay(day);
        signInBean.setToday(TextUtils.equals(strDay, today));
        signInBean.setStateAssign(to);
        if (to == 2)
            repair_unsign++;
        // Only the first day of a month gets a month label, so the grid shows each label once.
        signInBean.setMonth(day == 1 ? TimeUtil.getMonthName(strDay) : "");
        signInBean.setHasScope(true);
        return signInBean;
    }

    /**
     * 设置结束时间与本周最末一天的空白
     *
     * @param end_day 结束时间
     */
    private void setNullEndDay(String end_day) {
        // For a week index of 4, j runs 1 and 2, giving two trailing cells. An index of 6 or more
        // adds none.
        int weekEndDay = TimeUtil.getWeekDay(end_day);
        for (int i = weekEndDay; i < 6; i++) {
            SignInBean signInBean = new SignInBean();
            int j = i - weekEndDay + 1;
            int day = TimeUtil.getBeforeDay(end_day, j);
            signInBean.setDay(day);
            signInBean.setToday(false);
            signInBean.setStateAssign(0);
            signInBean.setMonth(day == 1 ? TimeUtil.getMonthNumberName(TimeUtil.getBeforeMonth(end_day, j)) : "");
            signInBean.setHasScope(false);
            arrayList.add(signInBean);
        }
    }

    /**
     * 设置本周起始日与开始时间的空白
     *
     * @param start_day 开始时间
     */
    private void setNullStartDay(String start_day) {
        // For a week index of 3, offsets -3, -2 and -1 relative to start_day are added, earliest
        // first. An index of 0 adds none.
        int weekStartDay = TimeUtil.getWeekDay(start_day);
        for (int i = 0; i < weekStartDay; i++) {
            SignInBean signInBean = new SignInBean();
            int day = TimeUtil.getBeforeDay(start_day, i - weekStartDay);
            signInBean.setDay(day);
            signInBean.setToday(false);
            signInBean.setStateAssign(0);
            signInBean.setMonth(day == 1 ? TimeUtil.getMonthNumberName(TimeUtil.getBeforeMonth(start_day, i - weekStartDay)) : "");
            signInBean.setHasScope(false);
            arrayList.add(signInBean);
        }
    }

    public ArrayList<SignInBean> getArrayList() {
        return arrayList;
    }

    public int getDay() {
        return day;
    }

    public boolean isHasScope() {
        return hasScope;
    }

    public String getMonth() {
        return month;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHasScope(boolean hasScope) {
        this.hasScope = hasScope;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public void setStateAssign(int stateAssign) {
        this.stateAssign = stateAssign;
    }

    public int getSumSinInDays() {
        return sumSinInDays;
    }

    public int getNeedSinInDays() {
        return needSinInDays;
    }

    public int getStateAssign() {
        return stateAssign;
    }

    public boolean isIs_signIn() {
        return is_signIn;
    }

    public int getSignInCount() {
        return niSignInCount;
    }

    public void setSignInCount(int mCount) {
        this.niSignInCount = mCount;
    }

    public void setRepair_count(int repair_count) {
        this.repair_count = repair_count;
    }

    public int getRepair_count() {
        return repair_count;
    }

    public String getRepair_unsign() {
        return String.valueOf(repair_unsign);
    }

    /**
     * 获取用户邀请的次数
     *
     * @return 邀请的次数
     */
    public String getInvitationsNum() {
        // Integer division by 5: for example, 7 + 4 - 1 = 10 gives "2", and 9 would give "1".
        return String.valueOf((repair_sum + repair_count - shell_count) / 5);
    }

    public String getStartDay() {
        return startDay;
    }

    public String getEndDay() {
        return endDay;
    }

    /**
     * @param sumSinInDays 总的应签到天数
     */
    public void setSumSinInDays(int sumSinInDays) {
        this.sumSinInDays = sumSinInDays;
    }

    public void setNeedSinInDays(int needSinInDays) {
        this.needSinInDays = needSinInDays;
    }

    public void setIs_signIn(boolean is_signIn) {
        this.is_signIn = is_signIn;
    }

    public void setNiSignInCount(int niSignInCount) {
        this.niSignInCount = niSignInCount;
    }

    public void setRepair_sum(int repair_sum) {
        this.repair_sum = repair_sum;
    }

    public void setRepair_unsign(int repair_unsign) {
        this.repair_unsign = repair_unsign;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public int getShell_count() {
        return shell_count;
    }

    public void setShell_count(int shell_count) {
        this.shell_count = shell_count;
    }

    /**
     * True for anything except exactly "N", including null when have_next was never set.
     */
    public boolean getHave_next() {
        return !TextUtils.equals(have_next, "N");
    }

    public String getMember_coupons_id() {
        return member_coupons_id;
    }
}
