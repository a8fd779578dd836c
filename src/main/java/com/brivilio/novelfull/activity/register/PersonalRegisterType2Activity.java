/*
 * Collects a personal registrant's region, work unit and either job title, administrative post and
 * major or a profession, writes them into the RegisterEntity passed in under the "register" extra,
 * and forwards it to FillInRegisterPersonalInfoActivity. Clicks on a field either show a cached
 * pick list or fetch it first: region, job-title and administrative-job lists are stored by the
 * base class, and the major list is stored here in mMajorList. The major dialog reopens itself one
 * level deeper until a leaf is picked, building the chosen path in mTempMajorList. The activity
 * joins the Session observers in onCreate and leaves in onDestroy, finishing itself when the
 * exit-register action is broadcast.
 */
package com.brivilio.novelfull.activity.register;

import android.os.Bundle;
import android.view.View;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.adapter.MajorAdapter;
import com.brivilio.novelfull.adapter.SelectAdapter;
import com.brivilio.novelfull.entity.BaseMajorItem;
import com.brivilio.novelfull.entity.CityEntity;
import com.brivilio.novelfull.entity.CountyEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.ItemEntity;
import com.brivilio.novelfull.entity.ItemMajorEntity;
import com.brivilio.novelfull.entity.ItemSelectEntity;
import com.brivilio.novelfull.entity.ProvinceEntity;
import com.brivilio.novelfull.entity.RegisterEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.MajorRequest;
import com.brivilio.novelfull.http.request.PositionRequest;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.widget.NormalEditView;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.dialogs.ListViewDialog;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 个人注册 页面
 */
public class PersonalRegisterType2Activity extends BaseRegisterInfoActivity implements TopNavigationBar.OnLeftBtnClickedListener, View.OnClickListener, Observer {


    /**
     * Tags every request this screen starts, so onStop can cancel exactly those by the same value.
     */
    private static final String TAG = PersonalRegisterType2Activity.class.getSimpleName();

    /*地市（必填）*/
    private NormalEditView mCityItem;

    /*单位（必填）*/
    private NormalEditView mUnitItem;

    /*职称（必填）*/
    private NormalEditView mJobTitleItem;

    /*行政职务*/
    private NormalEditView mAdministrativeJobItem;

    /**
     * Profession field, read in nextStep instead of the job-title, administrative-job and major
     * fields when mNotPosition is false.
     */
    private NormalEditView mPositionItem;

    /*专业*/
    private NormalEditView mMajorItem;

    /**
     * Created in onCreate and stopped in onDestroy, so its lifetime matches this activity.
     */
    private RequestQueue mRequestQueue;

    /**
     * Carries data entered on earlier screens; nextStep fills in more fields and passes the same
     * object on.
     */
    private RegisterEntity mRegisterEntity;

    /**
     * Top-level majors from the server; stays null until a MajorRequest succeeds, which is how
     * onClick decides whether to fetch.
     */
    private ArrayList<ItemMajorEntity> mMajorList;

    //选择的专业

    private ArrayList<ItemMajorEntity> mChoiceMajorList = new ArrayList<>();
    //临时变量
    private ArrayList<ItemMajorEntity> mTempMajorList = new ArrayList<>();

    //为true时填写职称、行政职务和专业，否则填写职业
    private boolean mNotPosition = false;

    private ItemEntity mPositionEntity;

    private ArrayList<ItemEntity> mPositionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be undone in onDestroy, or the Session would keep notifying a destroyed activity.
        Session.getInstance().addObserver(this);

        setContentView(R.layout.activity_personal_register_type_2);
        // The caller must supply this extra, because the branches below call getPersonalType on it
        // directly.
        mRegisterEntity = getIntent().getParcelableExtra("register");
        mRequestQueue = Volley.newRequestQueue(this);
        TopNavigationBar navigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        navigationBar.setLeftBtnOnClickedListener(this);

