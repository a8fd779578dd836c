/*
 * Fetches the detail of one member package by id from member.php with the "detail" action. The
 * caller passes the id as the first constructor argument, and the two overrides hand the
 * parameters and path to the BaseDataModel base, which is typed to produce a
 * MemberServiceInfoEntity.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.entity.MemberServiceInfoEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取套餐详情
 */
public class MemberServiceInfoRequest extends BaseDataModel<MemberServiceInfoEntity> {

    public MemberServiceInfoRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<String, String>();
        // args[0] must be the package id as a String; a missing argument or any other type throws
        // at this cast before a request is built.
        String id = (String) args[0];
        params.put("action", "detail");
        params.put("userId", App.getInstance().getUid());
        params.put("userType", App.getInstance().getAccount().getType());
        params.put("id", id);
        return params;
    }

    @Override
    protected String getRequestPath() {
        return "http://www.appserver.example/app/android/member.php";
    }

}
