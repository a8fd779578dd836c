/*
 * Reuses the category query unchanged, except that the "type" parameter becomes "course" through
 * the getType override.
 */
package com.brivilio.novelfull.http.request;

/**
 * 商城分类下的课程列表，参数同 CategoryVideoRequest
 */
public class CategroyCourseRequest extends CategoryVideoRequest {

    public CategroyCourseRequest(String tag, Object... args) {
        super(tag, args);
    }

    @Override
    protected String getType() {
        return "course";
    }
}