        mCityItem = createNormalEdit(R.id.city_item);
        mUnitItem = createNormalEdit(R.id.unit_item);
        mJobTitleItem = createNormalEdit(R.id.job_title_item);
        mAdministrativeJobItem = createNormalEdit(R.id.administrative_job_item);
        mPositionItem = createNormalEdit(R.id.position_item);


        //部分页面根据编号，进行分流处理
        if (mRegisterEntity.getPersonalType().equals("1")) {

            // Only type "1" sets this; types "2" and "3" keep false, so nextStep validates the
            // profession field instead.
            mNotPosition = true;

            // Type "1" shows the major row and its divider and keeps the job-title and
            // administrative-job rows as the layout defines them.
            mMajorItem = createNormalEdit(R.id.major_item);
            mMajorItem.setVisibility(View.VISIBLE);
            findViewById(R.id.major_line).setVisibility(View.VISIBLE);
            navigationBar.setTitle(getString(R.string.personal_register_type_2));
        } else if (mRegisterEntity.getPersonalType().equals("2")) {

            // Types "2" and "3" differ only in the title: both hide job title and administrative
            // job and show the profession field.
            navigationBar.setTitle(getString(R.string.personal_register_type_3));
            mMajorItem = createNormalEdit(R.id.major_item);
            mMajorItem.setVisibility(View.VISIBLE);
            mJobTitleItem.setVisibility(View.GONE);
            mAdministrativeJobItem.setVisibility(View.GONE);
            mPositionItem.setVisibility(View.VISIBLE);

        } else if (mRegisterEntity.getPersonalType().equals("3")) {
            navigationBar.setTitle(getString(R.string.personal_register_type_4));
            mMajorItem = createNormalEdit(R.id.major_item);
            mMajorItem.setVisibility(View.VISIBLE);
            mJobTitleItem.setVisibility(View.GONE);
            mAdministrativeJobItem.setVisibility(View.GONE);
            mPositionItem.setVisibility(View.VISIBLE);
        }

