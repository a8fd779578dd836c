/* Part of the stand-in backend (stubs/server): stands in for the app's PHP server.
 * In-app mail (message.php): a message row per mail sent, an inbox row (linkId) per receiver; the
 * inbox rows are numbered from 1001, apart from the messages.
 * Receivers come from uids, departments (an enterprise's staff), service grades and members (an
 * agency's), or typed user names / emails. */
package stubserver;

import static stubserver.Store.o;
import static stubserver.Store.str;

import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class MailApi implements Api {

	@Override
	public void register(StubServer s) {
		s.on("app/android/message.php", this::message);
	}

	private Object message(Req r) {
		Store db = r.db;
		JSONObject me = r.me();
		switch (r.action) {
			case "list": {
				List<JSONObject> out = new ArrayList<>();
				for (JSONObject in : db.where("inbox", x -> Store.eq(x.get("toUid"), me.get("uid")) && "0".equals(x.getString("deleted")))) {
					JSONObject m = db.find("messages", "id", in.get("mainId"));
					if (m != null && Store.like(m.get("title") + " " + m.get("content") + " " + db.name(m.get("from_uid")), r.s("keyword"))) {
						out.add(inbox(db, in, m));
					}
				}
				return Store.page(newest(out), r);
			}
			case "detail": {
				JSONObject in = mine(db, me, r.need("linkId", "缺少邮件"));
				in.put("isRead", "1");
				return inbox(db, in, db.find("messages", "id", in.get("mainId")));
			}
			case "sendList": {
				List<JSONObject> out = new ArrayList<>();
				for (JSONObject m : db.where("messages", x -> Store.eq(x.get("from_uid"), me.get("uid")) && "0".equals(x.getString("deleted")))) {
					if (Store.like(m.get("title") + " " + m.get("content") + " " + receivers(db, m), r.s("keyword"))) {
						out.add(sent(db, m));
					}
				}
				return Store.page(newest(out), r);
			}
			case "sendDetail":
				return sent(db, own(db, me, r.need("msgId", "缺少邮件")));
			case "send":
				return send(r, me);
			case "delMsg": {
				// both detail screens send from=send, so the id alone tells the box (inbox links count from 1001)
				String id = r.need("linkId", "缺少邮件");
				JSONObject in = db.find("inbox", "id", id);
				if (in != null && Store.eq(in.get("toUid"), me.get("uid"))) {
					mine(db, me, id).put("deleted", "1");
				} else {
					own(db, me, id).put("deleted", "1");
				}
				r.msg = "删除成功";
				return o("linkId", id);
			}
			case "tipsData": {
				List<JSONObject> out = new ArrayList<>();
				for (JSONObject in : db.where("inbox", x -> Store.eq(x.get("toUid"), me.get("uid")) && "0".equals(x.getString("isRead"))
						&& "0".equals(x.getString("deleted")))) {
					JSONObject m = db.find("messages", "id", in.get("mainId"));
					JSONObject t = db.find("tasks", "id", m.get("taskId"));
					out.add(o("id", Store.num(in.get("id")), "addTime", Store.secs(m.get("addTime")), "content", m.get("content"),
							"title", m.get("title"), "from_username", db.name(m.get("from_uid")), "type", t == null ? "mail" : "task",
							"taskId", t == null ? 0 : Store.num(t.get("id")), "taskName", t == null ? "" : t.get("taskName"),
							"course_id", t == null ? "" : str(t.get("course_id")), "sopId", t == null ? "" : str(t.get("sopId")),
							"endTime", t == null ? 0 : Store.secs(t.get("endTime"))));
				}
				return Store.page(out, r);
			}
			default:
				throw new Fail("未知操作");
		}
	}

	private static List<JSONObject> newest(List<JSONObject> rows) {
		rows.sort(Comparator.comparing((JSONObject x) -> Store.secs(x.get("addTime"))).reversed());
		return rows;
	}

	private static JSONObject mine(Store db, JSONObject me, String linkId) {
		JSONObject in = db.find("inbox", "id", linkId);
		if (in == null || !Store.eq(in.get("toUid"), me.get("uid")) || "1".equals(in.getString("deleted"))) {
			throw new Fail("邮件不存在");
		}
		return in;
	}

	private static JSONObject own(Store db, JSONObject me, String msgId) {
		JSONObject m = db.find("messages", "id", msgId);
		if (m == null || !Store.eq(m.get("from_uid"), me.get("uid")) || "1".equals(m.getString("deleted"))) {
			throw new Fail("邮件不存在");
		}
		return m;
	}

	private static String receivers(Store db, JSONObject m) {
		List<String> names = new ArrayList<>();
		for (JSONObject in : db.where("inbox", "mainId", m.get("id"))) {
			names.add(db.name(in.get("toUid")));
		}
		return String.join(",", names);
	}

	/** MessageEntity's fields shared by both boxes. */
	private static JSONObject common(Store db, JSONObject m) {
		String to = receivers(db, m);
		return o("mainId", m.get("id"), "from_uid", m.get("from_uid"), "from_uname", db.name(m.get("from_uid")),
				"title", m.get("title"), "content", m.get("content"), "addTime", m.get("addTime"),
				"receiver", to, "toUser", to, "toUid", str(m.get("toUid")), "sendToDeptId", str(m.get("deptId")),
				"gradeId", str(m.get("gradeId")), "emailOrUname", str(m.get("username")));
	}

	private static JSONObject inbox(Store db, JSONObject in, JSONObject m) {
		JSONObject d = common(db, m);
		JSONObject from = db.user(m.get("from_uid"));
		d.putAll(o("id", in.get("id"), "isRead", in.get("isRead"), "from_username", from == null ? "" : from.get("username")));
		JSONObject t = db.find("tasks", "id", m.get("taskId"));
		JSONObject a = t == null ? null : db.where("taskUsers", x -> Store.eq(x.get("taskId"), t.get("id"))
				&& Store.eq(x.get("uid"), in.get("toUid"))).stream().findFirst().orElse(null);
		if (t != null) {
			d.put("taskData", o("task_id", t.get("id"), "task_cid", "sop".equals(t.getString("sort")) ? t.get("sopId") : t.get("course_id"),
					"task_cls", t.get("sort"), "endTime", t.get("endTime"), "task_title", t.get("taskName"),
					"progress", a == null ? 0 : Store.num(a.get("userRate")), "isEnd", "2".equals(TaskApi.status(t)) ? 1 : 0,
					"passed", a == null ? 0 : Store.num(a.get("passed")), "rank", 0, "userRate", a == null ? 0 : Store.num(a.get("userRate"))));
		}
		return d;
	}

	private static JSONObject sent(Store db, JSONObject m) {
		JSONObject d = common(db, m);
		d.put("id", m.get("id"));
		d.put("isRead", "1");
		return d;
	}

	private static List<String> csv(String s) {
		List<String> out = new ArrayList<>();
		for (String x : s.split("[,;，；\\s]+")) {
			if (!x.isEmpty()) {
				out.add(x);
			}
		}
		return out;
	}

	private Object send(Req r, JSONObject me) {
		Store db = r.db;
		String title = r.need("title", "请输入标题");
		String content = r.need("content", "请输入内容");
		Set<String> to = new LinkedHashSet<>();
		List<String> uids = csv(r.s("toUid"));
		uids.addAll(csv(r.s("memberUid")));
		for (String uid : uids) {
			if (db.user(uid) == null) {
				throw new Fail("收件人不存在：" + uid);
			}
			to.add(uid);
		}
		List<String> depts = csv(r.s("deptId"));
		if (!depts.isEmpty()) {
			to.addAll(TaskApi.staff(db, me, String.join(",", depts), ""));
		}
		for (String d : depts) {
			if (db.where("depts", x -> Store.eq(x.get("id"), d) && Store.eq(x.get("uid"), me.get("uid"))).isEmpty()) {
				throw new Fail("部门不存在：" + d);
			}
		}
		List<String> grades = csv(r.s("gradeId"));
		for (JSONObject m : db.where("memberships", x -> Store.eq(x.get("agencyId"), me.get("uid")) && "1".equals(x.getString("audit"))
				&& grades.contains(x.getString("gradeId")))) {
			to.add(m.getString("uid"));
		}
		for (String name : csv(r.s("username"))) {
			JSONObject u = AccountApi.byLogin(db, name);
			if (u == null) {
				throw new Fail("收件人不存在：" + name);
			}
			to.add(u.getString("uid"));
		}
		if (to.isEmpty()) {
			throw new Fail("请选择收件人");
		}
		return deliver(r, me, title, content, to, String.join(",", depts), r.s("toUid"));
	}

	private static Object deliver(Req r, JSONObject me, String title, String content, Set<String> to, String depts, String toUid) {
		Store db = r.db;
		JSONObject m = db.insert("messages", "id", o("from_uid", me.get("uid"), "title", title, "content", content,
				"addTime", Store.nowS(), "toUid", toUid, "deptId", depts, "gradeId", r.s("gradeId"), "memberUid", r.s("memberUid"),
				"username", r.s("username"), "taskId", "", "deleted", "0"));
		for (String uid : to) {
			db.insert("inbox", "id", o("mainId", m.get("id"), "toUid", uid, "isRead", "0", "deleted", "0"));
		}
		r.msg = "发送成功";
		return o("msgId", m.get("id"), "receivers", to.size());
	}
}
