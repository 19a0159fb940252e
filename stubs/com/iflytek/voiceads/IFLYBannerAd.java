package com.iflytek.voiceads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's banner ad, with no ad server behind it.
 * 
 */
public class IFLYBannerAd extends IFLYAdView {

	private IFLYBannerAd(Context context) {
		super(context);
	}

	/**
	 * @return null when the ad unit id is null or empty
	 */
	public static IFLYBannerAd createBannerAd(Context context, String adUnitId){
		return adUnitId == null || adUnitId.isEmpty() ? null : new IFLYBannerAd(context);
	}
}
