/* Part of the stand-in backend (stubs/server): stands in for the app's PHP server.
 * Members: an agency (userType 4) offers service grades; persons and enterprises apply for one
 * (sureApply, updateGrade) and the agency audits (audit 0 pending, 1 passed, 2 refused); a change of a
 * passed service waits beside it ("change", shown as audit 0) and the service runs on until it is passed. Also an
 * enterprise's departments and staff (department.php). */
package stubserver;

import static stubserver.Store.num;
import static stubserver.Store.o;
import static stubserver.Store.str;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves member.php and department.php by reading and changing the Store's grades, memberships,
 * users and depts rows, and answers every failure by throwing Fail with its message. sureApply
 * inserts a membership with audit "0". updateGrade instead hangs a "change" object on the caller's
 * existing membership that was not refused. audit applies or drops that change, or it sets audit,
 * auditTime and expireTime on a first application, and it removes "change" in every case. On a
 * pass the term grows by the years times 365 days, counted from the later of now and the current
 * expiry. The reply from apply multiplies money by staff and by years; for example 100 × 3 × 2
 * gives 600.
 */
final class MemberApi implements Api {

	@Override
	public void register(StubServer s) {
		s.on("app/android/member.php", this::member);
		s.on("app/android/department.php", this::department);
	}

	private static JSONObject grade(Store db, Object gradeId) {
		JSONObject g = db.find("grades", "gradeId", gradeId);
		if (g == null) {
			throw new Fail("服务不存在");
		}
		return g;
	}

	/** One service of a member (MemberInfoQiyeEntity.ServiceEntity, MemberServiceEntity.ServiceEntity). */
	private static JSONObject service(Store db, JSONObject m) {
		JSONObject g = db.find("grades", "gradeId", m.get("gradeId"));
		return o("id", m.get("id"), "gradeId", m.get("gradeId"), "gradeName", g == null ? "" : g.get("gradeName"),
				"detail", g == null ? "" : g.get("detail"), "money", g == null ? "0" : g.get("money"),
				"audit", m.containsKey("change") ? "0" : m.get("audit"),
				"staff", str(m.get("staff")), "year", str(m.get("year")), "reason", str(m.get("reason")),
				"auditTime", day(m.get("auditTime")), "expireTime", day(m.get("expireTime")));
	}

	private static String day(Object secs) {
		return Store.secs(secs) == 0 ? "" : Store.day(Store.secs(secs), "yyyy.MM.dd");
	}

	private static JSONObject agencyOf(Req r, String id) {
		JSONObject a = r.db.user(id);
		if (a == null || !"4".equals(a.getString("userType"))) {
			throw new Fail("机构不存在");
		}
		return a;
	}

	private static JSONObject requireAgency(JSONObject me) {
		if (!"4".equals(me.getString("userType"))) {
			throw new Fail("只有机构可以管理会员");
		}
		return me;
	}

