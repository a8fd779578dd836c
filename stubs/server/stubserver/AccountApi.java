/* Part of the stand-in backend (stubs/server): stands in for the app's PHP server.
 * Accounts: login, register (with its text code, captcha, short domain and option lists), device
 * code, account info and profile updates, third-party login, photo upload, update check, advice. */
package stubserver;

import static stubserver.Store.o;
import static stubserver.Store.str;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

final class AccountApi implements Api {

	@Override
	public void register(StubServer s) {
		s.on("app/apps/login.php", this::login);
		s.on("app/apps/reg.php", this::reg);
		s.on("app/apps/mobileSms.php", this::sms);
		s.on("app/apps/emailValidCode.php", this::emailCode);
		// Echoes the code back only when freeShortCode accepts it, so the app can check a short
		// domain before registering.
		s.on("app/apps/checkShortCode.php", r -> o("applyCode", freeShortCode(r.db, r.s("applyCode"))));
		// compute ignores any earlier value, so each image request replaces the phone's captcha
		// code with a fresh db.code(4) and only the newest image is valid.
		s.on("app/apps/captcha.php", r -> new Raw(200, "image/png", StubServer.png(
				r.db.codes.compute("captcha:" + r.s("phone"), (k, v) -> r.db.code(4)), 100, 40)));
		s.on("app/apps/getRegOption.php", this::regOption);
		s.on("app/apps/getProfession.php", r -> o("list", r.db.tables.getJSONArray("professions")));
		s.on("app/android/V3/userCenter.php", this::device);
		s.on("app/android/userCenter.php", this::userCenter);
		s.on("app/apps/AppthirdLogin.php", this::third);
		s.on("app/apps/uploadPhoto.php", this::upload);
		s.on("app/apps/svn.php", r -> r.db.obj("appVersion"));
		// r.me() is called before the params are read, and the row that db.insert returns is sent
		// back as the data.
		s.on("app/android/suggest.php", r -> {
			JSONObject u = r.me();
			return r.db.insert("advices", "id", o("uid", u.get("uid"), "title", r.need("title", "请填写标题"),
					"content", r.need("content", "请填写内容"), "addTime", Store.nowS()));
		});
	}

	/** What AccountEntity reads after login or register. */
	static JSONObject account(JSONObject u) {
		// The stored avatar goes out as userPic, and getIntValue gives 0 for agroup_id when the
		// field is absent.
		return o("uid", u.get("uid"), "username", u.get("username"), "realname", u.get("realname"),
				"userType", u.get("userType"), "email", str(u.get("email")), "userPic", str(u.get("avatar")),
				"agroup_id", u.getIntValue("agroup_id"), "logo", str(u.get("logo")), "banners", str(u.get("banners")),
				"title", str(u.get("title")), "shortCode", str(u.get("shortCode")));
	}

	/** What AccountInfoEntity reads (userCenter.php). */
	static JSONObject info(Store db, JSONObject u) {
		// The company name comes from the user named by companyUid when that user exists,
		// otherwise from the user's own company field.
		JSONObject company = db.user(u.get("companyUid"));
		return o("uid", u.get("uid"), "username", u.get("username"), "userType", u.get("userType"),
				"avatar", str(u.get("avatar")), "uploadAvatar", "", "realName", str(u.get("realname")),
				"name", str(u.get("realname")), "homePage", str(u.get("homePage")), "webSite", str(u.get("webSite")),
				"intro", str(u.get("intro")), "phone", str(u.get("phone")), "email", str(u.get("email")),
				"position", str(u.get("position")),
				"company", company != null ? company.getString("realname") : str(u.get("company")),
				"industry", str(u.get("industry")), "contact", str(u.get("contact")),
				"industryId", str(u.get("industryId")), "jobTitleId", str(u.get("jobTitleId")),
				"administrativeJobId", str(u.get("administrativeJobId")), "enterType", str(u.get("enterType")),
				"isBindThird", u.getString("qqOpenId") == null ? 0 : 1, "placeStr", place(db, u.getString("areaId")),
				"areaId", str(u.get("areaId")), "posTitle", str(u.get("posTitle")), "agroup_id", u.getIntValue("agroup_id"),
				"skill", str(u.get("skill")), "goodat", str(u.get("skill")),
				"workTimeStart", str(u.get("workTimeStart")), "workTimeEnd", str(u.get("workTimeEnd")),
				"hospital", str(u.get("hospital")), "divisionName", str(u.get("divisionName")),
				"jobTitle", str(u.get("jobTitle")), "hosAuth", u.getIntValue("isAuthByHos"),
				"divAuth", u.getIntValue("isAuthByDiv"), "shortCode", str(u.get("shortCode")));
	}

