/*
 * Receives postage lookup results: either the amount or a failure message.
 */
package com.brinelia.mth.activity.pay.view;

public interface IPostageView {
    void showAmount(float amount);
    void showFail(String msg);
}
