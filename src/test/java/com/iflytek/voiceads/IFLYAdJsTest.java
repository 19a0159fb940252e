/*
 * Checks the scripts each plugin sends back to the page, building the plugins from plugin.xml and
 * making each call through PageExample. Within a test, calls depend on the ones before them, since
 * an ad must be created before it loads. setUp builds a fresh activity, view and plugin map for
 * every test.
 */
package com.iflytek.voiceads;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import static org.junit.Assert.assertEquals;

/**
 * The page's calls through the plugins that plugin.xml registers, as the engine makes them.
 * 
 */
@RunWith(RobolectricTestRunner.class)
public class IFLYAdJsTest {

	/**
	 * Each page object with its create method.
	 */
	private static final String[][] ADS = new String[][]{{"IFLYBannerAd", "createBannerAd"},
			{"IFLYFullScreenAd", "createFullScreenAd"}, {"IFLYInterstitialAd", "createInterstitialAd"}};

	private EBrowserView view;
	private Map<String, EUExBase> plugins;

	@Before
	public void setUp() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new EBrowserView(activity);
		activity.setContentView(view);
		// A new map per test, so an ad created in one test never carries into the next.
		plugins = PageExample.createPlugins(activity, view);
	}

	/**
	 * Makes one page call and returns the scripts that the page got back.
	 */
	private List<String> call(String object, String method, String... args) throws Exception {
		int seen = view.scripts.size();
		PageExample.call(plugins.get(object), method, args);
		// The sublist is backed by scripts, so compare it before the next call adds more.
		return view.scripts.subList(seen, view.scripts.size());
	}

	private static List<String> answer(String object, String callback, int dataType) {
		// For example, answer("IFLYBannerAd", "onAdInit", 1) gives
		// javascript:IFLYBannerAd.onAdInit(0,1,''); which matches what EUExBase.jsCallback writes
		// with opCode 0 and empty data.
		return Arrays.asList("javascript:" + object + "." + callback + "(0," + dataType + ",'');");
	}

	@Test
	public void bannerIsPlacedShownClickedAndReleased() throws Exception {
		String banner = "IFLYBannerAd";
		assertEquals(answer(banner, "onAdInit", 1), call(banner, "createBannerAd", "unit"));
		assertEquals(Arrays.asList(), call(banner, "setParameter", "debug_mode", "true"));
		// The fractional left value "10.7" is expected to become a margin of 10.
		assertEquals(answer(banner, "onAdReceive", 0), call(banner, "loadAd", "10.7", "20", "320"));
		View ad = view.getChildAt(0);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getLayoutParams();
		assertEquals(Arrays.asList(10, 20, 320), Arrays.asList(params.leftMargin, params.topMargin, params.width));
		call(banner, "showAd");
		assertEquals(View.VISIBLE, ad.getVisibility());
		ad.performClick();
		// The click fires the ad view's listener outside any plugin call, so the last script is
		// read directly.
		assertEquals(answer(banner, "onAdClick", 0), view.scripts.subList(view.scripts.size() - 1, view.scripts.size()));
		// Destroying a shown ad reports onAdClose and takes the ad out of the window.
		assertEquals(answer(banner, "onAdClose", 0), call(banner, "destroy"));
		assertEquals(0, view.getChildCount());
	}

	@Test
	public void fullScreenAndInterstitialAdsAreShownAndClosed() throws Exception {
		// Rows 1 and 2 of ADS are the full-screen and interstitial ads, which take no position
		// arguments.
		for(String[] ad : Arrays.copyOfRange(ADS, 1, 3)){
			assertEquals(answer(ad[0], "onAdInit", 1), call(ad[0], ad[1], "unit"));
			assertEquals(Arrays.asList(), call(ad[0], "setParameter", "debug_mode", "true"));
			assertEquals(answer(ad[0], "onAdReceive", 0), call(ad[0], "loadAd"));
			// Showing the ad sends nothing back to the page.
			assertEquals(Arrays.asList(), call(ad[0], "showAd"));
			assertEquals(answer(ad[0], "onAdClose", 0), call(ad[0], "destroy"));
		}
	}

	@Test
	public void stepsBeforeCreateAndEmptyAdUnitAnswerInitZero() throws Exception {
		for(String[] ad : ADS){
			assertEquals(answer(ad[0], "onAdInit", 0), call(ad[0], "loadAd"));
			// An empty ad unit id is expected to answer onAdInit 0, just as a load before any
			// create does.
			assertEquals(answer(ad[0], "onAdInit", 0), call(ad[0], ad[1], ""));
		}
	}

	@Test
	public void destroyedAdIsGoneAndFailedLoadReachesEachObject() throws Exception {
		for(String[] ad : ADS){
			call(ad[0], ad[1], "unit");
			call(ad[0], "destroy");
			assertEquals(answer(ad[0], "onAdInit", 0), call(ad[0], "loadAd"));
			// The ad view's loadAd always reports a receive, so the failure is raised by reading
			// the plugin's private adListener and calling it with code 3.
			Field listener = plugins.get(ad[0]).getClass().getDeclaredField("adListener");
			listener.setAccessible(true);
			((IFLYAdListener) listener.get(plugins.get(ad[0]))).onAdFailed(3);
			// The error code arrives as the dataType.
			assertEquals(answer(ad[0], "onAdFailed", 3), view.scripts.subList(view.scripts.size() - 1, view.scripts.size()));
		}
	}

	@Test
	public void bannerWithoutThreeNumbersLoadsOutsideTheWindow() throws Exception {
		call("IFLYBannerAd", "createBannerAd", "unit");
		// A non-numeric left value or a missing width still loads the ad, yet no view joins the
		// window.
		assertEquals(answer("IFLYBannerAd", "onAdReceive", 0), call("IFLYBannerAd", "loadAd", "left", "20", "320"));
		assertEquals(answer("IFLYBannerAd", "onAdReceive", 0), call("IFLYBannerAd", "loadAd", "10", "20"));
		assertEquals(0, view.getChildCount());
	}
}
