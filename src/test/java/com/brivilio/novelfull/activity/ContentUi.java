package com.brivilio.novelfull.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshBase;

import stubserver.StubServer;

/** Reading the screens in the content tests: shown texts, list rows, the next screen. */
final class ContentUi {
	private ContentUi() {
	}

	/** A fresh server, nobody logged in, and no screens of earlier tests left listening (Session, local broadcasts). */
	static StubServer fresh() throws Exception {
		Session.getInstance().clearSession();
		java.lang.reflect.Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
		broadcasts.setAccessible(true);
		broadcasts.set(null, null);
		App.getInstance().logout();
		return Backend.fresh();
	}

	/** The texts of the shown TextViews under v (list rows through their adapters), joined with "|". */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	static String texts(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof AdapterView) {
			sb.append(rows((AdapterView<?>) v));
		} else if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** The texts of every row the list's adapter makes, a line each. */
	static String rows(AdapterView<?> list) {
		StringBuilder sb = new StringBuilder();
		Adapter ad = list.getAdapter();
		for (int i = 0; ad != null && i < ad.getCount(); i++) {
			sb.append(texts(ad.getView(i, null, list))).append('\n');
		}
		return sb.toString();
	}

	/** Waits until the screen shows every one of the texts. */
	static void awaitShows(Activity a, String... texts) {
		try {
			Backend.await(() -> {
				String shown = texts(a);
				for (String t : texts) {
					if (!shown.contains(t)) {
						return false;
					}
				}
				return true;
			}, String.join(", ", texts));
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + " on " + texts(a));
		}
	}

	/** The list or grid (inside its pull-to-refresh view) of the first fragment of this class on the screen. */
	static AdapterView<?> list(FragmentActivity a, Class<? extends Fragment> cls, int id) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return ((PullToRefreshBase<?>) f.getView().findViewById(id)).getRefreshableView();
			}
		}
		throw new AssertionError("no " + cls.getSimpleName());
	}

	/** Taps the row at position and returns the screen it starts. */
	static Intent tap(Activity a, AdapterView<?> list, int position) {
		shadowOf(list).performItemClick(position);
		return shadowOf(a).getNextStartedActivity();
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}
}
