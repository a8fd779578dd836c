/* Part of the stand-in backend (stubs/server): stands in for the app's PHP server.
 * Courses, videos and SOPs (one "items" table, kind video/course/sop): details, the video-space
 * lists with their filters, edits, the mall (categories, lists, tips). Praise and stored comments
 * name an item by its code (2 video, 3 course, 4 sop) and id; the detail screen's comment calls send
 * 1/2/3 instead (CommentApi.itemCode). */
package stubserver;

import static stubserver.Store.num;
import static stubserver.Store.o;
import static stubserver.Store.str;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CourseApi implements Api {

	@Override
	public void register(StubServer s) {
		s.on("app/android/course.php", r -> items(r, "course"));
		s.on("app/android/video.php", r -> items(r, "video"));
		s.on("app/android/sop.php", r -> items(r, "sop"));
		s.on("app/android/index.php", this::index);
		s.on("app/apps/ItemAnswerSave.php", this::answers);
	}

	/** A test paper's answers from the player (SubmitAnswerRequest): stored with the count of right
	 * items, an item being right when its letters are those of the options marked isAnswer. */
	private Object answers(Req r) {
		JSONObject me = r.me();
		JSONObject paper = null;
		for (JSONObject it : r.db.rows("items")) {
			JSONArray ch = it.getJSONArray("chapters");
			for (int i = 0; ch != null && i < ch.size(); i++) {
				if (Store.eq(ch.getJSONObject(i).get("id"), r.s("chapterId"))) {
					for (Object p : ch.getJSONObject(i).getJSONArray("papers")) {
						if (Store.eq(((JSONObject) p).get("paperId"), r.s("paperId"))) {
							paper = (JSONObject) p;
						}
					}
				}
			}
		}
		if (paper == null) {
			throw new Fail("试卷不存在");
		}
		String[] ids = r.s("itemIds").split(",");
		String[] answers = r.s("answers").split(",", -1);
		int right = 0;
		JSONArray items = paper.getJSONArray("items");
		for (int i = 0; i < items.size(); i++) {
			JSONObject item = items.getJSONObject(i);
			StringBuilder letters = new StringBuilder();
			JSONArray options = item.getJSONArray("options");
			for (int k = 0; k < options.size(); k++) {
				if (options.getJSONObject(k).getBooleanValue("isAnswer")) {
					letters.append((char) ('A' + k));
				}
			}
			int at = java.util.Arrays.asList(ids).indexOf(item.getString("itemId"));
			if (at >= 0 && at < answers.length && answers[at].equals(letters.toString())) {
				right++;
			}
		}
		r.db.rows("paperAnswers").add(o("uid", me.get("uid"), "chapterId", r.s("chapterId"), "paperId",
				r.s("paperId"), "itemIds", r.s("itemIds"), "answers", r.s("answers"), "joinTimes", r.s("joinTimes"),
				"right", right, "total", items.size(), "time", Store.nowS()));
		return o("right", right, "total", items.size());
	}

	static String code(String kind) {
		return "video".equals(kind) ? "2" : "course".equals(kind) ? "3" : "4";
	}

	static String kind(String code) {
		return "2".equals(code) ? "video" : "3".equals(code) ? "course" : "4".equals(code) ? "sop" : code;
	}

	static JSONObject item(Store db, Object id) {
		return db.find("items", "id", id);
	}

	/** What this user pays: the group price for agencies and enterprises, else the personal price. */
	static int price(JSONObject item, JSONObject user) {
		boolean group = user != null && ("4".equals(user.getString("userType")) || "5".equals(user.getString("userType")));
		return num(item.get(group ? "group_price" : "person_price"));
	}

	/** Approved, unexpired member of the agency that owns the item. */
	static boolean member(Store db, JSONObject item, JSONObject user) {
		if (user == null) {
			return false;
		}
		Object who = user.get("companyUid") != null ? user.get("companyUid") : user.get("uid");
		for (JSONObject m : db.where("memberships", "agencyId", item.get("uid"))) {
			if (Store.eq(m.get("uid"), who) && "1".equals(m.getString("audit"))
					&& Store.secs(m.get("expireTime")) > Store.now()) {
				return true;
			}
		}
		return false;
	}

	/** Bought (a pay-out bill of the user, or of the employee's company), owned, or free. */
	static boolean bought(Store db, JSONObject item, JSONObject user) {
		if (user == null) {
			return false;
		}
		if (Store.eq(item.get("uid"), user.get("uid")) || Store.eq(item.get("uid"), user.get("companyUid")) || price(item, user) == 0) {
			return true;
		}
		for (JSONObject b : db.rows("bills")) {
			if ("payOut".equals(b.getString("payOut")) && Store.eq(b.get("goodsId"), item.get("id"))
					&& (Store.eq(b.get("uid"), user.get("uid")) || Store.eq(b.get("uid"), user.get("companyUid")))) {
				return true;
			}
		}
		return false;
	}

	/** The detail's "buy": 0 nothing to buy (not a paid item, ext_permission 3), 1 to buy, 2 the employer was asked to pay, 3 bought. */
	static String buyStatus(Store db, JSONObject it, JSONObject me, boolean member) {
		if (!"3".equals(it.getString("ext_permission"))) {
			return "0";
		}
		if (member || bought(db, it, me)) {
			return "3";
		}
		for (JSONObject a : db.where("payApplies", x -> Store.eq(x.get("goodsId"), it.get("id")) && "0".equals(x.getString("status")))) {
			if (me != null && a.getJSONArray("applicants").toJavaList(JSONObject.class).stream().anyMatch(x -> Store.eq(x.get("uid"), me.get("uid")))) {
				return "2";
			}
		}
		return "1";
	}

	/** Not public (ext_permission 0): only its owner, and the owner's employees when open inside (int_permission 1), see it. */
	static boolean shown(JSONObject it, JSONObject me) {
		return !"0".equals(it.getString("ext_permission")) || me != null && (Store.eq(it.get("uid"), me.get("uid"))
				|| "1".equals(it.getString("int_permission")) && Store.eq(it.get("uid"), me.get("companyUid")));
	}

	static int praises(Store db, String type, Object id) {
		return db.where("praises", p -> Store.eq(p.get("type"), type) && Store.eq(p.get("id"), id)).size();
	}

	static boolean praised(Store db, String type, Object id, Object uid) {
		return !db.where("praises", p -> Store.eq(p.get("type"), type) && Store.eq(p.get("id"), id)
				&& Store.eq(p.get("uid"), uid)).isEmpty();
	}

	/** The fields all three detail entities share (BaseVideoSpaceDetailEntity). */
	static JSONObject base(Store db, JSONObject it, JSONObject me) {
		String c = code(it.getString("kind"));
		Object id = it.get("id");
		boolean member = member(db, it, me);
		JSONArray memberType = new JSONArray();
		for (JSONObject g : db.where("grades", "agencyId", it.get("uid"))) {
			memberType.add(g.getString("gradeName"));
		}
		return o("id", id, "click", str(it.get("click")), "duration", str(it.get("duration")),
				"category", str(it.get("category")), "comment_type", c, "comment_cid", str(id),
				"person_price", str(it.get("person_price")), "group_price", str(it.get("group_price")),
				"ext_permission", str(it.get("ext_permission")), "int_permission", str(it.get("int_permission")),
				"price", String.valueOf(price(it, me)), "buy", buyStatus(db, it, me, member),
				"check_word", str(it.get("check_word")), "buy_cid", str(id), "uid", str(it.get("uid")),
				"link_url", "http://www.service.example/app/mobileweb/share.php?id=" + id,
				"comment_total", String.valueOf(db.where("comments", x -> Store.eq(x.get("comment_type"), c)
						&& Store.eq(x.get("comment_cid"), id)).size()),
				"up", praises(db, c, id), "isPraise", me != null && praised(db, c, id, me.get("uid")) ? 1 : 0,
				"isMember", member ? 1 : 0, "extra_permission", num(it.get("extra_permission")),
				"memberType", memberType, "vipTips", memberType.isEmpty() ? "" : "会员可免费观看");
	}

	static JSONArray chapters(JSONObject course) {
		JSONArray out = new JSONArray();
		JSONArray ch = course.getJSONArray("chapters");
		for (int i = 0; ch != null && i < ch.size(); i++) {
			JSONObject c = ch.getJSONObject(i);
			JSONArray papers = c.getJSONArray("papers");
			out.add(o("id", c.get("id"), "name", c.get("name"), "mp4Url", c.get("mp4Url"), "mp4", c.get("mp4Url"),
					"duration", c.get("duration"), "paperCount", papers == null ? 0 : papers.size(),
					"papers", papers == null ? new JSONArray() : papers, "video_id", c.get("video_id"),
					"videoId", str(c.get("video_id")), "courseId", course.get("id")));
		}
		return out;
	}

	/** A viewer opened an item: its click count and the click log. */
	static void view(Store db, JSONObject it, JSONObject me) {
		it.put("click", String.valueOf(num(it.get("click")) + 1));
		db.rows("views").add(o("uid", me == null ? "" : me.get("uid"), "itemId", it.get("id"), "time", Store.nowS()));
	}

	private Object detail(Req r, String kind) {
		JSONObject it = item(r.db, r.need("id", "缺少id"));
		if (it == null || !kind.equals(it.getString("kind"))) {
			throw new Fail("内容不存在或已删除");
		}
		JSONObject me = r.meOrNull();
		if (!shown(it, me)) {
			throw new Fail("该内容未公开");
		}
		view(r.db, it, me);
		JSONObject d = base(r.db, it, me);
		String name = it.getString("name");
		// the detail's source/type: 0 the viewer's own (homemade), 1 someone else's
		String source = me != null && Store.eq(it.get("uid"), me.get("uid")) ? "0" : "1";
		if ("video".equals(kind)) {
			d.putAll(o("picurl", it.get("pic"), "mp4url", it.get("mp4Url"), "title", name, "type", source,
					"describe", it.get("intro"), "from", it.get("author")));
		} else if ("course".equals(kind)) {
			JSONObject tu = task(r.db, r.s("task_id"), me);
			JSONArray ch = chapters(it);
			if (tu != null) {
				tu.put("isRead", "1");
			}
			int next = tu == null ? 0 : Math.max(0, Math.min(ch.size() - 1, num(tu.get("userRate")) * ch.size() / 100));
			d.putAll(o("sales", String.valueOf(sales(r.db, it)), "goodsId", it.get("id"), "chapters", ch,
					"nextIndex", next, "name", name, "image", it.get("pic"),
					"source", source, "introduction", it.get("intro"), "author", it.get("author")));
		} else {
			JSONArray courses = new JSONArray();
			for (JSONObject c : sopCourses(r.db, it)) {
				JSONArray ch = chapters(c);
				courses.add(o("course_id", num(c.get("id")), "courseName", c.get("name"), "imgURL", c.get("pic"),
						"introduction", c.get("intro"), "user_next_chapter_id", ch.isEmpty() ? -1
								: num(ch.getJSONObject(0).get("id")), "chapters", ch, "courseChapters", ch,
						"pass_rate", c.get("pass_rate")));
			}
			d.putAll(o("mp4Url", it.get("mp4Url"), "sopCourse", courses, "author", it.get("author"),
					"source", source, "name", name, "picUrl", it.get("pic"), "introduction", it.get("intro"),
					"courseIndex", 0, "chapterIndex", 0, "usedTime", it.get("usedTime")));
		}
		return d;
	}

	private static JSONObject task(Store db, String taskId, JSONObject me) {
		if (taskId.isEmpty() || me == null) {
			return null;
		}
		return db.where("taskUsers", t -> Store.eq(t.get("taskId"), taskId) && Store.eq(t.get("uid"), me.get("uid")))
				.stream().findFirst().orElse(null);
	}

	static int sales(Store db, JSONObject it) {
		return db.where("bills", b -> "income".equals(b.getString("payOut")) && Store.eq(b.get("goodsId"), it.get("id")))
				.size();
	}

	/** The SOP's courses, each a copy of the course row with the SOP's pass_rate for it. */
	static List<JSONObject> sopCourses(Store db, JSONObject sop) {
		List<JSONObject> out = new ArrayList<>();
		JSONArray cs = sop.getJSONArray("courses");
		for (int i = 0; cs != null && i < cs.size(); i++) {
			JSONObject c = item(db, cs.getJSONObject(i).get("courseId"));
			if (c != null) {
				JSONObject copy = new JSONObject(true);
				copy.putAll(c);
				copy.put("pass_rate", cs.getJSONObject(i).get("pass_rate"));
				out.add(copy);
			}
		}
		return out;
	}

	/** One row of the video-space lists (Course/Sop/VideoCenterItemEntity, LessonVideoEntity). */
	static JSONObject center(Store db, JSONObject it) {
		Object id = it.get("id");
		return o("id", id, "videoId", id, "name", it.get("name"), "title", it.get("name"), "click", it.get("click"),
				"duration", it.get("duration"), "praiseNum", praises(db, code(it.getString("kind")), id),
				"up", praises(db, code(it.getString("kind")), id), "image", it.get("pic"), "picUrl", it.get("pic"),
				"picurl", it.get("pic"), "introduction", it.get("intro"), "describe", it.get("intro"),
				"addTime", num(it.get("addTime")), "uploadTime", num(it.get("addTime")), "usedTime", num(it.get("usedTime")),
				"mp4url", str(it.get("mp4Url")), "type", it.get("kind"), "hasPaper", it.get("hasPaper"));
	}

	/** One row of the mall and category lists (MallItemEntity, CategoryMallItemEntity, SpaceVideoEntity). */
	static JSONObject mall(Store db, JSONObject it, JSONObject me) {
		Object id = it.get("id");
		int up = praises(db, code(it.getString("kind")), id);
		return o("id", id, "tmpId", id, "courseId", id, "name", it.get("name"), "title", it.get("name"),
				"picUrl", it.get("pic"), "coverUrl", it.get("pic"), "describe", it.get("intro"), "type", it.get("kind"),
				"click", it.get("click"), "clickNum", it.get("click"), "viewNum", it.get("click"),
				"price", String.valueOf(price(it, me)), "up", up, "praiseNum", up, "isFocus", 0,
				"categroy", it.get("category"), "addTime", num(it.get("addTime")));
	}

	/** The video-space filters (VideoSpaceFilterEntity; LessonVideoRequest's names too). The permission
	 * filters send 0 for all, else the permission + 1 (VideoSpacePop). */
	static List<JSONObject> space(Req r, String kind) {
		JSONObject me = r.me();
		String source = r.s("source", "fromType");
		String paper = r.s("setting", "paper", "hasPaper");
		String in = r.s("internalPermission", "intPerm", "int_permission");
		String ext = r.s("externalPermission", "extPerm", "ext_permission");
		String kw = r.s("keyword");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject it : r.db.where("items", "kind", kind)) {
			boolean own = Store.eq(it.get("uid"), me.get("uid"));
			boolean got = !own && bought(r.db, it, me) && num(it.get("person_price")) + num(it.get("group_price")) > 0;
			if (("1".equals(source) ? own : "2".equals(source) ? got : own || got)
					&& (paper.isEmpty() || "0".equals(paper) || ("1".equals(paper) == "1".equals(it.getString("hasPaper"))))
					&& (in.isEmpty() || "0".equals(in) || String.valueOf(num(in) - 1).equals(it.getString("int_permission")))
					&& (ext.isEmpty() || "0".equals(ext) || String.valueOf(num(ext) - 1).equals(it.getString("ext_permission")))
					&& Store.like(it.get("name"), kw)) {
				out.add(center(r.db, it));
			}
		}
		out.sort(Comparator.comparing((JSONObject x) -> x.getIntValue("addTime")).reversed());
		return out;
	}

	/** Public lists: by kind, category (a top category takes its sub categories), keyword, free/paid. */
	static List<JSONObject> mallList(Req r, String kind) {
		JSONObject me = r.meOrNull();
		String cid = r.s("cid", "cateId", "categoryId", "classId ", "classId");
		List<String> cids = new ArrayList<>();
		for (JSONObject c : r.db.rows("categories")) {
			boolean top = cid.equals(c.getString("id"));
			JSONArray subs = c.getJSONArray("items");
			for (int i = 0; subs != null && i < subs.size(); i++) {
				if (top || cid.equals(subs.getJSONObject(i).getString("id"))) {
					cids.add(subs.getJSONObject(i).getString("id"));
				}
			}
		}
		String status = r.s("status", "isFree");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject it : r.db.rows("items")) {
			int price = num(it.get("person_price"));
			// a kind (video/course/sop) or a mall section (yixue/shengmingkexue/wuyouxueyuan)
			if ((kind.isEmpty() || kind.equals(it.getString("kind")) || kind.equals(it.getString("mall")))
					&& (cid.isEmpty() || cids.contains(it.getString("cid")))
					&& Store.like(it.get("name") + " " + it.get("intro"), r.s("keyword"))
					&& (!("free".equals(status) || "1".equals(status)) || price == 0)
					&& (!("pay".equals(status) || "2".equals(status)) || price > 0) && shown(it, me)) {
				out.add(mall(r.db, it, me));
			}
		}
		return out;
	}

	private Object items(Req r, String kind) {
		switch (r.action) {
			case "detail":
				return detail(r, kind);
			case "update":
				return update(r);
			case "getCourse": {
				JSONObject sop = item(r.db, r.need("id", "缺少id"));
				if (sop == null || !"sop".equals(sop.getString("kind"))) {
					throw new Fail("SOP不存在");
				}
				JSONArray list = new JSONArray();
				for (JSONObject c : sopCourses(r.db, sop)) {
					list.add(o("courseId", c.get("id"), "courseName", c.get("name"), "pass_rate", c.get("pass_rate")));
				}
				return o("total", String.valueOf(list.size()), "list", list);
			}
			default:
				if (r.action.toLowerCase().contains("task")) {
					return TaskApi.info(r);
				}
				// the category screens send a category or a free/paid status; the video space sends neither
				if (r.p.containsKey("cid") || r.p.containsKey("status")) {
					return Store.page(mallList(r, kind), r);
				}
				return Store.page(space(r, kind), r);
		}
	}

	/** EditVideoRequest: the owner changes title, prices, permissions and the check word. */
	private Object update(Req r) {
		JSONObject me = r.me();
		JSONObject it = item(r.db, r.s("videoId", "courseId", "sopId", "id"));
		if (it == null) {
			throw new Fail("内容不存在");
		}
		if (!Store.eq(it.get("uid"), me.get("uid"))) {
			throw new Fail("无权修改");
		}
		String title = r.s("title").trim();
		if (r.p.containsKey("title") && title.isEmpty()) {
			throw new Fail("标题不能为空");
		}
		for (String k : new String[] {"person_price", "group_price"}) {
			if (r.has(k) && !r.s(k).matches("\\d+(\\.\\d+)?")) {
				throw new Fail("价格格式不正确");
			}
		}
		if (!title.isEmpty()) {
			it.put("name", title);
		}
		for (String k : new String[] {"check_word", "ext_permission", "int_permission", "person_price", "group_price"}) {
			if (r.p.containsKey(k)) {
				it.put(k, r.p.get(k));
			}
		}
		r.msg = "修改成功";
		return center(r.db, it);
	}

	private static final String[][] KINDS = {{"course", "课程"}, {"video", "视频"}, {"sop", "SOP"}};

	private Object index(Req r) {
		Store db = r.db;
		switch (r.action) {
			case "cateList": {
				JSONArray list = new JSONArray();
				for (String[] k : KINDS) {
					JSONArray cats = new JSONArray();
					for (JSONObject c : db.where("categories", "type", k[0])) {
						cats.add(o("id", c.get("id"), "name", c.get("name"), "type", c.get("type"), "cateList", c.get("items"), "items", c.get("items")));
					}
					list.add(o("name", k[1], "type", k[0], "cateList", cats));
				}
				// the organisation lists, which the category screen shows by these titles
				for (String org : new String[] {"科室", "医院", "企业", "实验室"}) {
					list.add(o("name", org, "type", "org", "cateList", new JSONArray()));
				}
				return Store.all(list);
			}
			case "index": {
				List<JSONObject> all = mallList(r, r.s("type").isEmpty() ? "" : kind(r.s("type")));
				List<JSONObject> focus = new ArrayList<>(all);
				focus.sort(Comparator.comparing((JSONObject x) -> num(x.get("click"))).reversed());
				JSONObject page = Store.page(all, r);
				page.put("focus", new JSONArray(new ArrayList<>(focus.subList(0, Math.min(3, focus.size())))));
				return page;
			}
			case "tips": {
				JSONObject me = r.me();
				int msgs = db.where("inbox", x -> Store.eq(x.get("toUid"), me.get("uid")) && "0".equals(x.getString("isRead"))
						&& "0".equals(x.getString("deleted"))).size();
				int tasks = db.where("taskUsers", x -> Store.eq(x.get("uid"), me.get("uid")) && "0".equals(x.getString("isRead"))).size();
				return o("msgCount", msgs, "taskCount", tasks,
						"msg", msgs + tasks == 0 ? "" : "您有" + msgs + "封未读邮件，" + tasks + "个新任务");
			}
			case "list":
				return Store.page(mallList(r, r.s("type").isEmpty() ? "" : kind(r.s("type"))), r);
			default:
				throw new Fail("未知操作");
		}
	}
}
