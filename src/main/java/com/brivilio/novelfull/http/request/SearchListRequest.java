/*
 * Turns a keyword into one "searchAll" request and splits the reply into up to nine result groups
 * on a single SearchListEntity. Videos, courses and sop items become MallItemEntity rows tagged by
 * type, while doctors, offices, hospitals, enterprises, labs and news map to their own entity
 * classes. buildParams supplies the form fields, parseResponse reads the JSON reply and getUrl
 * names the endpoint; BaseRequest decides how and when these three are called. Every group is
 * parsed the same way, total first and then list, and the groups run in a fixed order, so a
 * failure part-way leaves the earlier groups filled.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.entity.ConsultEntity;
import com.brivilio.novelfull.entity.DepartEntity;
import com.brivilio.novelfull.entity.DoctorEntity;
import com.brivilio.novelfull.entity.EnterpriseEntity;
import com.brivilio.novelfull.entity.HospitalEntity;
import com.brivilio.novelfull.entity.LaboratoryEntity;
import com.brivilio.novelfull.entity.MallItemEntity;
import com.brivilio.novelfull.entity.SearchListEntity;
import com.brivilio.novelfull.http.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchListRequest extends BaseRequest<SearchListEntity> {
    public SearchListRequest(Context context, String tag) {
        super(context, tag);
    }

    /**
     * Expects the search keyword as the first vararg. The cast throws ClassCastException for a
     * non-String, and a call with no arguments throws ArrayIndexOutOfBoundsException. A null
     * keyword goes into the map as-is, since HashMap accepts null values, and any further
     * arguments are ignored.
     */
    @Override
    protected Map<String, String> buildParams(Object... objects) {
        String key = (String) objects[0];
        Map<String,String> params = new HashMap<>();
        params.put("action","searchAll");
        params.put("keyword",key);
        return params;
    }

    /**
     * Builds the result in one pass over the reply. An absent group key leaves both that group's
     * total and its list as SearchListEntity holds them by default. A group that is present but
     * has no "list" still gets its total and an empty list. Each group reads its total, fills a
     * fresh list, then assigns it, so a list is attached only after its loop finishes.
     */
    @Override
    protected SearchListEntity parseResponse(JSONObject jsonObject) {
        SearchListEntity entity = new SearchListEntity();
        try {
            // Example: {"videoData":{"total":12,"list":[{"id":"5","title":"A"}]}} sets total_video
            // to 12 and a video list of one item; the total and the list length are stored
            // independently and need not match.
            if (jsonObject.has("videoData")){
                JSONObject videoJson = jsonObject.getJSONObject("videoData");
                entity.setTotal_video(HttpUtil.getInt(videoJson,"total"));
                ArrayList<MallItemEntity> videoList = new ArrayList<>();
                if (videoJson.has("list")){
                    JSONArray videoArray = videoJson.getJSONArray("list");
                    int videoSize = videoArray.length();
                    for (int i = 0;i<videoSize;i++){
                        JSONObject videoObj = videoArray.getJSONObject(i);
                        MallItemEntity itemEntity = new MallItemEntity();
                        // All three mall groups share MallItemEntity, so this tag is the only
                        // field on an item that records which group it came from.
                        itemEntity.setType("video");
                        itemEntity.setId(HttpUtil.getString(videoObj,"id"));
                        // "up" feeds the praise count and "click" the click count, both kept as
                        // strings.
                        itemEntity.setPraiseNum(HttpUtil.getString(videoObj,"up"));
                        itemEntity.setPicUrl(HttpUtil.getString(videoObj,"picurl"));
                        itemEntity.setClickNum(HttpUtil.getString(videoObj,"click"));
                        itemEntity.setName(HttpUtil.getString(videoObj,"title"));
                        videoList.add(itemEntity);
                    }
                }
                entity.setVideos(videoList);
            }
            if (jsonObject.has("courseData")){
                JSONObject courseJson = jsonObject.getJSONObject("courseData");
                entity.setTotal_cource(HttpUtil.getInt(courseJson,"total"));
                ArrayList<MallItemEntity> courseList = new ArrayList<>();
                if (courseJson.has("list")){
                    JSONArray courseArray = courseJson.getJSONArray("list");
                    int courseSize = courseArray.length();
                    for (int i = 0;i<courseSize;i++){
                        JSONObject courseObj = courseArray.getJSONObject(i);
                        MallItemEntity itemEntity = new MallItemEntity();
                        itemEntity.setType("course");
                        // Courses use different key names from videos: the id comes from
                        // "courseId", the click count from "hits" and the name from "name".
                        // Reusing the video mapping here would read the wrong keys.
                        itemEntity.setId(HttpUtil.getString(courseObj,"courseId"));
                        itemEntity.setPraiseNum(HttpUtil.getString(courseObj,"up"));
                        itemEntity.setPicUrl(HttpUtil.getString(courseObj,"picurl"));
                        itemEntity.setClickNum(HttpUtil.getString(courseObj,"hits"));
                        itemEntity.setName(HttpUtil.getString(courseObj,"name"));
                        courseList.add(itemEntity);
                    }
                }
                entity.setCources(courseList);

            }
            if (jsonObject.has("sopData")){
                JSONObject sopJson = jsonObject.getJSONObject("sopData");
                entity.setTotal_sop(HttpUtil.getInt(sopJson,"total"));
                ArrayList<MallItemEntity> sopList = new ArrayList<>();
                if (sopJson.has("list")){
                    JSONArray sopArray = sopJson.getJSONArray("list");
                    int sopSize = sopArray.length();
                    for (int i = 0;i<sopSize;i++){
                        JSONObject sopObj = sopArray.getJSONObject(i);
                        MallItemEntity itemEntity = new MallItemEntity();
                        itemEntity.setType("sop");
                        itemEntity.setId(HttpUtil.getString(sopObj,"id"));
                        itemEntity.setPraiseNum(HttpUtil.getString(sopObj,"up"));
                        // The sop image key is "picUrl" with a capital U, unlike "picurl" in the
                        // video and course groups. JSON keys are case-sensitive, so the two
                        // spellings are not interchangeable.
                        itemEntity.setPicUrl(HttpUtil.getString(sopObj,"picUrl"));
                        itemEntity.setClickNum(HttpUtil.getString(sopObj,"click"));
                        itemEntity.setName(HttpUtil.getString(sopObj,"name"));
                        sopList.add(itemEntity);
                    }
                }
                entity.setSops(sopList);
            }
            // Doctors map to DoctorEntity and carry no type tag; both uid and sid are copied, and
            // isAuth is kept as a string rather than a boolean.
            if (jsonObject.has("doctorData")){
                JSONObject doctorJson = jsonObject.getJSONObject("doctorData");
                entity.setTotal_doctor(HttpUtil.getInt(doctorJson,"total"));
                ArrayList<DoctorEntity> doctorList = new ArrayList<>();
                if (doctorJson.has("list")){
                    JSONArray doctorArray = doctorJson.getJSONArray("list");
                    int doctorSize = doctorArray.length();
                    for (int i = 0;i<doctorSize;i++){
                        // Each list element must itself be a JSON object; otherwise getJSONObject
                        // throws and the whole parse stops in the catch below.
                        JSONObject doctorObj = doctorArray.getJSONObject(i);
                        DoctorEntity doctorEntity = new DoctorEntity();
                        doctorEntity.setRealname(HttpUtil.getString(doctorObj,"realname"));
                        doctorEntity.setUid(HttpUtil.getString(doctorObj,"uid"));
                        doctorEntity.setSid(HttpUtil.getString(doctorObj,"sid"));
                        doctorEntity.setImgUrl(HttpUtil.getString(doctorObj,"imgUrl"));
                        doctorEntity.setIsAuth(HttpUtil.getString(doctorObj,"isAuth"));
                        doctorEntity.setGoodat(HttpUtil.getString(doctorObj,"goodat"));
                        doctorEntity.setJobTitleName(HttpUtil.getString(doctorObj,"jobTitleName"));
                        doctorList.add(doctorEntity);
                    }
                }
                entity.setDoctors(doctorList);
            }
            // The "officeData" group fills the departments list and total_department, so the JSON
            // key and the entity fields use different words for the same group.
            if (jsonObject.has("officeData")){
                JSONObject departJson = jsonObject.getJSONObject("officeData");
                entity.setTotal_department(HttpUtil.getInt(departJson,"total"));
                ArrayList<DepartEntity> departList = new ArrayList<>();
                if (departJson.has("list")){
                    JSONArray departArray = departJson.getJSONArray("list");
                    int departSize = departArray.length();
                    for (int i = 0;i<departSize;i++){
                        JSONObject departObj = departArray.getJSONObject(i);
                        DepartEntity departEntity = new DepartEntity();
                        departEntity.setUid(HttpUtil.getString(departObj,"uid"));
                        departEntity.setSid(HttpUtil.getString(departObj,"sid"));
                        departEntity.setImgUrl(HttpUtil.getString(departObj,"imgUrl"));
                        departEntity.setRealname(HttpUtil.getString(departObj,"realname"));
                        departEntity.setDivisionName(HttpUtil.getString(departObj,"divisionName"));
                        departEntity.setSkill(HttpUtil.getString(departObj,"skill"));
                        departEntity.setIndustry_id(HttpUtil.getString(departObj,"industry_id"));
                        departList.add(departEntity);
                    }
                }
                entity.setDepartments(departList);
            }
            if (jsonObject.has("hosData")){
                JSONObject hoiJson = jsonObject.getJSONObject("hosData");
                entity.setTotal_hospital(HttpUtil.getInt(hoiJson,"total"));
                ArrayList<HospitalEntity> hospitalList = new ArrayList<>();
                if (hoiJson.has("list")){
                    JSONArray hosArray = hoiJson.getJSONArray("list");
                    int hosSize = hosArray.length();
                    for (int i = 0;i<hosSize;i++){
                        JSONObject hosObj = hosArray.getJSONObject(i);
                        HospitalEntity hospitalEntity = new HospitalEntity();
                        hospitalEntity.setUid(HttpUtil.getString(hosObj,"uid"));
                        hospitalEntity.setSid(HttpUtil.getString(hosObj,"sid"));
                        hospitalEntity.setImgUrl(HttpUtil.getString(hosObj,"imgUrl"));
                        hospitalEntity.setSkill(HttpUtil.getString(hosObj,"skill"));
                        hospitalEntity.setIndustry_id(HttpUtil.getString(hosObj,"industry_id"));
                        hospitalEntity.setRealnmae(HttpUtil.getString(hosObj,"realname"));
                        // levelStr is read only for hospitals. The other organisation groups share
                        // uid, sid, imgUrl, skill, industry_id and realname.
                        hospitalEntity.setLevelStr(HttpUtil.getString(hosObj,"levelStr"));
                        hospitalList.add(hospitalEntity);
                    }
                }
                entity.setHospitals(hospitalList);
            }
            // Enterprises and, below, labs read exactly the same six keys. They differ only in the
            // entity class and in the total and list setters they fill.
            if (jsonObject.has("enterpriseData")){
                JSONObject entJson = jsonObject.getJSONObject("enterpriseData");
                entity.setTotal_enterprise(HttpUtil.getInt(entJson,"total"));
                ArrayList<EnterpriseEntity> entList = new ArrayList<>();
                if (entJson.has("list")){
                    JSONArray entArray = entJson.getJSONArray("list");
                    int entSize = entArray.length();
                    for (int i = 0;i<entSize;i++){
                        JSONObject entObj = entArray.getJSONObject(i);
                        EnterpriseEntity enterpriseEntity = new EnterpriseEntity();
                        enterpriseEntity.setUid(HttpUtil.getString(entObj,"uid"));
                        enterpriseEntity.setSid(HttpUtil.getString(entObj,"sid"));
                        enterpriseEntity.setImgUrl(HttpUtil.getString(entObj,"imgUrl"));
                        enterpriseEntity.setSkill(HttpUtil.getString(entObj,"skill"));
                        enterpriseEntity.setIndustry_id(HttpUtil.getString(entObj,"industry_id"));
                        enterpriseEntity.setRealname(HttpUtil.getString(entObj,"realname"));
                        entList.add(enterpriseEntity);
                    }
                }
                entity.setEnterprises(entList);
            }
            if (jsonObject.has("labData")){
                JSONObject labJson = jsonObject.getJSONObject("labData");
                entity.setTotal_laborators(HttpUtil.getInt(labJson,"total"));
                ArrayList<LaboratoryEntity> labList = new ArrayList<>();
                if (labJson.has("list")){
                    JSONArray labArray = labJson.getJSONArray("list");
                    int labSize = labArray.length();
                    for (int i = 0;i<labSize;i++){
                        JSONObject labObj = labArray.getJSONObject(i);
                        LaboratoryEntity entity1 = new LaboratoryEntity();
                        entity1.setUid(HttpUtil.getString(labObj,"uid"));
                        entity1.setSid(HttpUtil.getString(labObj,"sid"));
                        entity1.setImgUrl(HttpUtil.getString(labObj,"imgUrl"));
                        entity1.setSkill(HttpUtil.getString(labObj,"skill"));
                        entity1.setIndustry_id(HttpUtil.getString(labObj,"industry_id"));
                        entity1.setRealname(HttpUtil.getString(labObj,"realname"));
                        labList.add(entity1);
                    }
                }
                entity.setLaborators(labList);
            }
            // The "newsData" group is stored as consults, with total_consult taken from its total.
            if (jsonObject.has("newsData")){
                JSONObject newsJson = jsonObject.getJSONObject("newsData");
                entity.setTotal_consult(HttpUtil.getInt(newsJson,"total"));
                ArrayList<ConsultEntity> newsList = new ArrayList<>();
                if (newsJson.has("list")){
                    JSONArray newsArray = newsJson.getJSONArray("list");
                    int newsSize = newsArray.length();
                    for (int i = 0;i<newsSize;i++){
                        JSONObject newsObj = newsArray.getJSONObject(i);
                        ConsultEntity consultEntity = new ConsultEntity();
                        consultEntity.setClickNum(HttpUtil.getString(newsObj,"click"));
                        // The link key is "linkURL" with URL in capitals, while the other news
                        // keys are lower or camel case.
                        consultEntity.setLinkUrl(HttpUtil.getString(newsObj,"linkURL"));
                        consultEntity.setDetail(HttpUtil.getString(newsObj,"detail"));
                        consultEntity.setTitle(HttpUtil.getString(newsObj,"title"));
                        consultEntity.setTitlePic(HttpUtil.getString(newsObj,"titlePic"));
                        newsList.add(consultEntity);
                    }
                }
                entity.setConsults(newsList);
            }
        } catch (Exception e) {
            // Any exception ends parsing at that point, for instance a JSONException when a group
            // is not an object or a list entry is not an object. Earlier groups stay set, the
            // current group's total may already be set but its list is not, and later groups are
            // skipped.
            e.printStackTrace();
        }
        // The caller always gets a non-null entity, even after an exception. This return value
        // alone therefore cannot tell an empty or partial result from a parse that stopped early.
        return entity;
    }

    /**
     * Fixed endpoint for every search; no query string is added here, because the keyword travels
     * in the params map.
     */
    @Override
    protected String getUrl() {
        return "http://www.service.example/app/android/searchApi.php";
    }
}
