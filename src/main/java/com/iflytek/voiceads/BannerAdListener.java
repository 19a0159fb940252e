/*
 * Forwards each ad event to the page through the banner plugin's jsCallback, with opCode 0 and
 * empty data. Only onAdFailed sends a nonzero dataType, which is the error code.
 */
package com.iflytek.voiceads;

/**
 * Banner广告 的监听类，把广告事件转给页面
 * 
 */
public class BannerAdListener implements IFLYAdListener{

	private IFLYBannerAdJs plugin;

	public BannerAdListener(IFLYBannerAdJs plugin) {
		this.plugin = plugin;
	}

	@Override
	public void onAdReceive() {
		plugin.jsCallback(IFLYBannerAdJs.adReceiveCallback, 0, 0, "");
	}

	@Override
	public void onAdFailed(int errorCode) {
		plugin.jsCallback(IFLYBannerAdJs.adFailedCallback, 0, errorCode, "");
	}

	@Override
	public void onAdClick() {
		plugin.jsCallback(IFLYBannerAdJs.adClickCallback, 0, 0, "");
	}

	@Override
	public void onAdClose() {
		plugin.jsCallback(IFLYBannerAdJs.adCloseCallback, 0, 0, "");
	}
}
