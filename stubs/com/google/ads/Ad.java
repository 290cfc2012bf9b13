// Stand-in for the ads SDK's Ad type.
package com.google.ads;

public interface Ad
	{
	}
