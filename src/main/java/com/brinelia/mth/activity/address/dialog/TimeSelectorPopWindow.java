/*
 * Shows a bottom popup with three cyclic wheels for picking a year, a month and a day, and reports
 * the picked date through DateSelectorPopWindowListener. The constructor inflates the views and
 * fills the year list with this year and 118 earlier ones, the twelve months, and the days of
 * January of this year. It then builds the popup. Moving the year or month wheel rebuilds the day
 * list for that month. Confirm hands the listener a dash-joined string and saves the three wheel
 * indices, which show re-applies next time. Showing and dismissing fade the host Activity's window
 * between full and about half opacity on a worker thread that posts each step to mHandler.
 */
package com.brinelia.mth.activity.address.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.address.adapter.ArrayWheelAdapter;
import com.brinelia.mth.activity.address.bean.TimeInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 时间选择器窗口类
 */
public class TimeSelectorPopWindow implements View.OnClickListener, OnWheelChangedListener {

    /**
     * 当前选中的年份索引
     */
    private int curDateIndex;
    /**
     * 当前选中的月份索引
     */
    private int curHourIndex;
    /**
     * 当前选中的日索引
     */
    private int curMinuteIndex;


    /**
     * 默认可见条目7个
     */
    private static int WHELLVIEW_VISIBLE_ITEM = 7;
    /**
     * 第一条目滚轮：年份
     */
    protected WheelView mFirstWheelView;
    /**
     * 第二条目滚动：月份
     */
    protected WheelView mSecondWheelView;
    /**
     * 第三条目滚动：日
     */
    protected WheelView mThirdWheelView;
    /**
     * 取消按钮
     */
    private Button mCancelBtn;
    /**
     * 确定按钮
     */
    private Button mConfirmBtn;
    /**
     * 弹出窗
     */
    private PopupWindow mPopupWindow;

    /**
     * 三个条目适配器
     */
    protected ArrayWheelAdapter mFirstWheelViewAdapter, mSecondWheelViewAdapter;
    /**
     * Rebuilt in onChanged on every year or month change, so the day wheel always shows the list
     * produced by the last refreshDate call.
     */
    private ArrayWheelAdapter mThridWheelViewAdapter;
    /**
     * 上下文
     */
    protected Context mContext;

    /**
     * May be null; then confirm neither reports nor closes the popup, and only cancel closes it.
     */
    private DateSelectorPopWindowListener mListener;
    /**
     * 弹窗相应的视图
     */
    private View containerView;

    private int defaultMaximumLength = 7;
    private int textSize = 15;
    /**
     * Window alpha stepped by the fade threads; volatile because a worker thread writes it while a
     * later fade thread may read or reset it.
     */
    private volatile float alpha = 1;
    /**
     * Each sendAlpha call increments this. A fade thread stops looping once the value no longer
     * equals the generation it started with, and mHandler drops that thread's messages, so a quick
     * show then dismiss never leaves two fades fighting over the window.
     */
    private volatile int alphaGeneration;

    /**
     * 回调接口
     * 选择并确定onSelectDate 日期,然后回传
     */
    public interface DateSelectorPopWindowListener {
        /**
         * date:日期
         * timeMillis:毫秒
         * @param date
         * @param timeMillis
         */
        void onSelectDate(String date, long timeMillis);
    }

    /**
     * The order matters: loadData needs the wheels found by initView, and init wraps the container
     * view inflated there.
     */
    public TimeSelectorPopWindow(Context context, DateSelectorPopWindowListener listener){
        this.mContext = context;
        this.mListener = listener;
        initView();
        loadData();
        init();
    }

    private void loadData() {
        // 设置可见条目数量
        mFirstWheelView.setVisibleItems(WHELLVIEW_VISIBLE_ITEM);
        mSecondWheelView.setVisibleItems(WHELLVIEW_VISIBLE_ITEM);
        mThirdWheelView.setVisibleItems(WHELLVIEW_VISIBLE_ITEM);
        // The lists are created before initTimeData fills them and initAdapter copies them into
        // adapters.
        mDateList = new ArrayList<>();
        mHourList = new ArrayList<>();
        mMinuteList = new ArrayList<>();
        initTimeData();
        initAdapter();
        // Only the year and month wheels get this listener, so moving the day wheel rebuilds
        // nothing.
        mFirstWheelView.addChangingListener(this);
        mSecondWheelView.addChangingListener(this);
    }

    /**
     * 为条目1适配器、条目2适配器、条目3适配器
     */
    public void initAdapter(){

        // Each adapter takes an array snapshot of its list, so later list changes appear only
        // after a new adapter is set, as onChanged does for the days.
        if (mDateList != null && mHourList != null && mMinuteList != null) {
            mFirstWheelViewAdapter = new ArrayWheelAdapter<>(mContext,
                    mDateList.toArray(new Object[mDateList.size()]));
            mSecondWheelViewAdapter = new ArrayWheelAdapter<>(mContext,
                    mHourList.toArray(new Object[mHourList.size()]));
            mThridWheelViewAdapter = new ArrayWheelAdapter<>(mContext,
                    mMinuteList.toArray(new Object[mMinuteList.size()]));

            mFirstWheelView.setViewAdapter(mFirstWheelViewAdapter);
            mSecondWheelView.setViewAdapter(mSecondWheelViewAdapter);
            mThirdWheelView.setViewAdapter(mThridWheelViewAdapter);
        }
    }