	private Object member(Req r) {
		Store db = r.db;
		JSONObject me = r.me();
		switch (r.action) {
			case "getGrade": {
				JSONArray list = new JSONArray();
				for (JSONObject g : db.rows("grades")) {
					boolean mine = Store.eq(g.get("agencyId"), me.get("uid")) || !db.where("memberships", m -> Store.eq(m.get("uid"), me.get("uid"))
							&& Store.eq(m.get("agencyId"), g.get("agencyId")) && "1".equals(m.getString("audit"))).isEmpty();
					if (mine) {
						list.add(o("id", g.get("gradeId"), "text", g.get("gradeName"), "parent_id", "0"));
					}
				}
				return o("total", String.valueOf(list.size()), "list", list);
			}
			case "apply":
				return o("contact", str(me.get("contact")).isEmpty() ? me.get("realname") : me.get("contact"), "phone", str(me.get("phone")));
			case "sureApply":
			case "updateGrade":
				return apply(r, me);
			case "audit":
				return audit(r, requireAgency(me));
			case "detail": {
				if (r.has("agencyId")) {
					JSONObject a = agencyOf(r, r.s("agencyId"));
					JSONArray mine = new JSONArray();
					for (JSONObject m : db.where("memberships", x -> Store.eq(x.get("agencyId"), a.get("uid")) && Store.eq(x.get("uid"), me.get("uid")))) {
						mine.add(service(db, m));
					}
					JSONArray grades = new JSONArray();
					for (JSONObject g : db.where("grades", "agencyId", a.get("uid"))) {
						grades.add(o("gradeId", g.get("gradeId"), "gradeName", g.get("gradeName"), "detail", g.get("detail"),
								"money", g.get("money"), "audit", "-1"));
					}
					return o("realname", a.get("realname"), "introduction", str(a.get("intro")), "avatar", str(a.get("avatar")),
							"passTotal", String.valueOf(db.where("memberships", x -> Store.eq(x.get("agencyId"), a.get("uid"))
									&& "1".equals(x.getString("audit"))).size()), "list", mine, "gradeList", grades);
				}
				JSONObject m = db.find("memberships", "id", r.need("id", "缺少id"));
				if (m == null || !(Store.eq(m.get("agencyId"), me.get("uid")) || Store.eq(m.get("uid"), me.get("uid")))) {
					throw new Fail("会员服务不存在");
				}
				JSONObject u = db.user(m.get("uid"));
				JSONObject d = service(db, m);
				d.putAll(o("uid", u.get("uid"), "realname", u.get("realname"), "introduction", str(u.get("intro")),
						"userType", u.get("userType"), "phone", str(u.get("phone")), "avatar", str(u.get("avatar"))));
				return d;
			}
			case "list":
			case "search": {
				List<JSONObject> out = new ArrayList<>();
				for (JSONObject a : db.where("users", x -> "4".equals(x.getString("userType")) && Store.like(x.get("realname"), r.s("keyword")))) {
					List<JSONObject> mine = db.where("memberships", x -> Store.eq(x.get("agencyId"), a.get("uid")) && Store.eq(x.get("uid"), me.get("uid")));
					if ("search".equals(r.action) || !mine.isEmpty()) {
						JSONObject g = mine.isEmpty() ? null : db.find("grades", "gradeId", mine.get(0).get("gradeId"));
						out.add(o("agencyId", a.get("uid"), "realname", a.get("realname"), "avatar", str(a.get("avatar")),
								"gradeName", g == null ? "" : g.get("gradeName"),
								"gradeTotal", String.valueOf(db.where("grades", "agencyId", a.get("uid")).size())));
					}
				}
				return Store.page(out, r);
			}
			case "memberInfo": {
				requireAgency(me);
				JSONObject u = db.user(r.need("uid", "缺少会员"));
				List<JSONObject> ms = db.where("memberships", x -> Store.eq(x.get("agencyId"), me.get("uid")) && Store.eq(x.get("uid"), r.s("uid")));
				if (u == null || ms.isEmpty()) {
					throw new Fail("会员不存在");
				}
				JSONArray list = new JSONArray();
				for (JSONObject m : ms) {
					list.add(service(db, m));
				}
				return o("uid", u.get("uid"), "realname", u.get("realname"), "avatar", str(u.get("avatar")),
						"introduction", str(u.get("intro")), "list", list);
			}
			case "getPersonalMember":
			case "getCompanyMember": {
				requireAgency(me);
				String type = "getPersonalMember".equals(r.action) ? "1" : "5";
				List<JSONObject> out = new ArrayList<>();
				for (String uid : memberUids(db, me, false)) {
					JSONObject u = db.user(uid);
					if (u != null && type.equals(u.getString("userType"))) {
						out.add(o("uid", uid, "name", u.get("realname"), "avatar", str(u.get("avatar"))));
					}
				}
				return Store.page(out, r);
			}
			case "searchMemberByType":
			case "searchMember": {
				// an agency searches its members; anyone else the agencies it is a member of
				List<String> uids = memberUids(db, me, true);
				if (!"4".equals(me.getString("userType"))) {
					uids.clear();
					for (JSONObject m : db.where("memberships", x -> Store.eq(x.get("uid"), me.get("uid")) && "1".equals(x.getString("audit")))) {
						uids.add(m.getString("agencyId"));
					}
				}
				List<JSONObject> out = new ArrayList<>();
				for (String uid : uids) {
					JSONObject u = db.user(uid);
					if (u != null && Store.like(u.get("realname") + " " + u.get("username"), r.s("keyword"))) {
						out.add(o("uid", uid, "id", uid, "name", u.get("realname"), "realname", u.get("realname"), "username", u.get("username")));
					}
				}
				return Store.page(out, r);
			}
			default:
				if (r.action.toLowerCase().contains("study") || r.action.toLowerCase().contains("record")) {
					// the study record page names the membership (its id), whose member is looked up
					JSONObject m = db.find("memberships", "id", r.s("id"));
					r.p.put("uid", m == null ? "" : m.getString("uid"));
					return StatisticsApi.studyRecords(r);
				}
				throw new Fail("未知操作");
		}
	}

	/** The agency's members (approved only, or everyone who applied). */
	static List<String> memberUids(Store db, JSONObject agency, boolean approved) {
		List<String> out = new ArrayList<>();
		for (JSONObject m : db.where("memberships", "agencyId", agency.get("uid"))) {
			if ((!approved || "1".equals(m.getString("audit"))) && !out.contains(m.getString("uid"))) {
				out.add(m.getString("uid"));
			}
		}
		return out;
	}

