/*
 * Supplies registration screens with shared pickers for region, department, industry, job title
 * and administrative job, each shown as a ListViewDialog over a list adapter. Remote lists are
 * fetched by a load method, kept in a field, then handed to the matching show method; callers
 * check the getter for null to decide between loading and showing again. A confirmed choice is
 * stored in a field and reported through an empty on...Selected hook that subclasses override.
 * Region choice runs as a chain of province, city and county dialogs that ends in
 * onRegionSelected. The Volley queue lives from onCreate to onDestroy.
 */
package com.brivilio.novelfull.activity.register;

import android.os.Bundle;

import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.adapter.ChooseAdapter;
import com.brivilio.novelfull.adapter.SelectAdapter;
import com.brivilio.novelfull.entity.BaseChooseItem;
import com.brivilio.novelfull.entity.BaseItem;
import com.brivilio.novelfull.entity.CityEntity;
import com.brivilio.novelfull.entity.CountyEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.ItemEntity;
import com.brivilio.novelfull.entity.ItemSelectEntity;
import com.brivilio.novelfull.entity.ProvinceEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.AdministrativeJobRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.DepartmentRequest;
import com.brivilio.novelfull.http.request.JobTitleRequest;
import com.brivilio.novelfull.http.request.ProvincesRequest;
import com.brivilio.novelfull.widget.dialogs.ListViewDialog;

import java.util.ArrayList;

/**
 * Declared abstract but has no abstract methods; subclasses get their behaviour by overriding the
 * empty hooks.
 */
public abstract class BaseRegisterInfoActivity extends BaseActivity
{
	/**
	 * Created in onCreate and stopped in onDestroy, so it is null before super.onCreate runs; in
	 * this class only loadProvinces adds requests to it.
	 */
	protected RequestQueue requestQueue;

	/**
	 * Null means not fetched yet, which callers use to choose between loadProvinces and
	 * showProvinceDialog.
	 */
	private ArrayList<ProvinceEntity> mProvinceList;
	private ProvinceEntity mProvinceEntity;
	private ListViewDialog mProvinceDialog;

	private ArrayList<ItemEntity> mDepartmentList;//科室
	private ItemEntity mDepartmentEntity;

	private ListViewDialog mCityDialog;
	private ListViewDialog mCountyDialog;
	private CityEntity mCityEntity;
	private CountyEntity mCountyEntity;

	private ArrayList<ItemEntity> mIndustryList;
	private ItemEntity mIndustry;

	private ArrayList<ItemSelectEntity> mJobTitleList;
	private ItemSelectEntity mJobTitleEntity;//职称

	private ArrayList<ItemSelectEntity> mAdministrativeJobList;
	private ItemSelectEntity mAdministrativeJobEntity;//行政职务


	/**
	 * Cancels only requests in requestQueue with this tag; the send-based loaders below do not add
	 * their requests to this queue.
	 */
	protected void cancelRequests(String tag)
	{
		requestQueue.cancelAll(tag);
	}

	protected ItemSelectEntity getAdministrativeJobEntity()
	{
		return mAdministrativeJobEntity;
	}

	protected ArrayList<ItemSelectEntity> getAdministrativeJobList()
	{
		return mAdministrativeJobList;
	}

	protected CityEntity getCityEntity()
	{
		return mCityEntity;
	}

	protected CountyEntity getCountyEntity()
	{
		return mCountyEntity;
	}

	protected ItemEntity getDepartmentEntity()
	{
		return mDepartmentEntity;
	}

	protected ArrayList<ItemEntity> getDepartmentList()
	{
		return mDepartmentList;
	}

	protected ItemEntity getIndustry()
	{
		return mIndustry;
	}

	protected ItemSelectEntity getJobTitleEntity()
	{
		return mJobTitleEntity;
	}

	protected ArrayList<ItemSelectEntity> getJobTitleList()
	{
		return mJobTitleList;
	}

	protected ProvinceEntity getProvinceEntity()
	{
		return mProvinceEntity;
	}

