package com.iflytek.voiceads;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ad SDK's ad view, with no ad server behind it: every load receives a blank ad,
 * one solid colour, hidden until shown.
 * 
 */
abstract class IFLYAdView extends View {

	private IFLYAdSize adSize;
	private final Map<String, String> parameters = new HashMap<String, String>();
	private IFLYAdListener listener;

	IFLYAdView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(255, 160, 0));
		setVisibility(GONE);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onAdClick();
			}
		});
	}

	public void setAdSize(IFLYAdSize adSize){
		this.adSize = adSize;
	}

	public void setParameter(String key, String value){
		parameters.put(key, value);
	}

	public void loadAd(IFLYAdListener listener){
		this.listener = listener;
		listener.onAdReceive();
	}

	public void showAd(){
		if(listener != null){
			setVisibility(VISIBLE);
		}
	}

	public void destroy(){
		if(getVisibility() == VISIBLE){
			listener.onAdClose();
		}
		setVisibility(GONE);
	}
}
