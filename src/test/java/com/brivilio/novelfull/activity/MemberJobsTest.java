/*
 * Drives the membership screens in Robolectric against a stub server that is rebuilt before every
 * test, then checks both what the screens list and the rows stored in the server's memberships
 * table. The helpers follow the same walk a user takes: log in, build a manager activity, wait for
 * its pages, tap a row and open the activity that tap started. That is why most tests begin from
 * openApplication or openAgency. Audit codes are read back as strings: after applying the code is
 * "0", after passing it is "1", and after refusing it is "2".
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/** Members: an agency's members and their audit, a company's agencies, applying for and changing services. */
@RunWith(AppTestRunner.class)
public class MemberJobsTest {
	/**
	 * Rebuilt by setUp before every test, so each test reads or changes seeded rows that start
	 * from the same state.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
	}

	private JSONObject membership(String id) {
		// Reads the stored row straight from the stub's database, so assertions check what the
		// screens sent rather than what they display.
		return server.db.find("memberships", "id", id);
	}

	private static List<Fragment> pages(androidx.fragment.app.FragmentActivity a, int n) {
		// Fragments are attached after setup returns, so this waits until at least n exist before
		// returning the list; indexes 0 and 1 are then the first and second pages.
		Backend.await(() -> a.getSupportFragmentManager().getFragments().size() >= n, "the pages");
		return a.getSupportFragmentManager().getFragments();
	}

	/** wangnurse's pending application to huaagency, opened from the agency's member list. */
	private MemberServiceInfoActivity openApplication() {
		// Page 0 is the personal member list, and its first member's first service must be the
		// pending application.
		return openApplication(0, "基础会员|审核中|");
	}

	/** The pending application of the first member on this page (0 personal, 1 company) of huaagency's list. */
	private MemberServiceInfoActivity openApplication(int page, String row) {
		Backend.login("huaagency", "123456");
		// setup() takes the activity through create, start and resume, so its pages begin loading
		// at once.
		MemberManagerActivity m = Robolectric.buildActivity(MemberManagerActivity.class).setup().get();
		// Waiting for page + 1 fragments makes sure the requested page exists before its first
		// member row is tapped.
		Ui.tap(Ui.loaded(pages(m, page + 1).get(page).getView(), "members"), 0);
		MemberInfoActivity info = Ui.open(Ui.next(m));
		AdapterView<?> services = Ui.loaded(pages(info, 1).get(0).getView(), "services");
		// The rows text doubles as the failure message, so a mismatch shows what the list actually
		// held.
		assertTrue(Ui.rows(services), Ui.rows(services).contains(row));
		Ui.tap(services, 0);
		MemberServiceInfoActivity s = Ui.open(Ui.next(info));
		// The audit box turns visible only after the application's details arrive, and the pass
		// and reject buttons inside it are used next.
		Backend.await(() -> s.findViewById(R.id.auditBox).getVisibility() == View.VISIBLE, "the application");
		return s;
	}

	/** The agency huaagency as kangcorp sees it, from its member list. */
	private MemberInfoQiyeActivity openAgency() {
		Backend.login("kangcorp", "123456");
		MemberManagerCompanyActivity m = Robolectric.buildActivity(MemberManagerCompanyActivity.class).setup().get();
		// This screen's list is not inside a page fragment, so it is looked up from the window's
		// root view.
		AdapterView<?> agencies = Ui.loaded(m.getWindow().getDecorView(), "agencies");
		assertTrue(Ui.rows(agencies), Ui.rows(agencies).contains("华康医学服务中心"));
		Ui.tap(agencies, 0);
		return Ui.open(Ui.next(m));
	}

	private static AdapterView<?> services(MemberInfoQiyeActivity q, int page) {
		// Waits for both pages even when only page 0 is wanted. Page 0 holds the services the
		// company already has. Page 1 holds the agency's summary and the services it offers.
		return Ui.loaded(pages(q, 2).get(page).getView(), "services");
	}

	@Test
	public void agencyListsItsPersonalAndCompanyMembers() {
		Backend.login("huaagency", "123456");
		MemberManagerActivity m = Robolectric.buildActivity(MemberManagerActivity.class).setup().get();
		List<Fragment> p = pages(m, 2);
		// Exact equality means each page holds only this one member in the seeded data.
		assertEquals("王芳|\n", Ui.rows(Ui.loaded(p.get(0).getView(), "personal members")));
		assertEquals("康健医疗器械有限公司|\n", Ui.rows(Ui.loaded(p.get(1).getView(), "company members")));
	}

