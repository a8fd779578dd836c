/* Part of the stand-in backend (stubs/server): stands in for the app's PHP server.
 * The server's state: tables of JSON rows in memory, seeded from stubs/data/seed.json and changed by
 * the calls. Seed strings like "-3d" / "+30d" become unix seconds relative to the start. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class Store {
	final File dataDir;
	final JSONObject tables;
	/** Text and mail codes sent, by phone or email; image captchas by "captcha:" + phone. */
	final Map<String, String> codes = new ConcurrentHashMap<>();
	/** Uploaded files, by path. */
	final Map<String, byte[]> files = new ConcurrentHashMap<>();
	final Random random = new Random();

	Store(File dataDir) throws IOException {
		this.dataDir = dataDir;
		String seed = new String(Files.readAllBytes(new File(dataDir, "seed.json").toPath()), "UTF-8");
		tables = (JSONObject) relTimes(JSON.parseObject(seed, Feature.OrderedField));
	}

	private static Object relTimes(Object o) {
		if (o instanceof JSONObject) {
			for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
				e.setValue(relTimes(e.getValue()));
			}
		} else if (o instanceof JSONArray) {
			JSONArray a = (JSONArray) o;
			for (int i = 0; i < a.size(); i++) {
				a.set(i, relTimes(a.get(i)));
			}
		} else if (o instanceof String && ((String) o).matches("[+-]\\d+d")) {
			String s = (String) o;
			return String.valueOf(now() + Long.parseLong(s.substring(0, s.length() - 1)) * 86400L);
		}
		return o;
	}

	/** The live rows of a table (created empty when missing). */
	@SuppressWarnings("unchecked")
	public List<JSONObject> rows(String table) {
		JSONArray a = tables.getJSONArray(table);
		if (a == null) {
			a = new JSONArray();
			tables.put(table, a);
		}
		return (List<JSONObject>) (List<?>) a;
	}

	public JSONObject obj(String name) {
		return tables.getJSONObject(name);
	}

	public static boolean eq(Object a, Object b) {
		return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
	}

	public JSONObject find(String table, String key, Object val) {
		for (JSONObject r : rows(table)) {
			if (eq(r.get(key), val)) {
				return r;
			}
		}
		return null;
	}

	public List<JSONObject> where(String table, Predicate<JSONObject> test) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject r : rows(table)) {
			if (test.test(r)) {
				out.add(r);
			}
		}
		return out;
	}

	public List<JSONObject> where(String table, String key, Object val) {
		return where(table, r -> eq(r.get(key), val));
	}

	/** Adds a row and gives it the next free number under idKey. */
	public JSONObject insert(String table, String idKey, JSONObject row) {
		long max = 0;
		for (JSONObject r : rows(table)) {
			try {
				max = Math.max(max, Long.parseLong(r.getString(idKey)));
			} catch (RuntimeException notNumber) {
				// ids that aren't numbers don't count
			}
		}
		row.put(idKey, String.valueOf(max + 1));
		rows(table).add(row);
		return row;
	}

	public static long now() {
		return System.currentTimeMillis() / 1000L;
	}

	public static String nowS() {
		return String.valueOf(now());
	}

	public static long secs(Object v) {
		try {
			return Long.parseLong(String.valueOf(v).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int num(Object v) {
		try {
			return (int) Double.parseDouble(String.valueOf(v).trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public static String day(long secs, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(secs * 1000L));
	}

	/** Whether unix seconds fall in "YYYY-MM" (an empty month takes all). */
	public static boolean inMonth(Object secs, String month) {
		if (month == null || month.isEmpty()) {
			return true;
		}
		String[] ym = month.split("-");
		String m = String.format("%s-%02d", ym[0], Integer.parseInt(ym[1].substring(0, Math.min(2, ym[1].length()))));
		return day(secs(secs), "yyyy-MM").equals(m);
	}

	/** One page of a list, as the app's DataList reads it: {"total":"N","list":[...]}. */
	public static JSONObject page(List<?> all, Req r) {
		int size = r.i("pageSize", 10);
		if (size <= 0) {
			size = 10;
		}
		int page = Math.max(1, r.i("page", 1));
		int from = Math.min(all.size(), (page - 1) * size);
		JSONObject o = new JSONObject(true);
		o.put("total", String.valueOf(all.size()));
		o.put("list", new JSONArray(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)))));
		return o;
	}

	/** {"total":"N","list":[...]} of a whole list. */
	public static JSONObject all(List<?> all) {
		JSONObject o = new JSONObject(true);
		o.put("total", String.valueOf(all.size()));
		o.put("list", new JSONArray(new ArrayList<>(all)));
		return o;
	}

	public static boolean like(Object text, String keyword) {
		return keyword == null || keyword.trim().isEmpty()
				|| String.valueOf(text).toLowerCase().contains(keyword.trim().toLowerCase());
	}

	public String code(int digits) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	/** A row built from key/value pairs, in that order. */
	public static JSONObject o(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i + 1 < kv.length; i += 2) {
			o.put(String.valueOf(kv[i]), kv[i + 1]);
		}
		return o;
	}

	public static String str(Object v) {
		return v == null ? "" : String.valueOf(v);
	}

	public JSONObject user(Object uid) {
		return find("users", "uid", uid);
	}

	/** The user's shown name. */
	public String name(Object uid) {
		JSONObject u = user(uid);
		return u == null ? "" : Objects.toString(u.getString("realname"), u.getString("username"));
	}
}
