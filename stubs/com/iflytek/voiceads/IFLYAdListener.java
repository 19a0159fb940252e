package com.iflytek.voiceads;

/**
 * Stand-in for the ad SDK's ad listener, with no ad server behind it.
 * 
 */
public interface IFLYAdListener {

	void onAdReceive();

	void onAdFailed(int errorCode);

	void onAdClick();

	void onAdClose();
}
