/* Part of the stand-in backend (stubs/server): stands in for the reader's server (api.reader.example),
 * which can't be had. Its replies are {"code":0,"msg":..,"data":..} (0 = success), as the reader's
 * HttpUtils reads them; 302 = token unknown (login again), 705 = daily download limit reached,
 * 811 = purchase not verified. State seeded from stubs/data/reader.json. Google Play can't be had
 * either: no purchase token is ever verified, so every /pay/google-pay is refused with 811. */
package stubserver;

import static stubserver.Store.o;
import static stubserver.Store.str;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * register loads reader.json into the Store before it maps the routes, and it rewrites "today" and
 * "+Nd"/"-Nd" strings at any depth. Every handler except downFile goes through run. run wraps the
 * result in the code-0 envelope, with an empty object for null, passes a Raw through as it is, and
 * turns a Refusal into a reply carrying the Refusal's own code. downUrl counts the token's
 * downloads made today against readerConfig's downLimit, records one more, and hands back a
 * down-file address. downFile sorts the chapters by display_order and starts at the chapter_id it
 * is given. It returns at most num chapters as a bare array and stops at the first VIP chapter
 * when the caller is not VIP.
 */
final class ReaderApi implements Api {
	static final String HOST = "https://api.reader.example";

	@Override
	public void register(StubServer s) {
		seed(s.db);
		s.on("user/auto-sub", this::autoSub);
		s.on("pay/center", this::payCenter);
		s.on("pay/google-pay", this::googlePay);
		s.on("pay/pay-data-return", this::payReport);
		s.on("chapter/catalog", this::catalog);
		s.on("chapter/down-url", this::downUrl);
		s.on("chapter/down-file", this::downFile);
		s.on("book/new-featured", this::featured);
		s.on("user/start-recommend", this::startRecommend);
		s.on("comic/catalog", this::comicCatalog);
		s.on("reward/history", this::rewardHistory);
		s.on("task/center", this::taskCenter);
		s.on("user/post-feedback", this::feedback);
	}

