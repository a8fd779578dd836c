/*
 * Holds an organization's profile: avatar, count, name, introduction and two lists of services.
 * Only the nested ServiceEntity is Parcelable, so single services can be passed between Android
 * components but the outer object cannot.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MemberInfoQiyeEntity {

	public String avatar; // 头像
	public String passTotal; // 数量
	public String realname; // 名称
	public String introduction; // 介绍
	/**
	 * Both lists start empty rather than null.
	 */
	public List<ServiceEntity> serviceList = new ArrayList<>(); // 服务
	public List<ServiceEntity> jigouServiceList = new ArrayList<>(); // 企业认证过的服务

	public static class ServiceEntity implements Parcelable {
		public String audit;
		public String gradeId;
		public String gradeName;
		public String money;// 金额
		public String detail;
		public String year;
		public String staff;// 配备人员
		public String auditTime;// 认证时间
		public String expireTime;// 过期时间
		/**
		 * UI expansion flag. writeToParcel skips it, so a copy rebuilt from a parcel always starts
		 * collapsed.
		 */
		public boolean isExpand;// 是否展开

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel p, int i) {
			p.writeString(audit);
			p.writeString(gradeId);
			p.writeString(gradeName);
			p.writeString(money);
			p.writeString(detail);
			p.writeString(year);
			p.writeString(staff);
			p.writeString(auditTime);
			p.writeString(expireTime);
		}

		/**
		 * Reads the nine strings in exactly the order they were written, audit through expireTime.
		 * Adding a field means changing both methods together.
		 */
		private ServiceEntity(Parcel p) {
			audit = p.readString();
			gradeId = p.readString();
			gradeName = p.readString();
			money = p.readString();
			detail = p.readString();
			year = p.readString();
			staff = p.readString();
			auditTime = p.readString();
			expireTime = p.readString();
		}

		public ServiceEntity() {
		}

		public static final Parcelable.Creator<ServiceEntity> CREATOR = new Parcelable.Creator<ServiceEntity>() {
			@Override
			public ServiceEntity createFromParcel(Parcel p) {
				return new ServiceEntity(p);
			}

			@Override
			public ServiceEntity[] newArray(int size) {
				return new ServiceEntity[size];
			}
		};

	}
}
