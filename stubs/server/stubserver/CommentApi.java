/* Part of the stand-in backend (stubs/server): stands in for the app's PHP server.
 * Comments on items (comment_type/comment_cid), a doctor's case centre (target_type 4) and message
 * board (target_type 0) with their replies, praise (target_type 1 posts, 2/3/4 items), evaluations. */
package stubserver;

import static stubserver.Store.o;
import static stubserver.Store.str;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CommentApi implements Api {

	@Override
	public void register(StubServer s) {
		s.on("app/android/comment.php", this::android);
		s.on("app/apps/comment.php", this::send);
		s.on("app/android/doctorEvaluate.php", this::evaluate);
	}

	/** The detail screen names the commented item 1 video, 2 course, 3 SOP; stored comments use the item code (2/3/4). */
	static String itemCode(String commentType) {
		// Maps 1 to 2, 2 to 3 and 3 to 4 and passes other values through. Because 2 and 3 are
		// themselves remapped, it must be applied to the screen's value only once, never to a
		// stored code.
		return "1".equals(commentType) ? "2" : "2".equals(commentType) ? "3" : "3".equals(commentType) ? "4" : commentType;
	}

	/**
	 * Sorts the given list in place, descending by Store.secs of addTime, and returns that same
	 * list.
	 */
	private static List<JSONObject> newest(List<JSONObject> rows) {
		rows.sort(Comparator.comparing((JSONObject x) -> Store.secs(x.get("addTime"))).reversed());
		return rows;
	}

	/**
	 * Dispatch order matters: a praise action first, then any request with content (a new post or
	 * reply), then item comments when comment_cid is present, and otherwise the posts of a target.
	 */
	private Object android(Req r) {
		Store db = r.db;
		if ("changePraise".equals(r.action)) {
			return praise(r);
		}
		if (r.has("content")) {
			return reply(r);
		}
		if (r.has("comment_cid")) {
			String type = itemCode(r.s("comment_type"));
			String cid = r.s("comment_cid");
			List<JSONObject> out = new ArrayList<>();
			// Only comments with replyId "0" are listed. Replies appear inside their comment.
			for (JSONObject c : newest(db.where("comments", x -> Store.eq(x.get("comment_type"), type)
					&& Store.eq(x.get("comment_cid"), cid) && "0".equals(x.getString("replyId"))))) {
				out.add(comment(r, c));
			}
			return Store.page(out, r);
		}
		String target = r.need("target_id", "缺少对象");
		// target_type defaults to "0", the message board.
		String type = r.s("target_type").isEmpty() ? "0" : r.s("target_type");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject p : newest(db.where("posts", x -> Store.eq(x.get("target_id"), target)
				&& Store.eq(x.get("target_type"), type) && "0".equals(x.getString("parent_id"))))) {
			out.add(post(r, p));
		}
		return Store.page(out, r);
	}

	/** CommentEntity, with its replies. */
	private static JSONObject comment(Req r, JSONObject c) {
		// Every reply's reply_uname is the author of the top comment. addTime is turned from
		// seconds into a millisecond string, for example 1000 becomes "1000000". from_personTag is
		// 1 only for authors that OrgApi.isDoctor accepts.
		JSONObject from = r.db.user(c.get("from_uid"));
		JSONArray replies = new JSONArray();
		for (JSONObject x : r.db.where("comments", "replyId", c.get("id"))) {
			replies.add(o("id", Store.num(x.get("id")), "userName", r.db.name(x.get("from_uid")),
					"from_uname", r.db.name(x.get("from_uid")), "reply_uname", r.db.name(c.get("from_uid")),
					"content", x.get("content"), "addTime", x.get("addTime")));
		}
		return o("id", c.get("id"), "from_uid", c.get("from_uid"), "from_uname", r.db.name(c.get("from_uid")),
				"content", c.get("content"), "addTime", String.valueOf(Store.secs(c.get("addTime")) * 1000),
				"from_upicurl", from == null ? "" : str(from.get("avatar")),
				"praiseNum", String.valueOf(CourseApi.praises(r.db, "c", c.get("id"))), "replyNum", String.valueOf(replies.size()),
				"from_personTag", from != null && OrgApi.isDoctor(from) ? 1 : 0, "replyList", replies);
	}

	/** CaseCenterEntity / CommunicateEntity, with the replies as Comment rows. */
	private static JSONObject post(Req r, JSONObject p) {
		Store db = r.db;
		JSONObject from = db.user(p.get("from_uid"));
		JSONArray replies = new JSONArray();
		for (JSONObject x : db.where("posts", "parent_id", p.get("id"))) {
			replies.add(o("id", x.get("id"), "from_uid", x.get("from_uid"), "reply_uid", x.get("reply_uid"),
					"parentId", p.get("id"), "addTime", x.get("addTime"), "content", x.get("content"),
					"reply_uname", db.name(x.get("reply_uid")), "from_uname", db.name(x.get("from_uid"))));
		}
		// isPraise can only be 1 for a logged-in viewer who has praised the post under type "1".
		JSONObject me = r.meOrNull();
		return o("id", p.get("id"), "lid", p.get("id"), "parent_id", p.get("parent_id"), "title", str(p.get("title")),
				"content", p.get("content"), "videoUrl", str(p.get("videoUrl")), "videoCover", str(p.get("videoCover")),
				"picList", p.get("picList") == null ? new JSONArray() : p.get("picList"), "scanNum", str(p.get("scanNum")),
				"praiseNum", String.valueOf(CourseApi.praises(db, "1", p.get("id"))),
				"isPraise", me != null && CourseApi.praised(db, "1", p.get("id"), me.get("uid")) ? 1 : 0,
				"addTime", p.get("addTime"), "from_uid", p.get("from_uid"), "reply_uid", p.get("reply_uid"),
				"from_upicurl", from == null ? "" : str(from.get("avatar")), "from_uname", db.name(p.get("from_uid")),
				"replyList", replies);
	}

	/** Toggles the user's praise of a post (1) or an item (2 video, 3 course, 4 sop). */
	private Object praise(Req r) {
		JSONObject me = r.me();
		String type = r.need("target_type", "缺少对象");
		String id = r.need("target_id", "缺少对象");
		// For items, the item's kind must map through CourseApi.code to the requested type, so
		// praising a course id as a video is refused.
		boolean exists = "1".equals(type) ? r.db.find("posts", "id", id) != null
				: CourseApi.item(r.db, id) != null && CourseApi.code(CourseApi.item(r.db, id).getString("kind")).equals(type);
		if (!exists) {
			throw new Fail("对象不存在");
		}
		List<JSONObject> mine = r.db.where("praises", p -> Store.eq(p.get("type"), type) && Store.eq(p.get("id"), id)
				&& Store.eq(p.get("uid"), me.get("uid")));
		// The praise toggles. With no matching row one is added, otherwise every matching row is
		// removed. isPraise and up report the state after the toggle.
		if (mine.isEmpty()) {
			r.db.rows("praises").add(o("uid", me.get("uid"), "type", type, "id", id));
			r.msg = "点赞成功";
		} else {
			r.db.rows("praises").removeAll(mine);
			r.msg = "已取消点赞";
		}
		return o("up", CourseApi.praises(r.db, type, id), "isPraise", mine.isEmpty() ? 1 : 0);
	}

	/** A new post on a doctor's board / case, or a reply to one (toEid = the post, toUid = whom). */
	private Object reply(Req r) {
		JSONObject me = r.me();
		String content = r.need("content", "请输入内容");
		String parent = r.s("toEid");
		// A toEid that is empty or "0" starts a new top-level post, and any other value must name
		// an existing post.
		JSONObject p = parent.isEmpty() || "0".equals(parent) ? null : r.db.find("posts", "id", parent);
		if (p == null && !parent.isEmpty() && !"0".equals(parent)) {
			throw new Fail("原帖不存在");
		}
		// A reply takes its target_id and target_type from the parent post. A new post must target
		// an existing user.
		String target = p != null ? p.getString("target_id") : r.need("target_id", "缺少对象");
		if (p == null && r.db.user(target) == null) {
			throw new Fail("对象不存在");
		}
		JSONObject row = r.db.insert("posts", "id", o("target_type", p != null ? p.get("target_type") : r.s("target_type"),
				"target_id", target, "parent_id", p == null ? "0" : p.get("id"), "from_uid", me.get("uid"),
				"reply_uid", r.s("toUid").isEmpty() ? "0" : r.s("toUid"), "title", "", "content", content,
				"picList", new JSONArray(), "scanNum", "0", "addTime", Store.nowS()));
		r.msg = "评论成功";
		return o("id", row.get("id"));
	}

	/** appSend: a comment on an item, or a reply to a comment (replyId). */
	private Object send(Req r) {
		JSONObject me = r.me();
		if (!"appSend".equals(r.action)) {
			throw new Fail("未知操作");
		}
		// The screen's type is turned into the item code before it is compared with the item's
		// kind.
		String type = itemCode(r.need("comment_type", "缺少对象"));
		String cid = r.need("comment_cid", "缺少对象");
		JSONObject it = CourseApi.item(r.db, cid);
		if (it == null || !CourseApi.code(it.getString("kind")).equals(type)) {
			throw new Fail("评论对象不存在");
		}
		String content = r.need("content", "评论内容不能为空");
		// replyId defaults to "0", a top-level comment. When given, it must name an existing
		// comment.
		String replyId = r.s("replyId").isEmpty() ? "0" : r.s("replyId");
		if (!"0".equals(replyId) && r.db.find("comments", "id", replyId) == null) {
			throw new Fail("回复的评论不存在");
		}
		JSONObject c = r.db.insert("comments", "id", o("comment_type", type, "comment_cid", cid, "from_uid", me.get("uid"),
				"content", content, "addTime", Store.nowS(), "replyId", replyId));
		r.msg = "评论成功";
		return comment(r, c);
	}

	private Object evaluate(Req r) {
		Store db = r.db;
		if ("add".equals(r.action)) {
			JSONObject me = r.me();
			JSONObject to = db.user(r.need("toUid", "缺少评价对象"));
			if (to == null) {
				throw new Fail("评价对象不存在");
			}
			if (Store.eq(to.get("uid"), me.get("uid"))) {
				throw new Fail("不能评价自己");
			}
			// score defaults to 0, so a missing score is refused along with anything outside 1 to
			// 5.
			int score = r.i("score", 0);
			if (score < 1 || score > 5) {
				throw new Fail("请打分");
			}
			JSONObject e = db.insert("evaluations", "id", o("toUid", to.get("uid"), "from_uid", me.get("uid"),
					"content", r.need("content", "请输入评价内容"), "score", String.valueOf(score), "addTime", Store.nowS()));
			r.msg = "评价成功";
			return o("id", e.get("id"));
		}
		if (!"list".equals(r.action)) {
			throw new Fail("未知操作");
		}
		String to = r.need("checkUid", "缺少评价对象");
		List<JSONObject> out = new ArrayList<>();
		// Evaluations of checkUid are listed newest first. Their praise counts use type "e", and
		// isPraise is always 0.
		for (JSONObject e : newest(db.where("evaluations", "toUid", to))) {
			JSONObject from = db.user(e.get("from_uid"));
			out.add(o("id", e.get("id"), "content", e.get("content"), "from_imageUrl", from == null ? "" : str(from.get("avatar")),
					"from_uname", db.name(e.get("from_uid")), "praiseNum", String.valueOf(CourseApi.praises(db, "e", e.get("id"))),
					"score", Store.num(e.get("score")), "addTime", e.get("addTime"), "isPraise", 0));
		}
		return Store.page(out, r);
	}
}
