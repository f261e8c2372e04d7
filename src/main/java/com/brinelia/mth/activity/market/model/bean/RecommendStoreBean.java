package com.brinelia.mth.activity.market.model.bean;

/**
 * The nearest store of a "mdStores" reply (assistant.operate.queryRecentlyStores). It is only
 * handed on to the view; no field of it is read yet.
 */
public class RecommendStoreBean {
}
