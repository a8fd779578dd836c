/*
 * Holds a user's profile details. Fastjson binds it from JSON, mapping the avatar and agroup_id
 * keys, and it travels between Android components as a Parcelable. A Parcel holds no field names,
 * so the Parcel constructor and writeToParcel must list the same fields in the same order and with
 * the same types. A new field has to go in at the same position on both sides, or every later
 * value shifts. The ENTER_TYPE_* int constants sit beside enterType, which is held as a String.
 */
package com.brivilio.novelfull.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 个人资料
 *
 */
public class AccountInfoEntity implements Parcelable {
    /**
     * 企业认证
     */
    public static final int ENTER_TYPE_COMPANY = 5;
    /**
     * 医院认证
     */
    public static final int ENTER_TYPE_HOSPITAL = 183;
    /**
     * 科室认证
     */
    public static final int ENTER_TYPE_SECTION = 185;
    /**
     * 检验所认证
     */
    public static final int ENTER_TYPE_LAB = 187;
    // 上传头像
    private String uploadAvatar = "";
    // 头像
    @JSONField(name = "avatar")
    private String avatarUrl = "";
    // 真实姓名
    private String realName = "";
    // 个人主页
    private String homePage = "";
    // 个人网站
    private String webSite = "";
    // 个人简介
    private String intro = "";
    // 电话
    private String phone = "";
    // 邮箱
    private String email = "";
    // 职务
    private String position = "";
    // 公司
    private String company = "";
    // 行业
    private String industry = "";
    // 联系
    private String contact = "";
    // 行业ID
    private String industryId = "";
    // 职称ID
    private String jobTitleId = "";
    // 行政职务ID
    private String administrativeJobId = "";
    // 个人类型
    private String enterType = "";

    /**
     * 是否绑定过第三方账号
     **/
    private int isBindThird;

    /**
     * Fields from here down have no initializer, so they start as null or 0 rather than the empty
     * strings used above.
     */
    private String placeStr;
    private String posTitle;
    @JSONField(name = "agroup_id")
    private int agroupId;
    /**
     * Separate from realName; the two are stored and parceled independently.
     */
    private String name;
    private String skill;
    private String workTimeStart;
    private String workTimeEnd;
    // 工作单位末级名称
    private String hospital;
    // 工作单位附属名称
    private String divisionName;
    // 职称名称
    private String jobTitle;
    // 专家:医院认证状态
    private int hosAuth;
    // 专家:科室认证状态
    private int divAuth;

    public String getAdministrativeJobId() {
        return administrativeJobId;
    }

