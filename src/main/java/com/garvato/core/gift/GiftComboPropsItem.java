/*
 * Gift config entry of type GiftCombo that bundles several props and the resource URLs used to
 * show it.
 */
package com.garvato.core.gift;

import java.util.LinkedHashMap;

/**
 * 礼物组合
 */
public final class GiftComboPropsItem extends GiftItem {


	/**
	 * Fixes the config type to GiftCombo for the GiftItem base.
	 */
	public GiftComboPropsItem() {
		super(GiftConfigType.GiftCombo);
	}

	/**
	 * 组合道具包括的单个道具，Key：道具id
	 */
	public LinkedHashMap<Integer, Integer> propsIds = new LinkedHashMap<Integer, Integer>();
	public String mbIconUrl;
	public String mbEffectUrl;

	/**
	 * flash地址
	 */
	public String flashUrl;

	public String sevenZipResUrl;
	public String webResUrl;

	/**
	 * Prints giftId under the label type and sevenZipResUrl as _7zResUrl; propsIds prints in
	 * insertion order because it is a LinkedHashMap.
	 */
	@Override
	public final String toString() {
	return new StringBuilder("GiftComboPropsItem{")
	.append("type=")
	    .append(giftId)
	    .append(", name=")
	    .append(name)
	    .append(", propsId=")
	    .append(propsIds.toString())
		.append(", mbIconUrl='")
	    .append(mbIconUrl).append('\'')
	    .append(", mbEffectUrl='")
	    .append(mbEffectUrl).append('\'')
	    .append(", flashUrl='")
	    .append(flashUrl).append('\'')
	    .append(", _7zResUrl='")
	    .append(sevenZipResUrl).append('\'')
	    .append(", webResUrl='")
	    .append(this.webResUrl).append('\'')
	    .append('}')
	    .toString();
	}
}
