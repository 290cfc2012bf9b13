// Stand-in for the ads SDK's ad request.
package com.google.ads;

public class AdRequest
	{
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public enum ErrorCode { INVALID_REQUEST }

	/**
	 * The id is ignored here, while the SDK records it so that the device gets test ads.
	 */
	public void addTestDevice(String testDevice)
		{
		// Every ad here is a test ad
		}
	}