	/** sureApply: a new application; updateGrade: a change of an existing service, audited again. */
	private Object apply(Req r, JSONObject me) {
		Store db = r.db;
		if ("4".equals(me.getString("userType")) || "3".equals(me.getString("userType"))) {
			throw new Fail("当前账号不能申请会员");
		}
		JSONObject g = grade(db, r.need("gradeId", "请选择服务"));
		boolean personal = "1".equals(me.getString("userType"));
		String staff = personal ? "1" : r.s("staff");
		String year = r.s("year");
		if (!staff.isEmpty() && num(staff) < 1) {
			throw new Fail("请输入开通人数");
		}
		if (!year.isEmpty() && num(year) < 1) {
			throw new Fail("时长必须大于0");
		}
		List<JSONObject> mine = db.where("memberships", x -> Store.eq(x.get("agencyId"), g.get("agencyId")) && Store.eq(x.get("uid"), me.get("uid"))
				&& !"2".equals(x.getString("audit")));
		JSONObject m;
		if ("sureApply".equals(r.action)) {
			if (!mine.isEmpty()) {
				throw new Fail("您已申请过该机构的会员服务");
			}
			if (staff.isEmpty() || year.isEmpty()) {
				throw new Fail("请填写人数和时长");
			}
			m = db.insert("memberships", "id", o("agencyId", g.get("agencyId"), "uid", me.get("uid"), "gradeId", g.get("gradeId"),
					"staff", staff, "year", year, "audit", "0", "reason", "", "addTime", Store.nowS(), "auditTime", "", "expireTime", ""));
		} else {
			if (mine.isEmpty()) {
				throw new Fail("请先申请会员服务");
			}
			m = mine.get(0);
			m.put("change", o("gradeId", g.get("gradeId"), "staff", staff, "year", year));
		}
		r.msg = "申请已提交，等待审核";
		return o("id", m.get("id"), "money", num(g.get("money")) * num(staff.isEmpty() ? m.get("staff") : staff)
				* Math.max(1, num(year.isEmpty() ? "1" : year)));
	}

	private Object audit(Req r, JSONObject agency) {
		JSONObject m = r.db.find("memberships", "id", r.need("id", "缺少申请"));
		if (m == null || !Store.eq(m.get("agencyId"), agency.get("uid"))) {
			throw new Fail("申请不存在");
		}
		JSONObject c = m.getJSONObject("change");
		if (!"0".equals(m.getString("audit")) && c == null) {
			throw new Fail("该申请已审核");
		}
		if ("pass".equals(r.s("audit"))) {
			long from = Math.max(Store.now(), Store.secs(m.get("expireTime")));
			if (c == null) {
				m.putAll(o("audit", "1", "auditTime", Store.nowS(), "expireTime",
						String.valueOf(from + Math.max(1, num(m.get("year"))) * 365L * 86400L), "reason", ""));
			} else {
				// only what the change asks for: its grade, its head count, its years on top of the term
				m.putAll(o("gradeId", c.get("gradeId"), "reason", ""));
				if (!c.getString("staff").isEmpty()) {
					m.put("staff", c.get("staff"));
				}
				if (!c.getString("year").isEmpty()) {
					m.putAll(o("year", String.valueOf(num(m.get("year")) + num(c.get("year"))),
							"expireTime", String.valueOf(from + num(c.get("year")) * 365L * 86400L)));
				}
			}
		} else if ("refuse".equals(r.s("audit"))) {
			// a refused change leaves the running service as it was
			m.putAll(o("audit", c == null ? "2" : m.get("audit"), "auditTime", c == null ? Store.nowS() : m.get("auditTime"),
					"reason", r.need("reason", "请填写拒绝原因")));
		} else {
			throw new Fail("未知审核结果");
		}
		m.remove("change");
		r.msg = "审核完成";
		return service(r.db, m);
	}

	/** The enterprise of the caller: itself, or an employee's company. */
	static JSONObject company(Req r) {
		JSONObject me = r.me();
		JSONObject c = "3".equals(me.getString("userType")) ? r.db.user(me.get("companyUid")) : me;
		if (c == null || !"5".equals(c.getString("userType"))) {
			throw new Fail("只有企业可以管理部门");
		}
		return c;
	}

	private JSONArray tree(Store db, JSONObject c, String parent) {
		JSONArray out = new JSONArray();
		for (JSONObject d : db.where("depts", x -> Store.eq(x.get("uid"), c.get("uid")) && Store.eq(x.get("parent_id"), parent))) {
			JSONObject n = o("id", d.get("id"), "text", d.get("text"), "deptId", d.get("id"), "deptName", d.get("text"),
					"parent_id", d.get("parent_id"));
			JSONArray children = tree(db, c, d.getString("id"));
			if (!children.isEmpty()) {
				n.put("children", children); // the pickers take a "children" key as "has sub departments"
			}
			out.add(n);
		}
		return out;
	}

	private Object department(Req r) {
		JSONObject c = company(r);
		switch (r.action) {
			case "getDept": {
				JSONArray list = tree(r.db, c, "0");
				return o("total", String.valueOf(list.size()), "list", list);
			}
			case "searchStaff": {
				List<JSONObject> out = new ArrayList<>();
				for (JSONObject u : r.db.where("users", "companyUid", c.get("uid"))) {
					if (Store.like(u.get("realname") + " " + u.get("username"), r.s("keyword"))) {
						out.add(o("uid", u.get("uid"), "id", u.get("uid"), "realname", u.get("realname"), "name", u.get("realname"),
								"username", u.get("username"), "deptId", u.get("deptId")));
					}
				}
				return Store.page(out, r);
			}
			default:
				throw new Fail("未知操作");
		}
	}
}