	/** "Province City County" for a region id of city.json (any level). */
	static String place(Store db, String id) {
		// With no region id the place is "", which update() treats the same as a region that does
		// not exist.
		if (id == null || id.isEmpty()) {
			return "";
		}
		try {
			// city.json is read and parsed on every call. Any read or parse error also gives "".
			JSONArray tree = JSON.parseArray(new String(Files.readAllBytes(
					new File(db.dataDir, "app/templates/js/city.json").toPath()), "UTF-8"));
			String found = place(tree, id);
			return found == null ? "" : found.trim();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Depth-first search. The matching node returns its own text, and on the way back up each
	 * ancestor puts its text in front unless the child's result already starts with it. For
	 * example, with province "Shanghai" > city "Shanghai" > county "Huangpu", the city returns
	 * "Shanghai Huangpu" and the province keeps that result as it is, so the name is not repeated.
	 */
	private static String place(JSONArray level, String id) {
		// A node without children gives a null level, which ends the loop at once.
		for (int i = 0; level != null && i < level.size(); i++) {
			JSONObject n = level.getJSONObject(i);
			String text = n.getString("text");
			if (id.equals(n.getString("id"))) {
				return text;
			}
			String below = place(n.getJSONArray("children"), id);
			if (below != null) {
				return below.startsWith(text) ? below : text + " " + below;
			}
		}
		// null means the id is not in this subtree, so the caller goes on with the next sibling.
		return null;
	}

	/**
	 * Returns the first row in db.rows order whose username, email or phone equals the login name.
	 * reg stores the email as the username, so both match for accounts registered here.
	 */
	static JSONObject byLogin(Store db, String name) {
		for (JSONObject u : db.rows("users")) {
			if (Store.eq(u.get("username"), name) || Store.eq(u.get("email"), name) || Store.eq(u.get("phone"), name)) {
				return u;
			}
		}
		return null;
	}

	/**
	 * Only the name is trimmed. The password must equal the stored string exactly, and a user with
	 * no stored password can never log in.
	 */
	private Object login(Req r) {
		String name = r.need("username", "请输入用户名").trim();
		String pwd = r.need("password", "请输入密码");
		JSONObject u = byLogin(r.db, name);
		if (u == null) {
			throw new Fail("用户不存在");
		}
		if (!pwd.equals(u.getString("password"))) {
			throw new Fail("密码错误");
		}
		r.msg = "登录成功";
		return account(u);
	}

	/**
	 * An empty code is refused even if an empty code is stored. A code is removed only after a
	 * match, so a wrong guess leaves it usable for a retry, and a correct one cannot be used
	 * twice.
	 */
	private static void checkCode(Store db, String to, String code) {
		if (code.isEmpty() || !code.equals(db.codes.get(to))) {
			throw new Fail("验证码错误");
		}
		db.codes.remove(to);
	}

	/**
	 * Length must be 6 to 18 inclusive. For example, 5 or 19 characters are refused.
	 */
	private static void checkPassword(String pwd) {
		if (pwd.length() < 6 || pwd.length() > 18) {
			throw new Fail("密码长度为6~18位");
		}
	}

	/**
	 * exceptUid lets a user keep a value they already hold; callers pass null when no user is to
	 * be excluded.
	 */
	private static boolean taken(Store db, String key, String value, Object exceptUid) {
		for (JSONObject u : db.rows("users")) {
			if (Store.eq(u.get(key), value) && !Store.eq(u.get("uid"), exceptUid)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Needs 3 to 20 ASCII letters or digits. For example, "ab" or "a-b" is refused before the
	 * uniqueness check.
	 */
	private static String freeShortCode(Store db, String code) {
		if (!code.matches("[A-Za-z0-9]{3,20}")) {
			throw new Fail("短域名为3~20位字母或数字");
		}
		if (taken(db, "shortCode", code, null)) {
			throw new Fail("该短域名已被使用");
		}
		return code;
	}

	/**
	 * Every other check comes before checkCode, so a request refused for any other reason leaves
	 * the phone's code in place for the next attempt.
	 */
	private Object reg(Req r) {
		Store db = r.db;
		if (!"on".equals(r.s("agree"))) {
			throw new Fail("请同意注册协议");
		}
		String phone = r.need("phone", "请输入手机号");
		String email = r.need("email", "请输入邮箱");
		String pwd = r.need("password", "请输入密码");
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			throw new Fail("邮箱格式不正确");
		}
		checkPassword(pwd);
		if (taken(db, "phone", phone, null)) {
			throw new Fail("该手机号已注册");
		}
		// The email is checked against usernames as well, because reg stores the email as the
		// username and byLogin matches on both.
		if (taken(db, "email", email, null) || taken(db, "username", email, null)) {
			throw new Fail("该邮箱已注册");
		}
		// userType defaults to "1", and only "1" or "5" is accepted. The prompt for a missing
		// realname differs for type 5.
		String type = r.s("userType").isEmpty() ? "1" : r.s("userType");
		if (!type.matches("[15]")) {
			throw new Fail("用户类型错误");
		}
		String realname = r.need("realname", "5".equals(type) ? "请填写单位名称" : "请填写真实姓名");
		String shortCode = r.s("applyCode");
		// The short code is optional. When it is empty, no check is made and "" is stored.
		if (!shortCode.isEmpty()) {
			freeShortCode(db, shortCode);
		}
		checkCode(db, phone, r.s("phoneCode"));
		String area = r.s("area", "city", "prov");
		// Falls back to the user type's number, so type "5" with no agroupId param gives agroup 5,
		// which is also stored as enterType for that type.
		int agroup = r.i("agroupId", Integer.parseInt(type));
		JSONObject u = db.insert("users", "uid", o("username", email, "password", pwd, "realname", realname,
				"userType", type, "agroup_id", agroup, "enterType", "5".equals(type) ? String.valueOf(agroup) : "",
				"email", email, "phone", phone, "avatar", "", "areaId", area, "shortCode", shortCode,
				"contact", r.s("contacts"), "hospital", r.s("yy_name"), "divisionName", r.s("division_name"),
				"industryId", r.s("industry_id"), "company", r.s("dw_name"), "job", r.s("job"),
				"profession", r.s("job_name"), "personalType", r.s("personal_type"), "workplace", r.s("workplace"),
				"divisionId", r.s("division_id"), "intro", "", "title", r.s("title"), "addTime", Store.nowS()));
		// setJob runs after the insert and changes the row that db.insert returned.
		setJob(db, u, "jobTitle", r.s("job_title"));
		setJob(db, u, "posTitle", r.s("position"));
		r.msg = "注册成功";
		return account(u);
	}

	/** jobTitle / posTitle from an option id or a plain name (job titles / hospital positions). */
	private static void setJob(Store db, JSONObject u, String field, String value) {
		if (value.isEmpty()) {
			return;
		}
		boolean job = field.equals("jobTitle");
		for (JSONObject opt : db.rows(job ? "jobTitles" : "hosPositions")) {
			if (value.equals(opt.getString("id")) || value.equals(opt.getString("name"))) {
				u.put(job ? "jobTitleId" : "administrativeJobId", opt.getString("id"));
				u.put(field, opt.getString("name"));
				return;
			}
		}
		u.put(field, value);
	}

	private Object sms(Req r) {
		Store db = r.db;
		// Any request with newPwd is a password reset and skips the captcha.
		if (r.has("newPwd")) {
			return resetPassword(r);
		}
		String phone = r.need("phone", "请输入手机号");
		// The phone must have 11 digits and start with 1.
		if (!phone.matches("1\\d{10}")) {
			throw new Fail("手机号格式不正确");
		}
		String captcha = db.codes.get("captcha:" + phone);
		if (captcha == null) {
			throw new Fail("请先获取图片验证码");
		}
		// The captcha is compared trimmed and ignoring case. A wrong captcha keeps the stored one,
		// but a correct one is removed before the action checks, so any later refusal needs a new
		// image.
		if (!captcha.equalsIgnoreCase(r.s("captchaCode").trim())) {
			throw new Fail("图片验证码错误");
		}
		db.codes.remove("captcha:" + phone);
		boolean registered = taken(db, "phone", phone, null);
		// "sendCode" is only for registered numbers (as used by resetPassword) and "send" is only
		// for new ones (as used by reg). Any other action is refused.
		if ("sendCode".equals(r.action) && !registered) {
			throw new Fail("该手机号未注册");
		}
		if (!"sendCode".equals(r.action)) {
			if (!"send".equals(r.action)) {
				throw new Fail("未知操作");
			}
			if (registered) {
				throw new Fail("该手机号已注册");
			}
		}
		// The code is stored under the bare phone number, replacing any earlier one. That key is
		// the one checkCode reads.
		db.codes.put(phone, db.code(6));
		r.msg = "验证码已发送";
		return o("phone", phone);
	}

	private Object emailCode(Req r) {
		String email = r.need("email", "请输入邮箱").trim();
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			throw new Fail("邮箱格式不正确");
		}
		JSONObject me = r.meOrNull();
		// A logged-in caller may ask for a code for their own email. An anonymous caller is
		// refused if any user has that email.
		if (taken(r.db, "email", email, me == null ? null : me.get("uid"))) {
			throw new Fail("该邮箱已被使用");
		}
		// This code is keyed by the email, which is where updateEmail's checkCode looks for it.
		r.db.codes.put(email, r.db.code(6));
		r.msg = "验证码已发送至邮箱";
		return o("email", email);
	}

	private Object regOption(Req r) {
		switch (r.action) {
			case "getOffice":
				return o("list", r.db.tables.getJSONArray("offices"));
			case "getJobTitle":
				return options(r.db.rows("jobTitles"));
			case "getHosPos":
				return options(r.db.rows("hosPositions"));
			case "getSelPos":
				return options(r.db.rows("selPositions"));
			default:
				throw new Fail("未知操作");
		}
	}

	/** {total, list:[{id,name,industryId,industryName}]}: read as BaseChooseItem and as DataList<ItemEntity>. */
	private static JSONObject options(List<JSONObject> rows) {
		JSONArray list = new JSONArray();
		for (JSONObject x : rows) {
			list.add(o("id", x.get("id"), "name", x.get("name"), "industryId", x.get("id"), "industryName", x.get("name")));
		}
		return o("total", String.valueOf(list.size()), "list", list);
	}

	/**
	 * Stores the new device code and reports the earlier one as otherDevice only when it differs.
	 * For example, "A" then "B" gives "A", while a first login or the same device gives "".
	 */
	private Object device(Req r) {
		if (!"loginBroadcast".equals(r.action)) {
			throw new Fail("未知操作");
		}
		JSONObject u = r.me();
		String code = r.need("deviceCode", "缺少设备码");
		String before = str(u.get("deviceCode"));
		u.put("deviceCode", code);
		return o("deviceCode", code, "otherDevice", !before.isEmpty() && !before.equals(code) ? before : "");
	}

	/**
	 * The user is found by phone before anything else, and the length check runs before checkCode
	 * so that a refused password does not use up the code.
	 */
	private Object resetPassword(Req r) {
		String phone = r.need("phone", "请输入手机号");
		JSONObject u = r.db.find("users", "phone", phone);
		if (u == null) {
			throw new Fail("该手机号未注册");
		}
		String pwd = r.need("newPwd", "请输入新密码");
		checkPassword(pwd);
		checkCode(r.db, phone, r.s("code"));
		u.put("password", pwd);
		r.msg = "密码已重置";
		return o("uid", u.get("uid"));
	}

	/** Param names the profile updates may use → the stored field. */
	private static final String[][] FIELDS = {
			{"realname", "realname", "realName"}, {"intro", "intro", "introduction"}, {"position", "position"},
			{"skill", "goodat", "skill", "goodAt"}, {"contact", "contact", "contacts"}, {"homePage", "homePage"},
			{"webSite", "webSite", "website"}, {"company", "company"}, {"industryId", "industryId", "industry_id"},
			{"workTimeStart", "workTimeStart", "work_time_start"}, {"workTimeEnd", "workTimeEnd", "work_time_end"},
			{"hospital", "hospital"}, {"divisionName", "divisionName", "division_name"}};

	private Object userCenter(Req r) {
		// A reset needs newPwd, code and phone together. It is tested before r.me(), so it works
		// without a login.
		if (r.has("newPwd") && r.has("code") && r.has("phone")) {
			return resetPassword(r);
		}
		JSONObject u = r.me();
		Store db = r.db;
		// pwd is read once and used to confirm updateEmail and updateMobile.
		String pwd = r.s("password", "pwd");
		switch (r.action) {
			case "updatePassword": {
				if (!r.s("oldPassword", "oldPwd", "password").equals(u.getString("password"))) {
					throw new Fail("原密码错误");
				}
				// newPassword is used when present, otherwise newPwd.
				String nw = r.need(r.has("newPassword") ? "newPassword" : "newPwd", "请输入新密码");
				checkPassword(nw);
				u.put("password", nw);
				r.msg = "密码修改成功";
				return info(db, u);
			}
			// The order is password, then uniqueness, then code, so the email code is consumed
			// only when everything else has passed.
			case "updateEmail": {
				String email = r.need("email", "请输入邮箱");
				if (!pwd.equals(u.getString("password"))) {
					throw new Fail("密码错误");
				}
				if (taken(db, "email", email, u.get("uid"))) {
					throw new Fail("该邮箱已被使用");
				}
				checkCode(db, email, r.s("code"));
				u.put("email", email);
				return info(db, u);
			}
			case "updateMobile": {
				String phone = r.need(r.has("phone") ? "phone" : "mobile", "请输入手机号");
				if (!pwd.equals(u.getString("password"))) {
					throw new Fail("密码错误");
				}
				if (taken(db, "phone", phone, u.get("uid"))) {
					throw new Fail("该手机号已被使用");
				}
				checkCode(db, phone, r.s("code"));
				u.put("phone", phone);
				return info(db, u);
			}
			case "bindQQ":
			case "bindThird":
				return bind(r, u);
			// Removing qqOpenId makes info report isBindThird 0.
			case "unbindQQ":
			case "unbindThird":
				u.remove("qqOpenId");
				return info(db, u);
			default:
				// Unknown actions that start with update, change or set go to update(). Every
				// other action, plain info reads included, returns info().
				if (r.action.startsWith("update") || r.action.startsWith("change") || r.action.startsWith("set")) {
					return update(r, u);
				}
				return info(db, u);
		}
	}

	private Object update(Req r, JSONObject u) {
		int changed = 0;
		// In each FIELDS row the first entry is the stored field and the rest are param names
		// tried in order, with break keeping only the first one present. For example, with both
		// goodat and skill sent, goodat's trimmed value is stored under skill. changed counts
		// fields, not params.
		for (String[] f : FIELDS) {
			for (int i = 1; i < f.length; i++) {
				if (r.p.containsKey(f[i])) {
					u.put(f[0], r.p.get(f[i]).trim());
					changed++;
					break;
				}
			}
		}
		String area = r.s("areaId", "area", "cityId");
		if (!area.isEmpty()) {
			// A region must be found in city.json by place(), otherwise the update is refused.
			if (place(r.db, area).isEmpty()) {
				throw new Fail("地区不存在");
			}
			u.put("areaId", area);
			changed++;
		}
		// In each row the first entry is the field setJob writes and the other three are the
		// params it reads from.
		for (String[] job : new String[][] {{"jobTitle", "jobTitle", "jobTitleId", "job_title"},
				{"posTitle", "administrativeJob", "administrativeJobId", "posTitle"}}) {
			String v = r.s(job[1], job[2], job[3]);
			if (!v.isEmpty()) {
				setJob(r.db, u, job[0], v.trim());
				changed++;
			}
		}
		if (changed == 0) {
			throw new Fail("没有要修改的内容");
		}
		r.msg = "修改成功";
		// Sends only the message, as a JSON string literal with its quotes, and not the updated
		// profile.
		return JSON.toJSONString(r.msg);
	}

	/**
	 * Objects are compared by reference, so binding an openId that this same user already holds is
	 * allowed. Binding replaces any earlier openId of the user.
	 */
	private Object bind(Req r, JSONObject u) {
		String openId = r.need("openId", "缺少授权信息");
		JSONObject other = r.db.find("users", "qqOpenId", openId);
		if (other != null && other != u) {
			throw new Fail("该QQ已绑定其他账号");
		}
		u.put("qqOpenId", openId);
		return info(r.db, u);
	}

	private Object third(Req r) {
		// "unbind" is tested first because it also contains "bind".
		if (r.action.toLowerCase().contains("unbind")) {
			r.me().remove("qqOpenId");
			return info(r.db, r.me());
		}
		if (r.action.toLowerCase().contains("bind")) {
			return bind(r, r.me());
		}
		// Without bind or unbind in the action, the call is a login by openId, which only works
		// for an account bound earlier.
		JSONObject u = r.db.find("users", "qqOpenId", r.need("openId", "缺少授权信息"));
		if (u == null) {
			throw new Fail("该账号尚未绑定，请先登录后在个人资料中绑定");
		}
		r.msg = "登录成功";
		return account(u);
	}

	/** Stores the picture and puts it on the item named by the params, else on the user (avatar). */
	private Object upload(Req r) {
		JSONObject u = r.me();
		byte[] img;
		try {
			img = Base64.getMimeDecoder().decode(r.need("uploadPhotoData", "请选择图片"));
		} catch (IllegalArgumentException e) {
			throw new Fail("图片数据错误");
		}
		if (img.length == 0) {
			throw new Fail("图片数据错误");
		}
		// The name counts every stored file, so the second upload overall by uid 7 gives
		// "app/uploads/7-2.jpg".
		String path = "app/uploads/" + u.get("uid") + "-" + (r.db.files.size() + 1) + ".jpg";
		r.db.files.put(path, img);
		String url = "http://www.service.example/" + path;
		// The item id comes from the first of several possible params. Only the item's owner may
		// change its picture, and when no item matches the picture becomes the user's avatar.
		JSONObject item = r.db.find("items", "id", r.s("videoId", "courseId", "sopId", "buy_cid", "id", "goodsId"));
		if (item != null) {
			if (!Store.eq(item.get("uid"), u.get("uid"))) {
				throw new Fail("无权修改");
			}
			item.put("pic", url);
		} else {
			u.put("avatar", url);
		}
		r.msg = "上传成功";
		// The same URL is sent under three keys.
		return o("url", url, "avatar", url, "imgUrl", url);
	}
}
