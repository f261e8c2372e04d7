/*
 * Carries only a byte item-view-type tag, like BaseBean's but without its response fields.
 */
package com.brinelia.mth.bean;

public class HolderBean  {
	protected byte itemViewType;

	public byte getItemViewType() {
		return itemViewType;
	}

	public void setItemViewType(byte itemViewType) {
		this.itemViewType = itemViewType;
	}
}
