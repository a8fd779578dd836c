/*
 * Exercises the home screen of MainActivity and the category browser without logging in, following
 * each tap to the intent it starts and checking the target class and its extras. The Ui helpers
 * find a fragment's list, wait until given texts are shown and tap a row to return the started
 * intent. Because Robolectric only records started activities, later screens are built from those
 * intents. organisation wraps the shared flow of the four organisation lists: find the title row
 * by its text, choose it, wait, tap the first entry.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.fragment.CategoryCourseFragment;
import com.brivilio.novelfull.fragment.CategoryDetailsDepartFragment;
import com.brivilio.novelfull.fragment.CategoryDetailsEnterpriseFragment;
import com.brivilio.novelfull.fragment.CategoryDetailsHospitalFragment;
import com.brivilio.novelfull.fragment.CategoryDetailsLaboratoryFragment;
import com.brivilio.novelfull.fragment.CollegeFragment;
import com.brivilio.novelfull.fragment.FamousDoctorFragment;
import com.brivilio.novelfull.fragment.TechnologyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The home page's mall pages and links, the famous-doctor tab, news, and the category browser. */
@RunWith(AppTestRunner.class)
public class HomeJobsTest {

	@Before
	public void setUp() throws Exception {
		// No server field is kept: these tests only read the seed data through the screens.
		Backend.fresh();
	}

	private static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void theCollegePageOfTheHomeMallLoadsWhenChosenAndOpensACourse() {
		MainActivity a = main();
		// The college page is chosen by its tab before its courses are awaited.
		a.findViewById(R.id.college_tv).performClick();
		Ui.awaitShows(a, "基础护理技能", "院前急救技能");
		Intent next = Ui.tap(a, Ui.list(a, CollegeFragment.class, R.id.video_space_gv), 0);
		assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
		// Row 0 may be either course shown, so either id 302 or 303 is accepted.
		assertTrue(next.getStringExtra("course_id"), "302 303".contains(next.getStringExtra("course_id")));
	}

	@Test
	public void theHomePageOpensTheCategoriesAndTheSearch() {
		MainActivity a = main();
		a.findViewById(R.id.category_tv).performClick();
		assertEquals(MallCategoryActivity.class.getName(), Ui.next(a).getComponent().getClassName());
		a.findViewById(R.id.top_search_et).performClick();
		assertEquals(SearchAllActivity.class.getName(), Ui.next(a).getComponent().getClassName());
	}

	@Test
	public void aFamousDoctorOpensTheDoctorsPage() {
		MainActivity a = main();
		((RadioButton) a.findViewById(R.id.famous_doctor_rb)).setChecked(true);
		// Waiting for 李明 ensures the doctors list has loaded before row 0 is tapped.
		Ui.awaitShows(a, "李明");
		Intent next = Ui.tap(a, Ui.list(a, FamousDoctorFragment.class, R.id.doctors_lv), 0);
		assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
		// 1001 is the uid of the lidoctor account seen in LoginTest.
		assertEquals("1001", next.getStringExtra("dovtor_uid"));
	}