	/** Adds the reader's tables from reader.json ("-3d" = unix seconds 3 days ago, "today" = today's date). */
	private static void seed(Store db) {
		File f = new File(db.dataDir, "reader.json");
		try {
			JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
					Feature.OrderedField);
			for (Map.Entry<String, Object> e : seed.entrySet()) {
				db.tables.put(e.getKey(), times(e.getValue()));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Object times(Object v) {
		if (v instanceof JSONObject) {
			for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) {
				e.setValue(times(e.getValue()));
			}
		} else if (v instanceof JSONArray) {
			JSONArray a = (JSONArray) v;
			for (int i = 0; i < a.size(); i++) {
				a.set(i, times(a.get(i)));
			}
		} else if ("today".equals(v)) {
			return today();
		} else if (v instanceof String && ((String) v).matches("[+-]\\d+d")) {
			String d = (String) v;
			return String.valueOf(Store.now() + Long.parseLong(d.substring(0, d.length() - 1)) * 86400L);
		}
		return v;
	}

	private static String today() {
		return Store.day(Store.now(), "yyyy-MM-dd");
	}

	// ---- the reader's envelope ----

	private static Raw reply(int code, String msg, Object data) {
		return new Raw(200, "application/json; charset=utf-8",
				JSON.toJSONString(o("code", code, "msg", msg, "data", data)).getBytes(StandardCharsets.UTF_8));
	}

	private static Raw ok(Object data) {
		return reply(0, "ok", data);
	}

	/** The user of the call's token, or null for a guest. */
	private static JSONObject user(Req r) {
		String token = r.s("token");
		return token.isEmpty() ? null : r.db.find("readerUsers", "token", token);
	}

	/** The user of the call's token; a guest or an unknown token gets 302. */
	private static JSONObject me(Req r) {
		JSONObject u = user(r);
		if (u == null) {
			throw new Refusal(302, "登录已过期, 请重新登录");
		}
		return u;
	}

	private static final class Refusal extends RuntimeException {
		final Raw raw;

		Refusal(int code, String msg) {
			super(msg, null, false, false);
			raw = reply(code, msg, "");
		}
	}

	private interface Body {
		Object get(Req r);
	}

	private static Raw run(Req r, Body body) {
		try {
			Object out = body.get(r);
			return out instanceof Raw ? (Raw) out : ok(out == null ? new JSONObject() : out);
		} catch (Refusal f) {
			return f.raw;
		}
	}

	// ---- settings ----

	/** The switch in the settings screen: each call turns the user's auto-buy over and answers the new state. */
	private Object autoSub(Req r) {
		return run(r, q -> {
			JSONObject u = me(q);
			u.put("auto_sub", u.getIntValue("auto_sub") == 1 ? 0 : 1);
			return o("auto_sub", u.getIntValue("auto_sub"));
		});
	}

	// ---- pay ----

	private Object payCenter(Req r) {
		return run(r, q -> {
			String type = q.s("type").isEmpty() ? "vip" : q.s("type");
			if ("gold".equals(type) || "vip".equals(type)) {
				List<JSONObject> items = q.db.where("readerPayItems", "type", type);
				return o("items", items);
			}
			throw new Refusal(1, "没有这种充值");
		});
	}

	/** A Google purchase to credit: kept as tried; Play can't confirm any token here, so it is refused. */
	private Object googlePay(Req r) {
		return run(r, q -> {
			JSONObject u = me(q);
			JSONObject item = q.db.find("readerPayItems", "goods_id", q.s("goods_id"));
			q.db.rows("readerPayOrders").add(o("uid", u.get("uid"), "order_id", q.s("order_id"),
					"productId", q.s("productId"), "productToken", q.s("productToken"), "goods_id", q.s("goods_id"),
					"time", Store.nowS(), "status", "unverified"));
			if (item == null || !Store.eq(item.get("android_key"), q.s("productId"))) {
				throw new Refusal(811, "订单商品不符");
			}
			throw new Refusal(811, "Google Play 未确认该购买");
		});
	}

	private Object payReport(Req r) {
		return run(r, q -> {
			JSONObject u = me(q);
			q.db.rows("readerPayReports").add(o("uid", u.get("uid"), "goods_id", q.s("goods_id"),
					"pay_code", q.s("pay_code"), "pay_status", q.s("pay_status"), "time", Store.nowS()));
			return null;
		});
	}

	// ---- chapters and download ----

	private static List<JSONObject> chapters(Store db, String bookId) {
		List<JSONObject> list = db.where("readerChapters", "book_id", bookId);
		list.sort(Comparator.comparingInt(c -> c.getIntValue("display_order")));
		return list;
	}

	private static JSONObject bookOf(Req r) {
		JSONObject book = r.db.find("readerBooks", "book_id", r.s("book_id"));
		if (book == null) {
			throw new Refusal(1, "书籍不存在");
		}
		return book;
	}

	/** The book's chapters in reading order, without their text. */
	private Object catalog(Req r) {
		return run(r, q -> {
			JSONObject book = bookOf(q);
			List<JSONObject> list = chapters(q.db, book.getString("book_id"));
			JSONArray out = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				JSONObject c = list.get(i);
				out.add(o("chapter_id", c.getLongValue("chapter_id"), "book_id", c.getLongValue("book_id"),
						"chapter_title", c.getString("chapter_title"), "display_order", c.getIntValue("display_order"),
						"is_vip", c.getIntValue("is_vip"), "is_preview", 0,
						"update_time", Store.day(Store.secs(c.get("update_time")), "yyyy-MM-dd"),
						"last_chapter", i > 0 ? list.get(i - 1).getLongValue("chapter_id") : 0,
						"next_chapter", i + 1 < list.size() ? list.get(i + 1).getLongValue("chapter_id") : 0));
			}
			return o("chapter_list", out);
		});
	}