    /**
     * 返回控件视图
     * @return
     */
    public View getContainerView() {
        return containerView;
    }

    /**
     * 设置控件视图
     * @param containerView
     */
    public void setContainerView(View containerView) {
        this.containerView = containerView;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // @formatter:off
        containerView = LayoutInflater.from(mContext).inflate(R.layout.wheels_layout, null);
        mFirstWheelView = (WheelView) containerView.findViewById(R.id.date_wheelView);
        mSecondWheelView = (WheelView) containerView.findViewById(R.id.periodTime_wheelView);
        mThirdWheelView = (WheelView) containerView.findViewById(R.id.time_wheelView);
        mConfirmBtn = (Button) containerView.findViewById(R.id.btn_confirm);
        mCancelBtn = (Button) containerView.findViewById(R.id.btn_cancle);
        // @formatter:on
        mFirstWheelView.setCyclic(true);
        mSecondWheelView.setCyclic(true);
        mThirdWheelView.setCyclic(true);
        mConfirmBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    /**
     * 初始化弹窗
     */
    private void init() {
        // Focusable popup spanning the full width and wrapping its content height; show anchors it
        // at the bottom of the screen.
        mPopupWindow = new PopupWindow(getContainerView(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                true);
        mPopupWindow.setAnimationStyle(R.style.BottomDialogMenuAnim);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(false);
        // However the popup closes, this starts a fade back to full opacity.
        mPopupWindow.setOnDismissListener(() -> {
            sendAlpha(false);
            mPopupWindow.dismiss();
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm closes the popup only when callBackDate delivered a result, which needs a
        // listener; cancel always closes it.
        if (id == R.id.btn_confirm) {
            if(callBackDate()){
                mPopupWindow.dismiss();
            }
        } else if (id == R.id.btn_cancle) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 滚动改变值监听器
     * @param wheel 点击条目
     * @param oldValue 原来的值
     * @param newValue 更换后的值
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A new year or month rebuilds the day list for it, keeping the day where it still exists.
        int day = mThirdWheelView.getCurrentItem();
        refreshDate(mDateList.get(mFirstWheelView.getCurrentItem()).getId(), mHourList.get(mSecondWheelView.getCurrentItem()).getId());
        mThridWheelViewAdapter = new ArrayWheelAdapter<>(mContext, mMinuteList.toArray(new Object[mMinuteList.size()]));
        mThirdWheelView.setViewAdapter(mThridWheelViewAdapter);
        // Clamping keeps the old day index where the new month has it. For example, index 30 (the
        // 31st) moving to a 28-day February becomes min(30, 27) = 27, the 28th.
        mThirdWheelView.setCurrentItem(Math.min(day, mMinuteList.size() - 1));
    }

    /**
     * 生成日期：年、月和日;
     * 回传日期 date=yyyy-MM-dd
     * @return boolean
     */
    private boolean callBackDate(){

        if (mListener != null) {
            // These indices are kept so the next show reopens on this selection.
            curDateIndex = mFirstWheelView.getCurrentItem();
            curHourIndex = mSecondWheelView.getCurrentItem();
            curMinuteIndex = mThirdWheelView.getCurrentItem();

            StringBuilder sBuffer2 = new StringBuilder();
            // If any list is empty the listener gets an empty string; otherwise year "2024", month
            // "02" and day "09" give "2024-02-09".
            if (mDateList != null && mDateList.size() > 0 && mHourList != null && mHourList.size() >0 && mMinuteList != null && mMinuteList.size() > 0) {
                sBuffer2.append(mDateList.get(curDateIndex).getTimeStr());
                sBuffer2.append("-");
                sBuffer2.append(mHourList.get(curHourIndex).getTimeStr());
                sBuffer2.append("-");
                sBuffer2.append(mMinuteList.get(curMinuteIndex).getTimeStr());
            }

            String date = sBuffer2.toString();
            // No millisecond value is computed, so the listener always receives 0.
            long timeMillis = 0;
            mListener.onSelectDate(date, timeMillis);
            return true;
        }
        return false;
    }

    /**
     * 日期格式化
     * @return SimpleDateFormat
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat getSimpleDateFormat() {
        return new SimpleDateFormat("yyyy年MM月dd日");
    }

    /**
     * Parses a "yyyy年MM月dd日" string to epoch milliseconds. If parsing fails, the exception is
     * printed and the calendar still holds the current time, which is returned.
     */
    private long getDateMillis(String date) {
        GregorianCalendar calendar = new GregorianCalendar();
        try {
            Date dt = getSimpleDateFormat().parse(date);
            calendar.setTime(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.getTimeInMillis();
    }

    /**
     * 显示弹窗
     */
    public void show(View v) {
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Before the first confirm these indices are all 0, so the wheels open on this year,
        // January and the 1st.
        setFirstCurrentItem(curDateIndex);
        setSecondCurrentItem(curHourIndex);
        setThirdCurrentItem(curMinuteIndex);
        sendAlpha(true);
    }

    /**
     * 设置第一个滚轮指定条目
     * @param index
     */
    public void setFirstCurrentItem(int index) {
        mFirstWheelView.setCurrentItem(index);
    }

    /*******************************************************
     * 此部分设置默认时间
     *******************************************************/

    /**
     * 默认条目1：年份数据
     */
    public List<TimeInfo> mDateList;
    /**
     * 默认条目2：月份数据
     */
    public List<TimeInfo> mHourList;
    /**
     * 默认条目3：日数据
     */
    public List<TimeInfo> mMinuteList;

    /**
     * 初始化默认数据
     */
    private void initTimeData() {

        // 初始化年份数据
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        // Runs 119 times, starting with this year and going back one year each pass, so index 0 is
        // the newest year.
        for (int i = 1; i < 120; i++) {
            year = c.get(Calendar.YEAR);
            TimeInfo obj = new TimeInfo();
            obj.setTimeType(1);
            obj.setId(year);
            obj.setTimeStr(year + "");
            mDateList.add(obj);
            c.add(Calendar.YEAR, -1);
        }

        // 初始化月份数据
        for (int i = 1; i < 13; i++) {
            TimeInfo obj = new TimeInfo();
            obj.setTimeType(2);
            // Each month keeps 1 to 12 as its id and a zero-padded text, so 3 becomes "03".
            obj.setTimeStr(i > 9 ? i + "" : "0" + i);
            obj.setId(i);
            mHourList.add(obj);
        }
        // 根据年份和月份生成天数: the wheels open on the first year and the first month
        refreshDate(mDateList.get(0).getId(), 1);
    }

    /**
     * 更新天数
     * @param year
     * @param month
     */
    private void refreshDate(int year, int month) {

        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based and, with the default lenient calendar, day 0 rolls back to
        // the last day of the previous month. Passing the 1-based month therefore lands on that
        // month's last day: set(2024, 2, 0) is 29 February 2024, which gives 29 days.
        c.set(year, month, 0);
        mMinuteList.clear();
        int maxDate = c.getActualMaximum(Calendar.DATE);
        for (int i = 1; i <= maxDate; i++) {
            TimeInfo minuteObj = new TimeInfo();
            minuteObj.setTimeValue(i);
            minuteObj.setId(i);
            minuteObj.setTimeStr(i > 9 ? i + "" : "0" + i);
            mMinuteList.add(minuteObj);
        }
        // Selects index 15, the 16th; onChanged then overrides this with the clamped earlier day.
        mThirdWheelView.setCurrentItem(15);// 选中默认日期
    }

    /**
     * 设置第二个滚轮指定条目
     * @param index
     */
    public void setSecondCurrentItem(int index) {
        mSecondWheelView.setCurrentItem(index);
    }

    /**
     * 设置第三个滚轮指定条目
     * @param index
     */
    public void setThirdCurrentItem(int index) {
        mThirdWheelView.setCurrentItem(index);
    }

    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that constructs the
     * popup. That thread must have a Looper, normally the main thread, where the window attributes
     * can be changed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 100 marks a fade step; arg1 carries the sender's generation so steps from
            // a superseded fade are ignored.
            if (msg.what == 100 && msg.arg1 == alphaGeneration) {
                setOutsideAlpha((Float) msg.obj);
            }
        }
    };

    /**
     * 发送阴影透明值，改变窗体不透明度
     */
    private void sendAlpha(final boolean isShowShade) {
        final int generation = ++alphaGeneration;
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (isShowShade) {
                    // Showing always restarts from full opacity, while hiding continues from
                    // wherever the last fade left alpha.
                    alpha = 1f;
                }
                // Every 10 ms alpha moves by 0.01. Showing stops once alpha drops to about 0.5,
                // roughly 50 steps or half a second. Hiding stops at 1, which the clamp below
                // reaches even with float rounding.
                while (generation == alphaGeneration && (isShowShade && alpha > 0.5f
                        || !isShowShade && alpha < 1f)) {
                    try {
                        sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message msg = mHandler.obtainMessage();
                    msg.what = 100;
                    msg.arg1 = generation;
                    if (isShowShade) {
                        alpha -= 0.01f;
                    } else {
                        alpha += 0.01f;
                    }
                    if (alpha > 1) {
                        alpha = 1f;
                    }
                    msg.obj = alpha;
                    mHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * 设置窗口透明度
     */
    private void setOutsideAlpha(float nfAlpha) {

        // A null context skips the change.
        if (mContext == null) {
            return;
        }
        // mContext must be an Activity, because it is cast here to reach its window.
        LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = nfAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

}
