/*
 * Bridges JavaScript calls for a full-screen ad to the ad object. The public methods only queue a
 * message coded 0 to 4 with the string arguments, and onHandleMessage then creates, configures,
 * loads, shows or destroys the ad held in fullScreenAd. Create replaces and destroy clears that
 * one field, and set, load and show act only while it is set. No view is added to the window here.
 */
package com.iflytek.voiceads;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;

/**
 * 全屏广告 插件的javascript实现类
 * 
 */
public class IFLYFullScreenAdJs extends EUExBase{
	
	/**
	 * onAdInit gets 1 once the ad exists, and 0 when creation failed or a later step ran before
	 * it or after destroy.
	 */
	private static String adInitCallback = "IFLYFullScreenAd.onAdInit";
	static String adReceiveCallback = "IFLYFullScreenAd.onAdReceive";
	static String adFailedCallback = "IFLYFullScreenAd.onAdFailed";
	static String adCloseCallback = "IFLYFullScreenAd.onAdClose";
	static String adClickCallback = "IFLYFullScreenAd.onAdClick";
	
	private IFLYFullScreenAd fullScreenAd = null;
	private IFLYAdListener adListener = new FullScreenAdListener(this);

	public IFLYFullScreenAdJs(Context context, EBrowserView view) {
		super(context, view);
	}

	/**
	 * 对handler发送消息
	 * 
	 * @param msg
	 * @param params
	 */
	private void postMessage(int msg, String[] params) {
		// Without a handler the call is dropped, and no callback reaches JavaScript.
		if (mHandler == null){
			return ;
		}
		Message message = new Message();
		message.what = msg;
		message.obj = this;
		Bundle bundle = new Bundle();
		// onHandleMessage reads the arguments back under this same key.
		bundle.putStringArray("adsFunParamsKey", params);
		message.setData(bundle);
		mHandler.sendMessage(message);
	}

	/**
	 * 创建广告
	 * 
	 * @param param
	 */
	public void createFullScreenAd(String[] param){
		postMessage(0, param);
	}

	/**
	 * 设置参数
	 * 
	 * @param param
	 */
	public void setParameter(String[] param){
		postMessage(1, param);
	}

	/**
	 * 加载广告
	 * 
	 * @param param
	 */
	public void loadAd(String[] param){
		postMessage(2, param);
	}

	/**
	 * 展示广告
	 * 
	 * @param param
	 */
	public synchronized void showAd(String[] param){
		postMessage(3, param);
	}
	
	/**
	 * 释放资源
	 * @param param
	 */
	public void destroy(String[] param){
		postMessage(4, param);
	}

	@Override
	protected boolean clean() {
		return false;
	}

	@Override
	public void onHandleMessage(Message message) {
		Bundle bundle=message.getData();
		// Create reads one element of params and set parameter reads two, so callers must pass at
		// least that many.
		String[] params = bundle.getStringArray("adsFunParamsKey");

		switch (message.what) {
		case 0:
			// 创建全屏广告
			if(fullScreenAd != null){
				// Any earlier ad is destroyed before the reference is replaced, so only one is
				// held.
				fullScreenAd.destroy();
			}
			fullScreenAd = IFLYFullScreenAd.createFullScreenAd(mContext, params[0]);
			if(null != fullScreenAd){
				// Status 1 reports a created ad, and the full-screen size is set right after.
				jsCallback(adInitCallback, 0, 1, "");
				fullScreenAd.setAdSize(IFLYAdSize.FULLSCREEN);
			}else{
				jsCallback(adInitCallback, 0, 0, "");
			}
			break;
		case 1:
			// 设置参数
			if(null == fullScreenAd){
				jsCallback(adInitCallback, 0, 0, "");
			}else{
				fullScreenAd.setParameter(params[0], params[1]);
			}
			break;
		case 2:
			// 加载广告
			if(null == fullScreenAd){
				jsCallback(adInitCallback, 0, 0, "");
			}else{
				// The listener made at construction is reused for every load.
				fullScreenAd.loadAd(adListener);
			}
			break;
		case 3:
			// 展示广告
			if(null == fullScreenAd){
				jsCallback(adInitCallback, 0, 0, "");
			}else{
				fullScreenAd.showAd();
			}
			break;
		case 4:
			// 释放资源
			if(fullScreenAd != null){
				fullScreenAd.destroy();
				// Clearing the field makes later set, load and show calls answer onAdInit with 0
				// until a new create.
				fullScreenAd = null;
			}
			break;
		default:
			break;
		}
	}
}
