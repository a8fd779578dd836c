/*
 * Collects where a personal registrant works and passes it to the next registration screen. The
 * user picks a region, names a hospital or other unit, and picks a job title and an administrative
 * job. In hospital mode a department is also required. In the other mode a major is chosen by
 * drilling down a tree of nested dialogs. Picker lists are loaded on first tap and reused
 * afterwards; the base class supplies the region, department, title and job lists and reports
 * picks back through the on…Selected callbacks. nextStep validates the fields in a fixed order,
 * copies the chosen ids into the RegisterEntity received from the previous screen and opens
 * FillInRegisterPersonalInfoActivity with it.
 */
package com.brivilio.novelfull.activity.register;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.adapter.MajorAdapter;
import com.brivilio.novelfull.entity.BaseMajorItem;
import com.brivilio.novelfull.entity.CityEntity;
import com.brivilio.novelfull.entity.CountyEntity;
import com.brivilio.novelfull.entity.ItemEntity;
import com.brivilio.novelfull.entity.ItemMajorEntity;
import com.brivilio.novelfull.entity.ItemSelectEntity;
import com.brivilio.novelfull.entity.ProvinceEntity;
import com.brivilio.novelfull.entity.RegisterEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.MajorRequest;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.widget.NormalEditView;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.dialogs.ListViewDialog;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class PersonalRegisterTypeActivity extends BaseRegisterInfoActivity implements
        TopNavigationBar.OnLeftBtnClickedListener, View.OnClickListener, Observer {

    /**
     * Used as the request tag for the major request and for the base-class loads, so onStop can
     * cancel all of them by this one value.
     */
    private static final String TAG = PersonalRegisterTypeActivity.class.getSimpleName();

    /**
     * True selects the hospital path: the department is required and the major item is hidden.
     * False selects the unit path, which uses the major instead. Only a tap on is_hospital_tv
     * flips it.
     */
    private boolean mIsInHospital = true;

    private NormalEditView mCityItem;
    private NormalEditView mUnitItem;
    private NormalEditView mDepartmentItem;
    private NormalEditView mJobTitleItem;
    private NormalEditView mMajorItem;
    private NormalEditView mAdministrativeJobItem;

    private TextView mIsHospitalTv;
    private View mDividerView;
    private View mDividerView2;

    /**
     * Cached top level of the major tree. It stays null until requestMajor succeeds, and later
     * taps open the dialog from this cache without a new request.
     */
    private ArrayList<ItemMajorEntity> mMajorList;

    /**
     * Received from the launching screen under "register". nextStep writes into it without a null
     * check, so the caller must always supply it.
     */
    private RegisterEntity mRegisterEntity;

    private RequestQueue mRequestQueue;

    /**
     * The committed path of majors, from the top level down to a leaf. It is replaced only when a
     * leaf is confirmed, so leaving the drill-down halfway keeps the earlier choice. getMajorName
     * and getMajorId both read it.
     */
    private ArrayList<ItemMajorEntity> mChoiceMajorList = new ArrayList<>();
    /**
     * The path being built while the user drills down. It is cleared on each top-level confirm and
     * copied into mChoiceMajorList once a leaf is reached.
     */
    private ArrayList<ItemMajorEntity> mTempMajorList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets update() finish this screen when the shared Session reports the exit action.
        // onDestroy removes the observer so the singleton stops holding this activity.
        Session.getInstance().addObserver(this);
        setContentView(R.layout.activity_personal_register_type);
        mRegisterEntity = getIntent().getParcelableExtra("register");

        mRequestQueue = Volley.newRequestQueue(this);

        TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);

        mIsHospitalTv = (TextView) findViewById(R.id.is_hospital_tv);
        mIsHospitalTv.setOnClickListener(this);

        // createNormalEdit routes each item's taps to onClick. The unit item gets a listener too,
        // but onClick has no case for it, so its taps do nothing there.
        mMajorItem = createNormalEdit(R.id.major_item);
        mCityItem = createNormalEdit(R.id.city_item);

        mUnitItem = createNormalEdit(R.id.unit_item);
        mDepartmentItem = createNormalEdit(R.id.department_item);
        mJobTitleItem = createNormalEdit(R.id.title_item);
        mAdministrativeJobItem = createNormalEdit(R.id.administrative_job_item);
        mDividerView = findViewById(R.id.divider_line_View);
        mDividerView2 = findViewById(R.id.major_line);
        mMajorItem.setOnClickListener(this);

        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextStep();
            }
        });
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    private NormalEditView createNormalEdit(int id) {
        NormalEditView normalEdit = (NormalEditView) findViewById(id);
        normalEdit.setOnClickListener(this);
        return normalEdit;
    }

    @Override
    public void onClick(View v) {
        // Each picker works the same way: the first tap with no list loads it, tagged with TAG,
        // and once a list is held the tap opens the selection dialog directly.
        switch (v.getId()) {
            case R.id.city_item:
                if (getProvinceList() == null) {
                    loadProvinces(TAG);
                } else {
                    showProvinceDialog(getProvinceList());
                }
                break;
            case R.id.is_hospital_tv:
                mIsInHospital = !mIsInHospital;
                setHospitalState(mIsInHospital);
                break;
            case R.id.major_item:
                if (mMajorList == null) {
                    requestMajor();
                } else {
                    showMajorDialog(mMajorList, true);
                }
                break;
            case R.id.department_item:
                // Department taps are ignored outside hospital mode, where setHospitalState also
                // hides the item.
                if (mIsInHospital) {
                    if (getDepartmentList() == null) {
                        loadDepartments(TAG);
                    } else {
                        MyLog.d("获得getDepartmentList()的数量为" + getDepartmentList());
                        showDepartmentDialog(getDepartmentList());
                    }
                }
                break;
            case R.id.title_item:
                if (getJobTitleList() == null) {
                    loadJobTitles(TAG);
                } else {
                    showJobTitleDialog(getJobTitleList());
                }
                break;
            case R.id.administrative_job_item:
                if (getAdministrativeJobList() == null) {
                    loadAdministrativeJobs(TAG);
                } else {
                    showAdministrativeJobDialog(getAdministrativeJobList());
                }
                break;
        }
    }

    @Override
    protected void onStop() {
        // Cancels pending work tagged with TAG, both in this screen's own Volley queue and through
        // the base class, once the screen is no longer visible.
        mRequestQueue.cancelAll(TAG);
        cancelRequests(TAG);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Session.getInstance().deleteObserver(this);
        mRequestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onDepartmentSelected(ItemEntity department) {
        mDepartmentItem.setTextContent(department.getName());
    }

    @Override
    protected void onJobTitleSelected(ItemSelectEntity jobTitle) {
        mJobTitleItem.setTextContent(jobTitle.getName());
    }

    @Override
    protected void onAdministrativeJobSelected(ItemSelectEntity job) {
        mAdministrativeJobItem.setTextContent(job.getName());
    }

    @Override
    protected void onRegionSelected(ProvinceEntity province, CityEntity city, CountyEntity county) {

        if (province == null) {
            return;
        }

        if (city != null) {
            if (county != null) {
                mCityItem.setTextContent(province.getName() + city.getName() + county.getName());
            } else {
                mCityItem.setTextContent(province.getName() + city.getName());
            }
        } else {
            mCityItem.setTextContent(province.getName());
        }
    }

    /**
     * Checks run in order and stop at the first failure, whose message the helper shows: city,
     * then unit, then department (hospital mode only), then job title, then administrative job.
     * checkNotEmpty returns true when the value is empty, and validateUserName returns false when
     * the value is rejected.
     */
    private void nextStep() {

        if (checkNotEmpty(mCityItem.getTextContent(), "请选择城市!")) {
            return;
        }

        String unit = mUnitItem.getEditContent();
        String department = mDepartmentItem.getTextContent();
        if (mIsInHospital) {
            if (!validateUserName(unit, "请填写所在医院!", "医院")) {
                return;
            } else {
                if (checkNotEmpty(department, "请选择科室")) {
                    return;
                }
            }
        } else {
            if (!validateUserName(unit, "请填写所在单位！", "单位")) {
                return;
            }
        }

        if (checkNotEmpty(mJobTitleItem.getTextContent(), "请选择职称！")) {
            return;
        }

        if (checkNotEmpty(mAdministrativeJobItem.getTextContent(), "请选择行政职务！")) {
            return;
        }


        // Each region id is copied only for a level that was picked, so a level left unchosen
        // keeps whatever value the entity already held.
        if (getProvinceEntity() != null) {
            mRegisterEntity.setProvinceId(getProvinceEntity().getId());
        }
        if (getCityEntity() != null) {
            mRegisterEntity.setCityId(getCityEntity().getId());
        }
        if (getCountyEntity() != null) {
            mRegisterEntity.setCountyId(getCountyEntity().getId());
        }
        // The workplace type is "1" for a hospital and "2" for any other unit. The unit text goes
        // to the hospital-name or the unit-name field to match.
        if (mIsInHospital) {
            mRegisterEntity.setWorkplaceType("1");
            mRegisterEntity.setHospitalName(unit);
            mRegisterEntity.setDepartmentName(department);
            // Relies on a department entity having been picked; the text check on the department
            // above is what stands for that.
            mRegisterEntity.setDepartmentId(getDepartmentEntity().getId());
        } else {
            mRegisterEntity.setWorkplaceType("2");
            mRegisterEntity.setUnitName(unit);
            // The major goes where PersonalRegisterType2Activity sends it.
            mRegisterEntity.setDepartmentName(getMajorName());
            mRegisterEntity.setDivisionId(getMajorId());
        }

        // The title and job ids come from the picked entities, which the earlier text checks take
        // as proof that a pick was made.
        mRegisterEntity.setJobTitleId(getJobTitleEntity().getId());
        mRegisterEntity.setAdministrationPosition(getAdministrativeJobEntity().getId());

        Bundle bundle = new Bundle();
        bundle.putParcelable("register", mRegisterEntity);
        openActivity(FillInRegisterPersonalInfoActivity.class, bundle);
    }

    /**
     * Keeps a progress dialog up until the reply arrives. On success the top level is cached in
     * mMajorList and the first dialog opens at once.
     */
    private void requestMajor() {
        showProgressDialog();
        MajorRequest request = new MajorRequest(TAG);
        request.send(new BaseDataModel.RequestCallback<BaseMajorItem>() {
            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                showMessage(error, true);
            }

            @Override
            public void onSuccess(BaseMajorItem data) {
                mMajorList = data.getList();
                MyLog.i(mMajorList.toString());
                dismissProgressDialog();
                showMajorDialog(mMajorList, true);
            }
        });
    }

    /**
     * 设置是否在医院
     */
    private void setHospitalState(boolean isInHospital) {
        // The label shows the string for the opposite state, so it reads as the switch to the
        // other mode.
        mIsHospitalTv.setText(getString(isInHospital ? R.string.not_in_hospital : R.string.is_in_hospital));
        // Paint.setFlags replaces every paint flag with underline alone, so anti-aliasing has to
        // be turned back on in the next call.
        mIsHospitalTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
        mIsHospitalTv.getPaint().setAntiAlias(true);//抗锯齿
        mUnitItem.setTitle(isInHospital ? R.string.work_hospital : R.string.work_unit);
        // Department and its divider show only in hospital mode; major and its divider show only
        // in unit mode.
        mDepartmentItem.setVisibility(isInHospital ? View.VISIBLE : View.GONE);
        mDividerView.setVisibility(isInHospital ? View.VISIBLE : View.GONE);
        mMajorItem.setVisibility(isInHospital ? View.GONE : View.VISIBLE);
        mDividerView2.setVisibility(isInHospital ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows one level of the major tree; isFirst marks the top level. For example, confirming
     * "Medicine", which has children, stores [Medicine] and opens its children. Confirming
     * "Cardiology" there, whose list is null, makes the path [Medicine, Cardiology], commits it
     * and shows "Medicine-Cardiology".
     */
    private void showMajorDialog(ArrayList<ItemMajorEntity> majorList, boolean isFirst) {
        final MajorAdapter<ItemMajorEntity> adapter = new MajorAdapter<>(this);
        adapter.addItem(majorList);
        final ListViewDialog dialog = new ListViewDialog(this, adapter);
        dialog.setTitle("专业");
        dialog.setOnPositiveListener(new ListViewDialog.OnPositiveListener() {
            @Override
            public void positive() {
                // Only the top level resets the path, so deeper levels append to what the levels
                // above added.
                if (isFirst) {
                    mTempMajorList.clear();
                }
                ItemMajorEntity itemEntity = adapter.getItemEntity();
                if (itemEntity != null) {
                    mTempMajorList.add(itemEntity);
                    // A null child list and an empty one are both treated as a leaf, and either
                    // one commits the path.
                    if (itemEntity.getList() == null) {
                        dialog.dismiss();
                        mChoiceMajorList.clear();
                        for (int i = 0; i < mTempMajorList.size(); i++) {
                            mChoiceMajorList.add(mTempMajorList.get(i));
                        }
                        mMajorItem.setTextContent(getMajorName());
                        return;
                    }
                    if (itemEntity.getList().size() == 0) {
                        dialog.dismiss();
                        mChoiceMajorList.clear();
                        for (int i = 0; i < mTempMajorList.size(); i++) {
                            mChoiceMajorList.add(mTempMajorList.get(i));
                        }
                        mMajorItem.setTextContent(getMajorName());
                        return;
                    }
                    dialog.dismiss();
                    // Opens the next level with the children; isFirst is false, so the path built
                    // so far is kept.
                    showMajorDialog(itemEntity.getList(), false);
                } else {
                    // Confirming with nothing selected just closes the dialog. The committed
                    // choice is left unchanged, and any partial path is cleared at the next
                    // top-level confirm.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Joins the committed names with "-", so [Surgery, Orthopedics] gives "Surgery-Orthopedics".
     * One entry has no dash, and an empty path gives "".
     */
    private String getMajorName() {
        int size = mChoiceMajorList.size();
        String majorName = "";
        for (int i = 0; i < size; i++) {
            majorName += mChoiceMajorList.get(i).getName();
            if (i < size -1) {
                majorName += "-";
            }
        }
        return majorName;
    }

    /**
     * Joins the chosen path's ids with '#', so ids 3 and 17 give "3#17", and an empty path gives "".
     */
    private String getMajorId() {
        String ids = "";
        for (int i = 0; i < mChoiceMajorList.size(); i++) {
            ids += (i > 0 ? "#" : "") + mChoiceMajorList.get(i).getId();
        }
        return ids;
    }

    @Override
    public void update(Observable observable, Object data) {
        SessionInfo session = (SessionInfo) data;
        switch (session.getAction()) {
            // request to close the registration screens
            case Session.ACTION_EXIT_REGISTER_ACTIVITYS:
                finish();
                break;
        }
    }
}
