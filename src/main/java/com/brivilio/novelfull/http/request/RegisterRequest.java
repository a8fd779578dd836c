/*
 * Builds the form fields for a registration request typed on AccountEntity. getRequestParams reads
 * the RegisterEntity passed as args[0] and writes the region fields first. The entity's type then
 * picks one of five private helpers, each adding its type-specific fields to the same map. After
 * that the contact, login and agreement fields are appended whatever the type was. The helpers
 * write only into the map they are handed and return nothing, so all of them run before the map is
 * returned, and getRequestPath names the fixed registration endpoint.
 */
package com.brivilio.novelfull.http.request;

import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.entity.RegisterEntity;
import com.brivilio.novelfull.http.BaseDataModel;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest extends BaseDataModel<AccountEntity> {
    public RegisterRequest(String tag, Object... args) {
        super(tag, args);
    }

    /**
     * Type 1 is the only branch that puts the person's own name into realname and the only one
     * that sends division_id; userType and agroupId are both fixed at 1.
     */
    private void initPersonalParams(Map<String, String> params, RegisterEntity reg) {
        params.put("personal_type", reg.getPersonalType());                 //个人类型
        params.put("workplace", reg.getWorkplaceType());                    //工作场所
        params.put("yy_name", reg.getHospitalName());                       //医院名称
        params.put("division_name", reg.getDepartmentName());               //科室名称
        params.put("industry_id", reg.getDepartmentId());                   //科室id
        params.put("dw_name", reg.getUnitName());                           //单位名称
        params.put("job", reg.getJobId());                                  //工作类别
        params.put("job_name", reg.getProfession());                        //专业
        params.put("title", reg.getWebsiteName());                          //职称
        params.put("realname", reg.getRealName());                          //真实姓名

        params.put("userType", "1");                                        //用户类型
        params.put("agroupId", "1");                                        //用户分组
        params.put("division_id", reg.getDivisionId());                     //院系id
    }

    /**
     * Type 2 puts the unit name into realname and moves the person's name to contacts; userType
     * and agroupId are both 5.
     */
    private void initEnterpriseParams(Map<String, String> params, RegisterEntity reg) {
        params.put("realname", reg.getUnitName());                          //单位名称
        params.put("division_name", reg.getDepartmentName());               //所属部门
        params.put("industry_id", reg.getDepartmentId());                   //所属行业
        params.put("contacts", reg.getRealName());                          //联系人

        params.put("userType", "5");                                        //用户类型
        params.put("agroupId", "5");                                        //用户分组
    }

    /**
     * Type 5 sends the same keys as type 2 and differs only by agroupId 185.
     */
    private void initDepartmentParams(Map<String, String> params, RegisterEntity reg) {
        params.put("realname", reg.getUnitName());                          //单位名称
        params.put("division_name", reg.getDepartmentName());               //所属部门
        params.put("industry_id", reg.getDepartmentId());                   //所属行业
        params.put("contacts", reg.getRealName());                          //联系人

        params.put("userType", "5");                                        //用户类型
        params.put("agroupId", "185");                                      //用户分组
    }

    /**
     * Type 3 sends the same keys as types 2 and 5, with agroupId 183.
     */
    private void initHospitalParams(Map<String, String> params, RegisterEntity reg) {
        params.put("realname", reg.getUnitName());                          //单位名称
        params.put("division_name", reg.getDepartmentName());               //科室名称
        params.put("industry_id", reg.getDepartmentId());                   //所属科室
        params.put("contacts", reg.getRealName());                          //联系人

        params.put("userType", "5");                                        //用户类型
        params.put("agroupId", "183");                                      //用户分组
    }

    /**
     * Type 4 sends only the lab name and contact, with no division_name or industry_id, under
     * agroupId 187.
     */
    private void initLabParams(Map<String, String> params, RegisterEntity reg) {
        params.put("realname", reg.getUnitName());                          //实验室名称
        params.put("contacts", reg.getRealName());                          //联系人

        params.put("userType", "5");                                        //用户类型
        params.put("agroupId", "187");                                      //用户分组
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();

        // If the first argument is not a RegisterEntity the cast throws ClassCastException, and
        // with no arguments the index throws ArrayIndexOutOfBoundsException.
        RegisterEntity reg = (RegisterEntity) args[0];

        params.put("prov", reg.getProvinceId());                            //省
        params.put("city", reg.getCityId());                                //市
        params.put("area", reg.getCountyId());                              //县
        // A type outside 1 to 5 matches no branch, so the request goes out without userType or
        // agroupId. For example, type 3 calls initHospitalParams and sends userType 5 with
        // agroupId 183.
        if (reg.getType() == 1) {
            initPersonalParams(params, reg);
        } else if (reg.getType() == 2) {
            initEnterpriseParams(params, reg);
        } else if (reg.getType() == 5) {
            initDepartmentParams(params, reg);
        } else if (reg.getType() == 3) {
            initHospitalParams(params, reg);
        } else if (reg.getType() == 4) {
            initLabParams(params, reg);
        }
        // None of these keys is written by the helpers, so putting them after the branch
        // overwrites nothing. A null getter result is still stored as a key, because HashMap keeps
        // null values.
        params.put("applyCode", reg.getDomain());                           //短域名
        params.put("job_title", reg.getJobTitleId());                       //职务职称
        params.put("position", reg.getAdministrationPosition());            //管理职务
        params.put("email", reg.getEmail());                                //邮箱
        params.put("phone", reg.getPhoneNum());                             //手机号
        params.put("phoneCode", reg.getPhoneCode());                        //手机验证码
        params.put("password", reg.getPwd());                               //登录密码

        // Sent as a fixed value for every type.
        params.put("agree","on");

        return params;
    }

    @Override
    protected String getRequestPath() {
        return "https://www.portal.example/app/apps/reg.php";
    }
}
