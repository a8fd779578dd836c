/* Part of the stand-in backend (stubs/server): stands in for the app's PHP server.
 * The wallet and statistics, counted from the stored records (bills, views, study records, task
 * progress, memberships) for a month "YYYY-MM"; orders (payConfirm: created unpaid, nothing is
 * charged); employees asking their enterprise to pay (applyBuy, payForOther). Study time goes out in hours. */
package stubserver;

import static stubserver.Store.num;
import static stubserver.Store.o;
import static stubserver.Store.str;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StatisticsApi implements Api {

	@Override
	public void register(StubServer s) {
		s.on("app/android/stats.php", this::stats);
		s.on("app/www/payConfirm.php", this::order);
		s.on("app/apps/applyBuy.php", this::applyBuy);
		s.on("app/android/payForOther.php", this::payForOther);
	}

	private static JSONObject itemOr(Store db, Object id) {
		JSONObject it = CourseApi.item(db, id);
		return it != null ? it : o("id", id, "kind", "", "name", "", "pic", "", "intro", "");
	}

	private static List<JSONObject> bills(Req r, JSONObject me, String kind) {
		return r.db.where("bills", b -> Store.eq(b.get("uid"), me.get("uid")) && (kind.isEmpty() || kind.equals(b.getString("payOut")))
				&& Store.inMonth(b.get("payTime"), r.month()));
	}

	/** BillEntity. */
	private static JSONObject bill(Store db, JSONObject b) {
		JSONObject it = itemOr(db, b.get("goodsId"));
		JSONObject other = db.user(b.get("otherUid"));
		return o("orderId", b.get("orderId"), "goodsId", b.get("goodsId"), "goodsType", b.get("goodsType"), "title", it.get("name"),
				"money", String.valueOf(b.get("money")), "payOut", "payOut".equals(b.get("payOut")) ? "1" : "0", "payTime", b.get("payTime"),
				"imageSrc", it.get("pic"), "avatar", other == null ? "" : str(other.get("avatar")),
				"username", other == null ? "" : other.get("realname"), "introduction", it.get("intro"));
	}

	/** Study records in the month of these users (uid → records). */
	private static List<JSONObject> study(Req r, List<String> uids) {
		return r.db.where("studyRecords", x -> uids.contains(x.getString("uid")) && Store.inMonth(x.get("time"), r.month()));
	}

	private static List<String> staffOf(Store db, JSONObject boss) {
		List<String> out = new ArrayList<>();
		for (JSONObject u : db.where("users", "companyUid", boss.get("uid"))) {
			out.add(u.getString("uid"));
		}
		return out;
	}

	/** Hours to one decimal place. */
	private static double hours(List<JSONObject> records) {
		int s = 0;
		for (JSONObject x : records) {
			s += num(x.get("seconds"));
		}
		return Math.round(s / 360.0) / 10.0;
	}

	/** Counts by key, in first-seen order. */
	private static Map<String, List<JSONObject>> group(List<JSONObject> rows, String key) {
		Map<String, List<JSONObject>> out = new LinkedHashMap<>();
		for (JSONObject x : rows) {
			out.computeIfAbsent(x.getString(key), k -> new ArrayList<>()).add(x);
		}
		return out;
	}

	private static List<JSONObject> passedTasks(Req r, String uid) {
		return r.db.where("taskUsers", x -> Store.eq(x.get("uid"), uid) && "1".equals(x.getString("passed"))
				&& Store.inMonth(x.get("doneTime"), r.month()));
	}

	private static List<JSONObject> memberships(Req r, JSONObject me) {
		return r.db.where("memberships", m -> Store.eq(m.get("agencyId"), me.get("uid")) && "1".equals(m.getString("audit"))
				&& Store.inMonth(m.get("auditTime"), r.month()));
	}

	/** The rows of one statistic for the caller; its total is counted from the same rows. */
	private static List<JSONObject> rows(Req r, String what) {
		Store db = r.db;
		JSONObject me = r.me();
		List<JSONObject> out = new ArrayList<>();
		switch (what) {
			case "clickLog":
			case "click": {
				List<JSONObject> views = db.where("views", v -> Store.inMonth(v.get("time"), r.month())
						&& Store.eq(itemOr(db, v.get("itemId")).get("uid"), me.get("uid")));
				for (Map.Entry<String, List<JSONObject>> e : group(views, "itemId").entrySet()) {
					JSONObject it = itemOr(db, e.getKey());
					String code = CourseApi.code(it.getString("kind"));
					out.add(o("clickNum", String.valueOf(e.getValue().size()), "goodsId", e.getKey(), "goodsType", code, "type", code,
							"title", it.get("name"), "introduction", it.get("intro"), "imageSrc", it.get("pic"), "n", e.getValue().size()));
				}
				return out;
			}
			case "incomeLog":
			case "income":
			case "payOutLog":
			case "payOut":
				for (JSONObject b : bills(r, me, what.startsWith("income") ? "income" : "payOut")) {
					out.add(bill(db, b));
					out.get(out.size() - 1).put("n", num(b.get("money")));
				}
				return out;
			case "sellLog":
			case "sell":
				for (Map.Entry<String, List<JSONObject>> e : group(bills(r, me, "income"), "goodsId").entrySet()) {
					JSONObject it = itemOr(db, e.getKey());
					String code = CourseApi.code(it.getString("kind"));
					out.add(o("goodsId", e.getKey(), "goodsType", code, "type", code, "salesCount", String.valueOf(e.getValue().size()),
							"person_price", str(it.get("person_price")), "group_price", str(it.get("group_price")),
							"title", it.get("name"), "imageSrc", it.get("pic"), "n", e.getValue().size()));
				}
				return out;
			case "memberLog":
			case "member":
				for (JSONObject m : memberships(r, me)) {
					out.add(o("realname", db.name(m.get("uid")), "personTotal", num(m.get("staff")), "n", 1));
				}
				return out;
			case "serverLog":
			case "server":
				for (Map.Entry<String, List<JSONObject>> e : group(memberships(r, me), "gradeId").entrySet()) {
					int persons = 0;
					for (JSONObject m : e.getValue()) {
						persons += num(m.get("staff"));
					}
					JSONObject g = db.find("grades", "gradeId", e.getKey());
					out.add(o("name", g == null ? "" : g.get("gradeName"), "personTotal", String.valueOf(persons), "n", persons));
				}
				return out;
			case "studyTaskLog":
			case "studyTask":
				for (String uid : staffOf(db, me)) {
					int n = passedTasks(r, uid).size();
					JSONObject u = db.user(uid);
					out.add(o("username", u.get("username"), "realname", u.get("realname"), "studyCount", n, "n", n));
				}
				return out;
			case "studyHoursLog":
			case "studyHours":
				for (String uid : staffOf(db, me)) {
					double n = hours(study(r, List.of(uid)));
					JSONObject u = db.user(uid);
					out.add(o("username", u.get("username"), "realname", u.get("realname"), "studyTime", String.valueOf(n), "n", n));
				}
				return out;
			case "staffStudyHoursLog":
			case "staffStudyHours":
			case "staffCourseCountLog":
			case "staffCourseCount":
				for (Map.Entry<String, List<JSONObject>> e : group(study(r, List.of(me.getString("uid"))), "courseId").entrySet()) {
					JSONObject it = itemOr(db, e.getKey());
					boolean hours = what.contains("Hours");
					out.add(o("course_id", e.getKey(), "title", it.get("name"), "imageSrc", it.get("pic"), "introduction", it.get("intro"),
							"studyTime", String.valueOf(hours(e.getValue())), "click", String.valueOf(e.getValue().size()),
							"n", hours ? (Object) hours(e.getValue()) : 1));
				}
				return out;
			case "staffClickLog":
			case "staffClick": {
				List<JSONObject> views = db.where("views", v -> Store.eq(v.get("uid"), me.get("uid")) && Store.inMonth(v.get("time"), r.month()));
				for (Map.Entry<String, List<JSONObject>> e : group(views, "itemId").entrySet()) {
					JSONObject it = itemOr(db, e.getKey());
					out.add(o("course_id", e.getKey(), "title", it.get("name"), "imageSrc", it.get("pic"), "introduction", it.get("intro"),
							"click", String.valueOf(e.getValue().size()), "n", e.getValue().size()));
				}
				return out;
			}
			default:
				throw new Fail("未知统计类型");
		}
	}

	private Object stats(Req r) {
		String a = r.action;
		if (a.endsWith("Log")) {
			List<JSONObject> rows = rows(r, a);
			rows.forEach(x -> x.remove("n"));
			return Store.page(rows, r);
		}
		if ("billDetail".equals(a)) {
			JSONObject me = r.me();
			JSONObject b = r.db.where("bills", x -> Store.eq(x.get("orderId"), r.s("orderId")) && Store.eq(x.get("uid"), me.get("uid")))
					.stream().findFirst().orElseThrow(() -> new Fail("账单不存在"));
			JSONObject d = bill(r.db, b);
			d.put("payTime", Store.day(Store.secs(b.get("payTime")), "yyyy-MM-dd HH:mm"));
			return d;
		}
		if (a.toLowerCase().contains("bill") || "list".equals(a)) {
			JSONObject me = r.me();
			String kind = r.s("billStatus", "status", "payOut", "type");
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject b : bills(r, me, "all".equals(kind) ? "" : kind)) {
				out.add(bill(r.db, b));
			}
			out.sort(Comparator.comparing((JSONObject x) -> Store.secs(x.get("payTime"))).reversed());
			return Store.page(out, r);
		}
		if (a.toLowerCase().contains("study") && a.toLowerCase().contains("record")) {
			return studyRecords(r);
		}
		String type = r.s("type").isEmpty() ? a : r.s("type");
		java.math.BigDecimal total = java.math.BigDecimal.ZERO; // whole counts, hours to a tenth
		for (JSONObject x : rows(r, type)) {
			total = total.add(x.getBigDecimal("n"));
		}
		return o("total", total);
	}

	/** StudyRecordEntity rows of a member (and its staff). */
	static Object studyRecords(Req r) {
		Store db = r.db;
		JSONObject who = db.user(r.s("memberId", "uid", "checkUid"));
		if (who == null) {
			throw new Fail("会员不存在");
		}
		List<String> uids = staffOf(db, who);
		uids.add(who.getString("uid"));
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject x : study(r, uids)) {
			out.add(o("addTime", x.get("time"), "courseName", itemOr(db, x.get("courseId")).get("name"), "staff", db.name(x.get("uid"))));
		}
		return Store.page(out, r);
	}

	/** payConfirm: an order for an item at the caller's price. It is created unpaid; nothing is charged here. */
	private Object order(Req r) {
		JSONObject me = r.me();
		JSONObject it = CourseApi.item(r.db, r.need("buy_cid", "缺少商品"));
		if (it == null || (r.has("comment_type") && !CourseApi.code(it.getString("kind")).equals(r.s("comment_type")))) {
			throw new Fail("商品不存在");
		}
		int price = CourseApi.price(it, me);
		if (price == 0) {
			throw new Fail("该内容免费，无需购买");
		}
		if (CourseApi.bought(r.db, it, me)) {
			throw new Fail("您已购买该内容");
		}
		JSONObject o = r.db.insert("orders", "id", o("uid", me.get("uid"), "itemId", it.get("id"), "price", String.valueOf(price),
				"status", "unpaid", "addTime", Store.nowS()));
		o.put("orderNo", "NO" + Store.nowS() + o.get("id"));
		return o("orderNo", o.get("orderNo"), "orderPrice", String.valueOf(price));
	}

	private Object applyBuy(Req r) {
		JSONObject me = r.me();
		JSONObject company = r.db.user(me.get("companyUid"));
		if (!"3".equals(me.getString("userType")) || company == null) {
			throw new Fail("只有企业员工可以申请代付");
		}
		JSONObject it = CourseApi.item(r.db, r.need("goodsId", "缺少商品"));
		if (it == null) {
			throw new Fail("商品不存在");
		}
		if (CourseApi.bought(r.db, it, company)) {
			throw new Fail("企业已购买该内容");
		}
		JSONObject group = r.db.where("payApplies", x -> Store.eq(x.get("companyUid"), company.get("uid"))
				&& Store.eq(x.get("goodsId"), it.get("id")) && "0".equals(x.getString("status"))).stream().findFirst().orElse(null);
		if (group == null) {
			group = r.db.insert("payApplies", "id", o("companyUid", company.get("uid"), "goodsId", it.get("id"), "status", "0",
					"updateTime", Store.nowS(), "applicants", new JSONArray()));
		}
		JSONArray applicants = group.getJSONArray("applicants");
		for (int i = 0; i < applicants.size(); i++) {
			if (Store.eq(applicants.getJSONObject(i).get("uid"), me.get("uid"))) {
				throw new Fail("您已申请过，请等待企业处理");
			}
		}
		applicants.add(o("uid", me.get("uid"), "createTime", Store.nowS(), "remark", r.s("remark", "message")));
		group.put("updateTime", Store.nowS());
		r.msg = "申请已提交";
		return o("id", group.get("id"));
	}

	private Object payForOther(Req r) {
		Store db = r.db;
		JSONObject me = r.me();
		if (!"5".equals(me.getString("userType"))) {
			throw new Fail("只有企业可以处理代付申请");
		}
		switch (r.action) {
			case "list": {
				boolean pending = !"processed".equals(r.s("status"));
				List<JSONObject> groups = db.where("payApplies", x -> Store.eq(x.get("companyUid"), me.get("uid"))
						&& "0".equals(x.getString("status")) == pending);
				groups.sort(Comparator.comparing((JSONObject x) -> "totalApply".equals(r.s("sort"))
						? x.getJSONArray("applicants").size() : Store.secs(x.get("updateTime"))).reversed());
				List<JSONObject> out = new ArrayList<>();
				for (JSONObject g : groups) {
					JSONObject it = itemOr(db, g.get("goodsId"));
					JSONArray apps = g.getJSONArray("applicants");
					out.add(o("id", g.get("id"), "goodsName", it.get("name"), "picUrl", it.get("pic"),
							"price", String.valueOf(it.get("kind").equals("") ? 0 : CourseApi.price(it, me)),
							"latestStaff", apps.isEmpty() ? "" : db.name(apps.getJSONObject(apps.size() - 1).get("uid")),
							"totalApply", String.valueOf(apps.size()), "status", g.get("status"),
							"comment_type", CourseApi.code(it.getString("kind")), "buy_cid", g.get("goodsId")));
				}
				return Store.page(out, r);
			}
			case "refuse": {
				JSONObject g = db.find("payApplies", "id", r.need("id", "缺少申请"));
				if (g == null || !Store.eq(g.get("companyUid"), me.get("uid"))) {
					throw new Fail("申请不存在");
				}
				if (!"0".equals(g.getString("status"))) {
					throw new Fail("该申请已处理");
				}
				g.putAll(o("status", "2", "reason", r.need("reason", "请填写拒绝原因"), "updateTime", Store.nowS()));
				r.msg = "已拒绝";
				return o("id", g.get("id"), "status", "2");
			}
			default: {
				String id = r.s("buy_cid", "id");
				JSONObject g = db.where("payApplies", x -> Store.eq(x.get("companyUid"), me.get("uid"))
						&& (Store.eq(x.get("id"), id) || Store.eq(x.get("goodsId"), id))).stream().findFirst()
						.orElseThrow(() -> new Fail("申请不存在"));
				List<JSONObject> out = new ArrayList<>();
				JSONArray apps = g.getJSONArray("applicants");
				for (int i = apps.size() - 1; i >= 0; i--) {
					JSONObject x = apps.getJSONObject(i);
					out.add(o("username", db.name(x.get("uid")), "createTime", x.get("createTime"), "remark", str(x.get("remark"))));
				}
				return Store.page(out, r);
			}
		}
	}
}