	protected ArrayList<ProvinceEntity> getProvinceList()
	{
		return mProvinceList;
	}

	/**
	 * 行政职务请求加载
	 */
	protected void loadAdministrativeJobs(String tag)
	{
		// The progress dialog is dismissed in both callbacks, so each call needs exactly one
		// response to clear it.
		showProgressDialog();

		AdministrativeJobRequest request = new AdministrativeJobRequest(tag);
		request.send(new BaseDataModel.RequestCallback<BaseChooseItem>()
		{
			@Override
			public void onFailure(String error)
			{
				dismissProgressDialog();
				showMessage(error, true);
			}

			@Override
			public void onSuccess(BaseChooseItem baseItem)
			{
				// Stored for getAdministrativeJobList before the dialog is built from it.
				mAdministrativeJobList = baseItem.getList();
				dismissProgressDialog();
				showAdministrativeJobDialog(mAdministrativeJobList);
			}
		});
	}

	protected void loadDepartments(String tag)
	{
		showProgressDialog();
		DepartmentRequest request = new DepartmentRequest(tag);
		request.send(new BaseDataModel.RequestCallback<BaseItem>()
		{
			@Override
			public void onFailure(String error)
			{
				dismissProgressDialog();
				showMessage(error, true);
			}

			@Override
			public void onSuccess(BaseItem baseItem)
			{
				dismissProgressDialog();
				mDepartmentList = baseItem.getList();
				showDepartmentDialog(mDepartmentList);
			}
		});
	}

	/**
	 * 选择行业
	 */
	protected void openIndustryDialog()
	{
		// Industries come from a fixed local list, built on the first open and reused, so no
		// request is needed.
		if (mIndustryList == null)
		{
			mIndustryList = initIndustryList();
		}

		showIndustryDialog(mIndustryList);
	}

	/**
	 * 职称请求加载
	 */
	protected void loadJobTitles(String tag)
	{
		showProgressDialog();
		JobTitleRequest request = new JobTitleRequest(tag);
		request.send(new BaseDataModel.RequestCallback<BaseChooseItem>()
		{
			@Override
			public void onFailure(String error)
			{
				dismissProgressDialog();
				showMessage(error, true);
			}

			@Override
			public void onSuccess(BaseChooseItem baseItem)
			{
				dismissProgressDialog();
				mJobTitleList = baseItem.getList();
				showJobTitleDialog(mJobTitleList);
			}
		});
	}

