/* Part of the stand-in backend (stubs/server): stands in for the app's PHP server.
 * Tasks: an enterprise publishes training (type 1) and recruiting (0) tasks, an agency member tasks
 * (3) to its service grades and members; an enterprise passes a member task on to its staff. Each
 * task is a course (sort common) or an SOP (sort sop); the assignees' progress lives in taskUsers.
 * Status: 0 not yet started, 1 running, 2 ended. Times are unix seconds. */
package stubserver;

import static stubserver.Store.num;
import static stubserver.Store.o;
import static stubserver.Store.str;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class TaskApi implements Api {

	@Override
	public void register(StubServer s) {
		s.on("app/android/task.php", this::task);
		s.on("app/android/myTask.php", this::task);
		s.on("app/apps/myTaskHistory.php", this::history);
	}

	private Object task(Req r) {
		switch (r.action) {
			case "sendTask":
			case "sendSopTask":
			case "agencySendSop":
				return publish(r);
			case "sendMemberTask":
				return transmit(r);
			case "getCommonTask":
				return todo(r, "common");
			case "getSOPTask":
				return todo(r, "sop");
			case "":
				return downloads(r);
			default:
				String a = r.action.toLowerCase();
				if (a.contains("history")) {
					return history(r);
				}
				if (a.contains("join") || a.contains("member")) {
					return joined(r);
				}
				if (a.contains("info") || a.contains("detail")) {
					return info(r);
				}
				if (a.contains("list") || r.has("sort")) {
					return list(r);
				}
				throw new Fail("未知操作");
		}
	}

	static String status(JSONObject t) {
		long now = Store.now();
		if (Store.secs(t.get("issueTime")) > now) {
			return "0";
		}
		long end = Store.secs(t.get("endTime"));
		return end > 0 && end < now ? "2" : "1";
	}

	private static JSONObject taskOf(Req r) {
		JSONObject t = r.db.find("tasks", "id", r.s("taskId", "task_id", "memberTaskId", "id"));
		if (t == null) {
			throw new Fail("任务不存在");
		}
		return t;
	}

	private static List<String> ids(String csv) {
		List<String> out = new ArrayList<>();
		for (String s : csv.split(",")) {
			if (!s.trim().isEmpty()) {
				out.add(s.trim());
			}
		}
		return out;
	}

	private static String first(String csv) {
		List<String> l = ids(str(csv));
		return l.isEmpty() ? "" : l.get(0);
	}

	private static JSONObject assignment(Store db, Object taskId, Object uid) {
		return db.where("taskUsers", x -> Store.eq(x.get("taskId"), taskId) && Store.eq(x.get("uid"), uid))
				.stream().findFirst().orElse(null);
	}

	/** The publisher, an assignee, or the enterprise of an assignee may look. */
	private static JSONObject own(Req r, JSONObject t) {
		JSONObject me = r.me();
		if (Store.eq(t.get("uid"), me.get("uid")) || assignment(r.db, t.get("id"), me.get("uid")) != null) {
			return t;
		}
		for (JSONObject a : r.db.where("taskUsers", "taskId", t.get("id"))) {
			JSONObject u = r.db.user(a.get("uid"));
			if (u != null && Store.eq(u.get("companyUid"), me.get("uid"))) {
				return t;
			}
		}
		throw new Fail("无权查看该任务");
	}

	private static long date(String s, boolean endOfDay) {
		if (s.matches("\\d{9,}")) {
			return Long.parseLong(s);
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime() / 1000L + (endOfDay ? 86399 : 0);
		} catch (ParseException e) {
			throw new Fail("日期格式不正确");
		}
	}

	/** Staff of the enterprise in the departments (and their sub departments) plus the named staff. */
	static Set<String> staff(Store db, JSONObject boss, String depts, String uids) {
		Set<String> deptIds = new LinkedHashSet<>(ids(depts));
		for (int round = 0; round < 3; round++) {
			for (JSONObject d : db.where("depts", "uid", boss.get("uid"))) {
				if (deptIds.contains(d.getString("parent_id"))) {
					deptIds.add(d.getString("id"));
				}
			}
		}
		Set<String> out = new LinkedHashSet<>();
		for (JSONObject u : db.where("users", "companyUid", boss.get("uid"))) {
			if (deptIds.contains(u.getString("deptId"))) {
				out.add(u.getString("uid"));
			}
		}
		for (String uid : ids(uids)) {
			JSONObject u = db.user(uid);
			if (u == null || !Store.eq(u.get("companyUid"), boss.get("uid"))) {
				throw new Fail("人员不存在：" + uid);
			}
			out.add(uid);
		}
		return out;
	}

	/** Approved members of the agency in the grades, plus the named members. */
	private static Set<String> members(Store db, JSONObject agency, String grades, String uids) {
		Set<String> out = new LinkedHashSet<>();
		List<String> g = ids(grades);
		for (JSONObject m : db.where("memberships", "agencyId", agency.get("uid"))) {
			if ("1".equals(m.getString("audit")) && (g.contains(m.getString("gradeId")) || ids(uids).contains(m.getString("uid")))) {
				out.add(m.getString("uid"));
			}
		}
		for (String uid : ids(uids)) {
			if (!out.contains(uid)) {
				throw new Fail("不是本机构会员：" + uid);
			}
		}
		return out;
	}

	private Object publish(Req r) {
		Store db = r.db;
		JSONObject me = r.me();
		String type = r.s("type");
		boolean agency = "4".equals(me.getString("userType"));
		if (!agency && !"5".equals(me.getString("userType"))) {
			throw new Fail("只有企业和机构可以发布任务");
		}
		if (!Arrays.asList(agency ? new String[] {"0", "3"} : new String[] {"0", "1"}).contains(type)) {
			throw new Fail("不能发布该类型的任务");
		}
		String name = r.need("taskName", "请填写标题");
		if (name.length() < 2 || name.length() > 40) {
			throw new Fail("标题长度为2~40个字");
		}
		boolean sop = !"sendTask".equals(r.action);
		JSONObject content = CourseApi.item(db, sop ? r.need("sopId", "请选择SOP") : r.need("course_id", "请选择课程"));
		if (content == null || !content.getString("kind").equals(sop ? "sop" : "course")) {
			throw new Fail(sop ? "SOP不存在" : "课程不存在");
		}
		if (!CourseApi.bought(db, content, me) && !CourseApi.member(db, content, me)) {
			throw new Fail("请先购买该内容");
		}
		List<String> rates = ids(r.need("pass_rate", "请填写达标率"));
		if (sop) {
			List<String> courses = new ArrayList<>();
			for (JSONObject c : CourseApi.sopCourses(db, content)) {
				courses.add(c.getString("id"));
			}
			List<String> sent = ids(r.s("course_id"));
			if (sent.isEmpty() || sent.size() != rates.size() || !courses.containsAll(sent)) {
				throw new Fail("SOP课程与达标率不符");
			}
		}
		for (String rate : rates) {
			if (!rate.matches("\\d+") || num(rate) < 10 || num(rate) > 100) {
				throw new Fail("达标率为10~100");
			}
		}
		long issue = date(r.need("issueTime", "请选择开始时间"), false);
		long end = sop ? issue + Math.max(1, r.i("usedTime", 0)) * 86400L : date(r.need("endTime", "请选择结束时间"), true);
		if (sop && r.i("usedTime", 0) <= 0) {
			throw new Fail("请填写学习时长");
		}
		if (end <= issue) {
			throw new Fail("结束时间须晚于开始时间");
		}
		String note = r.need("note", "请填写说明");
		Set<String> to;
		if ("0".equals(type)) {
			r.need("scope", "请填写招聘对象");
			if (!r.s("password").matches("[A-Za-z0-9]{6,18}")) {
				throw new Fail("初始密码为6~18位字母或数字");
			}
			to = new LinkedHashSet<>();
		} else {
			to = agency ? members(db, me, r.s("gradeId"), r.s("staffUid")) : staff(db, me, r.s("deptId"), r.s("staffUid"));
			if (to.isEmpty()) {
				throw new Fail(agency ? "请选择会员" : "请选择内训对象");
			}
		}
		JSONObject t = db.insert("tasks", "id", o("uid", me.get("uid"), "type", type, "sort", sop ? "sop" : "common",
				"taskName", name, "course_id", sop ? r.s("course_id") : content.get("id"),
				"courseName", sop ? "" : content.get("name"), "sopId", sop ? content.get("id") : "",
				"sopName", sop ? content.get("name") : "", "pass_rate", String.join(",", rates),
				"usedTime", sop ? r.s("usedTime") : "", "issueTime", String.valueOf(issue), "endTime", String.valueOf(end),
				"note", note, "deptId", r.s("deptId"), "gradeId", r.s("gradeId"), "staffUid", r.s("staffUid"),
				"scope", r.s("scope"), "password", r.s("password"), "memberTaskId", ""));
		assign(db, t, to);
		r.msg = "发布成功";
		return o("id", t.get("id"), "assigned", to.size());
	}

	private static void assign(Store db, JSONObject t, Set<String> uids) {
		for (String uid : uids) {
			if (assignment(db, t.get("id"), uid) == null) {
				db.rows("taskUsers").add(o("taskId", t.get("id"), "uid", uid, "userRate", "0", "passed", "0",
						"isRead", "0", "studyTime", "0", "doneTime", ""));
			}
		}
	}

	/** An enterprise passes a member task it received on to its own staff. */
	private Object transmit(Req r) {
		JSONObject me = r.me();
		JSONObject t = taskOf(r);
		if (!"3".equals(t.getString("type")) || assignment(r.db, t.get("id"), me.get("uid")) == null) {
			throw new Fail("只能转发收到的会员任务");
		}
		if ("2".equals(status(t))) {
			throw new Fail("任务已过期");
		}
		Set<String> to = staff(r.db, me, r.s("deptId"), r.s("staffUid"));
		if (to.isEmpty()) {
			throw new Fail("请选择部门或人员");
		}
		JSONObject copy = r.db.find("tasks", "memberTaskId", t.get("id"));
		if (copy == null || !Store.eq(copy.get("uid"), me.get("uid"))) {
			copy = new JSONObject(true);
			copy.putAll(t);
			copy.put("uid", me.get("uid"));
			copy.put("memberTaskId", t.get("id"));
			copy.put("gradeId", "");
			r.db.insert("tasks", "id", copy);
		}
		copy.put("deptId", r.s("deptId"));
		copy.put("staffUid", r.s("staffUid"));
		assign(r.db, copy, to);
		r.msg = "发布成功";
		return o("id", copy.get("id"), "assigned", to.size());
	}

	/** The publisher's task list by type and sort; for an enterprise, member tasks are those it received. */
	private Object list(Req r) {
		Store db = r.db;
		JSONObject me = r.me();
		String type = r.s("type");
		String sort = r.s("sort");
		List<JSONObject> out = new ArrayList<>();
		boolean received = "3".equals(type) && "5".equals(me.getString("userType"));
		for (JSONObject t : db.rows("tasks")) {
			boolean mine = received ? assignment(db, t.get("id"), me.get("uid")) != null
					: Store.eq(t.get("uid"), me.get("uid")) && str(t.get("memberTaskId")).isEmpty();
			if (mine && (type.isEmpty() || type.equals(t.getString("type"))) && (sort.isEmpty() || sort.equals(t.getString("sort")))) {
				JSONObject copy = received ? db.find("tasks", "memberTaskId", t.get("id")) : null;
				JSONObject counted = copy != null ? copy : t;
				JSONObject c = CourseApi.item(db, "sop".equals(t.getString("sort")) ? t.get("sopId") : first(t.getString("course_id")));
				String st = status(t);
				out.add(o("id", num(t.get("id")), "status", received && !"2".equals(st) ? (copy == null ? "0" : "1") : st,
						"name", t.get("taskName"), "startTime", t.get("issueTime"), "endTime", t.get("endTime"),
						"picUrl", c == null ? "" : c.get("pic"), "sopId", "sop".equals(t.getString("sort")) ? str(t.get("sopId")) : null,
						"remainCount", String.valueOf(db.where("taskUsers", x -> Store.eq(x.get("taskId"), counted.get("id"))
								&& !"1".equals(x.getString("passed"))).size()),
						"type", t.get("type"), "memberTaskId", received ? str(t.get("id")) : str(t.get("memberTaskId"))));
			}
		}
		out.sort(Comparator.comparing((JSONObject x) -> x.getIntValue("id")).reversed());
		return Store.page(out, r);
	}

	/** One task for its screens (TaskInfoActivity, PublishTaskActivity, TransmitTaskActivity). */
	static Object info(Req r) {
		Store db = r.db;
		JSONObject t = own(r, taskOf(r));
		JSONObject me = r.me();
		JSONObject mine = assignment(db, t.get("id"), me.get("uid"));
		if (mine != null) {
			mine.put("isRead", "1");
		}
		boolean sop = "sop".equals(t.getString("sort"));
		JSONObject c = CourseApi.item(db, sop ? t.get("sopId") : first(t.getString("course_id")));
		JSONObject d = o("id", t.get("id"), "userTaskId", str(t.get("id")), "taskName", t.get("taskName"),
				"name", c == null ? "" : c.get("name"), "title", c == null ? "" : c.get("name"),
				"courseName", c == null ? "" : c.get("name"), "category", c == null ? "" : str(c.get("category")),
				"issueTime", Store.secs(t.get("issueTime")), "endTime", Store.secs(t.get("endTime")),
				"pass_rate", t.get("pass_rate"), "note", t.get("note"), "status", status(t), "type", t.get("type"),
				"sort", t.get("sort"), "scope", str(t.get("scope")), "duration", c == null ? "" : str(c.get("duration")),
				"click", c == null ? "" : str(c.get("click")), "videoPic", c == null ? "" : str(c.get("pic")),
				"departments", new JSONArray(new ArrayList<>(db.where("depts", d2 -> ids(str(t.get("deptId"))).contains(d2.getString("id"))))),
				"members", names(db, t));
		if (sop) {
			JSONArray courses = new JSONArray();
			for (JSONObject course : c == null ? new ArrayList<JSONObject>() : CourseApi.sopCourses(db, c)) {
				courses.add(o("courseId", course.get("id"), "name", course.get("name"), "pass_rate", course.get("pass_rate"),
						"chapters", CourseApi.chapters(course)));
			}
			d.putAll(o("sopId", str(t.get("sopId")), "usedTime", str(t.get("usedTime")), "course", courses));
		} else {
			d.putAll(o("courseId", c == null ? "0" : str(c.get("id")), "chapters", c == null ? new JSONArray() : CourseApi.chapters(c)));
		}
		return d;
	}

	private static JSONArray names(Store db, JSONObject t) {
		JSONArray out = new JSONArray();
		for (JSONObject a : db.where("taskUsers", "taskId", t.get("id"))) {
			out.add(o("uid", a.get("uid"), "name", db.name(a.get("uid"))));
		}
		return out;
	}

	/** Assignees by progress, best first; rank = place in that order. */
	private static List<JSONObject> ranked(Store db, Object taskId) {
		List<JSONObject> all = db.where("taskUsers", "taskId", taskId);
		all.sort(Comparator.comparing((JSONObject x) -> num(x.get("userRate"))).reversed());
		return all;
	}

	private static int rank(Store db, Object taskId, Object uid) {
		List<JSONObject> all = ranked(db, taskId);
		for (int i = 0; i < all.size(); i++) {
			if (Store.eq(all.get(i).get("uid"), uid)) {
				return i + 1;
			}
		}
		return 0;
	}

	private Object joined(Req r) {
		JSONObject t = own(r, taskOf(r));
		String passed = r.s("passed");
		List<JSONObject> ranked = ranked(r.db, t.get("id"));
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; i < ranked.size(); i++) {
			JSONObject a = ranked.get(i);
			JSONObject u = r.db.user(a.get("uid"));
			if (u != null && (passed.isEmpty() || passed.equals(a.getString("passed")))) {
				out.add(o("user_id", a.get("uid"), "username", u.get("username"), "realname", u.get("realname"),
						"userRate", a.get("userRate"), "passed", a.get("passed"), "rank", String.valueOf(i + 1)));
			}
		}
		return Store.page(out, r);
	}

	/** My open tasks (ToDoTaskEntity), newest first. */
	private Object todo(Req r, String sort) {
		JSONObject me = r.me();
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject a : r.db.where("taskUsers", "uid", me.get("uid"))) {
			JSONObject t = r.db.find("tasks", "id", a.get("taskId"));
			if (t != null && sort.equals(t.getString("sort")) && !"0".equals(status(t))) {
				out.add(result(r.db, t, a));
			}
		}
		out.sort(Comparator.comparing((JSONObject x) -> x.getIntValue("taskId")).reversed());
		return Store.page(out, r);
	}

	/** ToDoTaskEntity and TaskResultEntity (JSON constructor and field names). */
	private static JSONObject result(Store db, JSONObject t, JSONObject a) {
		boolean end = "2".equals(status(t));
		String course = first(t.getString("course_id"));
		return o("taskId", num(t.get("id")), "task_id", num(t.get("id")), "id", num(t.get("id")),
				"taskName", t.get("taskName"), "name", t.get("taskName"), "isEnd", end ? 1 : 0,
				"courseId", num(course), "course_id", num(course), "sopId", num(t.get("sopId")),
				"endTime", str(t.get("endTime")), "deadline", Store.day(Store.secs(t.get("endTime")), "yyyy-MM-dd"),
				"rate", num(first(t.getString("pass_rate"))), "passed", num(a.get("passed")), "isPassed", num(a.get("passed")),
				"userRate", num(a.get("userRate")), "score", num(a.get("userRate")), "rank", rank(db, t.get("id"), a.get("uid")),
				"isRead", num(a.get("isRead")));
	}

	/** My finished tasks: passed, or past their end. */
	private Object history(Req r) {
		JSONObject me = r.me();
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject a : r.db.where("taskUsers", "uid", me.get("uid"))) {
			JSONObject t = r.db.find("tasks", "id", a.get("taskId"));
			if (t != null && ("1".equals(a.getString("passed")) || "2".equals(status(t)))) {
				out.add(result(r.db, t, a));
			}
		}
		return Store.page(out, r);
	}

	/** DownloadCourseService: the courses of my open tasks, with their chapters. */
	private Object downloads(Req r) {
		JSONObject me = r.me();
		Set<String> courses = new LinkedHashSet<>();
		for (JSONObject a : r.db.where("taskUsers", "uid", me.get("uid"))) {
			JSONObject t = r.db.find("tasks", "id", a.get("taskId"));
			if (t != null && "1".equals(status(t)) && !"1".equals(a.getString("passed"))) {
				courses.addAll(ids(t.getString("course_id")));
			}
		}
		JSONArray list = new JSONArray();
		for (String id : courses) {
			JSONObject c = CourseApi.item(r.db, id);
			if (c != null) {
				list.add(o("course_id", num(id), "courseName", c.get("name"), "chapters", CourseApi.chapters(c)));
			}
		}
		return o("total", String.valueOf(list.size()), "list", list);
	}
}