	/** Where to fetch num chapters from chapter_id; each token may start downLimit downloads a day (705). */
	private Object downUrl(Req r) {
		return run(r, q -> {
			JSONObject book = bookOf(q);
			String token = q.s("token");
			int done = q.db.where("readerDownloads", d -> Store.eq(d.get("token"), token)
					&& Store.eq(d.get("day"), today())).size();
			if (done >= q.db.obj("readerConfig").getIntValue("downLimit")) {
				throw new Refusal(705, "今日下载次数已用完, 明天再来吧");
			}
			int num = Math.max(1, q.i("num", 1));
			q.db.rows("readerDownloads").add(o("token", token, "book_id", book.get("book_id"),
					"chapter_id", q.s("chapter_id"), "num", num, "day", today()));
			String url = HOST + "/chapter/down-file?book_id=" + enc(book.getString("book_id"))
					+ "&chapter_id=" + enc(q.s("chapter_id")) + "&num=" + num + "&token=" + enc(token);
			return o("file_url", url);
		});
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	/**
	 * The download itself: a JSON array of {chapter_id, content, words}, num chapters from chapter_id
	 * on; VIP chapters only for a VIP user.
	 */
	private Object downFile(Req r) {
		List<JSONObject> list = chapters(r.db, r.s("book_id"));
		JSONObject u = user(r);
		boolean vip = u != null && u.getIntValue("vip") == 1;
		int num = Math.max(1, r.i("num", 1));
		JSONArray out = new JSONArray();
		boolean started = false;
		for (JSONObject c : list) {
			started |= Store.eq(c.get("chapter_id"), r.s("chapter_id"));
			if (!started || out.size() >= num) {
				continue;
			}
			if (c.getIntValue("is_vip") == 1 && !vip) {
				break;
			}
			String content = c.getString("content");
			out.add(o("chapter_id", c.getLongValue("chapter_id"), "content", content, "words", content.length()));
		}
		return new Raw(200, "application/json; charset=utf-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	// ---- lists of the other reader screens ----

	private static List<JSONObject> bookItems(List<JSONObject> books) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject b : books) {
			out.add(o("book_id", b.getLongValue("book_id"), "name", b.getString("name")));
		}
		return out;
	}

	private Object featured(Req r) {
		return run(r, q -> o("banner", new JSONArray(),
				"item_list", o("list", bookItems(q.db.where("readerBooks", "featured", 1)))));
	}

	private Object startRecommend(Req r) {
		return run(r, q -> o("list", bookItems(q.db.where("readerBooks", "sex", q.s("sex")))));
	}

	private Object comicCatalog(Req r) {
		return run(r, q -> {
			List<JSONObject> list = q.db.where("readerComicChapters", "comic_id", q.s("comic_id"));
			list.sort(Comparator.comparingInt(c -> c.getIntValue("display_order")));
			return o("chapter_list", list);
		});
	}

	private Object rewardHistory(Req r) {
		return run(r, q -> {
			JSONObject u = me(q);
			List<JSONObject> list = new ArrayList<>();
			for (JSONObject w : q.db.where("readerRewards", "uid", u.get("uid"))) {
				list.add(o("title", w.getString("title"), "time", Store.day(Store.secs(w.get("time")), "yyyy-MM-dd HH:mm")));
			}
			return o("list", list, "total_count", list.size(), "current_page", 1, "total_page", 1);
		});
	}

	private Object taskCenter(Req r) {
		return run(r, q -> {
			JSONObject u = me(q);
			JSONArray tasks = new JSONArray();
			for (JSONObject t : q.db.rows("readerTasks")) {
				boolean done = !q.db.where("readerTaskDone", d -> Store.eq(d.get("uid"), u.get("uid"))
						&& Store.eq(d.get("task_id"), t.get("task_id")) && Store.eq(d.get("day"), today())).isEmpty();
				tasks.add(o("task_title", t.getString("task_title"), "task_award", t.getIntValue("task_award"),
						"task_state", done ? 1 : 0));
			}
			return o("task_rule", str(q.db.obj("readerConfig").get("taskRule")), "task_list", tasks);
		});
	}

	private Object feedback(Req r) {
		return run(r, q -> {
			String content = q.s("content").trim();
			if (content.isEmpty()) {
				throw new Refusal(1, "请填写反馈内容");
			}
			JSONObject u = user(q);
			q.db.rows("readerFeedbacks").add(o("uid", u == null ? "" : u.get("uid"), "content", content,
					"mobile", q.s("mobile"), "time", Store.nowS()));
			return null;
		});
	}
}
