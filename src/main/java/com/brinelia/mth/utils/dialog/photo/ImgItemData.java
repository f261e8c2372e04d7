/*
 * Implements an item for the single-column dialog, backed by two settable strings for display text
 * and tag.
 */
package com.brinelia.mth.utils.dialog.photo;

/**
 * 选图方式（拍照、相册）
 */
public class ImgItemData implements IOneDialogData {
    /**
     * Both fields stay null until set; the getters return them as is.
     */
    private String titleShow;
    private String titleTag;

    public void setTitleShow(String titleShow) {
        this.titleShow = titleShow;
    }

    public void setTitleTag(String titleTag) {
        this.titleTag = titleTag;
    }

    @Override
    public String itemTitle() {
        return titleShow;
    }

    @Override
    public String itemTag() {
        return titleTag;
    }
}
