// Stand-in for the ads SDK's banner sizes.
package com.google.ads;

public enum AdSize
	{
	SMART_BANNER
	}
