/*
 * Public-field bean that fastjson fills from a member's realname, avatar, gradeName, gradeTotal
 * and agencyId keys. Each field is null when its key is missing.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class CompanyMemberEntity {
	@JSONField(name = "realname")
	public String realname;
	@JSONField(name = "avatar")
	public String avatar;
	@JSONField(name = "gradeName")
	public String gradeName;
	@JSONField(name = "gradeTotal")
	public String gradeTotal;
	@JSONField(name = "agencyId")
	public String agencyId;
}
