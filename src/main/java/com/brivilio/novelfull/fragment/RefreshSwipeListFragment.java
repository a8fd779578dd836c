package com.brivilio.novelfull.fragment;

/**
 * List base of the inbox and the outbox, whose rows swipe to delete. The mailbox screens search by
 * keyword and reload the shown box through it.
 */
public abstract class RefreshSwipeListFragment<T> extends RefreshListFragment<T> {

	/** A subclass keeps the keyword in the condition its request sends. */
	public void setKeyword(String keyword) {
	}

	public void refresh() {
		refresh(true);
	}
}
