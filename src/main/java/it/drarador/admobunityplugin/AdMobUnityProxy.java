/*
 * Extends the Unity player activity to show one ad banner over the game and to remap gamepad keys
 * before Unity handles them. onCreate builds a full-screen vertical layout on top of Unity's
 * content and stores the activity in a static field. showBanner and hideBanner post work to the UI
 * thread that replaces or removes the one AdView held in adView, and onDestroy releases whatever
 * banner is still held. Both banner methods use layout, so onCreate must have run first.
 */
package it.drarador.admobunityplugin;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.unity3d.player.UnityPlayerActivity;

public class AdMobUnityProxy extends UnityPlayerActivity 	
	{	
	/// - Test devices - ///////////////////////////////////////////////////
	
	public static final String[] testDevices = {
		AdRequest.TEST_EMULATOR
	};
	
	/// - Fields - /////////////////////////////////////////////////////////
	
	public static AdMobUnityProxy instance;		
	/**
	 * Holds at most one banner and is null whenever none is shown, which lets onDestroy and
	 * showBanner skip the destroy call.
	 */
	protected AdView adView;
	protected LinearLayout layout;
	
	/// - Initialization - /////////////////////////////////////////////////
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    	{
    	// Call base class
    	super.onCreate(savedInstanceState);

    	// Create layout
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The layout is added over Unity's view rather than replacing it, so the game stays
        // visible and the banner sits at the top of this vertical layout.
        addContentView(layout, new ViewGroup.LayoutParams(
        		ViewGroup.LayoutParams.FILL_PARENT, 
        		ViewGroup.LayoutParams.FILL_PARENT));		
				
		// Init no banner
		adView = null;
		
    	// Setup instance
        instance = this;
        }
    
	@Override
    public void onDestroy() 
		{
		// Clear ad if present
		if (adView != null)
			adView.destroy();
		
		// Call base class
    	super.onDestroy();
        }
    
	/// - Input - //////////////////////////////////////////////////////////
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    	{
    	// Translate key codes
    	keyCode = filterKeyCode(keyCode);
    	// A new event is built with the remapped code, and it carries over only the action from
    	// the original event.
    	return super.onKeyDown(keyCode, new KeyEvent(event.getAction(), keyCode));
    	}

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) 
    	{
    	// Translate key codes
    	keyCode = filterKeyCode(keyCode);
    	return super.onKeyUp(keyCode, new KeyEvent(event.getAction(), keyCode));
    	}  
    
    /**
     * Example: BUTTON_B lies in the A-to-THUMBR range and returns BUTTON_X, while BUTTON_START
     * lies outside that range, needs its own check and returns MENU, and BACK passes through
     * unchanged.
     */
    public int filterKeyCode(int keyCode)
		{
		// Buttons A to THUMBR all become X, and START or SELECT become MENU
		if (keyCode >= KeyEvent.KEYCODE_BUTTON_A && keyCode <= KeyEvent.KEYCODE_BUTTON_THUMBR)
			return KeyEvent.KEYCODE_BUTTON_X;
		else if (keyCode == KeyEvent.KEYCODE_BUTTON_SELECT || keyCode == KeyEvent.KEYCODE_BUTTON_START)
			return KeyEvent.KEYCODE_MENU;
		else
			return keyCode; 
		}
    
    //// - API - ///////////////////////////////////////////////////////////
    
    public void showBanner(final String adUnitId)
    	{
        // Views may only be changed on the UI thread, so the work is posted there and this method
        // returns before the banner exists.
        runOnUiThread(new Runnable() 
        	{ 
			public void run() 
	        	{
				// Clear old banner, if any
				layout.removeAllViews();
				if (adView != null)
					adView.destroy();
				
		    	// Create the adView
		        adView = new AdView(AdMobUnityProxy.this, AdSize.SMART_BANNER, adUnitId);
		        
		        // Layout the view
				layout.addView(adView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT));
				        
		        // Enable logging delegate
		        adView.setAdListener(new AdLogger());
		        
		        // Ask for a banner load
		        AdRequest request = new AdRequest();
		        // Each listed test device is registered so that requests from it get test ads;
		        // here the only entry is the emulator.
		        for (String testDevice : testDevices)
		        	request.addTestDevice(testDevice);
		        adView.loadAd(request);
	        	}
	        });	
    	}
    
    public void hideBanner() 
    	{
        runOnUiThread(new Runnable() 
        	{ 
			public void run() 
	        	{				
				// Clear the layout
				layout.removeAllViews();
				
				// Destroy the ad
		        if (adView != null)				
		            adView.destroy();
		        // Cleared even when no banner existed, so a later showBanner or onDestroy does not
		        // destroy the same view twice.
		        adView = null;
	        	}
	        });	
    	}
	}
