package com.iflytek.voiceads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's full-screen ad, with no ad server behind it.
 * 
 */
public class IFLYFullScreenAd extends IFLYAdView {

	private IFLYFullScreenAd(Context context) {
		super(context);
	}

	/**
	 * @return null when the ad unit id is null or empty
	 */
	public static IFLYFullScreenAd createFullScreenAd(Context context, String adUnitId){
		return adUnitId == null || adUnitId.isEmpty() ? null : new IFLYFullScreenAd(context);
	}
}
