/*
 * Robolectric tests that drive the video space screens against a stub server that setUp resets and
 * logs into before each test. They check either the rows shown or the item row the server stored.
 * Lists are reached through Ui: courses finds the grid of CourseCenterFragment, and ownCourse
 * opens course 301 and waits for its title before a test touches it. Screens are chained by
 * reading each started intent with Ui.next and building the next activity from it; results go back
 * through receiveResult.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.fragment.CourseCenterFragment;
import com.brivilio.novelfull.fragment.VideoCenterFragment;
import com.brivilio.novelfull.picture.CropPictureActivity;
import com.brivilio.novelfull.picture.PictureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;


import stubserver.StubServer;

/** The owner's video space: the three lists and their filter, editing an item's info, a new cover. */
@RunWith(AppTestRunner.class)
public class VideoSpaceJobsTest {
	/**
	 * Set for each test by setUp; its db holds the items that the edit and cover tests read back.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
		// The login goes to the server just returned, so it must follow Backend.fresh.
		Backend.login("kangcorp", "123456");
	}

	/**
	 * Ui.list throws AssertionError when no CourseCenterFragment is on the screen, directly or
	 * inside another fragment's pages.
	 */
	private static AdapterView<?> courses(VideoSpaceActivity a) {
		return Ui.list(a, CourseCenterFragment.class, R.id.video_space_gv);
	}

	/** The course detail as the video space opens it (no videoDetailFromType), loaded. */
	static CourseDetailActivity ownCourse() {
		// Only course_id is passed; a non-empty title_tv is taken as the sign that the detail has
		// loaded.
		CourseDetailActivity a = Robolectric.buildActivity(CourseDetailActivity.class,
				new Intent().putExtra("course_id", "301")).setup().get();
		Backend.await(() -> ((TextView) a.findViewById(R.id.title_tv)).length() > 0, "the course");
		return a;
	}

	/**
	 * Switches tabs with the radio buttons and waits for names known in each list. Tapping the
	 * first course must start CourseDetailActivity.
	 */
	@Test
	public void videoSpaceListsTheOwnAndBoughtVideosCoursesAndSops() {
		VideoSpaceActivity a = Robolectric.buildActivity(VideoSpaceActivity.class).setup().get();
		Ui.awaitShows(a, "除颤仪操作演示");
		((RadioButton) a.findViewById(R.id.course_rb)).setChecked(true);
		Ui.awaitShows(a, "高血压规范化诊疗", "基础护理技能");
		Intent next = Ui.tap(a, courses(a), 0);
		assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
		((RadioButton) a.findViewById(R.id.sop_rb)).setChecked(true);
		Ui.awaitShows(a, "胸痛诊疗SOP");
	}

	/** A page whose view is rebuilt (detached and attached again, as from the back stack) lists again. */
	@Test
	public void theVideoPageListsAgainAfterItsViewIsRebuilt() {
		VideoSpaceActivity a = Robolectric.buildActivity(VideoSpaceActivity.class).setup().get();
		Ui.awaitShows(a, "除颤仪操作演示");
		FragmentManager m = a.getSupportFragmentManager();
		// The page is picked by class from the manager's fragments, not by position.
		Fragment videos = m.getFragments().stream().filter(f -> f instanceof VideoCenterFragment).findFirst().get();
		// Detach then attach, each committed at once, drops and rebuilds the fragment's view. The
		// list is looked up again afterwards because the old view is gone.
		m.beginTransaction().detach(videos).commitNow();
		m.beginTransaction().attach(videos).commitNow();
		Backend.await(() -> Ui.rows(Ui.list(a, VideoCenterFragment.class, R.id.video_space_gv)).contains("除颤仪操作演示"),
				"the rebuilt video page");
	}

