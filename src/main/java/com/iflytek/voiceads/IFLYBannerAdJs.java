/*
 * Bridges JavaScript calls for a banner ad to the ad object. Each public entry point only queues a
 * message with a code from 0 to 4 and its string arguments, and onHandleMessage then runs create,
 * set parameter, load, show or destroy for that code. The single bannerAd field is the shared
 * state: create replaces it, destroy clears it, and the other steps act only while it is set.
 * Results go back to the page through named JavaScript callbacks.
 */
package com.iflytek.voiceads;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;

/**
 * Banner广告 插件的javascript实现类
 * 
 */
public class IFLYBannerAdJs extends EUExBase{
	
	private static String adInitCallback = "IFLYBannerAd.onAdInit";
	static String adReceiveCallback = "IFLYBannerAd.onAdReceive";
	static String adFailedCallback = "IFLYBannerAd.onAdFailed";
	static String adCloseCallback = "IFLYBannerAd.onAdClose";
	static String adClickCallback = "IFLYBannerAd.onAdClick";
	
	private IFLYBannerAd bannerAd = null;
	private IFLYAdListener adListener = new BannerAdListener(this);

	public IFLYBannerAdJs(Context context, EBrowserView view) {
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
		// onHandleMessage reads the arguments back under this same key, so the two strings must
		// match.
		bundle.putStringArray("adsFunParamsKey", params);
		message.setData(bundle);
		mHandler.sendMessage(message);
	}
	
	/**
	 * 根据layoutparam将view放到合适的位置，默认top left
	 * 
	 * @param adView
	 * @param lp
	 */
	private void addAdView(View adView,RelativeLayout.LayoutParams lp){
		// Copies margins and size from the relative params into frame params, so the view sits at
		// (left, top) of the current window with the given width and height.
		int left = lp.leftMargin;
		int top = lp.topMargin;
		int width = lp.width;
		int height = lp.height;
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
		// No gravity keeps the margins measured from the top left corner.
		layoutParams.gravity=Gravity.NO_GRAVITY;
		layoutParams.leftMargin = left;
		layoutParams.topMargin = top;
		adptLayoutParams(lp, layoutParams);
		// 添加view到webview
		mBrwView.addViewToCurrentWindow(adView, layoutParams);
	}

	/**
	 * 创建广告
	 * 
	 * @param param
	 */
	public void createBannerAd(String[] param){
		// The codes 0 to 4 used by these entry points must match the cases in onHandleMessage.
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
		// Cases that index params need enough elements: create reads one, and set parameter reads
		// two.
		String[] params = bundle.getStringArray("adsFunParamsKey");
		
		// 在 handler 的handleMessage方法中根据message的what值处理消息。
		switch (message.what) {
		case 0:
			// 创建banner广告
			if(bannerAd != null){
				// An earlier ad is taken off the window and destroyed before it is replaced, so
				// only one banner is held at a time.
				mBrwView.removeViewFromCurrentWindow(bannerAd);
				bannerAd.destroy();
			}
			bannerAd = IFLYBannerAd.createBannerAd(mContext, params[0]);
			if(null != bannerAd){
				// Status 1 reports a created ad, and its size is set right after.
				jsCallback(adInitCallback, 0, 1, "");
				bannerAd.setAdSize(IFLYAdSize.BANNER);
			}else{
				jsCallback(adInitCallback, 0, 0, "");
			}
			break;
		// Steps 1 to 3 that run before a successful create or after destroy also answer onAdInit
		// with 0.
		case 1:
			// 设置参数
			if(null == bannerAd){
				jsCallback(adInitCallback, 0, 0, "");
			}else{
				bannerAd.setParameter(params[0], params[1]);
			}
			break;
		case 2:
			// 加载广告
			if(null == bannerAd){
				jsCallback(adInitCallback, 0, 0, "");
			}else{
				bannerAd.loadAd(adListener);
				// Only a call with exactly three arguments (left, top, width) also places the
				// view; any other count loads the ad without adding it to the window.
				if(params.length == 3){
					try {
						// Values are parsed as floats and cut toward zero, so "10.7" gives 10 and
						// "-0.5" gives 0; the height wraps the content.
						int left = (int) Float.parseFloat(params[0]);
						int top = (int) Float.parseFloat(params[1]);
						int width = (int) Float.parseFloat(params[2]);
						RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
						layoutParams.leftMargin = left;
						layoutParams.topMargin = top;
						addAdView(bannerAd, layoutParams);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			break;
		case 3:
			// 展示广告
			if(null == bannerAd){
				jsCallback(adInitCallback, 0, 0, "");
			}else{
				bannerAd.showAd();
			}
			break;
		case 4:
			// 释放资源
			if(bannerAd != null){
				// The view leaves the window before the ad is destroyed, mirroring the replace
				// step in create.
				mBrwView.removeViewFromCurrentWindow(bannerAd);
				bannerAd.destroy();
				// Clearing the field makes later set, load and show calls answer onAdInit with 0
				// until a new create.
				bannerAd = null;
			}
			break;
		default:
			break;
		}
	}
}
