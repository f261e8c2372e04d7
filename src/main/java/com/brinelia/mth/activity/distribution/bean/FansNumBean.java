/*
 * Read-only holder of six int counters, a total and a Day figure for each of td, vip and zt; with
 * no setters, each reads 0 unless filled without one.
 */
package com.brinelia.mth.activity.distribution.bean;

public class FansNumBean {

    private int tdSum;
    private int tdSumDay;
    private int vipSum;
    private int vipSumDay;
    private int ztSum;
    private int ztSumDay;

    public int getTdSum() {
        return tdSum;
    }

    public int getTdSumDay() {
        return tdSumDay;
    }

    public int getVipSum() {
        return vipSum;
    }

    public int getVipSumDay() {
        return vipSumDay;
    }

    public int getZtSum() {
        return ztSum;
    }

    public int getZtSumDay() {
        return ztSumDay;
    }
}
