package com.iflytek.voiceads;

/**
 * Stand-in for the ad SDK's ad sizes, with no ad server behind it.
 * 
 */
public enum IFLYAdSize {
	BANNER, FULLSCREEN, INTERSTITIAL
}
