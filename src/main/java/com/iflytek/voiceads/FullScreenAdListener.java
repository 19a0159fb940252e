/*
 * Forwards each full-screen ad event to the page through the plugin's jsCallback, with opCode 0
 * and empty data.
 */
package com.iflytek.voiceads;

/**
 * 全屏广告 的监听类，把广告事件转给页面
 * 
 */
public class FullScreenAdListener implements IFLYAdListener{

	private IFLYFullScreenAdJs plugin;

	public FullScreenAdListener(IFLYFullScreenAdJs plugin) {
		this.plugin = plugin;
	}

	@Override
	public void onAdReceive() {
		plugin.jsCallback(IFLYFullScreenAdJs.adReceiveCallback, 0, 0, "");
	}

	@Override
	public void onAdFailed(int errorCode) {
		// With error code 3, the page receives (0,3,'') as the callback arguments.
		plugin.jsCallback(IFLYFullScreenAdJs.adFailedCallback, 0, errorCode, "");
	}

	@Override
	public void onAdClick() {
		plugin.jsCallback(IFLYFullScreenAdJs.adClickCallback, 0, 0, "");
	}

	@Override
	public void onAdClose() {
		plugin.jsCallback(IFLYFullScreenAdJs.adCloseCallback, 0, 0, "");
	}
}
