/*
 * Reports transfer progress: total bytes, bytes so far, and whether finished.
 */
package com.brivilio.novelfull.download.entityhandler;

public interface EntityCallBack {
	public void callBack(long total, long current, boolean isOver);
}