	/**
	 * Unlike the other loaders, this builds a Volley StringRequest and adds it to requestQueue, so
	 * cancelRequests with the same tag can cancel it.
	 */
	protected void loadProvinces(String tag)
	{
		showProgressDialog();
		ProvincesRequest provincesRequest = new ProvincesRequest(this, tag);
		StringRequest request = provincesRequest.getRequest(new BaseRequest.IResponseListener<DataList<ProvinceEntity>>()
		{
			@Override
			public void onFailed(String message)
			{
				showMessage(message, true);
				dismissProgressDialog();
			}

			@Override
			public void onSucceed(DataList<ProvinceEntity> responseEntity)
			{
				mProvinceList = responseEntity.getList();
				showProvinceDialog(mProvinceList);
				dismissProgressDialog();
			}
		});
		requestQueue.add(request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before any load or cancel call, since those dereference requestQueue.
		requestQueue = Volley.newRequestQueue(this);
	}

	@Override
	protected void onDestroy()
	{
		// Stops the queue's dispatching before the activity is torn down.
		requestQueue.stop();
		super.onDestroy();
	}

	protected void showProvinceDialog(final ArrayList<ProvinceEntity> itemEntities)
	{
		// The adapter and dialog are built only once; later calls just show the existing dialog,
		// so the list argument is used only on the first call.
		if (mProvinceDialog == null)
		{
			final SelectAdapter<ProvinceEntity> adapter = new SelectAdapter<>(this);
			adapter.addItem(itemEntities);

			mProvinceDialog = new ListViewDialog(this, adapter);
			mProvinceDialog.setTitleContent("省");
			mProvinceDialog.setOnPositiveListener(new ListViewDialog.OnPositiveListener()
			{
				@Override
				public void positive()
				{
					// A confirm with nothing selected closes the dialog without reporting
					// anything.
					mProvinceEntity = adapter.getItemEntity();
					if (mProvinceEntity == null)
					{
						mProvinceDialog.dismiss();
						return;
					}
					// Cleared so a new province never keeps a city or county from an earlier
					// choice; getCityEntity and getCountyEntity return null until the new chain
					// picks them.
					mCityEntity = null;
					mCountyEntity = null;
					ArrayList<CityEntity> cityEntities = mProvinceEntity.getCities();
					// A province with no cities ends the chain at once, e.g. an empty city list
					// leads to onRegionSelected(province, null, null).
					if (cityEntities == null || cityEntities.size() == 0)
					{
						mProvinceDialog.dismiss();
						onRegionSelected(mProvinceEntity, null, null);
						return;
					}
					// The province dialog stays open under the city dialog and is dismissed when
					// the chain ends.
					showCityDialog(cityEntities);
				}
			});
		}
		mProvinceDialog.show();
	}

	/**
	 * 地区选择完
	 *
	 * @param provinceEntity 省
	 * @param cityEntity     市
	 * @param countyEntity   县
	 */
	protected void onRegionSelected(ProvinceEntity provinceEntity, CityEntity cityEntity, CountyEntity countyEntity)
	{
	}

	/**
	 * 行政职务
	 */
	protected void showAdministrativeJobDialog(ArrayList<ItemSelectEntity> list)
	{
		// A new adapter and dialog are built on every call, unlike the reused province dialog.
		final ChooseAdapter adapter = new ChooseAdapter(this);
		adapter.addItem(list);
		final ListViewDialog dialog = new ListViewDialog(this, adapter);
		dialog.setTitleContent("行政职务");
		dialog.setOnPositiveListener(new ListViewDialog.OnPositiveListener()
		{
			@Override
			public void positive()
			{
				mAdministrativeJobEntity = (ItemSelectEntity) adapter.getItemEntity();
				// With no selection the dialog stays open so the user can pick again; the hook is
				// not called.
				if (mAdministrativeJobEntity == null)
				{
					return;
				}
				onAdministrativeJobSelected(mAdministrativeJobEntity);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	protected void onAdministrativeJobSelected(ItemSelectEntity itemSelectEntity)
	{
	}

	protected void showDepartmentDialog(ArrayList<ItemEntity> list)
	{
		final SelectAdapter adapter = new SelectAdapter(this);
		adapter.addItem(list);
		final ListViewDialog dialog = new ListViewDialog(this, adapter);
		dialog.setTitleContent("科室");
		dialog.setOnPositiveListener(new ListViewDialog.OnPositiveListener()
		{
			@Override
			public void positive()
			{
				// An empty confirm sets the field to null and closes the dialog without calling
				// the hook.
				mDepartmentEntity = (ItemEntity) adapter.getItemEntity();
				if (mDepartmentEntity == null)
				{
					dialog.dismiss();
					return;
				}
				onDepartmentSelected(mDepartmentEntity);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	protected void onDepartmentSelected(ItemEntity itemEntity)
	{
	}

	protected void showJobTitleDialog(ArrayList<ItemSelectEntity> list)
	{
		final ChooseAdapter adapter = new ChooseAdapter(this);
		adapter.addItem(list);
		final ListViewDialog dialog = new ListViewDialog(this, adapter);
		dialog.setTitleContent("职称");
		dialog.setOnPositiveListener(new ListViewDialog.OnPositiveListener()
		{
			@Override
			public void positive()
			{
				mJobTitleEntity = (ItemSelectEntity) adapter.getItemEntity();
				if (mJobTitleEntity == null)
				{
					dialog.dismiss();
					return;
				}
				onJobTitleSelected(mJobTitleEntity);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	protected void onJobTitleSelected(ItemSelectEntity itemSelectEntity)
	{
	}

	/**
	 * Each entry pairs an id string with a display label; the order here is the order shown in the
	 * dialog.
	 */
	private ArrayList<ItemEntity> initIndustryList()
	{
		ArrayList<ItemEntity> itemEntities = new ArrayList<>();
		itemEntities.add(new ItemEntity("64", "其他行业"));
		itemEntities.add(new ItemEntity("16", "生产/加工/制造"));
		itemEntities.add(new ItemEntity("49", "餐饮/酒店/旅游"));
		itemEntities.add(new ItemEntity("30", "广告/设计/创意"));
		itemEntities.add(new ItemEntity("26", "生物制药/医疗器械"));
		itemEntities.add(new ItemEntity("71", "电子商务"));
		itemEntities.add(new ItemEntity("1", "计算机/IT/互联网"));
		return itemEntities;
	}

	private void showIndustryDialog(ArrayList<ItemEntity> list)
	{
		final SelectAdapter adapter = new SelectAdapter<ItemEntity>(this);
		adapter.addItem(list);
		final ListViewDialog dialog = new ListViewDialog(this, adapter);
		dialog.setTitleContent("所属行业");
		dialog.setOnPositiveListener(new ListViewDialog.OnPositiveListener()
		{
			@Override
			public void positive()
			{
				// An empty confirm sets mIndustry to null and closes without calling
				// onIndustrySelected.
				mIndustry = (ItemEntity) adapter.getItemEntity();
				if (mIndustry == null)
				{
					dialog.dismiss();
					return;
				}

				onIndustrySelected(mIndustry);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	protected void onIndustrySelected(ItemEntity itemEntity)
	{
	}

	//市
	private void showCityDialog(ArrayList<CityEntity> cityEntities)
	{
		final SelectAdapter adapter = new SelectAdapter<>(this);
		adapter.addItem(cityEntities);
		// Kept in a field so the county dialog can close the whole chain.
		mCityDialog = new ListViewDialog(this, adapter);
		mCityDialog.setTitleContent("市");
		mCityDialog.setOnPositiveListener(new ListViewDialog.OnPositiveListener()
		{
			@Override
			public void positive()
			{
				mCityEntity = (CityEntity) adapter.getItemEntity();
				if (mCityEntity == null)
				{
					// With no selection the city dialog stays open for another try.
					return;
				}

				ArrayList<CountyEntity> countyEntities = mCityEntity.getCounties();
				// A city with no counties ends the region choice at city level.
				if (countyEntities == null || countyEntities.size() == 0)
				{
					mProvinceDialog.dismiss();
					mCityDialog.dismiss();
					onRegionSelected(mProvinceEntity, mCityEntity, null);
					return;
				}

				showCountyDialog(countyEntities);
			}
		});
		mCityDialog.show();
	}

	private void showCountyDialog(ArrayList<CountyEntity> countyEntities)
	{
		final SelectAdapter adapter = new SelectAdapter<CountyEntity>(this);
		adapter.addItem(countyEntities);
		mCountyDialog = new ListViewDialog(this, adapter);
		mCountyDialog.setTitleContent("县区");
		mCountyDialog.setOnPositiveListener(new ListViewDialog.OnPositiveListener()
		{
			@Override
			public void positive()
			{
				// All three dialogs are closed before the selection is read, so the chain closes
				// even when no county is selected.
				mProvinceDialog.dismiss();
				mCityDialog.dismiss();
				mCountyDialog.dismiss();

				mCountyEntity = (CountyEntity) adapter.getItemEntity();
				if (mCountyEntity == null)
				{
					return;
				}

				// Only a completed three-level choice reports province, city and county together.
				onRegionSelected(mProvinceEntity, mCityEntity, mCountyEntity);

			}
		});
		mCountyDialog.show();

	}
}
