package com.brivilio.novelfull.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Reading the screens in the screen tests: shown texts, list rows, the next screen, the last toast. */
final class Ui {
	private Ui() {
	}

	/** The texts of the shown TextViews under v (list rows through their adapters), joined with "|". */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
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
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}

	static String texts(Activity a) {
		return texts(a.getWindow().getDecorView());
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

	/** The first view of this class under v (breadth first), or null. */
	static <T extends View> T find(View v, Class<T> cls) {
		java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>();
		q.add(v);
		while (!q.isEmpty()) {
			View x = q.poll();
			if (cls.isInstance(x)) {
				return cls.cast(x);
			}
			if (x instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) x).getChildCount(); i++) {
					q.add(((ViewGroup) x).getChildAt(i));
				}
			}
		}
		return null;
	}

	/** Taps the shown view v where the user sees it: the touch goes to whatever holds v and listens there. */
	static void tap(View v) {
		touch(v, 50);
	}

	/** Presses on the shown view v and holds, as a long press. */
	static void longPress(View v) {
		touch(v, 1000);
	}

	private static void touch(View v, long holdMillis) {
		v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
		shadowOf(Looper.getMainLooper()).idle();
		if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) {
			throw new AssertionError("not shown to the user: " + v);
		}
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f;
		float y = at[1] + v.getHeight() / 2f;
		View window = v.getRootView();
		long down = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
		window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		// a single tap on a gesture detector is confirmed once the double-tap wait is over
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	/** The shown TextView under v whose text is text. */
	static TextView withText(View v, String text) {
		if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps row i with the view its adapter makes for it (so the row's own listeners are live). */
	static void tap(AdapterView<?> list, int i) {
		list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
	}

	/** Taps row i and returns the screen it starts. */
	static Intent tap(Activity a, AdapterView<?> list, int i) {
		tap(list, i);
		return next(a);
	}

	/** The list inside a pull-to-refresh view (or any AdapterView) under v. */
	static AdapterView<?> list(View v) {
		return find(v, android.widget.AbsListView.class);
	}

	/** The list or grid (inside its pull-to-refresh view) of the first fragment of this class on the screen. */
	static AdapterView<?> list(FragmentActivity a, Class<? extends Fragment> cls, int id) {
		AdapterView<?> list = list(a.getSupportFragmentManager(), cls, id);
		if (list == null) {
			throw new AssertionError("no " + cls.getSimpleName());
		}
		return list;
	}

	/** The same among these fragments and the pages that they hold in their own managers. */
	private static AdapterView<?> list(FragmentManager m, Class<? extends Fragment> cls, int id) {
		for (Fragment f : m.getFragments()) {
			if (cls.isInstance(f)) {
				return ((PullToRefreshBase<?>) f.getView().findViewById(id)).getRefreshableView();
			}
			AdapterView<?> inner = f.isAdded() ? list(f.getChildFragmentManager(), cls, id) : null;
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	/** Waits until the list under v has rows, and returns it. */
	static AdapterView<?> loaded(View v, String what) {
		Backend.await(() -> list(v) != null && list(v).getAdapter() != null
				&& list(v).getAdapter().getCount() > 0, what);
		return list(v);
	}

	/** The result the finished activity hands back. */
	static Intent result(Activity a) {
		return shadowOf(a).getResultIntent();
	}

	/** Starts the screen the intent names, as the app would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent i) {
		try {
			return org.robolectric.Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Hands the finished picker's result back to the screen that started it with request. */
	static void answer(Activity caller, Intent request, Activity picker) {
		shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** Taps a date label and picks the day daysFromNow in the date dialog it opens. */
	static void pickDate(View label, int daysFromNow) {
		label.performClick();
		android.app.DatePickerDialog d = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.add(java.util.Calendar.DAY_OF_YEAR, daysFromNow);
		d.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
		d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle(); // the dialog's buttons answer through its handler
	}

	/** The content of the popup window shown last. */
	static View popup() {
		return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** Taps the view with this id in the popup window shown last. */
	static void tapInPopup(int id) {
		popup().findViewById(id).performClick();
	}

	/** Taps the top bar's right button (image or text, whichever the screen shows). */
	static void tapRight(Activity a) {
		View img = a.findViewById(com.brivilio.novelfull.R.id.top_right_ibtn);
		View text = a.findViewById(com.brivilio.novelfull.R.id.top_right_tv);
		View shown = img.getVisibility() == View.VISIBLE ? img : text;
		if (shown.getVisibility() != View.VISIBLE) {
			throw new AssertionError(a.getClass().getSimpleName() + " shows no right button");
		}
		shown.performClick();
	}

	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	/** A 400x300 picture in the app's cache, which the device's media store answers every query with. */
	static File galleryPicture(String name) throws IOException {
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		writePng(png);
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
				c.addRow(new Object[] {png.getAbsolutePath()});
				return c;
			}

			@Override
			public String getType(Uri uri) {
				return null;
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		return png;
	}

	static void writePng(File f) throws IOException {
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
