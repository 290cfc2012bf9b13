/*
 * Tests the plugin activity under Robolectric, each test starting from a freshly set-up activity.
 * Banner calls run on a worker thread, and then the main looper is drained so that any work they
 * post is done before the asserts. A banner counts as destroyed when a click on the stub AdView
 * reaches no listener.
 */
package it.drarador.admobunityplugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import com.google.ads.AdView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdMobUnityProxyTest
	{
	final org.robolectric.android.controller.ActivityController<AdMobUnityProxy> game = Robolectric.buildActivity(AdMobUnityProxy.class).setup();
	final AdMobUnityProxy proxy = game.get();

	/**
	 * Joining first matters: idling before the thread ends could miss work it has not yet posted
	 * to the main looper.
	 */
	void script(Runnable call) throws Exception
		{
		// Call from a script's own thread, then run the main looper
		Thread thread = new Thread(call);
		thread.start();
		thread.join();
		shadowOf(Looper.getMainLooper()).idle();
		}

	static List<String> logs(String tag)
		{
		// Drops everything from ': com' to the last '}', such as a printed object, so messages can
		// be compared as fixed text.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg.replaceAll(": com.+\\}", "")).toList();
		}

	static void assertDestroyed(AdView ad)
		{
		// Clearing first keeps earlier events out. The check only proves something for an ad that
		// loaded, because an unloaded stub is silent on a click anyway.
		ShadowLog.clear();
		ad.performClick();
		assertEquals(List.of(), logs("AdListener"));
		}

	@Test
	public void startLaysLayoutOverGame()
		{
		ViewGroup content = proxy.findViewById(android.R.id.content);
		assertEquals(2, content.getChildCount());
		assertSame(proxy.layout, content.getChildAt(1));
		assertSame(proxy, AdMobUnityProxy.instance);
		}

	@Test
	public void showBannerReplacesOldOne() throws Exception
		{
		script(() -> proxy.showBanner("unit"));
		AdView first = proxy.adView;
		script(() -> proxy.showBanner("unit"));
		assertNotSame(first, proxy.adView);
		assertSame(proxy.adView, proxy.layout.getChildAt(0));
		assertDestroyed(first);
		}

	@Test
	public void hideBanner() throws Exception
		{
		script(proxy::hideBanner);
		script(() -> proxy.showBanner("unit"));
		AdView ad = proxy.adView;
		script(proxy::hideBanner);
		assertEquals(0, proxy.layout.getChildCount());
		assertDestroyed(ad);
		}

	@Test
	public void onDestroyDestroysBanner() throws Exception
		{
		script(() -> proxy.showBanner("unit"));
		AdView ad = proxy.adView;
		game.destroy();
		assertDestroyed(ad);
		}

	@Test
	public void keysReachUnityMapped()
		{
		// Pairs of input and expected output: 96 gives 99, while 95 and 110 come back unchanged.
		int[] codes = { 95, 95, 96, 99, 107, 99, 108, 82, 109, 82, 110, 110 };
		for (int i = 0; i < codes.length; i += 2)
			assertEquals(codes[i + 1], proxy.filterKeyCode(codes[i]));
		// Code 100 is not in the table, yet it reaches Unity as 99; 108 reaches it as 82, and the
		// event's action is kept.
		proxy.onKeyDown(100, new KeyEvent(0, 100));
		proxy.onKeyUp(108, new KeyEvent(1, 108));
		assertEquals(List.of("key action 0, code 99", "key action 1, code 82"), logs("Unity"));
		}

	@Test
	public void adLoggerLogsFailureAndClick() throws Exception
		{
		script(() -> proxy.showBanner(""));
		script(() -> proxy.showBanner("unit"));
		proxy.adView.performClick();
		assertEquals(List.of("onFailedToReceiveAd, errorCode: INVALID_REQUEST", "onReceiveAd", "onPresentScreen", "onLeaveApplication", "onDismissScreen"), logs("AdListener"));
		}
	}
