/*
 * Shows a registration step for a unit whose RegisterEntity arrives in the intent under
 * "register"; its type decides which fields are shown and checked. Clicks open the inherited
 * region, industry or department pickers, and the overridden hooks write the choices into the form
 * fields. nextStep validates the form, copies the values and chosen ids into the entity, checks
 * the domain with RegisterTestRequest, and on success passes the entity to the next screen picked
 * by type. The screen also observes Session and closes itself on its exit action.
 */
package com.brivilio.novelfull.activity.register;

import android.os.Bundle;
import android.view.View;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.entity.CityEntity;
import com.brivilio.novelfull.entity.CountyEntity;
import com.brivilio.novelfull.entity.ItemEntity;
import com.brivilio.novelfull.entity.ProvinceEntity;
import com.brivilio.novelfull.entity.RegisterEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.RegisterTestRequest;
import com.brivilio.novelfull.widget.EditView;
import com.brivilio.novelfull.widget.NormalEditView;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class EnterpriseRegisterActivity extends BaseRegisterInfoActivity implements TopNavigationBar.OnLeftBtnClickedListener, View.OnClickListener, Observer
{
	private static final String TAG = EnterpriseRegisterActivity.class.getSimpleName();
	private EditView mDomainItem;
	private NormalEditView mCityItem;
	private NormalEditView mDepartmentNametem;
	private ItemEntity mDepartmentEntity;
	private NormalEditView mDepartmentItem;
	private ArrayList<ItemEntity> mDepartmentList;
	private RegisterEntity mRegisterEntity;

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.city_item:
				// Provinces are fetched only the first time; later clicks show the cached list
				// without a request.
				if (getProvinceList() == null)
				{
					loadProvinces(TAG);
				}
				else
				{
					showProvinceDialog(getProvinceList());
				}
				break;
			case R.id.department_item:
				// Type 2 uses the local industry list and type 5 the remote department list; for
				// types 3 and 4 onCreate hides this field.
				if (mRegisterEntity.getType() == 2)
				{
					openIndustryDialog();
				}
				else if (mRegisterEntity.getType() == 5)
				{
					// 科室数据
					if (getDepartmentList() == null)
					{
						loadDepartments(TAG);
					}
					else
					{
						showDepartmentDialog(getDepartmentList());
					}
				}
				break;
			case R.id.next_btn:
				nextStep();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprise_register);
		// Paired with deleteObserver in onDestroy so Session stops notifying this screen once it
		// is destroyed.
		Session.getInstance().addObserver(this);

		// The entity is read without a null check in onCreate, onClick and nextStep, so the intent
		// must carry it.
		mRegisterEntity = getIntent().getParcelableExtra("register");

		TopNavigationBar top = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		top.setLeftBtnOnClickedListener(this);

		mCityItem = (NormalEditView) findViewById(R.id.city_item);
		mDepartmentNametem = (NormalEditView) findViewById(R.id.department_name_item);
		mDepartmentItem = (NormalEditView) findViewById(R.id.department_item);
		mDomainItem = (EditView) findViewById(R.id.domain_item);

		mCityItem.setOnClickListener(this);
		mDepartmentItem.setOnClickListener(this);

		findViewById(R.id.next_btn).setOnClickListener(this);

		// For example, type 3 gets the hospital title and names and hides the picker field; type 4
		// falls through to the laboratory title and also hides it.
		int type = mRegisterEntity.getType();
		if (type == 2)
		{
			top.setTitle(getString(R.string.enterprise));
			mDepartmentNametem.setTitle(R.string.enterprise_name);
			mDepartmentItem.setTitle(R.string.work_industry);
		}
		else
		{
			if (type == 5)
			{
				top.setTitle(getString(R.string.department));
			}
			else
			{
				top.setTitle(type == 3 ? getString(R.string.hospital) : getString(R.string.laboratory));
				mDepartmentItem.setVisibility(View.GONE);
				mDepartmentNametem.setTitle(type == 3 ? getString(R.string.hospital_name) : getString(R.string.laboratory_name));
			}
		}
	}

	@Override
	public void onLeftBtnClicked()
	{
		finish();
	}

	@Override
	protected void onDestroy()
	{
		Session.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	protected void onDepartmentSelected(ItemEntity itemEntity)
	{
		super.onDepartmentSelected(itemEntity);
		mDepartmentItem.setTextContent(itemEntity.getName());
	}

	@Override
	protected void onIndustrySelected(ItemEntity itemEntity)
	{
		mDepartmentItem.setTextContent(itemEntity.getName());
	}

	@Override
	protected void onRegionSelected(ProvinceEntity provinceEntity, CityEntity cityEntity, CountyEntity countyEntity)
	{
		// Builds the label from the deepest level picked, e.g. province, city and county names
		// joined with no separator.
		if (countyEntity != null)
		{
			mCityItem.setTextContent(provinceEntity.getName() + cityEntity.getName() + countyEntity.getName());
		}
		else if (cityEntity != null)
		{
			mCityItem.setTextContent(provinceEntity.getName() + cityEntity.getName());
		}
		else if (provinceEntity != null)
		{
			mCityItem.setTextContent(provinceEntity.getName());
		}
	}

	@Override
	public void update(Observable observable, Object data)
	{
		SessionInfo info = (SessionInfo) data;
		// Any other action is ignored.
		if (info.getAction() == Session.ACTION_EXIT_REGISTER_ACTIVITYS)
		{
			finish();
		}
	}

	private void nextStep()
	{
		// A true result from checkNotEmpty stops the step; the city text is filled only by
		// onRegionSelected.
		if (checkNotEmpty(mCityItem.getTextContent(), "请选择城市!"))
		{
			return;
		}

		String domain = mDomainItem.getEditContent();
		if (!validateDomain(domain, "请填写域名!"))
		{
			return;
		}

		if (mRegisterEntity.getType() == 2)
		{
			String departmentName = mDepartmentNametem.getEditContent();
			String industry = mDepartmentItem.getTextContent();
			// The industry text is filled only by onIndustrySelected, which runs after
			// getIndustry() holds that choice, so the reads below follow a real selection.
			if (!validateUserName(departmentName, "请填写公司名称!", "公司") || checkNotEmpty(industry, "请选择行业"))
			{
				return;
			}

			mRegisterEntity.setUnitName(departmentName);
			mRegisterEntity.setDepartmentName(getIndustry().getName());
			mRegisterEntity.setDepartmentId(getIndustry().getId());

		}
		else if (mRegisterEntity.getType() == 5)
		{
			String departmentName = mDepartmentNametem.getEditContent();
			String department = mDepartmentItem.getTextContent();
			if (!validateUserName(departmentName, "请填写科室名称!", "科室名称") || checkNotEmpty(department, "请选择所属科室"))
			{
				return;
			}
			// The typed name is also the unit's own name (realname), as for the other types.
			mRegisterEntity.setUnitName(departmentName);
			mRegisterEntity.setDepartmentName(departmentName);
			// The department text is set only by onDepartmentSelected, after getDepartmentEntity()
			// holds the chosen item.
			mRegisterEntity.setDepartmentId(getDepartmentEntity().getId());
		}
		else
		{
			String departmentName = mDepartmentNametem.getEditContent();
			if (!validateUserName(departmentName, "请填写医院名称!", "医院名称"))
			{
				return;
			}
			mRegisterEntity.setUnitName(departmentName);
		}


		// Region ids are copied only for the levels picked, e.g. a province without cities leaves
		// the city and county ids as the entity already had them.
		if (getProvinceEntity() != null)
		{
			mRegisterEntity.setProvinceId(getProvinceEntity().getId());
		}

		if (getCityEntity() != null)
		{
			mRegisterEntity.setCityId(getCityEntity().getId());
		}

		if (getCountyEntity() != null)
		{
			mRegisterEntity.setCountyId(getCountyEntity().getId());
		}

		mRegisterEntity.setDomain(domain);

		showProgressDialog();
		// The domain is checked by the server before moving on; the entity already holds it, so
		// the next screen receives it.
		RegisterTestRequest request = new RegisterTestRequest(TAG, domain);
		request.send(new BaseDataModel.RequestCallback<String>()
		{
			@Override
			public void onFailure(String error)
			{
				dismissProgressDialog();
				showMessage(error, true);
			}

			@Override
			public void onSuccess(String s)
			{
				dismissProgressDialog();
				Bundle bundle = new Bundle();
				bundle.putParcelable("register", mRegisterEntity);
				int type = mRegisterEntity.getType();
				// Types 2 and 4 continue to FillInRegisterInfoActivity; every other type goes to
				// FillInRegisterEnterpriseInfoActivity.
				if (type == 2 || type == 4)
				{
					openActivity(FillInRegisterInfoActivity.class, bundle);
				}
				else
				{
					openActivity(FillInRegisterEnterpriseInfoActivity.class, bundle);
				}
			}
		});
	}
}
