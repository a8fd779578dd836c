/* Part of the stand-in backend (stubs/server): stands in for the app's PHP server.
 * Search over the stored items, organisations, doctors and news; each keyword searched is kept, and
 * the history and hot words are counted from those. */
package stubserver;

import static stubserver.Store.o;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SearchApi implements Api {

	@Override
	public void register(StubServer s) {
		s.on("app/android/searchApi.php", this::search);
		s.on("app/android/search.php", r -> {
			keep(r);
			JSONObject out = new JSONObject(true);
			for (String kind : new String[] {"video", "course", "sop"}) {
				JSONArray list = new JSONArray();
				for (JSONObject m : CourseApi.mallList(r, kind)) {
					list.add(o("id", m.get("id"), "name", m.get("name"), "click", m.get("click"), "picUrl", m.get("picUrl")));
				}
				out.put(kind, list);
			}
			return out;
		});
	}

	private static void keep(Req r) {
		String kw = r.s("keyword").trim();
		if (!kw.isEmpty() && r.i("page", 1) <= 1) {
			r.db.rows("searches").add(o("uid", r.uid(), "keyword", kw, "time", Store.nowS()));
		}
	}

	private Object search(Req r) {
		Store db = r.db;
		String kw = r.s("keyword");
		switch (r.action) {
			case "searchCourse":
			case "searchSop":
			case "searchVideo":
				keep(r);
				return Store.page(CourseApi.mallList(r, r.action.substring(6).toLowerCase()), r);
			case "searchEnterprise":
				keep(r);
				return Store.page(OrgApi.orgs(db, r.need("agroupId", "缺少机构类型"), kw), r);
			case "searchDoctor":
				keep(r);
				return Store.page(OrgApi.doctors(db, "", kw), r);
			case "searchNews":
				keep(r);
				return Store.page(OrgApi.news(db, "", "", "", kw), r);
			case "searchHistory": {
				Map<String, JSONObject> seen = new LinkedHashMap<>();
				List<JSONObject> mine = db.where("searches", x -> r.uid().isEmpty() || Store.eq(x.get("uid"), r.uid()));
				for (int i = mine.size() - 1; i >= 0; i--) {
					seen.putIfAbsent(mine.get(i).getString("keyword"), o("name", mine.get(i).getString("keyword")));
				}
				return Store.all(new ArrayList<>(seen.values()));
			}
			case "searchHot": {
				Map<String, Integer> count = new LinkedHashMap<>();
				for (JSONObject x : db.rows("searches")) {
					count.merge(x.getString("keyword"), 1, Integer::sum);
				}
				List<String> hot = new ArrayList<>(count.keySet());
				hot.sort((a, b) -> count.get(b) - count.get(a));
				return Store.all(hot.subList(0, Math.min(10, hot.size())));
			}
			case "searchAll":
				return all(r, kw);
			default:
				throw new Fail("未知操作");
		}
	}

	/** The first few of each kind with its total (SearchListRequest's shape). */
	private Object all(Req r, String kw) {
		keep(r);
		Store db = r.db;
		JSONObject out = new JSONObject(true);
		String[][] kinds = {{"videoData", "video"}, {"courseData", "course"}, {"sopData", "sop"}};
		for (String[] k : kinds) {
			List<JSONObject> rows = new ArrayList<>();
			for (JSONObject m : CourseApi.mallList(r, k[1])) {
				JSONObject x = new JSONObject(true);
				x.putAll(m);
				x.put("picurl", m.get("picUrl"));
				x.put("hits", m.get("click"));
				rows.add(x);
			}
			out.put(k[0], some(rows));
		}
		out.put("doctorData", some(OrgApi.doctors(db, "", kw)));
		out.put("officeData", some(OrgApi.orgs(db, "185", kw)));
		out.put("hosData", some(OrgApi.orgs(db, "183", kw)));
		out.put("enterpriseData", some(OrgApi.orgs(db, "5", kw)));
		out.put("labData", some(OrgApi.orgs(db, "187", kw)));
		out.put("newsData", some(OrgApi.news(db, "", "", "", kw)));
		return out;
	}

	private static JSONObject some(List<JSONObject> rows) {
		return o("total", rows.size(), "list", new JSONArray(new ArrayList<>(rows.subList(0, Math.min(3, rows.size())))));
	}
}
