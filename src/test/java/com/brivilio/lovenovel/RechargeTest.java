/*
 * Tests the subscription screen's purchase path against the test server, where the billing library
 * answers that purchases are unpaid and the server refuses orders. setUp resets the server and app
 * state, empties ObjectBox and stores a login, so the GoogleOrder box starts empty. open()
 * launches the recharge activity for the vip type and waits until its option list has an adapter,
 * which shows that the pay options have loaded. The second test sends an order through GoPay
 * directly and checks that it is kept locally after the refusal. It then reopens the screen and
 * checks that user 5001's stored orders are gone while the other user's order stays.
 */
package com.brivilio.lovenovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.brivilio.lovenovel.comicconstant.Constant;
import com.brivilio.lovenovel.comicmodel.PayBeen;
import com.brivilio.lovenovel.net.HttpUtils;
import com.brivilio.lovenovel.pay.GoPay;
import com.brivilio.lovenovel.pay.GoogleOrder;
import com.brivilio.lovenovel.ui.activity.NewRechargeActivity;
import com.brivilio.lovenovel.utils.ObjectBoxUtils;
import com.brivilio.lovenovel.utils.UserUtils;
import com.brivilio.novelfull.AppTestRunner;
import com.brivilio.novelfull.Backend;
import com.brivilio.novelfull.R;
import com.tjhello.lib.billing.base.info.ProductConfig;
import com.tjhello.lib.billing.base.info.PurchaseInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import io.objectbox.Box;
import stubserver.StubServer;

/** The subscription purchase: Play answers unpaid, the server refuses orders, failed orders are resent. */
@RunWith(AppTestRunner.class)
public class RechargeTest {
	private StubServer server;
	private Box<GoogleOrder> orders;

	@Before
	public void setUp() throws Exception {
		server = Backend.fresh();
		ObjectBoxUtils.getBoxStore().removeAllObjects();
		orders = ObjectBoxUtils.getBoxStore().boxFor(GoogleOrder.class);
		Activity front = Robolectric.buildActivity(Activity.class).setup().get();
		UserUtils.putToken(front, "tok-reader-1");
		UserUtils.putUID(front, "5001");
	}

	private ActivityController<NewRechargeActivity> open() {
		// RechargeTitle and RechargeType select the membership page, which the tests expect to
		// list three options.
		Intent intent = new Intent().putExtra("RechargeTitle", "会员").putExtra("RechargeType", "vip");
		ActivityController<NewRechargeActivity> c = Robolectric.buildActivity(NewRechargeActivity.class, intent).setup();
		ListView list = c.get().findViewById(R.id.activity_new_recharge_list);
		Backend.await(() -> list.getAdapter() != null, "the pay options");
		return c;
	}

	@Test
	public void purchaseThroughPlayLeavesTheUserUnpaid() {
		NewRechargeActivity a = open().get();
		ListView list = a.findViewById(R.id.activity_new_recharge_list);
		assertEquals(3, list.getAdapter().getCount());
		// The first option's label joins the title and the price.
		assertEquals("周会员  1.99", list.getAdapter().getItem(0));

		list.performItemClick(null, 0, 0);
		// BillingEasy logs the purchase result; the not-paid line for weekvip shows that the
		// tapped option reached the billing flow.
		Backend.await(() -> ShadowLog.getLogsForTag("BillingEasy").stream()
				.anyMatch(l -> l.msg.equals("purchase weekvip: not paid")), "the purchase of the tapped option");
		// Runs the callbacks posted after the purchase result before checking that nothing was
		// recorded.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(Constant.getVipStatus(a));
		// An unpaid purchase must neither send an order to the server nor keep one locally.
		assertFalse(server.calls().contains("POST pay/google-pay"));
		assertEquals(0, orders.count());
	}

	@Test
	public void refusedOrderIsKeptAndResentOnTheNextOpen() {
		ActivityController<NewRechargeActivity> first = open();
		// Goods 101 with key weekvip, matching the purchase built next.
		PayBeen.ItemsBean week = HttpUtils.getGson().fromJson(
				"{\"goods_id\":\"101\",\"android_key\":\"weekvip\",\"title\":\"周会员\",\"price\":\"1.99\"}", PayBeen.ItemsBean.class);
		// A purchase for weekvip carrying token play-token-1.
		PurchaseInfo purchase = new PurchaseInfo(Collections.singletonList(new ProductConfig("subs", "weekvip")),
				"play-token-1", false, true,
				new PurchaseInfo.GooglePurchase(Collections.singletonList("weekvip"), "{\"productId\":\"weekvip\"}"));
		AtomicReference<String> answer = new AtomicReference<>();
		GoPay.httpPayOrder(first.get(), purchase, week, (msg, ok) -> answer.set(msg + " " + ok));
		Backend.await(() -> answer.get() != null, "the order's answer");

		// The callback receives the server's code and false when the order is refused.
		assertEquals("811 false", answer.get());
		List<GoogleOrder> kept = orders.getAll();
		assertEquals(1, kept.size());
		assertEquals("5001", kept.get(0).uid);
		assertEquals("play-token-1", kept.get(0).productToken);
		assertEquals("101", kept.get(0).goods_id);
		assertEquals(1.99, kept.get(0).price, 0);
		// The first activity is destroyed, so only the reopened screen can resend.
		first.pause().stop().destroy();

		// An order of user 5002 and an order of 5001 with an empty token are added before
		// reopening.
		orders.put(new GoogleOrder("5002", 2, "monthvip", "play-token-2", "102", "{}", 5.99));
		orders.put(new GoogleOrder("5001", 3, "yearvip", "", "103", "{}", 49.99));
		open();
		// Waits until one order is left; the assertions that follow show which one.
		Backend.await(() -> orders.count() == 1, "the resend");

		assertEquals("5002", orders.getAll().get(0).uid);
		List<JSONObject> posted = server.db.rows("readerPayOrders");
		assertEquals(2, posted.size());
		// The second posted row must carry the kept order's token and goods id.
		assertEquals("play-token-1", posted.get(1).getString("productToken"));
		assertEquals("101", posted.get(1).getString("goods_id"));
	}
}
