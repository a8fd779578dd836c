/*
 * Fetches a member's application details from the member endpoint, with action "detail" and the
 * agency id from args[0], and parses the JSON reply by hand into a MemberInfoQiyeEntity. The
 * top-level profile fields are read first. Each entry of "list" is then appended to serviceList
 * and each entry of "gradeList" to jigouServiceList, with identical field handling. A
 * JSONException stops parsing at that point, and the partly filled entity is returned.
 */
package com.brivilio.novelfull.http.request;

import android.content.Context;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.MemberInfoQiyeEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取申请会员信息
 */
public class MemberInfoCompanyRequest extends BaseRequest<MemberInfoQiyeEntity> {

    public MemberInfoCompanyRequest(Context context, String tag) {
        super(context, tag);
    }

    @Override
    protected Map<String, String> getParams(Object... args) {
        Map<String, String> map = new HashMap();
        map.put("action", "detail");
        map.put("userId", App.getInstance().getUid());
        map.put("userType", App.getInstance().getAccount().getType());
        String id = (String) args[0];
        map.put("agencyId", id);
        return map;
    }

    @Override
    protected MemberInfoQiyeEntity parseResponse(JSONObject response) {
        MemberInfoQiyeEntity entity = new MemberInfoQiyeEntity();
        try {
            // introduction, realname and avatar are required: if any is missing, getString throws
            // and neither list is read.
            entity.introduction = response.getString("introduction");
            entity.realname = response.getString("realname");
            entity.avatar =response.getString("avatar");
            //1.类别企业
            if (response.has("passTotal")){//已审核会员
                // passTotal is optional and is left as the new entity holds it when absent.
                entity.passTotal = (response.getString("passTotal"));
            }
            // "list" is required: if it is missing, parsing stops here and "gradeList" is never
            // reached, even when present.
            JSONArray array = response.getJSONArray("list");
            for (int i=0;i<array.length();i++) {
                JSONObject object = array.getJSONObject(i);
                MemberInfoQiyeEntity.ServiceEntity serviceEntity = new MemberInfoQiyeEntity.ServiceEntity();
                // detail, audit, gradeId, gradeName and money must exist on every entry; a missing
                // one drops that entry, every later one, and all of "gradeList".
                serviceEntity.detail = (object.getString("detail"));
                serviceEntity.audit =(object.getString("audit"));
                serviceEntity.gradeId =(object.getString("gradeId"));
                serviceEntity.gradeName =(object.getString("gradeName"));
                serviceEntity.money =(object.getString("money"));
                // When absent, staff and year keep whatever the new ServiceEntity holds, whereas
                // auditTime and expireTime below are set to an empty string, so those two are
                // assigned on every entry that gets added.
                if(object.has("staff")){
                    serviceEntity.staff = object.getString("staff");
                }
                if(object.has("year")){
                    serviceEntity.year = object.getString("year");
                }
                if(object.has("auditTime")){
                    serviceEntity.auditTime = object.getString("auditTime");
                }else serviceEntity.auditTime = "";
                if(object.has("expireTime")){
                    serviceEntity.expireTime = object.getString("expireTime");
                }else serviceEntity.expireTime = "";
                entity.serviceList.add(serviceEntity);
            }

            //2.类别机构
            JSONArray array2 = response.getJSONArray("gradeList");
            // "gradeList" is required too, and its entries are parsed like those of "list"; this
            // loop runs only when every entry of "list" parsed fully.
            for (int i=0;i<array2.length();i++) {
                JSONObject object = array2.getJSONObject(i);
                MemberInfoQiyeEntity.ServiceEntity serviceEntity = new MemberInfoQiyeEntity.ServiceEntity();
                serviceEntity.detail = (object.getString("detail"));
                serviceEntity.audit =(object.getString("audit"));
                serviceEntity.gradeId =(object.getString("gradeId"));
                serviceEntity.gradeName =(object.getString("gradeName"));
                serviceEntity.money =(object.getString("money"));
                if(object.has("staff")){
                    serviceEntity.staff = object.getString("staff");
                }
                if(object.has("year")){
                    serviceEntity.year = object.getString("year");
                }
                if(object.has("auditTime")){
                    serviceEntity.auditTime = object.getString("auditTime");
                }else serviceEntity.auditTime = "";
                if(object.has("expireTime")){
                    serviceEntity.expireTime = object.getString("expireTime");
                }else serviceEntity.expireTime = "";
                entity.jigouServiceList.add(serviceEntity);
            }



        } catch (JSONException e) {
            // The exception is printed and swallowed, so the caller gets the entity back whether
            // it is complete or partly filled.
            e.printStackTrace();
        }
        return entity;
    }

    @Override
    protected String getUrl() {
        return "http://www.app-service.example/app/android/member.php";
    }
}
