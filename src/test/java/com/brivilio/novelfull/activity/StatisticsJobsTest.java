/*
 * Checks the statistics screen, its detail lists, the bill list and the pay-for-employee flow
 * against the stub server's seeded data. setUp moves every non-empty timestamp in five seeded
 * tables to now, so each screen's month filter includes those rows. rows() opens a detail activity
 * for the current month, which it takes from StatisticsDateView, and turns its loaded list into
 * text lines that row() can search. The pay-request tests share openPendingPayment and then read
 * the server's payApplies, orders and bills tables to check what the app sent.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.widget.StatisticsDateView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import stubserver.Store;

/** Statistics and the wallet: the month's totals, each detail list, the bills, paying for employees. */
@RunWith(AppTestRunner.class)
public class StatisticsJobsTest {
	/**
	 * The stub server from Backend.fresh(); setUp edits its db and the assertions read it.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
		// the seed's records all fall in this month, whatever the day of the month
		String now = Store.nowS();
		// Each pair is a table and its time column; a row whose column is empty stays empty, so
		// records with no time do not gain one.
		String[][] times = {{"bills", "payTime"}, {"views", "time"}, {"studyRecords", "time"}, {"taskUsers", "doneTime"},
				{"memberships", "auditTime"}};
		for (String[] t : times) {
			for (JSONObject row : server.db.rows(t[0])) {
				if (!row.getString(t[1]).isEmpty()) {
					row.put(t[1], now);
				}
			}
		}
	}

	private static String month() {
		// Taking the month from a new StatisticsDateView makes the extra match whatever form the
		// view itself uses for the current month.
		return new StatisticsDateView(RuntimeEnvironment.getApplication()).getDate();
	}

	/** A detail screen for this month, as StatisticsActivity opens it, with its rows loaded. */
	private static String rows(Class<? extends Activity> cls, boolean courses) {
		// The intent carries "date" and the "courses" flag; Ui.loaded waits for the list and
		// labels the wait with the class name.
		Activity a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)
				.putExtra("date", month()).putExtra("courses", courses)).setup().get();
		return Ui.rows(Ui.loaded(a.getWindow().getDecorView(), cls.getSimpleName()));
	}

	/** The line of rows that names title. */
	private static String row(String rows, String title) {
		// Returns the first line that holds title, or "" when none does, so a following contains
		// check fails instead of throwing.
		for (String line : rows.split("\n")) {
			if (line.contains(title)) {
				return line;
			}
		}
		return "";
	}

	private static String total(StatisticsActivity s) {
		return ((TextView) s.findViewById(R.id.sum_tv)).getText().toString();
	}

	private static void tapCircle(StatisticsActivity s) {
		View c = s.findViewById(R.id.circle_layout);
		long t = SystemClock.uptimeMillis();
		// Builds a touch-down at the centre of circle_layout from its current width and height,
		// with both event times taken from uptimeMillis.
		c.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.getWidth() / 2f, c.getHeight() / 2f, 0));
	}

	@Test
	public void statisticsShowsTheMonthsTotalsTypeByTypeAndOpensTheDetail() {
		Backend.login("kangcorp", "123456");
		StatisticsActivity s = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
		// The screen starts on income, and the seeded income for the month totals 320.
		Backend.await(() -> "320".equals(total(s)), "the income total");
		assertTrue(Ui.texts(s), Ui.texts(s).contains(s.getString(R.string.sum_income)));
		// The tap is repeated inside await until the latest dialog shows, because taps made while
		// the circle turns have no effect.
		Backend.await(() -> {
			tapCircle(s); // ignored while the circle still turns; a taken tap asks for the next total
			return org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
		}, "the tap on the circle");
		Backend.await(() -> "200".equals(total(s)), "the pay-out total");
		assertTrue(Ui.texts(s), Ui.texts(s).contains(s.getString(R.string.sum_pay_out)));
		// last_tv steps back one month; setUp moved every seeded record into this month, so last
		// month's pay-out is 0.
		s.findViewById(R.id.last_tv).performClick();
		Backend.await(() -> "0".equals(total(s)), "last month's pay-out");
		// info_tv opens ExpenseDetailActivity for the month on screen, which after the step back
		// is not the current one.
		s.findViewById(R.id.info_tv).performClick();
		Intent detail = Ui.next(s);
		assertEquals(ExpenseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(!month().equals(detail.getStringExtra("date")));
	}

	@Test
	public void incomeDetailListsTheMonthsIncome() {
		Backend.login("kangcorp", "123456");
		String rows = rows(IncomeDetailActivity.class, false);
		assertTrue(rows, rows.contains("高血压规范化诊疗") && rows.contains("300") && rows.contains("除颤仪操作演示"));
	}

	@Test
	public void expenseDetailListsTheMonthsSpending() {
		Backend.login("kangcorp", "123456");
		String rows = rows(ExpenseDetailActivity.class, false);
		assertTrue(rows, rows.contains("基础护理技能") && rows.contains("200") && !rows.contains("300"));
	}

	@Test
	public void salesListsEachSoldItemWithItsCount() {
		Backend.login("kangcorp", "123456");
		String rows = rows(SalesActivity.class, false);
		assertTrue(rows, rows.contains("高血压规范化诊疗") && rows.contains("除颤仪操作演示"));
	}

	@Test
	public void onDemandListsTheViewsOfTheOwnItems() {
		Backend.login("kangcorp", "123456");
		String rows = rows(OnDemandNumActivity.class, false);
		// row() isolates each course's line, so "|2|" and "|1|" are checked against that course's
		// view count and not matched anywhere in the list.
		assertTrue(rows, row(rows, "高血压规范化诊疗").contains("|2|") && row(rows, "胸痛诊疗SOP").contains("|1|"));
	}

	@Test
	public void studyTaskAmountCountsEachStaffsPassedTasks() {
		Backend.login("kangcorp", "123456");
		String rows = rows(StudyTaskAmountActivity.class, false);
		// The expected strings put "|" between a row's cells, so "钱丽|1" ties the count to that
		// name.
		assertTrue(rows, rows.contains("钱丽|1") && rows.contains("赵强|0"));
	}

	@Test
	public void studyTaskHoursSumsEachStaffsStudyTime() {
		Backend.login("kangcorp", "123456");
		String rows = rows(StudyTaskHoursActivity.class, false);
		// Study hours are expected per staff member as a decimal: 0.3 for 赵强 and 0.7 for 钱丽.
		assertTrue(rows, rows.contains("赵强|0.3") && rows.contains("钱丽|0.7"));
	}

	@Test
	public void employeeStudyHoursListsTheStaffsCourses() {
		Backend.login("zhaostaff", "123456");
		String rows = rows(EmployeeStudyHoursActivity.class, false);
		assertTrue(rows, rows.contains("高血压规范化诊疗") && rows.contains("0.3 hours"));
	}

	@Test
	public void employeeOnDemandListsTheStaffsCoursesAndViews() {
		Backend.login("qianstaff", "123456");
		String courses = rows(EmployeeOnDemandActivity.class, true);
		String views = rows(EmployeeOnDemandActivity.class, false);
		// With courses true the list must hold only the staff's course, while the views list holds
		// both viewed items.
		assertTrue(courses, courses.contains("高血压规范化诊疗") && !courses.contains("胸痛诊疗SOP"));
		assertTrue(views, views.contains("高血压规范化诊疗") && views.contains("胸痛诊疗SOP"));
	}

	@Test
	public void memberAmountListsTheAgencysNewMembers() {
		Backend.login("huaagency", "123456");
		String rows = rows(MemberAmountActivity.class, false);
		assertTrue(rows, rows.contains("康健医疗器械有限公司") && rows.contains("10"));
	}

	@Test
	public void serviceDetailCountsThePersonsPerService() {
		Backend.login("huaagency", "123456");
		String rows = rows(ServiceDetailActivity.class, false);
		assertTrue(rows, rows.contains("高级会员|10"));
	}

	@Test
	public void billListShowsTheBalanceAndOpensABill() {
		Backend.login("kangcorp", "123456");
		StatisticsActivity s = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
		// tapRight on the statistics screen starts BillListActivity, which is opened from the next
		// started intent.
		Ui.tapRight(s);
		BillListActivity b = Ui.open(Ui.next(s));
		AdapterView<?> bills = Ui.loaded(b.getWindow().getDecorView(), "bills");
		// +120 is the seeded income of 320 less the pay-out of 200.
		Backend.await(() -> Ui.texts(b).contains("+120"), "the balance");
		assertTrue(Ui.rows(bills), Ui.rows(bills).contains("高血压规范化诊疗|视频收入") && Ui.rows(bills).contains("基础护理技能|视频支出"));
		// The first bill is kept so its order id, title, money and formatted pay time can be
		// looked for on the detail screen.
		com.brivilio.novelfull.entity.BillEntity first = (com.brivilio.novelfull.entity.BillEntity) bills.getItemAtPosition(0);
		Ui.tap(bills, 0);
		BillDetailActivity d = Ui.open(Ui.next(b));
		Backend.await(() -> Ui.texts(d).contains(first.getOrderId()), "the bill");
		assertTrue(Ui.texts(d), Ui.texts(d).contains(first.getTitle()) && Ui.texts(d).contains(first.getMoney())
				&& Ui.texts(d).contains(com.brivilio.novelfull.util.TimeUtil.getStrTime(Long.parseLong(first.getPayTime()))));
		b.findViewById(R.id.last_tv).performClick();
		// Last month holds no bills after setUp, so the balance reads +0.
		Backend.await(() -> Ui.texts(b).contains("全部: +0"), "last month's balance");
	}

	private JSONObject payApply() {
		// The seeded pay request with id 1; it is looked up again on each call so status changes
		// made by the app are seen.
		return server.db.find("payApplies", "id", "1");
	}

	/** kangcorp's pending pay-for-employee request for course 303, opened from its list. */
	private EmployeePaidOptActivity openPendingPayment() {
		Backend.login("kangcorp", "123456");
		EmployeePaidActivity p = Robolectric.buildActivity(EmployeePaidActivity.class).setup().get();
		// The pending list lives in EmployeePaidActivity's first fragment, so the test waits until
		// the fragment manager holds one.
		Backend.await(() -> !p.getSupportFragmentManager().getFragments().isEmpty(), "the pages");
		AdapterView<?> pending = Ui.loaded(p.getSupportFragmentManager().getFragments().get(0).getView(), "pending requests");
		assertTrue(Ui.rows(pending), Ui.rows(pending).contains("院前急救技能"));
		Ui.tap(pending, 0);
		EmployeePaidOptActivity o = Ui.open(Ui.next(p));
		AdapterView<?> applicants = Ui.loaded(o.getWindow().getDecorView(), "the applicants");
		assertTrue(Ui.rows(applicants), Ui.rows(applicants).contains("赵强"));
		return o;
	}

	@Test
	public void companyRefusesAnEmployeesPayRequestWithAReason() {
		EmployeePaidOptActivity o = openPendingPayment();
		o.findViewById(R.id.rejectBtn).performClick();
		// The reject button opens a popup with a reason field, and its confirm button sends the
		// typed reason.
		View popup = Ui.popup();
		((android.widget.EditText) popup.findViewById(R.id.rejectInfoET)).setText("本月预算已用完");
		popup.findViewById(R.id.confirmBtn).performClick();
		Backend.await(() -> o.findViewById(R.id.rejuectLabel).getVisibility() == View.VISIBLE, "the refusal");
		assertTrue(Ui.texts(o), Ui.texts(o).contains(o.getString(R.string.employee_reject_paid)) && !o.findViewById(R.id.rejectBtn).isShown());
		// The refusal is stored as status "2" together with the typed reason.
		assertEquals("2", payApply().getString("status"));
		assertEquals("本月预算已用完", payApply().getString("reason"));
	}

	@Test
	public void payingForAnEmployeeIsNotCompletedAndTheRequestStaysPending() {
		EmployeePaidOptActivity o = openPendingPayment();
		o.findViewById(R.id.paidBtn).performClick();
		// Paying creates an order row; the test then waits for the latest dialog to close before
		// it reads the outcome.
		Backend.await(() -> !server.db.rows("orders").isEmpty(), "the order");
		Backend.await(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(), "the answer");
		// The order stays unpaid, the request keeps status "0", no bill for goods 303 appears and
		// the pay/refuse box stays visible.
		assertEquals("unpaid", server.db.rows("orders").get(0).getString("status"));
		assertEquals("0", payApply().getString("status"));
		assertTrue(server.db.where("bills", b -> "303".equals(b.getString("goodsId"))).isEmpty());
		assertEquals(View.VISIBLE, o.findViewById(R.id.paidOptBox).getVisibility());
	}
}