	@Test
	public void agencyPassesAPendingApplication() {
		MemberServiceInfoActivity s = openApplication();
		assertTrue(Ui.texts(s), Ui.texts(s).contains("王芳"));
		// A pass needs the confirming tap in the popup before anything is stored.
		s.findViewById(R.id.passBtn).performClick();
		Ui.tapInPopup(R.id.confirmBtn);
		// The audit box hides once the audit call succeeds, which is the point where the stored
		// row can be read.
		Backend.await(() -> s.findViewById(R.id.auditBox).getVisibility() == View.GONE, "the audit");
		// Membership "2" is the pending application opened above.
		assertEquals("1", membership("2").getString("audit"));
		assertTrue(Ui.texts(s), Ui.texts(s).contains("已通过"));
	}

	@Test
	public void agencyPassesAfterDismissingTheRejectPopup() {
		MemberServiceInfoActivity s = openApplication();
		s.findViewById(R.id.rejectBtn).performClick();
		// Closing the reject popup without confirming must leave the pass path working, so the
		// later pass still stores audit "1".
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		s.findViewById(R.id.passBtn).performClick();
		Ui.tapInPopup(R.id.confirmBtn);
		Backend.await(() -> s.findViewById(R.id.auditBox).getVisibility() == View.GONE, "the audit");
		assertEquals("1", membership("2").getString("audit"));
	}

	@Test
	public void agencySeesThePassedCompanyMembersStudyRecord() {
		// Every study record is stamped with the current time, so its date falls in the current
		// period on whatever day the test runs.
		server.db.rows("studyRecords").forEach(r -> r.put("time", Store.nowS()));
		Backend.login("huaagency", "123456");
		MemberManagerActivity m = Robolectric.buildActivity(MemberManagerActivity.class).setup().get();
		// Page 1 is the company list; its first member already holds a passed service, so no audit
		// box is awaited here.
		Ui.tap(Ui.loaded(pages(m, 2).get(1).getView(), "company members"), 0);
		MemberInfoActivity info = Ui.open(Ui.next(m));
		Ui.tap(Ui.loaded(pages(info, 1).get(0).getView(), "services"), 0);
		MemberServiceInfoActivity s = Ui.open(Ui.next(info));
		View records = pages(s, 1).get(0).getView();
		// Waiting on one course title before asserting on the other makes sure the record list has
		// loaded.
		Backend.await(() -> Ui.texts(records).contains("基础护理技能"), "the study record");
		assertTrue(Ui.texts(records), Ui.texts(records).contains("高血压规范化诊疗"));
	}

	@Test
	public void agencyRefusesAnApplicationWithAReason() {
		MemberServiceInfoActivity s = openApplication();
		s.findViewById(R.id.rejectBtn).performClick();
		View popup = Ui.popup();
		// Confirming with an empty reason is refused with a toast. The same popup is then reused
		// once a reason has been typed.
		popup.findViewById(R.id.confirmBtn).performClick();
		assertEquals("请输入拒绝理由", Ui.toast());
		((EditText) popup.findViewById(R.id.rejectInfoET)).setText("资料不全");
		popup.findViewById(R.id.confirmBtn).performClick();
		// A refusal stores audit "2" and the typed reason on the same membership row.
		Backend.await(() -> "2".equals(membership("2").getString("audit")), "the refusal");
		assertEquals("资料不全", membership("2").getString("reason"));
	}

	@Test
	public void companySeesTheAgencysServicesAndSummary() {
		MemberInfoQiyeActivity q = openAgency();
		// The row must carry the grade name, a price of 500 and a term of one year.
		assertTrue(Ui.rows(services(q, 0)), Ui.rows(services(q, 0)).contains("高级会员|500|1年"));
		String summary = Ui.rows(services(q, 1));
		assertTrue(summary, summary.contains("为医疗机构提供继续教育服务。") && summary.contains("基础会员|200|"));
	}

	@Test
	public void companyAddsAccountsToAPassedService() {
		MemberInfoQiyeActivity q = openAgency();
		AdapterView<?> mine = services(q, 0);
		// getView builds row 0 afresh from the adapter, so its button can be clicked without the
		// list having been laid out.
		mine.getAdapter().getView(0, null, mine).findViewById(R.id.addStudentBtn).performClick();
		AddServicNoActivity add = Ui.open(Ui.next(q));
		// In add-accounts mode the year seekbar is hidden, so the price covers one year only.
		assertTrue(!add.findViewById(R.id.seekbar).isShown());
		((EditText) add.findViewById(R.id.addMemberET)).setText("20");
		// Twenty accounts at the grade's 500 a year give 20 × 500 = 10000.
		assertEquals("10000", Ui.texts(add.findViewById(R.id.moneyLabel)).replace("|", ""));
		add.findViewById(R.id.submitBtn).performClick();
		Backend.await(add::isFinishing, "the change");
		// the service runs on as it was until the agency passes the change
		assertEquals("10", membership("1").getString("staff"));
		assertEquals("1", membership("1").getString("audit"));
		// The requested head count waits under the row's change object, while staff stays at 10
		// and audit stays passed.
		assertEquals("20", membership("1").getJSONObject("change").getString("staff"));
	}

