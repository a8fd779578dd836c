/*
 * Collects what a registration needs: registration type, personal info type, location, workplace
 * and department details, job fields, personal site, real name, email, phone, verification code,
 * password and division. It passes these between Android components as a Parcelable. The only
 * public constructor takes the registration type, and every other field starts as an empty string
 * until its setter runs. A parcel holds the int type first, then 21 strings in a fixed order that
 * the private Parcel constructor reads back the same way.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterEntity implements Parcelable {

	/**
	 * Set by the public constructor and stored first in the parcel, written with writeInt rather
	 * than writeString.
	 */
	private int type = 0;// 注册类型
	private String personalType = "";// 个人信息类型
	/**
	 * Location is stored as three separate id strings: province, city and county.
	 */
	private String provinceId = "";// 省份
	private String cityId = "";// 城市
	private String countyId = "";// 区县
	private String workplaceType = "";// 工作单位类型
	private String hospitalName = "";// 医院名称
	/**
	 * Department is kept both as a name and as an id, and each has its own setter.
	 */
	private String departmentName = "";// 科室名称
	private String departmentId = "";// 科室Id
	private String unitName = "";// 单位名称
	private String jobTitleId = "";// 职称
	private String administrationPosition = "";// 行政职务
	private String jobId = "";// 工作
	private String profession = "";// 个人简介
	private String domain = "";// 个人域名
	private String websiteName = "";// 网站名称
	private String realName = "";// 真实姓名
	private String email = "";// 用户名邮箱
	private String phoneNum = "";// 联系电话
	private String phoneCode = "";// 验证码
	private String pwd = "";// 密码
	private String divisionId = "";// 专业

	/**
	 * Like every String getter here, this returns "" until its setter runs, because of the field
	 * initializers.
	 */
	public String getAdministrationPosition() {
		return administrationPosition;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCountyId() {
		return countyId;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getDivisionId() {
		return divisionId;
	}

	public String getDomain() {
		return domain;
	}

	public String getEmail() {
		return email;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public String getJobId() {
		return jobId;
	}

	public String getJobTitleId() {
		return jobTitleId;
	}

	public String getPersonalType() {
		return personalType;
	}

	public String getPhoneCode() {
		return phoneCode;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getProfession() {
		return profession;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getPwd() {
		return pwd;
	}

	public String getRealName() {
		return realName;
	}

	/**
	 * The registration type passed to the constructor, unless setType later changes it.
	 */
	public int getType() {
		return type;
	}

	public String getUnitName() {
		return unitName;
	}

	public String getWebsiteName() {
		return websiteName;
	}

	public String getWorkplaceType() {
		return workplaceType;
	}

	/**
	 * Setters store values as given, without checks; a null passed in replaces the "" default and
	 * is then parcelled and read back as null.
	 */
	public void setAdministrationPosition(String administrationPosition) {
		this.administrationPosition = administrationPosition;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCountyId(String countyId) {
		this.countyId = countyId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setDivisionId(String divisionId) {
		this.divisionId = divisionId;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public void setJobTitleId(String jobTitleId) {
		this.jobTitleId = jobTitleId;
	}

	public void setPersonalType(String personalType) {
		this.personalType = personalType;
	}

	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public void setWebsiteName(String websiteName) {
		this.websiteName = websiteName;
	}

	public void setWorkplaceType(String workplaceType) {
		this.workplaceType = workplaceType;
	}

	@Override
	public String toString() {
		return "RegisterEntity [type=" + type + ", personalType="
				+ personalType + ", provinceId=" + provinceId + ", cityId="
				+ cityId + ", countyId=" + countyId + ", workplaceType="
				+ workplaceType + ", hospitalName=" + hospitalName
				+ ", departmentName=" + departmentName + ", departmentId="
				+ departmentId + ", unitName=" + unitName + ", jobTitleId="
				+ jobTitleId + ", administrationPosition="
				+ administrationPosition + ", jobId=" + jobId + ", profession="
				+ profession + ", domain=" + domain + ", websiteName="
				+ websiteName + ", realName=" + realName + ", email=" + email
				+ ", phoneNum=" + phoneNum + ", phoneCode=" + phoneCode
				+ ", pwd=" + pwd + ", divisionId=" + divisionId + "]";
	}

	/**
	 * No public no-argument constructor exists, so creating this type always requires choosing a
	 * registration type.
	 */
	public RegisterEntity(int type) {
		super();
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeString(personalType);
		dest.writeString(provinceId);
		dest.writeString(cityId);
		dest.writeString(countyId);
		dest.writeString(workplaceType);
		dest.writeString(hospitalName);
		dest.writeString(departmentName);
		dest.writeString(departmentId);
		dest.writeString(unitName);
		dest.writeString(jobTitleId);
		dest.writeString(administrationPosition);
		dest.writeString(jobId);
		dest.writeString(profession);
		dest.writeString(domain);
		dest.writeString(websiteName);
		dest.writeString(realName);
		dest.writeString(email);
		dest.writeString(phoneNum);
		dest.writeString(phoneCode);
		dest.writeString(pwd);
		dest.writeString(divisionId);
	}

	/**
	 * Android calls createFromParcel with a parcel written by writeToParcel, and newArray supplies
	 * typed arrays of the requested size.
	 */
	public static final Parcelable.Creator<RegisterEntity> CREATOR = new Parcelable.Creator<RegisterEntity>() {

		@Override
		public RegisterEntity createFromParcel(Parcel source) {
			return new RegisterEntity(source);
		}

		@Override
		public RegisterEntity[] newArray(int size) {
			return new RegisterEntity[size];
		}
	};

	/**
	 * Reads in exactly writeToParcel's order; readInt must come first because type was written
	 * with writeInt. A string written as null comes back as null, replacing the "" initializer.
	 */
	private RegisterEntity(Parcel in) {
		this.type = in.readInt();
		this.personalType = in.readString();
		this.provinceId = in.readString();
		this.cityId = in.readString();
		this.countyId = in.readString();
		this.workplaceType = in.readString();
		this.hospitalName = in.readString();
		this.departmentName = in.readString();
		this.departmentId = in.readString();
		this.unitName = in.readString();
		this.jobTitleId = in.readString();
		this.administrationPosition = in.readString();
		this.jobId = in.readString();
		this.profession = in.readString();
		this.domain = in.readString();
		this.websiteName = in.readString();
		this.realName = in.readString();
		this.email = in.readString();
		this.phoneNum = in.readString();
		this.phoneCode = in.readString();
		this.pwd = in.readString();
		this.divisionId = in.readString();
	}
}
