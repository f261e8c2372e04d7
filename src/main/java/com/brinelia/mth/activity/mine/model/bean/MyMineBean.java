/*
 * Plain holder for one menu entry: an integer tag, a display name and an icon resource id, each
 * set through its setter after construction.
 */
package com.brinelia.mth.activity.mine.model.bean;

/**
 * 我的页面的功能入口：tag 决定点击去向，icon 为图标资源
 */
public class MyMineBean {
    private int tag;
    private String name;
    private int icon;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