	@Test
	public void companyDelaysAPassedServiceByTheYearsPicked() {
		MemberInfoQiyeActivity q = openAgency();
		AdapterView<?> mine = services(q, 0);
		// The delay button opens the same activity as adding accounts, but with a delay title and
		// no head-count field.
		mine.getAdapter().getView(0, null, mine).findViewById(R.id.delayBtn).performClick();
		AddServicNoActivity delay = Ui.open(Ui.next(q));
		assertTrue(Ui.texts(delay), Ui.texts(delay).contains("延迟服务时间"));
		assertTrue(!delay.findViewById(R.id.addMemberET).isShown());
		((SeekBar) delay.findViewById(R.id.seekbar)).setProgress(1);
		// Progress 1 stands for two years, as the checks below show: year goes from 1 to 3.
		delay.findViewById(R.id.submitBtn).performClick();
		Backend.await(delay::isFinishing, "the change");
		// Expiry is read before the agency passes the change, so the increase can be measured
		// against it.
		long expiry = Long.parseLong(membership("1").getString("expireTime"));
		// The company's changed service appears on page 1 of the agency's list as pending again.
		MemberServiceInfoActivity s = openApplication(1, "高级会员|审核中|");
		s.findViewById(R.id.passBtn).performClick();
		Ui.tapInPopup(R.id.confirmBtn);
		Backend.await(() -> s.findViewById(R.id.auditBox).getVisibility() == View.GONE, "the audit");
		assertEquals("3", membership("1").getString("year"));
		// Two years of 365 days at 86400 seconds each adds 2 × 365 × 86400 = 63072000, so
		// expireTime is kept in seconds.
		assertEquals(expiry + 2 * 365 * 86400L, Long.parseLong(membership("1").getString("expireTime")));
	}

	@Test
	public void personFindsAnAgencyAndAppliesForAService() {
		Backend.login("lidoctor", "123456");
		FindJigouActivity f = Robolectric.buildActivity(FindJigouActivity.class).setup().get();
		AdapterView<?> found = Ui.loaded(f.getWindow().getDecorView(), "agencies");
		Ui.tap(found, 0);
		MemberInfoQiyeActivity q = Ui.open(Ui.next(f));
		AdapterView<?> offered = services(q, 1);
		assertTrue(Ui.rows(offered), Ui.rows(offered).contains("未申请"));
		// Row 0 is skipped because the grade under test sits at index 1.
		offered.getAdapter().getView(1, null, offered).findViewById(R.id.applyBtn).performClick(); // 基础会员
		AddServicNoActivity apply = Ui.open(Ui.next(q));
		assertTrue(Ui.texts(apply), Ui.texts(apply).contains("申请会员"));
		apply.findViewById(R.id.submitBtn).performClick();
		Backend.await(apply::isFinishing, "the application");
		// uid 1001 is the logged-in account; gradeId "1" with audit "0" is the new, still
		// unaudited application.
		JSONObject m = server.db.where("memberships", "uid", "1001").get(0);
		assertEquals("1", m.getString("gradeId"));
		assertEquals("0", m.getString("audit"));
		// The page of held services reloads on its own after the application is submitted.
		Backend.await(() -> Ui.rows(services(q, 0)).contains("基础会员"), "the reload after applying");
	}

	@Test
	public void agencyServiceInfoCountsAndListsTheCompanysServices() {
		Backend.login("kangcorp", "123456");
		// Opened directly with agencyId 3001 instead of through a list; the same id opens the
		// agency's summary screen in other tests.
		JigouServiceInfoActivity j = Ui.open(new Intent(RuntimeEnvironment.getApplication(), JigouServiceInfoActivity.class)
				.putExtra("agencyId", "3001"));
		AdapterView<?> list = Ui.loaded(j.getWindow().getDecorView(), "services");
		assertTrue(Ui.rows(list), Ui.rows(list).contains("高级会员"));
		assertTrue(Ui.texts(j), Ui.texts(j).contains("华康医学服务中心"));
	}
}
