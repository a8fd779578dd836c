/*
 * Holds a doctor's contact and profile data and makes it Parcelable, so Android components can
 * pass it between them. writeToParcel writes the thirteen fields in declaration order: five
 * strings, the two int flags, then six strings. The Parcel constructor reads them back in that
 * same order, and CREATOR hands each incoming parcel to that constructor. No field has a default,
 * so unset strings stay null and the flags stay 0.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorInfoEntity implements Parcelable{

	private String uid;//用户Id
	private String avatarUrl;//头像
	private String name;//姓名
	private String company;//企业名称
	private String department;//科室
	private int isAuthDepartment;//是否科室认证
	private int isAuthCompany;//是否企业认证
	private String mobile;//手机
	private String email;//邮箱
	private String address;//地址
	private String jobTitle;//职称
	private String jobPosition;//职位
	private String preQrCode;//微名片二维码地址
	public String getAddress() {
		return address;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public String getCompany() {
		return company;
	}
	public String getDepartment() {
		return department;
	}
	public String getEmail() {
		return email;
	}
	public int getIsAuthCompany() {
		return isAuthCompany;
	}
	public int getIsAuthDepartment() {
		return isAuthDepartment;
	}
	public String getJobPosition() {
		return jobPosition;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public String getMobile() {
		return mobile;
	}
	public String getName() {
		return name;
	}
	public String getPreQrCode() {
		return preQrCode;
	}
	public String getUid() {
		return uid;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setIsAuthCompany(int isAuthCompany) {
		this.isAuthCompany = isAuthCompany;
	}
	public void setIsAuthDepartment(int isAuthDepartment) {
		this.isAuthDepartment = isAuthDepartment;
	}
	public void setJobPosition(String jobPosition) {
		this.jobPosition = jobPosition;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPreQrCode(String preQrCode) {
		this.preQrCode = preQrCode;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * The no-argument constructor creates an empty instance that is then filled through the
	 * setters.
	 */
	public DoctorInfoEntity(){}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel format and must match the reads in the Parcel constructor
		// exactly, or values land in the wrong fields.
		dest.writeString(uid);
		dest.writeString(avatarUrl);
		dest.writeString(name);
		dest.writeString(company);
		dest.writeString(department);
		// The two flags are written as ints between strings, so reading them back with readString
		// would throw off every later field.
		dest.writeInt(isAuthDepartment);
		dest.writeInt(isAuthCompany);
		dest.writeString(mobile);
		dest.writeString(email);
		dest.writeString(address);
		dest.writeString(jobTitle);
		dest.writeString(jobPosition);
		dest.writeString(preQrCode);
	}

	/**
	 * Android looks up this static field by name to rebuild instances. newArray only allocates an
	 * array of the requested size with every slot null.
	 */
	public static final Creator<DoctorInfoEntity> CREATOR = new Creator<DoctorInfoEntity>() {
		@Override
		public DoctorInfoEntity createFromParcel(Parcel source) {
			return new DoctorInfoEntity(source);
		}

		@Override
		public DoctorInfoEntity[] newArray(int size) {
			return new DoctorInfoEntity[size];
		}
	};

	/**
	 * This constructor is public, unlike the Parcel constructors of DepartmentEntity and
	 * EmployeePaidItemEntity, so other code can also rebuild an instance from a parcel that is
	 * positioned at the start of this object's data.
	 */
	public DoctorInfoEntity(Parcel source) {
		uid = source.readString();
		avatarUrl = source.readString();
		name = source.readString();
		company = source.readString();
		department = source.readString();
		isAuthDepartment = source.readInt();
		isAuthCompany = source.readInt();
		mobile = source.readString();
		email = source.readString();
		address = source.readString();
		jobTitle = source.readString();
		jobPosition = source.readString();
		preQrCode = source.readString();
	}
}