    /**
     * Stays 0 unless JSON key agroup_id or the setter supplies a value.
     */
    public int getAgroupId() {
        return agroupId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCompany() {
        return company;
    }

    public String getContact() {
        return contact;
    }

    public int getDivAuth() {
        return divAuth;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Held as a String while the ENTER_TYPE_* constants are ints, so a value such as "183" must be
     * parsed before comparing it with ENTER_TYPE_HOSPITAL.
     */
    public String getEnterType() {
        return enterType;
    }

    public String getHomePage() {
        return homePage;
    }

    public int getHosAuth() {
        return hosAuth;
    }

    public String getHospital() {
        return hospital;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIndustryId() {
        return industryId;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsBindThird() {
        return isBindThird;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getJobTitleId() {
        return jobTitleId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlaceStr() {
        return placeStr;
    }

    public String getPosTitle() {
        return posTitle;
    }

    public String getPosition() {
        return position;
    }

    public String getRealName() {
        return realName;
    }

    public String getSkill() {
        return skill;
    }

    /**
     * Separate from avatarUrl; only avatarUrl is mapped from the avatar JSON key.
     */
    public String getUploadAvatar() {
        return uploadAvatar;
    }

    public String getWebSite() {
        return webSite;
    }

    public String getWorkTimeEnd() {
        return workTimeEnd;
    }

    public String getWorkTimeStart() {
        return workTimeStart;
    }

    public void setAdministrativeJobId(String administrativeJobId) {
        this.administrativeJobId = administrativeJobId;
    }

    public void setAgroupId(int agroupId) {
        this.agroupId = agroupId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDivAuth(int divAuth) {
        this.divAuth = divAuth;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnterType(String enterType) {
        this.enterType = enterType;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public void setHosAuth(int hosAuth) {
        this.hosAuth = hosAuth;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsBindThird(int isBindThird) {
        this.isBindThird = isBindThird;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setJobTitleId(String jobTitleId) {
        this.jobTitleId = jobTitleId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlaceStr(String placeStr) {
        this.placeStr = placeStr;
    }

    public void setPosTitle(String posTitle) {
        this.posTitle = posTitle;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setUploadAvatar(String uploadAvatar) {
        this.uploadAvatar = uploadAvatar;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public void setWorkTimeEnd(String workTimeEnd) {
        this.workTimeEnd = workTimeEnd;
    }

    public void setWorkTimeStart(String workTimeStart) {
        this.workTimeStart = workTimeStart;
    }

    @Override
    public String toString() {
        // Prints only the first fifteen fields, ending with administrativeJobId; the fields
        // declared after it are left out.
        return "AccountInfoEntity [uploadAvatar=" + uploadAvatar + ", avatarUrl=" + avatarUrl + ", realName=" + realName + ", homePage=" + homePage
                + ", webSite=" + webSite + ", intro=" + intro + ", phone=" + phone + ", email=" + email + ", position=" + position + ", company="
                + company + ", industry=" + industry + ", contact=" + contact + ", industryId=" + industryId + ", jobTitleId=" + jobTitleId
                + ", administrativeJobId=" + administrativeJobId + "]";
    }

    /**
     * 0 means the parceled data carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. industryId, jobTitleId and
     * administrativeJobId are not read, so after a round trip they keep their empty-string
     * initializers.
     */
    public AccountInfoEntity(Parcel in) {
        uploadAvatar = in.readString();
        avatarUrl = in.readString();
        realName = in.readString();
        homePage = in.readString();
        webSite = in.readString();
        intro = in.readString();
        phone = in.readString();
        email = in.readString();
        position = in.readString();
        company = in.readString();
        industry = in.readString();
        contact = in.readString();

        // enterType follows contact directly because the three ID fields are skipped on both
        // sides.
        enterType = in.readString();
        // Ints and strings interleave here, and reading one as the other would shift every later
        // field.
        isBindThird = in.readInt();
        placeStr = in.readString();
        posTitle = in.readString();

        agroupId = in.readInt();
        name = in.readString();
        skill = in.readString();
        workTimeStart = in.readString();
        workTimeEnd = in.readString();
        hospital = in.readString();
        divisionName = in.readString();
        jobTitle = in.readString();
        hosAuth = in.readInt();
        divAuth = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor: twelve strings, then enterType,
        // isBindThird, placeStr, posTitle and agroupId, then seven strings, then hosAuth and
        // divAuth.
        dest.writeString(uploadAvatar);
        dest.writeString(avatarUrl);
        dest.writeString(realName);
        dest.writeString(homePage);
        dest.writeString(webSite);
        dest.writeString(intro);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(position);
        dest.writeString(company);
        dest.writeString(industry);
        dest.writeString(contact);

        dest.writeString(enterType);

        dest.writeInt(isBindThird);

        // placeStr and posTitle may still be null; writeString accepts null and readString returns
        // it as null.
        dest.writeString(placeStr);
        dest.writeString(posTitle);

        dest.writeInt(agroupId);
        dest.writeString(name);
        dest.writeString(skill);
        dest.writeString(workTimeStart);
        dest.writeString(workTimeEnd);
        dest.writeString(hospital);
        dest.writeString(divisionName);
        dest.writeString(jobTitle);

        dest.writeInt(hosAuth);
        dest.writeInt(divAuth);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<AccountInfoEntity> CREATOR = new Parcelable.Creator<AccountInfoEntity>() {

        @Override
        public AccountInfoEntity[] newArray(int size) {
            // Used when unparcelling typed arrays; the slots start null.
            return new AccountInfoEntity[size];
        }

        @Override
        public AccountInfoEntity createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor so all read logic stays in one place.
            return new AccountInfoEntity(in);
        }
    };

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this restores
     * it for plain construction and for JSON binding.
     */
    public AccountInfoEntity() {

    }
}
