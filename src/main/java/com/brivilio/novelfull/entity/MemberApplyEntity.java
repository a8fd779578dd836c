/*
 * Carries contact and phone strings as public fields.
 */
package com.brivilio.novelfull.entity;

/**
 * 企业–>推荐
 */
public class MemberApplyEntity {
    public String contact;
    public String phone;
}
