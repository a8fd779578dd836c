/*
 * Launches the app the way a device would and records its first real screen. start() resets the
 * backend, and launch() resolves the manifest's launcher activity, lets it run until it starts
 * another activity, and builds that one. start() then waits until loaded() finds a shown
 * AdapterView with at least one row, prints every non-empty TextView text via texts(), and draws
 * the decor view into a PNG. find() and texts() both walk the view tree depth first and skip any
 * subtree onScreen() rejects.
 */
package com.brivilio.novelfull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start (README: mvn test -Dtest=Start): the stand-in server, the manifest's launcher, the
 * screen it leads to after the splash; prints the texts shown and saves target/screenshots/start.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	@Test
	public void start() throws Exception {
		// Called before launch so the backend is reset before any screen asks it for data; the
		// returned server is not needed here.
		Backend.fresh();
		Activity main = launch();
		// the home tab's first page has loaded its grid
		Backend.await(() -> loaded(main), "the home tab's content");
		View root = main.getWindow().getDecorView();
		System.out.println("== " + main.getClass().getSimpleName() + " shows:");
		System.out.print(texts(root, new StringBuilder()));
		// The screenshot.dir system property can override the directory; otherwise
		// target/screenshots under the working directory is used. mkdirs is needed because
		// FileOutputStream does not create missing parent directories.
		File png = new File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png");
		png.getParentFile().mkdirs();
		// The bitmap takes the decor view's laid-out size; at 360x640dp and xhdpi (2x) that is
		// 720x1280 pixels, and native graphics mode makes draw() paint real pixels into it.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument 100 has no effect on the output.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: " + png.getAbsolutePath());
	}

	/** Starts the manifest's MAIN/LAUNCHER activity, waits out its splash, and starts what it opens. */
	public static Activity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// setPackage limits resolution to this app, so a launcher activity from another package
		// cannot be picked.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
		// The first match is taken; with no launcher declared, get(0) throws
		// IndexOutOfBoundsException and the test fails here.
		Class<? extends Activity> splash = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		Robolectric.buildActivity(splash, launcher).setup();
		// The splash starts its successor later, so the peek, which leaves the intent queued, is
		// polled before getNextStartedActivity takes it.
		Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null, "the splash to open the next screen");
		Intent next = shadowOf(app).getNextStartedActivity();
		// Robolectric only records started intents, so the successor is built and set up here to
		// run its own lifecycle.
		Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** A list on the screen holds rows. */
	public static boolean loaded(Activity a) {
		return find(a.getWindow().getDecorView());
	}

	/**
	 * Returns true at the first visible AdapterView with rows; an AdapterView's own count decides
	 * and its children are not descended into, while siblings are still searched.
	 */
	private static boolean find(View v) {
		if (!onScreen(v)) {
			return false;
		}
		if (v instanceof AdapterView) {
			return ((AdapterView<?>) v).getCount() > 0;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (find(((ViewGroup) v).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean onScreen(View v) {
		// A view counts only when it and every ancestor are VISIBLE and some part of it lies in
		// the window's visible area; a zero-size view gives false from getGlobalVisibleRect.
		return v.isShown() && v.getGlobalVisibleRect(new Rect());
	}

	/** The texts of the TextViews on the screen, one a line. */
	public static StringBuilder texts(View v, StringBuilder out) {
		if (!onScreen(v)) {
			return out;
		}
		// Empty texts are skipped so blank labels add no empty lines; a parent's text comes before
		// its children's, so output follows the tree in pre-order.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}
}
