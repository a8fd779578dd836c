/* Part of the stand-in backend (stubs/server): stands in for the app's PHP server.
 * One call: its path, its `action`, the query and form (or JSON) params read into one map. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
	public final String method;
	/** Without the leading slash, repeated slashes folded: "app/android/task.php". */
	public final String path;
	public final String action;
	public final String body;
	public final Map<String, String> p = new LinkedHashMap<>();
	public final Map<String, List<String>> headers;
	public final Store db;
	/** The success text of the envelope; a handler may change it. */
	public String msg = "操作成功";

	Req(String method, String rawPath, String rawQuery, String contentType, String body,
			Map<String, List<String>> headers, Store db) {
		this.method = method;
		this.path = rawPath.replaceAll("/+", "/").replaceFirst("^/", "");
		this.body = body;
		this.headers = headers;
		this.db = db;
		form(rawQuery);
		if (body != null && !body.isEmpty()) {
			if (body.trim().startsWith("{") && (contentType == null || !contentType.contains("form"))) {
				try {
					for (Map.Entry<String, Object> e : JSON.parseObject(body).entrySet()) {
						p.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
					}
				} catch (RuntimeException notJson) {
					form(body);
				}
			} else {
				form(body);
			}
		}
		this.action = s("action");
	}

	private void form(String s) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/** The first of the named params that is present and not empty, else "". */
	public String s(String... names) {
		for (String n : names) {
			String v = p.get(n);
			if (v != null && !v.isEmpty()) {
				return v;
			}
		}
		return "";
	}

	public boolean has(String name) {
		String v = p.get(name);
		return v != null && !v.isEmpty();
	}

	/** A param that must be there, else the call is refused with `what`. */
	public String need(String name, String what) {
		String v = s(name);
		if (v.trim().isEmpty()) {
			throw new Api.Fail(what);
		}
		return v.trim();
	}

	public int i(String name, int def) {
		try {
			return Integer.parseInt(s(name).trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public String uid() {
		return s("userId", "uid");
	}

	/** The calling user (param userId), or a refusal when nobody is logged in. */
	public JSONObject me() {
		JSONObject u = db.find("users", "uid", s("userId"));
		if (u == null) {
			throw new Api.Fail(-1, "请先登录");
		}
		return u;
	}

	public JSONObject meOrNull() {
		return db.find("users", "uid", s("userId"));
	}

	/** "YYYY-MM" of the param month, or "" (= all time). */
	public String month() {
		String m = s("month");
		return m.matches("\\d{4}-\\d{1,2}.*") ? m : "";
	}
}
