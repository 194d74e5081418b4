// Stand-in for the ad service's banner size (com.google.android.gms.ads): the one size the app uses.
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * Carries no dimensions here, unlike the library's SMART_BANNER, which sizes itself to the
	 * screen width.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
}
