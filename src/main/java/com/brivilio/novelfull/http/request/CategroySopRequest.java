/*
 * Reuses the category query unchanged, except that the "type" parameter becomes "sop" through the
 * getType override.
 */
package com.brivilio.novelfull.http.request;

/**
 * 商城分类下的SOP列表，参数同 CategoryVideoRequest
 */
public class CategroySopRequest extends CategoryVideoRequest {

    public CategroySopRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected String getType() {
        return "sop";
    }
}
