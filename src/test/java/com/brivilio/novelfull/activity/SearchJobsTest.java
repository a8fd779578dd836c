/*
 * Checks the search screens against a fresh stub server. The tests cover the start screen's hot
 * words and saved history, the combined result screen, and each full-list screen per result kind,
 * with the Intent its first row starts. Full lists come from results, which finds whichever of
 * listView or grid_view the screen has, unwraps the pull-to-refresh view and waits for at least
 * one row. Each list test then taps row 0 through Ui.tap and checks the target activity and the id
 * extra it carries. History is seeded through HistorySearchHelper before the start screen is
 * built.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.db.helper.HistorySearchHelper;
import com.brivilio.novelfull.entity.SearchCellEntity;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Search: hot words and history, the combined results, and the full list of each kind. */
@RunWith(AppTestRunner.class)
public class SearchJobsTest {
	/**
	 * Stub backend for the current test, replaced in setUp.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		// Fresh server per test, so every search runs against the same fixture rows.
		server = Backend.fresh();
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// Takes the activity through setup with the given Intent, so its views exist and its first
		// loads have begun.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** A full result list (SearchDetails*, SearchDetailMall) for the keyword, loaded. */
	private static <T extends Activity> AdapterView<?> results(Class<T> cls, Intent intent, T[] out) {
		// The activity is handed out through out[0] because the method returns the list, and
		// callers need the activity for Ui.tap.
		T a = start(cls, intent);
		out[0] = a;
		// Screens with a grid have no listView, so the presence check chooses which id to look up.
		View v = a.findViewById(a.findViewById(R.id.listView) != null ? R.id.listView : R.id.grid_view);
		AdapterView<?> list = ((PullToRefreshBase<?>) v).getRefreshableView();
		// An empty adapter would leave no row 0 to tap, so at least one row is awaited.
		Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, cls.getSimpleName() + " rows");
		return list;
	}

	private static Intent keywords(String keywords) {
		// Every result screen reads its query from the keywords extra.
		return new Intent().putExtra("keywords", keywords);
	}

	@Test
	public void searchStartShowsHotWordsAndHistoryAndSearchingKeepsTheWord() {
		SearchCellEntity old = new SearchCellEntity();
		old.setName("护理");
		// Saved before start so the history list holds exactly this one row.
		HistorySearchHelper.getInstance().save(old);
		SearchAllActivity a = start(SearchAllActivity.class, new Intent());
		AdapterView<?> hot = a.findViewById(R.id.lv_hot);
		Backend.await(() -> hot.getChildCount() > 0, "the hot words");
		// Hot words come from the server and must arrive before the first is checked; history rows
		// are local and compared whole.
		assertTrue(Ui.texts(hot), Ui.texts(hot).startsWith("高血压|"));
		assertEquals("护理|\n", Ui.rows(a.findViewById(R.id.lv_history)));

		EditText box = a.findViewById(R.id.top_search_et);
		box.setText("心电图");
		// The search action starts SearchAllListActivity with the word and puts it at the head of
		// history, index 0.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent next = Ui.next(a);
		assertEquals(SearchAllListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("心电图", next.getStringExtra("keywords"));
		assertEquals("心电图", HistorySearchHelper.getInstance().query().get(0).getName());
	}

	@Test
	public void clearingTheHistoryEmptiesItAndHidesTheButton() {
		SearchCellEntity old = new SearchCellEntity();
		old.setName("护理");
		HistorySearchHelper.getInstance().save(old);
		SearchAllActivity a = start(SearchAllActivity.class, new Intent());
		View clear = a.findViewById(R.id.delete_items);
		// The clear button shows only once history rows are shown. After the click, the store and
		// the list are empty and the button hides.
		Backend.await(() -> clear.getVisibility() == View.VISIBLE, "the history");
		clear.performClick();
		assertTrue(HistorySearchHelper.getInstance().query().isEmpty());
		assertEquals(View.GONE, clear.getVisibility());
		assertEquals("", Ui.rows(a.findViewById(R.id.lv_history)));
	}

	@Test
	public void combinedResultsShowEachKindAndOpenTheCourse() {
		SearchAllListActivity a = start(SearchAllListActivity.class, keywords("高血压"));
		AdapterView<?> courses = a.findViewById(R.id.gv_course);
		// Only the course adapter is awaited; the doctors list is read straight after, from the
		// same load.
		Backend.await(() -> courses.getAdapter() != null, "the results");
		assertTrue(Ui.rows(courses), Ui.rows(courses).contains("高血压规范化诊疗"));
		assertTrue(Ui.rows(a.findViewById(R.id.lv_doctors)).contains("李明"));
		// The lab pager is expected to be hidden for this keyword.
		assertEquals(View.GONE, a.findViewById(R.id.pager_laboratory).getVisibility());
		Intent next = Ui.tap(a, courses, 0);
		assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("301", next.getStringExtra("course_id"));
	}

	@Test
	public void fullCourseResultsOpenTheCourse() {
		SearchDetailMallActivity[] a = new SearchDetailMallActivity[1];
		// type 2 makes the mall screen list courses; the video test passes type 1.
		AdapterView<?> list = results(SearchDetailMallActivity.class, keywords("技能").putExtra("type", 2), a);
		String rows = Ui.rows(list);
		assertTrue(rows, rows.contains("基础护理技能") && rows.contains("院前急救技能"));
		Intent next = Ui.tap(a[0], list, 0);
		assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
		// Row 0 may be either matching course, so either id is accepted.
		assertTrue(next.getStringExtra("course_id"), "302 303".contains(next.getStringExtra("course_id")));
	}

	@Test
	public void fullVideoResultsFilterToThePaidOnesAndOpenTheVideo() {
		SearchDetailMallActivity[] a = new SearchDetailMallActivity[1];
		AdapterView<?> list = results(SearchDetailMallActivity.class, keywords("").putExtra("type", 1), a);
		assertTrue(Ui.rows(list), Ui.rows(list).contains("心电图判读入门"));
		// The top-right button opens a filter popup; tv_pay drops the unpaid video and leaves the
		// paid one, whose id 102 the first row then carries.
		a[0].findViewById(R.id.top_right_ibtn).performClick();
		Ui.tapInPopup(R.id.tv_pay);
		Backend.await(() -> !Ui.rows(list).contains("心电图判读入门"), "the paid videos");
		assertTrue(Ui.rows(list), Ui.rows(list).contains("除颤仪操作演示"));
		Intent next = Ui.tap(a[0], list, 0);
		assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("102", next.getStringExtra("video_id"));
	}

	@Test
	public void doctorResultsOpenTheDoctorsPage() {
		SearchDetailsDoctorsActivity[] a = new SearchDetailsDoctorsActivity[1];
		AdapterView<?> list = results(SearchDetailsDoctorsActivity.class, keywords("高血压"), a);
		assertTrue(Ui.rows(list), Ui.rows(list).contains("李明"));
		// The doctor page gets the uid in the extra named dovtor_uid.
		assertEquals("1001", Ui.tap(a[0], list, 0).getStringExtra("dovtor_uid"));
	}

	@Test
	public void hospitalResultsOpenTheHospitalsPage() {
		SearchDetailsHospitalActivity[] a = new SearchDetailsHospitalActivity[1];
		AdapterView<?> list = results(SearchDetailsHospitalActivity.class, keywords("医院"), a);
		assertTrue(Ui.rows(list), Ui.rows(list).contains("市第一医院"));
		Intent next = Ui.tap(a[0], list, 0);
		// Hospital, department, enterprise and lab pages each get the organisation's uid as
		// check_uid.
		assertEquals(HomePageHospitalActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4002", next.getStringExtra("check_uid"));
	}

	@Test
	public void departmentResultsOpenTheDepartmentsPage() {
		SearchDetailsDepartActivity[] a = new SearchDetailsDepartActivity[1];
		AdapterView<?> list = results(SearchDetailsDepartActivity.class, keywords("心内科"), a);
		assertTrue(Ui.rows(list), Ui.rows(list).contains("市第一医院心内科"));
		Intent next = Ui.tap(a[0], list, 0);
		assertEquals(HomePageDepartActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4003", next.getStringExtra("check_uid"));
	}

	@Test
	public void enterpriseResultsOpenTheEnterprisesPage() {
		SearchDetailsEnterpriseActivity[] a = new SearchDetailsEnterpriseActivity[1];
		AdapterView<?> list = results(SearchDetailsEnterpriseActivity.class, keywords("器械"), a);
		assertTrue(Ui.rows(list), Ui.rows(list).contains("康健医疗器械有限公司"));
		Intent next = Ui.tap(a[0], list, 0);
		assertEquals(HomePageEnterPriceActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4001", next.getStringExtra("check_uid"));
	}

	@Test
	public void labResultsOpenTheLabsPage() {
		SearchDetailsLaboratoryActivity[] a = new SearchDetailsLaboratoryActivity[1];
		AdapterView<?> list = results(SearchDetailsLaboratoryActivity.class, keywords("检测"), a);
		assertTrue(Ui.rows(list), Ui.rows(list).contains("生命科学检测实验室"));
		Intent next = Ui.tap(a[0], list, 0);
		assertEquals(HomePageLaboratoryActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4004", next.getStringExtra("check_uid"));
	}

	@Test
	public void newsResultsOpenTheArticle() {
		SearchDetailsNewsActivity[] a = new SearchDetailsNewsActivity[1];
		AdapterView<?> list = results(SearchDetailsNewsActivity.class, keywords("胸痛"), a);
		assertTrue(Ui.rows(list), Ui.rows(list).contains("市第一医院开通胸痛中心"));
		Intent next = Ui.tap(a[0], list, 0);
		// News rows open ConsultDetailActivity with the article's full link_url rather than an id.
		assertEquals(ConsultDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://www.service.example/app/mobileweb/mobileNews.php?id=1", next.getStringExtra("link_url"));
	}
}
