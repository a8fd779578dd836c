/*
 * Checks the pricing and refusal rules behind the membership, statistics and payment screens
 * against a freshly rebuilt stub server. setUp re-stamps every bill with the current time so that
 * month-based views count them. Each test drives one screen into a refusal or a limit. It then
 * asserts the message shown, and that the activity stayed open or the server's data did not
 * change.
 */
package com.brivilio.novelfull.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.ApplyForPayEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import stubserver.Store;

/** The rules the member, statistics and wallet jobs rest on. */
@RunWith(AppTestRunner.class)
public class OfficeRulesTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
		for (JSONObject bill : server.db.rows("bills")) {
			bill.put("payTime", Store.nowS()); // this month, whatever the day
		}
	}

	/** The application screen for huaagency's 基础会员 (200 a year), from the agency's summary page. */
	private static AddServicNoActivity applyForBasic() {
		// Opened by agencyId 3001 rather than from a list; the wait requires exactly two pages
		// before reading the second.
		MemberInfoQiyeActivity q = Ui.open(new Intent(RuntimeEnvironment.getApplication(), MemberInfoQiyeActivity.class)
				.putExtra("agencyId", "3001"));
		Backend.await(() -> q.getSupportFragmentManager().getFragments().size() == 2, "the pages");
		AdapterView<?> offered = Ui.loaded(q.getSupportFragmentManager().getFragments().get(1).getView(), "the services");
		// Row 1 of the offered services is the grade priced at 200 a year.
		offered.getAdapter().getView(1, null, offered).findViewById(R.id.applyBtn).performClick();
		return Ui.open(Ui.next(q));
	}

	@Test
	public void applicationPriceFollowsHeadCountAndYearsAndOnlyCompaniesGiveAHeadCount() {
		Backend.login("lidoctor", "123456");
		// A personal account gets no head-count box, so only companies enter a number of accounts.
		assertEquals(View.GONE, applyForBasic().findViewById(R.id.numBox).getVisibility());

		Backend.login("kangcorp", "123456");
		AddServicNoActivity a = applyForBasic();
		a.findViewById(R.id.submitBtn).performClick();
		// Submitting with no head count is refused with a toast before any price is sent.
		assertEquals("请输入开通人数", Ui.toast());
		((EditText) a.findViewById(R.id.addMemberET)).setText("3");
		// Three accounts at 200 a year: 3 × 200 = 600.
		assertEquals("600", ((TextView) a.findViewById(R.id.moneyLabel)).getText().toString());
		((SeekBar) a.findViewById(R.id.seekbar)).setProgress(1);
		// Seekbar progress 1 makes the term two years: 3 × 200 × 2 = 1200.
		assertEquals("1200", ((TextView) a.findViewById(R.id.moneyLabel)).getText().toString());
		a.findViewById(R.id.submitBtn).performClick();
		// This account already holds a membership with the agency, so the server refuses and the
		// screen must stay open.
		Backend.await(() -> Ui.toast().contains("您已申请过该机构的会员服务"), "the refusal of a second membership");
		assertFalse(a.isFinishing());
	}

	@Test
	public void staffStatisticsShowTheStaffsOwnTotalsWithoutBillsAndNoFutureMonth() {
		Backend.login("zhaostaff", "123456");
		server.db.rows("studyRecords").forEach(r -> r.put("time", Store.nowS()));
		StatisticsActivity s = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
		// 0.3 is the staff total once the study records are dated now; the label only reads 0.3
		// after loading.
		Backend.await(() -> "0.3".equals(((TextView) s.findViewById(R.id.sum_tv)).getText().toString()), "the study time");
		assertTrue(Ui.texts(s), Ui.texts(s).contains("学习总时长"));
		// The top-right button is hidden for a staff account.
		assertEquals(View.GONE, s.findViewById(R.id.top_right_ibtn).getVisibility());
		// Comparing server call counts shows that moving to the next month sends no request when
		// the current month is already shown.
		int calls = server.calls().size();
		s.findViewById(R.id.next_tv).performClick();
		assertEquals(calls, server.calls().size());
		s.findViewById(R.id.info_tv).performClick();
		assertEquals(EmployeeStudyHoursActivity.class.getName(), Ui.next(s).getComponent().getClassName());
	}

	@Test
	public void aRefusedPayRequestShowsTheServerNoticeAndStays() {
		Backend.login("zhaostaff", "123456");
		ApplyForPayEntity e = new ApplyForPayEntity();
		e.setGoodsId("303");
		e.setGoodsName("院前急救技能");
		e.setGoodsType(3);
		e.setMoney("260");
		ApplyForPayActivity a = Ui.open(new Intent(RuntimeEnvironment.getApplication(), ApplyForPayActivity.class)
				.putExtra("applyForPayEntity", e));
		a.findViewById(R.id.applyBtn).performClick(); // zhaostaff asked for it already
		// The server's refusal reaches the user as the generic server-down message.
		Backend.await(() -> Ui.toast().equals(a.getString(R.string.error_server_down)), "the refusal");
		assertFalse(a.isFinishing());
		// The pay request still has its single earlier applicant, so the repeated request stored
		// nothing.
		assertEquals(1, server.db.find("payApplies", "id", "1").getJSONArray("applicants").size());
	}
}
