/* Part of the stand-in backend (stubs/server): stands in for the app's PHP server.
 * Organisations (enterprise 5, hospital 183, department 185, laboratory 187 — enterprise accounts by
 * agroup_id), their home pages, departments, doctors and news; the doctors' pages; activities (their web page,
 * joins and shares); each one's QR image. */
package stubserver;

import static stubserver.Store.num;
import static stubserver.Store.o;
import static stubserver.Store.str;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Serves the organisation, doctor, news, activity and QR routes from the Store's users, news,
 * items and activities rows. orgs keeps only userType "5" users with the asked agroup_id. doctors
 * are type-1 users with a jobTitle. A doctor or news row matches an organisation either directly
 * or through its owner's parentOrg, and news comes newest first. qrImage turns a JSON payload into
 * base64 inside a card.php address, encodes that as a QR code and draws each module as 4×4 pixels.
 * Each row gets one extra leading byte that stays 0. The activity route first finds the activity
 * by activityId. "page" returns HTML whose app: links carry base64 JSON. "join" adds the caller's
 * uid once, and any other action adds one share.
 */
final class OrgApi implements Api {

	@Override
	public void register(StubServer s) {
		s.on("app/android/enterpriseApi.php", this::categories);
		s.on("app/android/officeApi.php", this::office);
		s.on("app/android/doctorApi.php", this::doctor);
		s.on("app/android/newsApi.php", r -> Store.page(news(r.db, r.s("checkUid", "uid"), r.s("type"), r.s("cid"), ""), r));
		s.on("app/android/activityApi.php", this::activity);
		s.on("app/qrcode.php", this::qrImage);
	}

	/** The address of a doctor's or an organisation's own QR image. */
	static String qrCode(JSONObject u) {
		return "http://www.service.example/app/qrcode.php?uid=" + u.get("uid");
	}

