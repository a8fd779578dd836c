/*
 * Holds one study item (its id, name, introduction and image URL) as a Serializable, so it can
 * move through Java serialization. All fields start null until set.
 */
package com.brivilio.novelfull.entity;

import java.io.Serializable;

public class QuestionAndAnswerEntity implements Serializable {
    /**
     * Fixed version id; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String studyId;
    private String studyName;
    private String studyIntroduction;
    private String studyImageUrl;

    public String getStudyId() {
        return studyId;
    }

    public String getStudyImageUrl() {
        return studyImageUrl;
    }

    public String getStudyIntroduction() {
        return studyIntroduction;
    }

    public String getStudyName() {
        return studyName;
    }

    public void setStudyId(String studyId) {
        this.studyId = studyId;
    }

    public void setStudyImageUrl(String studyImageUrl) {
        this.studyImageUrl = studyImageUrl;
    }

    public void setStudyIntroduction(String studyIntroduction) {
        this.studyIntroduction = studyIntroduction;
    }

    public void setStudyName(String studyName) {
        this.studyName = studyName;
    }
}
