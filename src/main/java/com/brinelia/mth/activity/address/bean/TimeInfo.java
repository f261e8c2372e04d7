/*
 * Mutable picker entry pairing a display string with a numeric value and a type marker. toString
 * returns the display string, which is what ArrayWheelAdapter shows on the wheel.
 */
package com.brinelia.mth.activity.address.bean;

/**
 * 时间选择器条目：年、月或日
 */
public class TimeInfo {

    /**
     * 1:年 2:月，日不设置
     */
    private int timeType;
    private int id;
    private String timeStr;
    private int timeValue;

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(int timeValue) {
        this.timeValue = timeValue;
    }

    @Override
    public String toString() {
        return timeStr;
    }
}