	/** The QR image of a user: the scan screen's payload, a home page to open (a doctor's is agroup 193). */
	private Object qrImage(Req r) throws Exception {
		JSONObject u = r.db.user(r.need("uid", "缺少用户"));
		if (u == null) {
			throw new Fail("用户不存在");
		}
		String data = o("type", 1, "agroup_id", isDoctor(u) ? 193 : u.getIntValue("agroup_id"), "id", u.get("uid")).toJSONString();
		BitMatrix qr = new QRCodeWriter().encode("http://www.service.example/app/card.php?extData="
				+ Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)) + "#", BarcodeFormat.QR_CODE, 0, 0);
		int scale = 4;
		int w = qr.getWidth() * scale;
		int h = qr.getHeight() * scale;
		byte[] px = new byte[h * (w + 1)];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				px[y * (w + 1) + 1 + x] = (byte) (qr.get(x / scale, y / scale) ? 0 : 255);
			}
		}
		return new Api.Raw(200, "image/png", StubServer.png(px, w, h));
	}

	/** DepartEntity / EnterpriseEntity / HospitalEntity / LaboratoryEntity (and the searchAll rows). */
	static JSONObject org(JSONObject u) {
		return o("uid", u.get("uid"), "sid", str(u.get("shortCode")), "realname", u.get("realname"),
				"industry_id", str(u.get("industryId")), "imgUrl", str(u.get("avatar")), "skill", str(u.get("skill")),
				"divisionName", str(u.get("divisionName")), "levelStr", str(u.get("levelStr")));
	}

	static boolean isDoctor(JSONObject u) {
		return "1".equals(u.getString("userType")) && !str(u.get("jobTitle")).isEmpty();
	}

	/** DoctorEntity. */
	static JSONObject doctor(JSONObject u) {
		return o("uid", u.get("uid"), "userType", u.get("userType"), "username", u.get("username"),
				"realname", u.get("realname"), "email", str(u.get("email")), "mobile", str(u.get("phone")),
				"address", str(u.get("address")), "sid", str(u.get("shortCode")), "imgUrl", str(u.get("avatar")),
				"jobTitleName", str(u.get("jobTitle")), "isAuth", u.getIntValue("isAuthByHos") + u.getIntValue("isAuthByDiv") > 0 ? "1" : "0",
				"goodat", str(u.get("skill")), "hospital", str(u.get("hospital")), "divisionName", str(u.get("divisionName")),
				"isAuthByHos", u.getIntValue("isAuthByHos"), "isAuthByDiv", u.getIntValue("isAuthByDiv"));
	}

	/** ConsultEntity. */
	static JSONObject consult(JSONObject n) {
		return o("id", n.get("id"), "lid", n.get("id"), "click", n.get("click"), "title", n.get("title"),
				"detail", n.get("detail"), "content", n.get("content"), "linkURL", n.get("linkURL"),
				"addTime", n.get("addTime"), "createTime", n.get("addTime"), "category", n.get("category"),
				"cid", n.get("cid"), "deleted", "0", "sid", n.get("uid"), "titlePic", str(n.get("titlePic")),
				"top", n.get("top"), "uid", n.get("uid"));
	}

	static List<JSONObject> orgs(Store db, String agroup, String keyword) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject u : db.where("users", x -> "5".equals(x.getString("userType")) && Store.eq(x.get("agroup_id"), agroup)
				&& Store.like(x.get("realname") + " " + str(x.get("skill")) + " " + str(x.get("intro")), keyword))) {
			out.add(org(u));
		}
		return out;
	}

	static List<JSONObject> doctors(Store db, String org, String keyword) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject u : db.where("users", OrgApi::isDoctor)) {
			JSONObject at = db.user(u.get("org"));
			if ((org.isEmpty() || Store.eq(u.get("org"), org) || (at != null && Store.eq(at.get("parentOrg"), org)))
					&& Store.like(u.get("realname") + " " + str(u.get("skill")) + " " + str(u.get("hospital")), keyword)) {
				out.add(doctor(u));
			}
		}
		return out;
	}

	/** News of an organisation (and of its departments), newest first; type news/technology/center. */
	static List<JSONObject> news(Store db, String uid, String type, String cid, String keyword) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject n : db.rows("news")) {
			JSONObject owner = db.user(n.get("uid"));
			if ((uid.isEmpty() || Store.eq(n.get("uid"), uid) || (owner != null && Store.eq(owner.get("parentOrg"), uid)))
					&& (type.isEmpty() || type.equals(n.getString("type"))) && (cid.isEmpty() || cid.equals(n.getString("cid")))
					&& Store.like(n.get("title") + " " + n.get("content"), keyword)) {
				out.add(consult(n));
			}
		}
		out.sort(Comparator.comparing((JSONObject x) -> Store.secs(x.get("addTime"))).reversed());
		return out;
	}

	private Object categories(Req r) {
		switch (r.action) {
			case "officeList":
				return Store.page(orgs(r.db, "185", r.s("keyword")), r);
			case "enterpriseList":
				return Store.page(orgs(r.db, "5", r.s("keyword")), r);
			case "hosList":
				return Store.page(orgs(r.db, "183", r.s("keyword")), r);
			case "labList":
				return Store.page(orgs(r.db, "187", r.s("keyword")), r);
			default:
				throw new Fail("未知操作");
		}
	}

	private static JSONObject orgOf(Req r) {
		JSONObject u = r.db.user(r.need("checkUid", "缺少机构"));
		if (u == null) {
			throw new Fail("机构不存在");
		}
		return u;
	}

	private Object office(Req r) {
		JSONObject u = orgOf(r);
		switch (r.action) {
			case "officeIndex":
				return o("realname", u.get("realname"), "divisionName", str(u.get("divisionName")), "email", str(u.get("email")),
						"imgUrl", str(u.get("avatar")), "introduction", str(u.get("intro")),
						"isAuthByDiv", u.getIntValue("isAuthByDiv"), "isAuthByHos", u.getIntValue("isAuthByHos"),
						"levelStr", str(u.get("levelStr")), "perQrCode", qrCode(u),
						"platformAuth", u.getIntValue("platformAuth"), "honourList", honours(u, "honours"));
			case "officeList": {
				List<JSONObject> out = new ArrayList<>();
				for (JSONObject d : r.db.where("users", "parentOrg", u.get("uid"))) {
					out.add(org(d));
				}
				return Store.page(out, r);
			}
			case "doctorList":
				return Store.page(doctors(r.db, u.getString("uid"), ""), r);
			case "newsList":
				return Store.page(news(r.db, u.getString("uid"), "", "", ""), r);
			default:
				throw new Fail("未知操作");
		}
	}

	private static JSONArray honours(JSONObject u, String key) {
		JSONArray out = new JSONArray();
		JSONArray h = u.getJSONArray(key);
		for (int i = 0; h != null && i < h.size(); i++) {
			JSONObject x = new JSONObject(true);
			x.putAll(h.getJSONObject(i));
			x.put("uid", u.get("uid"));
			x.put("sid", str(u.get("shortCode")));
			out.add(x);
		}
		return out;
	}

	private Object doctor(Req r) {
		if ("list".equals(r.action)) {
			return Store.page(doctors(r.db, "", r.s("keyword")), r);
		}
		JSONObject d = r.db.user(r.s("checkUid", "doctorUid", "uid", "id"));
		if (d == null) {
			throw new Fail("医生不存在");
		}
		String a = r.action.toLowerCase();
		if (a.contains("video") || a.contains("space") || a.contains("bydoctor")) {
			List<JSONObject> out = new ArrayList<>();
			for (JSONObject it : r.db.where("items", x -> "video".equals(x.getString("kind")) && Store.eq(x.get("uid"), d.get("uid"))
					&& CourseApi.shown(x, r.meOrNull()))) {
				out.add(CourseApi.mall(r.db, it, r.meOrNull()));
			}
			return Store.page(out, r);
		}
		// the doctor's base data (BaseDataEntity.parse)
		return o("realname", d.get("realname"), "placeStr", AccountApi.place(r.db, d.getString("areaId")),
				"work_time_start", str(d.get("workTimeStart")), "work_time_end", str(d.get("workTimeEnd")),
				"skill", str(d.get("skill")), "introduction", str(d.get("intro")), "hospital", str(d.get("hospital")),
				"divisionName", str(d.get("divisionName")), "jobTitle", str(d.get("jobTitle")), "posTitle", str(d.get("posTitle")),
				"perQrCode", qrCode(d), "address", str(d.get("address")),
				"imgUrl", str(d.get("avatar")), "email", str(d.get("email")), "isAuthByDiv", d.getIntValue("isAuthByDiv"),
				"isAuthByHos", d.getIntValue("isAuthByHos"), "phone", str(d.get("phone")),
				"eduList", d.getJSONArray("edu") == null ? new JSONArray() : d.getJSONArray("edu"),
				"honourList", honours(d, "honours"), "treatiseList", honours(d, "treatises"));
	}

	private Object activity(Req r) {
		JSONObject a = r.db.find("activities", "id", r.need("activityId", "缺少活动"));
		if (a == null) {
			throw new Fail("活动不存在");
		}
		if ("page".equals(r.action)) {
			return activityPage(r.db, a);
		}
		JSONObject me = r.me();
		JSONArray joined = a.getJSONArray("joined");
		if ("join".equals(r.action)) {
			if (joined.contains(me.getString("uid"))) {
				throw new Fail("您已报名");
			}
			joined.add(me.getString("uid"));
			r.msg = "报名成功";
		} else {
			a.put("shares", num(a.get("shares")) + 1);
			r.msg = "分享成功";
		}
		return o("id", a.get("id"), "joinTotal", joined.size(), "shares", a.get("shares"));
	}

	/** A link of the event page that calls the app: "app:<method>?<base64 JSON>". */
	private static String call(String method, JSONObject data, String text) {
		return "<p><a href=\"app:" + method + "?" + Base64.getEncoder().encodeToString(data.toJSONString().getBytes(StandardCharsets.UTF_8))
				+ "\">" + text + "</a></p>\n";
	}

	/** The event's web page: its joins and shares, and links to join, share, close and the items it presents. */
	private static Api.Raw activityPage(Store db, JSONObject a) {
		String id = a.getString("id");
		String url = "http://www.course-service.example/app/android/activityApi.php?action=page&activityId=" + id;
		StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
				.append(a.get("title")).append("</title></head><body>\n<h1>").append(a.get("title")).append("</h1>\n<p>")
				.append(str(a.get("intro"))).append("</p>\n<p>已报名 ").append(a.getJSONArray("joined").size())
				.append(" 人，分享 ").append(num(a.get("shares"))).append(" 次</p>\n")
				.append(call("joinActivity", o("id", id), "我要报名"))
				.append(call("shareActivity", o("id", id, "title", a.get("title"), "content", str(a.get("intro")), "url", url), "分享"));
		String[][] links = {{"videoId", "go2VideoDetailPage"}, {"courseId", "go2CourseDetailPage"}, {"sopId", "go2SopDetailPage"}};
		for (String[] l : links) {
			JSONObject it = db.find("items", "id", a.get(l[0]));
			if (it != null) {
				h.append(call(l[1], o("id", it.get("id")), it.getString("name")));
			}
		}
		JSONObject doctor = db.user(a.get("doctorUid"));
		if (doctor != null) {
			h.append(call("go2DoctorHomePage", o("id", doctor.get("uid")), doctor.getString("realname")));
		}
		h.append(call("closePage", o(), "关闭")).append("</body></html>\n");
		return new Api.Raw(200, "text/html; charset=utf-8", h.toString().getBytes(StandardCharsets.UTF_8));
	}
}
