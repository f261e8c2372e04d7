// Plain stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): no payment is made. payV2
// answers as when the user cancels (resultStatus 6001) unless a test's own call set another answer
// with setResult; the order strings asked for are kept for tests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {

    public static final String CANCELLED_STATUS = "6001";

    private static volatile Map<String, String> nextResult;
    private static final List<String> ORDERS = Collections.synchronizedList(new ArrayList<String>());

    public PayTask(Activity activity) {
    }

    /** Keys resultStatus, result and memo, as the SDK answers. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        ORDERS.add(orderInfo);
        Map<String, String> set = nextResult;
        if (set != null) {
            return new HashMap<>(set);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", CANCELLED_STATUS);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }

    /** Sets the answer of every later payV2 (for tests); reset() goes back to cancelled. */
    public static void setResult(String resultStatus, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result == null ? "" : result);
        map.put("memo", memo == null ? "" : memo);
        nextResult = map;
    }

    public static void reset() {
        nextResult = null;
        ORDERS.clear();
    }

    /** The order strings payV2 was called with, oldest first. */
    public static List<String> getOrders() {
        synchronized (ORDERS) {
            return new ArrayList<>(ORDERS);
        }
    }
}