	/**
	 * Opens the filter panel twice. Tapping the shade closes it the first time. The second time,
	 * source 2 hides the external group and source 1 shows it again. Completing with source 1 must
	 * drop one course from the course list while the other stays.
	 */
	@Test
	public void theSourceFilterKeepsOnlyTheOwnCourses() {
		VideoSpaceActivity a = Robolectric.buildActivity(VideoSpaceActivity.class).setup().get();
		Backend.await(() -> Ui.rows(courses(a)).contains("基础护理技能"), "the course list");
		a.findViewById(R.id.top_right_ibtn).performClick();
		Ui.tapInPopup(R.id.cover_view); // the shade below the panel closes it
		assertFalse(shadowOf(a.getApplication()).getLatestPopupWindow().isShowing());
		a.findViewById(R.id.top_right_ibtn).performClick();
		((RadioButton) Ui.popup().findViewById(R.id.source_2_rb)).setChecked(true);
		assertFalse(Ui.popup().findViewById(R.id.external_1_rg).isShown());
		((RadioButton) Ui.popup().findViewById(R.id.source_1_rb)).setChecked(true);
		assertTrue(Ui.popup().findViewById(R.id.external_1_rg).isShown());
		Ui.tapInPopup(R.id.complete_btn);
		((RadioButton) a.findViewById(R.id.course_rb)).setChecked(true);
		Backend.await(() -> !Ui.rows(courses(a)).contains("基础护理技能"), "the filtered list");
		assertTrue(Ui.rows(courses(a)), Ui.rows(courses(a)).contains("高血压规范化诊疗"));
	}

	/**
	 * Opens the editor from course 301's detail and checks the paid layout. It then saves a new
	 * title and prices and hands the editor's result back to the detail, whose title must then
	 * change.
	 */
	@Test
	public void editingACoursesInfoSavesItAndShowsItOnTheDetail() {
		CourseDetailActivity detail = ownCourse();
		detail.findViewById(R.id.edit_btn).performClick();
		Intent next = Ui.next(detail);
		assertEquals(EditVideoActivity.class.getName(), next.getComponent().getClassName());
		EditVideoActivity edit = Robolectric.buildActivity(EditVideoActivity.class, next).setup().get();
		// a paid item shows its prices and no verification code
		assertTrue(edit.findViewById(R.id.personal_price_edt).isShown());
		assertFalse(edit.findViewById(R.id.check_code_edt).isShown());
		((EditText) edit.findViewById(R.id.title_edt)).setText("高血压规范化诊疗（第二版）");
		((EditText) edit.findViewById(R.id.personal_price_edt)).setText("60");
		((EditText) edit.findViewById(R.id.group_price_edt)).setText("360");
		edit.findViewById(R.id.positive_btn).performClick();
		Backend.await(edit::isFinishing, "the saved info");
		assertEquals("高血压规范化诊疗（第二版）", server.db.find("items", "id", "301").getString("name"));
		assertEquals("60", server.db.find("items", "id", "301").getString("person_price"));
		assertEquals("3", server.db.find("items", "id", "301").getString("ext_permission"));
		// The new title reaches the detail only through the editor's result, handed over with the
		// intent the detail started.
		shadowOf(detail).receiveResult(next, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		assertEquals("高血压规范化诊疗（第二版）", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
	}

	/**
	 * Mounted external storage and a registered media provider give the gallery one picture, and
	 * the grid is expected to hold two cells. Tapping position 1 opens the cropper, whose select
	 * button must store a new cover for item 301.
	 */
	@Test
	public void aPictureFromTheGalleryBecomesTheCover() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Ui.galleryPicture("cover.png");
		CourseDetailActivity detail = ownCourse();
		detail.findViewById(R.id.edit_btn).performClick();
		EditVideoActivity edit = Robolectric.buildActivity(EditVideoActivity.class, Ui.next(detail)).setup().get();
		edit.findViewById(R.id.video_im).performClick();
		PictureActivity pictures = Robolectric.buildActivity(PictureActivity.class, Ui.next(edit)).setup().get();
		AdapterView<?> grid = pictures.findViewById(R.id.grid_view);
		Backend.await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, "the gallery");
		Intent crop = Ui.tap(pictures, grid, 1);
		assertEquals(CropPictureActivity.class.getName(), crop.getComponent().getClassName());
		CropPictureActivity c = Robolectric.buildActivity(CropPictureActivity.class, crop).setup().get();
		Backend.await(() -> ((ImageView) c.findViewById(R.id.im)).getDrawable() != null, "the picture to crop");
		// The cover is read before the upload so the new value can be shown to differ.
		String before = server.db.find("items", "id", "301").getString("pic");
		c.findViewById(R.id.tv_select).performClick();
		Backend.await(c::isFinishing, "the upload");
		String cover = server.db.find("items", "id", "301").getString("pic");
		assertNotEquals(before, cover);
		// The stored cover must begin with the uploads prefix followed by 4001 and a dash.
		assertTrue(cover, cover.startsWith("http://www.service.example/app/uploads/4001-"));
	}
}
