/*
 * Runs the plugin the way a Unity host would, with no asserts: it streams the log to standard
 * output and walks one session through show, click, key press and release, hide and destroy. The
 * ad unit id comes from the adUnitId system property. When that property is unset the id is empty,
 * so the stub banner fails to load and the click reports nothing.
 */
package it.drarador.admobunityplugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: plays the Unity host's part
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
	{
	@Test
	public void run() throws Exception
		{
		// Print the log and start the game's activity
		ShadowLog.stream = System.out;
		var game = Robolectric.buildActivity(AdMobUnityProxy.class).setup();
		AdMobUnityProxy proxy = AdMobUnityProxy.instance;

		// Show the banner from a script's thread
		Thread script = new Thread(() -> proxy.showBanner(System.getProperty("adUnitId", "")));
		script.start();
		script.join();
		shadowOf(Looper.getMainLooper()).idle();

		// Click the banner, press and release a gamepad key, hide the banner and close the game
		proxy.adView.performClick();
		proxy.onKeyDown(100, new KeyEvent(KeyEvent.ACTION_DOWN, 100));
		proxy.onKeyUp(100, new KeyEvent(KeyEvent.ACTION_UP, 100));
		proxy.hideBanner();
		shadowOf(Looper.getMainLooper()).idle();
		game.destroy();
		}
	}
