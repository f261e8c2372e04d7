/*
 * Immutable record of one chosen goods attribute: its list position, title, value, purchase
 * quantity and sku, all set in the constructor with no setters. Being Serializable, it can travel
 * in a Bundle or Intent.
 */
package com.brinelia.mth.activity.mall.model.bean;

import java.io.Serializable;

/**
 * 已选的商品属性
 */
public class AttrTagBean implements Serializable {
    /**
     * 在属性列表中的位置，-1 未选
     */
    private int position;
    private String title;//属性名
    private String name;//属性值
    /**
     * Quantity chosen together with this attribute.
     */
    private int buy_num;
    private String sku;

    public AttrTagBean(int position, String title, String name, int buy_num, String sku) {
        this.position = position;
        this.title = title;
        this.name = name;
        this.buy_num = buy_num;
        this.sku = sku;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public String getSku() {
        return sku;
    }
}
