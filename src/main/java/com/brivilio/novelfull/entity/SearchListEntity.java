/*
 * Holds a combined search response. Videos, courses and sops are lists of MallItemEntity, and six
 * more lists each use their own entity type. Every list has an int total beside it. Each list
 * starts as null and each total as 0, so a caller must null-check a list before using it and
 * cannot tell a total of 0 from an absent one. A list and its total are set separately, and
 * nothing here ties a total to the size of its list.
 */
package com.brivilio.novelfull.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class SearchListEntity {
	
 	/**
 	 * Filled from the JSON key videoData rather than videos; the other fields have no annotation
 	 * and bind under their own names.
 	 */
 	@JSONField(name="videoData")
 	private ArrayList<MallItemEntity> videos = null;
 	private ArrayList<MallItemEntity> cources = null;
 	private ArrayList<MallItemEntity> sops = null;
 	/**
 	 * Totals for the first three lists; the underscore names carry through to getters and setters
 	 * such as getTotal_video.
 	 */
 	private int total_video;
 	private int total_cource;
 	private int total_sop;
 	
 	/**
 	 * Lists for the other six result kinds, each typed with its own entity class.
 	 */
 	private ArrayList<DoctorEntity> doctors = null;
 	private ArrayList<DepartEntity> departments = null;
 	private ArrayList<HospitalEntity> hospitals = null;
 	private ArrayList<EnterpriseEntity> enterprises = null;
 	private ArrayList<ConsultEntity> consults = null;
 	private ArrayList<LaboratoryEntity> laborators = null;
 	
 	/**
 	 * Totals for those six lists, in the same order as the list fields above.
 	 */
 	private int total_doctor;
 	private int total_department;
 	private int total_hospital;
 	private int total_enterprise;
 	private int total_consult;
 	private int total_laborators;
	
	public ArrayList<ConsultEntity> getConsults() {
		return consults;
	}
	public ArrayList<MallItemEntity> getCources() {
		return cources;
	}
	public ArrayList<DepartEntity> getDepartments() {
		return departments;
	}
	public ArrayList<DoctorEntity> getDoctors() {
		return doctors;
	}
	public ArrayList<EnterpriseEntity> getEnterprises() {
		return enterprises;
	}
	public ArrayList<HospitalEntity> getHospitals() {
		return hospitals;
	}
	public ArrayList<LaboratoryEntity> getLaborators() {
		return laborators;
	}
	
	public ArrayList<MallItemEntity> getSops() {
		return sops;
	}
	
	public int getTotal_consult() {
		return total_consult;
	}
	public int getTotal_cource() {
		return total_cource;
	}
	public int getTotal_department() {
		return total_department;
	}
	public int getTotal_doctor() {
		return total_doctor;
	}
	public int getTotal_enterprise() {
		return total_enterprise;
	}
	public int getTotal_hospital() {
		return total_hospital;
	}
	public int getTotal_laborators() {
		return total_laborators;
	}
	public int getTotal_sop() {
		return total_sop;
	}
	public int getTotal_video() {
		return total_video;
	}
	public ArrayList<MallItemEntity> getVideos() {
		return videos;
	}
	public void setConsults(ArrayList<ConsultEntity> consults) {
		this.consults = consults;
	}
	public void setCources(ArrayList<MallItemEntity> cources) {
		this.cources = cources;
	}
	public void setDepartments(ArrayList<DepartEntity> departments) {
		this.departments = departments;
	}
	public void setDoctors(ArrayList<DoctorEntity> doctors) {
		this.doctors = doctors;
	}
	public void setEnterprises(ArrayList<EnterpriseEntity> enterprises) {
		this.enterprises = enterprises;
	}
	
	/**
	 * Setter names follow the field names exactly as spelled, and fastjson bean binding matches on
	 * those names.
	 */
	public void setLaborators(ArrayList<LaboratoryEntity> laborators) {
		this.laborators = laborators;
	}
	public void setHospitals(ArrayList<HospitalEntity> hospitals) {
		this.hospitals = hospitals;
	}
	
	public void setSops(ArrayList<MallItemEntity> sops) {
		this.sops = sops;
	}
	public void setTotal_consult(int total_consult) {
		this.total_consult = total_consult;
	}
	public void setTotal_cource(int total_cource) {
		this.total_cource = total_cource;
	}
	public void setTotal_department(int total_department) {
		this.total_department = total_department;
	}
	public void setTotal_doctor(int total_doctor) {
		this.total_doctor = total_doctor;
	}
	public void setTotal_enterprise(int total_enterprise) {
		this.total_enterprise = total_enterprise;
	}
	public void setTotal_hospital(int total_hospital) {
		this.total_hospital = total_hospital;
	}
	public void setTotal_laborators(int total_laborators) {
		this.total_laborators = total_laborators;
	}
	public void setTotal_sop(int total_sop) {
		this.total_sop = total_sop;
	}
	public void setTotal_video(int total_video) {
		this.total_video = total_video;
	}
	public void setVideos(ArrayList<MallItemEntity> videos) {
		this.videos = videos;
	}
}
