package com.brinelia.mth.activity.market.view;

/**
 * Where a tap on a goods card, banner or zone entry of the market lists leads.
 */
public interface IBeekeStreetGoodsCallback {
    /**
     * isBanner tells a banner tap apart from a tap on a goods card.
     */
    void gotoGoodsDetail(String goodID, String goodType, String dataType, String isGive, String title, boolean isBanner);

    void gotoWeb(String url);

    void payVip();

    void gotoMallClass(String goodType);
}
