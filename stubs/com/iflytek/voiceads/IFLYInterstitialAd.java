package com.iflytek.voiceads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad, with no ad server behind it.
 * 
 */
public class IFLYInterstitialAd extends IFLYAdView {

	private IFLYInterstitialAd(Context context) {
		super(context);
	}

	/**
	 * @return null when the ad unit id is null or empty
	 */
	public static IFLYInterstitialAd createInterstitialAd(Context context, String adUnitId){
		return adUnitId == null || adUnitId.isEmpty() ? null : new IFLYInterstitialAd(context);
	}
}
