/*
 * A member's avatar, name, introduction and list of offered services. Each ServiceEntity in that
 * list can travel in a parcel.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MemberServiceEntity {
	public String avatar; // 头像
	public String realname; // 名称
	public String introduction; // 介绍

	public List<ServiceEntity> serviceList = new ArrayList<>(); // 服务

	public static class ServiceEntity implements Parcelable {
		public String id; // 服务id
		public String staff; // 配备人员
		public String audit; // 审核状态
		public String gradeName; // 服务名
		public String year; // 时间

		public ServiceEntity() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes in the order id, gradeName, year, staff, audit, which differs from the
		 * declaration order. The Parcel constructor reads in the same order.
		 */
		@Override
		public void writeToParcel(Parcel p, int i) {
			p.writeString(id);
			p.writeString(gradeName);
			p.writeString(year);
			p.writeString(staff);
			p.writeString(audit);
		}

		/**
		 * Public, so other code can also build an instance from a parcel positioned at these five
		 * strings, read in the write order.
		 */
		public ServiceEntity(Parcel p) {
			id = p.readString();
			gradeName = p.readString();
			year = p.readString();
			staff = p.readString();
			audit = p.readString();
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