        // Submission goes through nextStep, which stops at the first failing check.
        findViewById(R.id.next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextStep();
            }
        });

    }

    /**
     * 初始化控件，设置点击事件
     */
    private NormalEditView createNormalEdit(int resourceId) {

        // Every field built here routes clicks to this activity's onClick, which dispatches on the
        // view id.
        NormalEditView normalEditView = (NormalEditView) findViewById(resourceId);
        normalEditView.setOnClickListener(this);
        return normalEditView;
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onStop() {
        // Cancels requests tagged TAG in this screen's own Volley queue, then passes the same tag
        // to the base class's cancelRequests.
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
    protected void onAdministrativeJobSelected(ItemSelectEntity entity) {
        mAdministrativeJobItem.setTextContent(entity.getName());
    }

    @Override
    protected void onJobTitleSelected(ItemSelectEntity entity) {
        mJobTitleItem.setTextContent(entity.getName());
    }

    @Override
    protected void onRegionSelected(ProvinceEntity provinceEntity, CityEntity cityEntity, CountyEntity countyEntity) {

        // Without a province nothing is displayed, even if a city or county was passed.
        if (provinceEntity == null) return;

        // Names are joined with no separator, so province "P", city "C" and county "X" show as
        // "PCX".
        if (cityEntity == null) {
            mCityItem.setTextContent(provinceEntity.getName());
        } else
            if (countyEntity == null)
                mCityItem.setTextContent(provinceEntity.getName() + cityEntity.getName());
            else
                mCityItem.setTextContent(provinceEntity.getName() + cityEntity.getName() + countyEntity.getName());
    }

    @Override
    public void update(Observable observable, Object o) {

        // Assumes every notification from the Session carries a SessionInfo.
        SessionInfo info = (SessionInfo) o;
        //退出应用
        if (info.getAction() == Session.ACTION_EXIT_REGISTER_ACTIVITYS) finish();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            //选择城市
            case R.id.city_item:
                // The first click finds no stored list and asks the base class to load it with
                // TAG; later clicks reuse the stored list.
                if (getProvinceList() == null)
                    loadProvinces(TAG);
                else
                    showProvinceDialog(getProvinceList());
                break;

            //选择专业
            case R.id.major_item:
                // mMajorList is set only on a successful request, so after a failure the next
                // click simply tries again.
                if (mMajorList == null)
                    requestMajor();
                else
                    showMajorDialog(mMajorList,true);
                break;

            //选择职称
            case R.id.job_title_item:

                if (getJobTitleList() == null)
                    loadJobTitles(TAG);
                else
                    showJobTitleDialog(getJobTitleList());
                break;

            //选择行政职务
            case R.id.administrative_job_item:

                if (getAdministrativeJobList() == null)
                    loadAdministrativeJobs(TAG);
                else
                    showAdministrativeJobDialog(getAdministrativeJobList());
                break;
        }
    }


    private void nextStep() {

        // Checks run in this order and each returns at the first one that reports true, so only
        // one message is shown at a time.
        if (checkNotEmpty(mCityItem.getTextContent(), "请选择城市!")) return;

        String unit = mUnitItem.getEditContent();
        if (!validateUserName(unit, "请填写所在单位！", "单位")) return;

        if (mNotPosition) {

            if (checkNotEmpty(mJobTitleItem.getTextContent(), "请选择职称！")) return;

            if (checkNotEmpty(mAdministrativeJobItem.getTextContent(), "请选择行政职务！")) return;

            String major = mMajorItem.getTextContent();
            if (checkNotEmpty(major, "请选择专业！")) return;

            // The displayed major path, such as "A-B", is sent as the department name, and the
            // '#'-joined id path as the division id.
            mRegisterEntity.setDepartmentName(major);
            mRegisterEntity.setDivisionId(getMajorId());
            // Relies on the non-empty text checks above as proof that a job title and an
            // administrative job were picked in the base-class dialogs.
            mRegisterEntity.setJobTitleId(getJobTitleEntity().getId());
            mRegisterEntity.setAdministrationPosition(getAdministrativeJobEntity().getId());
        } else {
            String position = mPositionItem.getEditContent();
            if (checkNotEmpty(position, "请选择职业！")) return;
            mRegisterEntity.setProfession(position);

        }

        // Only the levels actually chosen are sent; picking just a province sets the province id
        // and leaves city and county untouched.
        if (getProvinceEntity() != null)
            mRegisterEntity.setProvinceId(
                    getProvinceEntity().getId());

        if (getCityEntity() != null)
            mRegisterEntity.setCityId(
                    getCityEntity().getId());

        if (getCountyEntity() != null)
            mRegisterEntity.setCountyId(
                    getCountyEntity().getId());

        // Workplace type is fixed to "2" for every submission from this screen.
        mRegisterEntity.setWorkplaceType("2");
        mRegisterEntity.setUnitName(unit);
        Bundle bundle = new Bundle();
        bundle.putParcelable("register", mRegisterEntity);
        openActivity(FillInRegisterPersonalInfoActivity.class, bundle);
    }

    /**
     * 请求专业
     */
    private void requestMajor() {
        // The progress dialog is dismissed in both callbacks, so it never outlives the request.
        showProgressDialog();
        new MajorRequest(TAG).send(new BaseDataModel.RequestCallback<BaseMajorItem>() {
            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showMessage(message, true);
            }

            @Override
            public void onSuccess(BaseMajorItem response) {
                mMajorList = response.getList();
                MyLog.i(mMajorList.toString());
                dismissProgressDialog();
                showMajorDialog(mMajorList,true);
            }
        });
    }

    /**
     * 显示专业列表对话框
     *
     * @param list       专业列表
     * @param majorFlage true为初始第一次选择    false表示层级选择
     */
    private void showMajorDialog(final ArrayList<ItemMajorEntity> list,final boolean majorFlage) {

        // Each level gets a fresh adapter holding only that level's entries.
        final MajorAdapter adapter = new MajorAdapter<ItemMajorEntity>(this);
        adapter.addItem(list);

        final ListViewDialog dialog = new ListViewDialog(this, adapter);
        dialog.setTitleContent("专业");

        dialog.setOnPositiveListener(new ListViewDialog.OnPositiveListener() {
            @Override
            public void positive() {

                // Clearing only on the top-level dialog lets deeper levels append to the path
                // already chosen.
                if (majorFlage)
                    mTempMajorList.clear();

                // No selection closes the dialog and leaves the previously confirmed major
                // unchanged.
                ItemMajorEntity entity = adapter.getItemEntity();

                //关闭对话框
                if (entity == null) {
                    dialog.dismiss();
                    return;
                }
                // Example: picking "A", which has children, and then leaf "B" leaves the temp list
                // as [A, B].
                mTempMajorList.add(entity);

                //递归选列表
                if (entity.getList() != null && entity.getList().size() != 0) {


                    // The current level closes before the child level opens with majorFlage false,
                    // so the path is kept.
                    dialog.dismiss();
                    showMajorDialog(entity.getList(),false);

                } else { //选择完毕


                    dialog.dismiss();
                    // The confirmed choice is replaced only once a leaf is reached, so a
                    // drill-down abandoned midway does not change the displayed major.
                    mChoiceMajorList.clear();

                    for(int i = 0; i < mTempMajorList.size(); i++){
                        mChoiceMajorList.add(mTempMajorList.get(i));
                    }

                    mMajorItem.setTextContent(getMajorName());
                }
            }
        });

        dialog.show();

    }

    //获取选择的专业名称
    private String getMajorName() {

        // Names are joined with '-', so the path [A, B] becomes "A-B" and a single entry has no
        // dash.
        String majorName = "";
        int size = mChoiceMajorList.size();
        for (int i = 0; i < size; i++) {
            majorName += mChoiceMajorList.get(i).getName();
            if (i < size - 1) majorName += '-';
        }

        return majorName;
    }


    //获取选择的专业ID
    private String getMajorId() {

        String ids = "";
        int size = mChoiceMajorList.size();
        // Returns null when nothing is chosen; ids 3 and 17 become "3#17".
        if (size == 0) return null;
        for (int i = 0; i < size; i++) {
            ids += mChoiceMajorList.get(i).getId();
            if (i < size - 1) ids += '#';
        }
        MyLog.d("Major id = " + ids);
        return ids;
    }

    /**
     * 请求职位
     */
    private void requestPosition() {

        // On success the list is stored in mPositionList and shown at once; on failure the server
        // message is shown instead.
        new PositionRequest(TAG).send(new BaseDataModel.RequestCallback<DataList<ItemEntity>>() {
            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showMessage(message, true);
            }

            @Override
            public void onSuccess(DataList<ItemEntity> response) {

                mPositionList = response.getList();
                dismissProgressDialog();
                showPositionDialog(mPositionList);
            }
        });
    }

    /**
     * 显示职务列表对话框
     */
    private void showPositionDialog(ArrayList<ItemEntity> list) {

        final SelectAdapter adapter = new SelectAdapter(this);
        adapter.addItem(list);

        final ListViewDialog dialog = new ListViewDialog(this, adapter);
        dialog.setTitleContent("职务");
        dialog.setOnPositiveListener(new ListViewDialog.OnPositiveListener() {
            @Override
            public void positive() {
                // Overwritten on every confirm, so confirming with no selection clears
                // mPositionEntity while the field keeps its earlier text.
                mPositionEntity = (ItemEntity) adapter.getItemEntity();

                //关闭对话框
                if (mPositionEntity == null) {
                    dialog.dismiss();
                    return;
                }

                // The dialog closes only after the chosen name is written into the profession
                // field.
                mPositionItem.setTextContent(mPositionEntity.getName());
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
