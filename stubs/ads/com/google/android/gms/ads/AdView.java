// Stand-in for the ad service's banner view (com.google.android.gms.ads): an ad service is not
// rebuilt here. It holds only the members the app calls, shows an empty view and fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Size, unit id and loading are all ignored here, so the view stays empty, whereas the
	 * library's AdView uses them to fetch and show a banner ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
