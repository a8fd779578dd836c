/*
 * Puts a PullToRefreshListView in a bare activity with an empty ArrayAdapter. A two-way listener
 * logs "refresh" for pull-down and "more" for pull-up into calls, so the tests can assert on the
 * order of events. pull fakes a drag with touch events, and idle drains the main looper so posted
 * work runs. The tests cover a pull-down past a threshold and loading more when the last row comes
 * into view. Loading more stays stopped after stopLoadingFooterDynamical until a pull-down refresh
 * turns it back on.
 */
package com.brivilio.novelfull.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshBase;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The list behind the paged screens (RefreshListActivity and the Refresh*Fragments). */
@RunWith(AppTestRunner.class)
public class PullToRefreshListViewTest {
	private final List<String> calls = new ArrayList<>();
	private PullToRefreshListView list;
	private ArrayAdapter<String> adapter;

	@Before
	public void showList() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new PullToRefreshListView(activity);
		adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.add("refresh");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				calls.add("more");
			}
		});
		activity.setContentView(list);
		idle();
	}

	@Test
	public void pullingDownRefreshesUntilComplete() {
		// A 20 px drag is too short to start a refresh.
		pull(20);
		assertTrue(calls.isEmpty());
		assertFalse(list.isRefreshing());

		pull(400);
		assertEquals(List.of("refresh"), calls);
		assertTrue(list.isRefreshing());

		list.onRefreshComplete();
		assertFalse(list.isRefreshing());
	}

	@Test
	public void theLastRowInViewLoadsMoreUntilTheFooterIsStopped() {
		assertTrue(calls.isEmpty()); // an empty list has no next page
		adapter.addAll("a", "b");
		// Lets the list lay out the new rows; with the last row in view it asks for the next page.
		idle();
		assertEquals(List.of("more"), calls);
		assertTrue(list.isRefreshing());

		// last page: RefreshListActivity ends the refresh and stops the footer
		list.onRefreshComplete();
		list.stopLoadingFooterDynamical();
		adapter.add("c");
		idle();
		// Still one "more": the stopped footer ignores the new last row.
		assertEquals(List.of("more"), calls);

		// a pull-down refresh turns loading more back on
		pull(400);
		list.onRefreshComplete();
		adapter.add("d");
		idle();
		// The pull-down adds "refresh", and the next last row in view brings "more" again.
		assertEquals(List.of("more", "refresh", "more"), calls);
	}

	private void pull(int dy) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		// A first 30 px move starts the drag before the final position, dy below the touch-down
		// point, is reached.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 80, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 50 + dy, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 50 + dy, 0));
		idle();
	}

	private static void idle() {
		// Runs every task queued on the main looper, so layout and posted callbacks have happened
		// before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
