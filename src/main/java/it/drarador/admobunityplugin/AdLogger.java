/*
 * Receives each ad lifecycle callback from the ads library and writes a debug line under the tag
 * AdListener, naming the ad and, on a failed load, the error code.
 */
package it.drarador.admobunityplugin;

import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

class AdLogger implements AdListener 
	{
	@Override
	public void onDismissScreen(Ad ad) 
		{
		Log.d("AdListener", "onDismissScreen: " + ad);
		}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) 
		{
		// Logging is the only reaction here, so a failed load is neither retried nor passed on.
		Log.d("AdListener", "onFailedToReceiveAd: " + ad + ", errorCode: " + errorCode);
		}

	@Override
	public void onLeaveApplication(Ad ad) 
		{
		Log.d("AdListener", "onLeaveApplication: " + ad);
		}

	@Override
	public void onPresentScreen(Ad ad) 
		{
		Log.d("AdListener", "onPresentScreen: " + ad);
		}

	@Override
	public void onReceiveAd(Ad ad) 
		{
		Log.d("AdListener", "onReceiveAd: " + ad);
		}
	}
