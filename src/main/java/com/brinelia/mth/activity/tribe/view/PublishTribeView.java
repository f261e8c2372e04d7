/*
 * Publish-tribe screen callbacks that report either data ready or a failure message.
 */
package com.brinelia.mth.activity.tribe.view;

public interface PublishTribeView {

    void onShowData();

    void onFail(String msg);
}
