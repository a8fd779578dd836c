/*
 * Service detail record bound by fastjson into public string fields: user id, project name,
 * introduction, institution type, audit status, plan name, service years, summary, staff, dates,
 * phone and avatar. No field has a default, so any key absent from the JSON leaves its field null.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 服务详情
 * 
 *
 */
public class MemberServiceInfoEntity {

	@JSONField(name = "uid")
	public String uid;// 用户ID

	@JSONField(name = "realname")
	public String realname;// 项目名

	@JSONField(name = "introduction")
	public String introduction;// 详情

	// ---------------------其他重复的-----------------------

	@JSONField(name = "userType")
	public String userType;// 机构类型

	@JSONField(name = "audit")
	public String audit;// 审核状态

	@JSONField(name = "gradeName")
	public String gradeName;// 方案名称

	@JSONField(name = "")
	public String year;// 服务年限

	@JSONField(name = "detail")
	public String detail;// 服务简述

	@JSONField(name = "staff")
	public String staff;// 配备人员

	@JSONField(name = "auditTime")
	public String auditTime;// 认证日期

	@JSONField(name = "expireTime")
	public String expireTime;// 过期日期

	@JSONField(name = "phone")
	public String phone;// 联系电话

	@JSONField(name = "avatar")
	public String avatar;// 头像

}
