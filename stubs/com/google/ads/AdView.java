// Stand-in for the ads SDK's banner view: after destroy() it reports nothing.
package com.google.ads;

import android.app.Activity;
import android.widget.TextView;

public class AdView extends TextView implements Ad
	{
	private final String adUnitId;
	private AdListener listener;

	public AdView(Activity activity, AdSize adSize, String adUnitId)
		{
		super(activity);
		this.adUnitId = adUnitId;
		// A click on a shown ad opens it, leaves the app and comes back
		setOnClickListener(v -> {
			if (listener != null && length() > 0)
				{
				listener.onPresentScreen(this);
				listener.onLeaveApplication(this);
				listener.onDismissScreen(this);
				}
			});
		}

	public void setAdListener(AdListener listener)
		{
		this.listener = listener;
		}

	/**
	 * Unlike the SDK, nothing is fetched and the result is reported before loadAd returns; only an
	 * empty id fails.
	 */
	public void loadAd(AdRequest request)
		{
		// An empty ad unit id is an invalid request, any other shows the ad
		if (!adUnitId.isEmpty())
			setText("Test ad");
		if (listener != null && length() == 0)
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.INVALID_REQUEST);
		else if (listener != null)
			listener.onReceiveAd(this);
		}

	public void destroy()
		{
		listener = null;
		}
	}