	@Test
	public void aTechnologyArticleOpensInTheWebView() {
		MainActivity a = main();
		((RadioButton) a.findViewById(R.id.information_rb)).setChecked(true);
		// The technology radio button exists only once the news tab's fragment is attached, so the
		// test waits for the view before checking it.
		Backend.await(() -> a.findViewById(R.id.rb_technology) != null, "the news tab");
		((RadioButton) a.findViewById(R.id.rb_technology)).setChecked(true);
		Ui.awaitShows(a, "冠脉介入新技术");
		Intent next = Ui.tap(a, Ui.list(a, TechnologyFragment.class, R.id.consult_lv), 0);
		assertEquals(ConsultDetailActivity.class.getName(), next.getComponent().getClassName());
		ConsultDetailActivity article = Robolectric.buildActivity(ConsultDetailActivity.class, next).setup().get();
		// The web view's last loaded URL carries the tapped article's id, 2 here.
		assertEquals("http://www.service.example/app/mobileweb/mobileNews.php?id=2",
				shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void aSubCategoryListsItsCoursesAndOpensOne() {
		MallCategoryActivity a = Robolectric.buildActivity(MallCategoryActivity.class).setup().get();
		AdapterView<?> grid = a.findViewById(R.id.category_grid);
		Ui.awaitShows(a, "临床医学");
		// Tapping the first top category refills the same grid with its subcategories; the Ui.tap
		// below then taps the first subcategory.
		shadowOf(grid).performItemClick(0);
		Ui.awaitShows(a, "心血管", "护理");
		Intent next = Ui.tap(a, grid, 0);
		assertEquals(MallCategorySearchActivity.class.getName(), next.getComponent().getClassName());
		MallCategorySearchActivity search = Robolectric.buildActivity(MallCategorySearchActivity.class, next).setup().get();
		((RadioButton) search.findViewById(R.id.course_rb)).setChecked(true);
		AdapterView<?> courses = Ui.list(search, CategoryCourseFragment.class, R.id.categroy_video_gv);
		Ui.awaitShows(search, "高血压规范化诊疗", "院前急救技能");
		// Only courses of the chosen subcategory appear, so 基础护理技能 must be absent.
		assertTrue(!Ui.rows(courses).contains("基础护理技能"));
		Intent course = Ui.tap(search, courses, 0);
		assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
		// Opened from category search, the detail gets videoDetailFromType 2, not the mall's 1.
		assertEquals(2, course.getIntExtra("videoDetailFromType", 0));
	}

	/** Chooses the title in the category browser and taps the first row of its organisation list. */
	private static Intent organisation(String title, Class<? extends Fragment> cls, String shown) {
		MallCategoryActivity a = Robolectric.buildActivity(MallCategoryActivity.class).setup().get();
		AdapterView<?> titles = a.findViewById(R.id.category_title_lv);
		Ui.awaitShows(a, title);
		// Ui.rows joins rows with newlines and cells with "|"; at keeps the index of the last row
		// whose first cell is the title.
		int at = -1;
		String[] rows = Ui.rows(titles).split("\n");
		for (int i = 0; i < rows.length; i++) {
			// Matching on title plus "|" compares the whole first cell, so a cell that only begins
			// with 医院 is not taken for 医院.
			if (rows[i].startsWith(title + "|")) {
				at = i;
			}
		}
		shadowOf(titles).performItemClick(at);
		Ui.awaitShows(a, shown);
		// Each organisation fragment shows its entries in R.id.listView; the intent started by row
		// 0 is returned.
		return Ui.tap(a, Ui.list(a, cls, R.id.listView), 0);
	}

	@Test
	public void theHospitalListOpensTheHospitalsPage() {
		Intent next = organisation("医院", CategoryDetailsHospitalFragment.class, "市第一医院");
		assertEquals(HomePageHospitalActivity.class.getName(), next.getComponent().getClassName());
		// check_uid carries the tapped organisation's uid: 4002 for the hospital.
		assertEquals("4002", next.getStringExtra("check_uid"));
	}

	@Test
	public void theDepartmentListOpensTheDepartmentsPage() {
		Intent next = organisation("科室", CategoryDetailsDepartFragment.class, "市第一医院心内科");
		assertEquals(HomePageDepartActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4003", next.getStringExtra("check_uid"));
	}

	@Test
	public void theEnterpriseListOpensTheEnterprisesPage() {
		Intent next = organisation("企业", CategoryDetailsEnterpriseFragment.class, "康健医疗器械有限公司");
		assertEquals(HomePageEnterPriceActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4001", next.getStringExtra("check_uid"));
	}

	@Test
	public void theLabListOpensTheLabsPage() {
		Intent next = organisation("实验室", CategoryDetailsLaboratoryFragment.class, "生命科学检测实验室");
		assertEquals(HomePageLaboratoryActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4004", next.getStringExtra("check_uid"));
	}
}
