/*
 * Defines an item for a single-column choice dialog: display text plus a tag the caller reads
 * after selection.
 */
package com.brinelia.mth.utils.dialog.photo;

/**
 * 单列选择弹窗的一项：itemTitle 为显示文字，itemTag 为选中后取用的标记
 */
public interface IOneDialogData {
    String itemTitle();

    String itemTag();
}
