package com.brivilio.lovenovel.ui.bwad;

import android.app.Activity;

/**
 * Stand-in for the reader's ad cache pool (com.brivilio.lovenovel.ui.bwad.AdReadCachePool), which
 * preloads the ads an activity shows. No ad network can be had here, so the pool serves no ads:
 * putBaseAd loads nothing and the screen goes on without them.
 */
public class AdReadCachePool {

	private static AdReadCachePool sInstance;

	public static synchronized AdReadCachePool getInstance() {
		if (sInstance == null) {
			sInstance = new AdReadCachePool();
		}
		return sInstance;
	}

	/** Would start loading the base ads shown over activity; there are none to load. */
	public void putBaseAd(Activity activity) {
	}
}
