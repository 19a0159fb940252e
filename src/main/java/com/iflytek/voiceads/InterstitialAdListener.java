/*
 * Forwards each interstitial ad event to the page through the plugin's jsCallback, with opCode 0
 * and empty data.
 */
package com.iflytek.voiceads;

/**
 * 插屏广告 的监听类，把广告事件转给页面
 * 
 */
public class InterstitialAdListener implements IFLYAdListener{

	private IFLYInterstitialAdJs plugin;

	public InterstitialAdListener(IFLYInterstitialAdJs plugin) {
		this.plugin = plugin;
	}

	@Override
	public void onAdReceive() {
		plugin.jsCallback(IFLYInterstitialAdJs.adReceiveCallback, 0, 0, "");
	}

	@Override
	public void onAdFailed(int errorCode) {
		// The error code travels as dataType, so code 3 reaches the page as (0,3,'').
		plugin.jsCallback(IFLYInterstitialAdJs.adFailedCallback, 0, errorCode, "");
	}

	@Override
	public void onAdClick() {
		plugin.jsCallback(IFLYInterstitialAdJs.adClickCallback, 0, 0, "");
	}

	@Override
	public void onAdClose() {
		plugin.jsCallback(IFLYInterstitialAdJs.adCloseCallback, 0, 0, "");
	}
}
