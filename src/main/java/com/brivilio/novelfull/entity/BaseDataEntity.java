/*
 * Builds a person's profile record from a server JSON object and keeps it as plain fields with
 * getters and setters. The static parse method copies scalar values through HttpUtil helpers,
 * joins a start and end time into one work-time text, then turns three optional JSON arrays into
 * lists of Education and ImageEntity items. Fields that parse never sets keep their declared
 * defaults: empty strings for most, zero for the two int flags, null for mobile and the three
 * lists. A JSONException stops filling where it is thrown, and parse still returns the partly
 * filled object.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.brivilio.novelfull.http.HttpUtil;
import com.brivilio.novelfull.util.UIUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseDataEntity {
    private String nickName = "";
    private String city = "";
    private String workTime= "";
    private String doWellIn = "";
    private String introduction = "";
    private String name = "";
    private String InCity = "";
    private String hospitalName = "";
    private String department = "";
    private String jobTitle = "";
    /**
     * fastjson maps the "posTitle" key to this field; parse reads the same key by hand through
     * setJobPosition, so both paths fill the same value.
     */
    @JSONField(name = "posTitle")
    private String jobPosition = "";
    private String perQrCode = "";
    private String address = "";
    private String imgUrl = "";
    private String email = "";
    private int isAuthByDiv;
    private int isAuthByHos;
    /**
     * Unlike the other strings, mobile has no default and stays null until set; parse fills it
     * from the "phone" key, not "mobile".
     */
    private String mobile;
    /**
     * The three lists start null and are assigned together near the end of parse, so an early
     * JSONException leaves all three null.
     */
    private ArrayList<Education> educations;
    private ArrayList<ImageEntity> honours;
    private ArrayList<ImageEntity> monographs;

    /**
     * Never returns null: a fresh object is created first, and the catch block only prints the
     * error before returning it.
     */
    public static BaseDataEntity parse(JSONObject json){
        BaseDataEntity baseDataEntity = new BaseDataEntity();
        // Both holders are reused by the three array loops below; each loop overwrites them before
        // use.
        JSONArray jsonArray = null;
        JSONObject jsonObject = null;
        int length;
        try {
            // nickName and name are both filled from the same "realname" key.
            baseDataEntity.setNickName(HttpUtil.getString(json, "realname"));
            baseDataEntity.setCity(HttpUtil.getString(json, "placeStr"));
            String startTime = HttpUtil.getString(json, "work_time_start");
            String endTime = HttpUtil.getString(json, "work_time_end");
            // A work-time range is written only when both ends are non-null and non-empty;
            // otherwise workTime keeps its "" default.
            if(startTime!= null && !startTime.equals("") && endTime!=null && !endTime.equals("")) {
                // An end value of "0" marks an open range: start "S" with end "0" gives
                // getTime("S") followed by "至今" rather than "至" plus a formatted end.
                if(!endTime.equals("0")) {
                    baseDataEntity.setWorkTime(UIUtils.getTime(startTime)+"至"+UIUtils.getTime(endTime));
                }else{
                    baseDataEntity.setWorkTime(UIUtils.getTime(startTime)+"至今");
                }
            }
            baseDataEntity.setDoWellIn(HttpUtil.getString(json, "skill"));
            baseDataEntity.setIntroduction(HttpUtil.getString(json, "introduction"));
            baseDataEntity.setName(HttpUtil.getString(json, "realname"));
            baseDataEntity.setHospitalName(HttpUtil.getString(json, "hospital"));
            baseDataEntity.setDepartment(HttpUtil.getString(json, "divisionName"));
            baseDataEntity.setJobTitle(HttpUtil.getString(json, "jobTitle"));
            baseDataEntity.setJobPosition(HttpUtil.getString(json, "posTitle"));
            baseDataEntity.setPerQrCode(HttpUtil.getString(json, "perQrCode"));
            baseDataEntity.setAddress(HttpUtil.getString(json, "address"));
            baseDataEntity.setImgUrl(HttpUtil.getString(json, "imgUrl"));
            baseDataEntity.setEmail(HttpUtil.getString(json, "email"));
            // The two flags are read as ints through HttpUtil.getInt, unlike the string fields
            // around them.
            baseDataEntity.setIsAuthByDiv(HttpUtil.getInt(json, "isAuthByDiv"));
            baseDataEntity.setIsAuthByHos(HttpUtil.getInt(json, "isAuthByHos"));
            baseDataEntity.setMobile(HttpUtil.getString(json, "phone"));

            ArrayList<Education> educations = new ArrayList<>();
            ArrayList<ImageEntity> honours_list = new ArrayList<>();
            ArrayList<ImageEntity> monographs = new ArrayList<>();
            // The has() check turns a missing array into an empty list, but org.json's
            // getJSONArray still throws if the key holds something other than an array.
            if(json.has("eduList")){
                jsonArray = json.getJSONArray("eduList");
                length = jsonArray.length();
                for(int i=0; i < length; i++){
                    // getJSONObject throws if an element is not an object, which aborts the rest
                    // of parse.
                    jsonObject = jsonArray.getJSONObject(i);
                    Education education = new Education();
                    education.setStart_time(HttpUtil.getString(jsonObject, "start_time"));
                    education.setEnd_time(HttpUtil.getString(jsonObject, "end_time"));
                    education.setSchool(HttpUtil.getString(jsonObject, "school"));
                    education.setMajor(HttpUtil.getString(jsonObject, "major"));
                    education.setDegree(HttpUtil.getString(jsonObject, "degree"));
                    educations.add(education);
                }
            }
            // Honour and treatise entries share the same four keys and the same ImageEntity
            // mapping; only the target list differs.
            if(json.has("honourList")){
                jsonArray = json.getJSONArray("honourList");
                length = jsonArray.length();
                for(int i=0; i < length; i++){
                    jsonObject = jsonArray.getJSONObject(i);
                    ImageEntity imageEntity = new ImageEntity();
                    imageEntity.setContent(HttpUtil.getString(jsonObject, "content"));
                    imageEntity.setImgUrl(HttpUtil.getString(jsonObject, "imgUrl"));
                    imageEntity.setInputtime(HttpUtil.getString(jsonObject, "inputtime"));
                    imageEntity.setTitle(HttpUtil.getString(jsonObject, "title"));
                    honours_list.add(imageEntity);
                }
            }
            // Entries from "treatiseList" are stored as monographs.
            if(json.has("treatiseList")){
                jsonArray = json.getJSONArray("treatiseList");
                length = jsonArray.length();
                for(int i=0; i < length; i++){
                    jsonObject = jsonArray.getJSONObject(i);
                    ImageEntity imageEntity = new ImageEntity();
                    imageEntity.setContent(HttpUtil.getString(jsonObject, "content"));
                    imageEntity.setImgUrl(HttpUtil.getString(jsonObject, "imgUrl"));
                    imageEntity.setInputtime(HttpUtil.getString(jsonObject, "inputtime"));
                    imageEntity.setTitle(HttpUtil.getString(jsonObject, "title"));
                    monographs.add(imageEntity);
                }
            }
            // The lists are set only after all three arrays are read, so an exception in any loop
            // leaves every list null, even those already built.
            baseDataEntity.setEducations(educations);
            baseDataEntity.setHonours(honours_list);
            baseDataEntity.setMonographs(monographs);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return baseDataEntity;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDepartment(){
        return department;
    }

    public String getDoWellIn() {
        return doWellIn;
    }

    /**
     * May return null when parse did not reach its list assignments and no setter was called.
     */
    public ArrayList<Education> getEducations() {
        return educations;
    }

    public String getEmail() {
        return email;
    }

    public ArrayList<ImageEntity> getHonours() {
        return honours;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getImgUrl(){
        return imgUrl;
    }

    /**
     * InCity is never filled by parse and keeps "" unless setInCity is called.
     */
    public String getInCity() {
        return InCity;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsAuthByDiv() {
        return isAuthByDiv;
    }

    public int getIsAuthByHos() {
        return isAuthByHos;
    }

    public String getJobPosition() { return jobPosition; }

    public String getJobTitle() { return jobTitle; }

    public String getMobile() { return mobile; }

    public ArrayList<ImageEntity> getMonographs() {
        return monographs;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPerQrCode() { return perQrCode; }

    public String getWorkTime() { return workTime; }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDoWellIn(String doWellIn) {
        this.doWellIn = doWellIn;
    }

    public void setEducations(ArrayList<Education> educations) {
        this.educations = educations;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHonours(ArrayList<ImageEntity> honours) {
        this.honours = honours;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setImgUrl(String imgUrl){
        this.imgUrl = imgUrl;
    }

    /**
     * Writes the capitalised InCity field; the parameter differs only in case.
     */
    public void setInCity(String inCity) {
        InCity = inCity;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsAuthByDiv(int isAuthByDiv) {
        this.isAuthByDiv = isAuthByDiv;
    }

    public void setIsAuthByHos(int isAuthByHos) {
        this.isAuthByHos = isAuthByHos;
    }

    public void setJobPosition(String jobPosition) { this.jobPosition = jobPosition; }

    public void setJobTitle(String jobTitle) { this.jobTitle = jobTitle; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    public void setMonographs(ArrayList<ImageEntity> monographs) {
        this.monographs = monographs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPerQrCode(String perQrCode) { this.perQrCode = perQrCode; }

    public void setWorkTime(String workTime) { this.workTime = workTime; }


}
