/*
 * Shows a doctor's profile, filled from one network response: text fields, an education list, and
 * two horizontal image strips of honours and monographs. onCreateView inflates the layout once and
 * keeps it in a field. The first call binds the views and starts the request, and later calls
 * return the same tree, which onDestroyView detaches so it can be re-added. The request is keyed
 * by the "dovtor_uid" argument and goes through a Volley queue that the fragment owns and stops in
 * onDestroy. On success the views are filled and the QR code value is kept for getPreQrCode; a
 * HomePageActivity host also gets a header entity built from the same data.
 */
package com.brivilio.novelfull.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.BigImageActivity;
import com.brivilio.novelfull.activity.HomePageActivity;
import com.brivilio.novelfull.entity.BaseDataEntity;
import com.brivilio.novelfull.entity.DoctorInfoEntity;
import com.brivilio.novelfull.entity.Education;
import com.brivilio.novelfull.entity.ImageEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseDataRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.MyGallery;
import com.brivilio.novelfull.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 医生基本信息展示界面
 */
public class BaseInfoFragment extends BaseFragment  {
	private static final String  TAG  =BaseInfoFragment.class.getSimpleName();
	/**
	 * Root view inflated on the first onCreateView and returned again on every later call; while
	 * it is non-null, initViews and the request do not run again.
	 */
	private View view;
	private TextView mNickName;
	private TextView mCity;
	private TextView mWorkTime;// 工作时间
	private TextView mDoWell;
	private TextView mIntroductionTV;

	private TextView mHospitalName;
	private TextView mDepartment;
	private TextView mJobTitle;
	private TextView mPosition;

	private RelativeLayout rl_education;
	private RelativeLayout rl_honor;
	private RelativeLayout rl_monograph;

	private MyListView mEducationLv;
	private MyGallery mHonorGallery;
	private MyGallery mMonographGallery;

	/**
	 * Created once in onCreateView before initViews runs, which request needs because it adds to
	 * this queue; stopped in onDestroy.
	 */
	private RequestQueue mRequestQueue;
	
	/**
	 * Doctor id taken from the arguments; it stays empty when the key is absent and is sent as is.
	 */
	private String doctorUid = "";
	/**
	 * Null until the first successful response; read through getPreQrCode.
	 */
	private String mPreQrCode;
	
	private BaseDataEntity creatTestDatas(){
		BaseDataEntity de = new BaseDataEntity();
		de.setNickName("小花");
		de.setCity("广州");
		de.setWorkTime("2015-06-12/现在");
		de.setDoWellIn("麻醉，内科");
		de.setIntroduction("教授，博士研究生导师，1972年。。。。。。。");
		de.setName("陆小凤");
		de.setInCity("广州市，天河区，松岗小巷");
		de.setHospitalName("人民医院");
		de.setJobTitle("高级医师");
		de.setJobPosition("高级职称");

		Education ed = new Education();
		ed.setDegree("学士");
		ed.setSchool("江南大学");
		ed.setMajor("临床医学");
		ed.setStart_time("2008-09");
		ed.setEnd_time("2015-06");

		Education ed1 = new Education();
		ed1.setDegree("硕士");
		ed1.setSchool("中山大学");
		ed1.setMajor("麻醉");
		ed1.setStart_time("2008-09");
		ed1.setEnd_time("2015-06");
		
		Education ed2 = new Education();
		ed2.setDegree("硕士");
		ed2.setSchool("中山大学");
		ed2.setMajor("麻醉");
		ed2.setStart_time("2008-09");
		ed2.setEnd_time("2015-06");
		
		ArrayList<Education> educations = new ArrayList<Education>();
		educations.add(ed);
		educations.add(ed1);
		educations.add(ed2);
		
		de.setEducations(educations);
		
		ImageEntity ie = new ImageEntity();
		ie.setImgUrl("http://img0.bdstatic.com/img/image/545c12e45b4e4909599b05b07242902f1418016471.jpg");
		ImageEntity ie1 = new ImageEntity();
		ie1.setImgUrl("http://img0.bdstatic.com/img/image/43efdbdfc71d1d129a14c9023ed1e5ca1418016656.jpg");
		ImageEntity ie2 = new ImageEntity();
		ie2.setImgUrl("http://img0.bdstatic.com/img/image/2043d07892fc42f2350bebb36c4b72ce1409212020.jpg");
		ImageEntity ie3 = new ImageEntity();
		ie3.setImgUrl("http://img0.bdstatic.com/img/image/1165fa709c98224247f6f9f81b45a4ab1409118681.jpg");
		
		ArrayList<ImageEntity> honours = new ArrayList<ImageEntity>();
		honours.add(ie);
		honours.add(ie1);
		honours.add(ie2);
		honours.add(ie3);

		de.setHonours(honours);
		de.setMonographs(honours);
		
		return de;
	}

	/**
	 * Binds every widget before request runs, because the success callback writes into these
	 * fields. getArguments must return a Bundle, or reading the uid throws NullPointerException.
	 */
	private void initViews(View view) {
		rl_education = (RelativeLayout) view.findViewById(R.id.ll_education_info);
		rl_honor = (RelativeLayout) view.findViewById(R.id.ll_honor_info);
		rl_monograph = (RelativeLayout) view.findViewById(R.id.ll_monographs_info);

		mNickName = (TextView) view.findViewById(R.id.tv_nickName);
		mCity = (TextView) view.findViewById(R.id.tv_city);
		mWorkTime = (TextView) view.findViewById(R.id.tv_work_time);
		mDoWell = (TextView) view.findViewById(R.id.tv_do_well);
		mIntroductionTV = (TextView) view.findViewById(R.id.tv_Introduction);

		mHospitalName = (TextView) view.findViewById(R.id.tv_hospital);
		mDepartment = (TextView) view.findViewById(R.id.tv_department);
		mJobTitle = (TextView) view.findViewById(R.id.tv_zhicheng);
		mPosition = (TextView) view.findViewById(R.id.tv_zhiwei);

		mEducationLv = (MyListView) view.findViewById(R.id.lv_education);
		mHonorGallery = (MyGallery) view.findViewById(R.id.honor_gallery);
		mMonographGallery = (MyGallery) view.findViewById(R.id.monograph_gallery);
		doctorUid = getArguments().getString("dovtor_uid","");

		request();

	}

	/**
	 * Builds the profile request for doctorUid and queues it. The result arrives later through the
	 * listener, so this method returns nothing.
	 */
	private void request() {
		PostRequest mRequest = new BaseDataRequest(getActivity(),TAG)
				.postRequest(new BaseRequest.IResponseListener<BaseDataEntity>() {

					@Override
					public void onFailed(String msg) {
						dismissLoadingDialog();
						showMessage(msg, true);
					}

					@Override
					public void onSucceed(BaseDataEntity data) {
						dismissLoadingDialog();
						// The fragment may have been detached while the request was in flight; in
						// that case the dialog is closed but no view or host is touched.
						if (getActivity() == null) {
							return;
						}
						mPreQrCode = data.getPerQrCode();
						/** 成功之后的数据处理 */
						succeedHand(data);
						// Only a HomePageActivity host gets the header; the uid comes from the
						// arguments and every other field from the response.
						if (getActivity() instanceof HomePageActivity) {
							DoctorInfoEntity doctorInfoEntity = new DoctorInfoEntity();
							doctorInfoEntity.setUid(doctorUid);
							doctorInfoEntity.setAddress(data.getAddress());
							doctorInfoEntity.setAvatarUrl(data.getImgUrl());
							doctorInfoEntity.setCompany(data.getHospitalName());
							doctorInfoEntity.setDepartment(data.getDepartment());
							doctorInfoEntity.setEmail(data.getEmail());
							doctorInfoEntity.setIsAuthCompany(data.getIsAuthByHos());
							doctorInfoEntity.setIsAuthDepartment(data.getIsAuthByDiv());
							doctorInfoEntity.setJobTitle(data.getJobTitle());
							doctorInfoEntity.setJobPosition(data.getJobPosition());
							doctorInfoEntity.setMobile(data.getMobile());
							doctorInfoEntity.setPreQrCode(data.getPerQrCode());
							doctorInfoEntity.setName(data.getName());
							((HomePageActivity)getActivity()).setHeaderView(doctorInfoEntity);
						}


					}
				},doctorUid);
		// mIsFirstin comes from the base class, and clearing it here means the loading dialog
		// shows for this fragment's first request only. The dialog is shown before the request is
		// queued, so either callback can dismiss it.
		if (mIsFirstin) {
			showLoadingDialog();
			mIsFirstin = false;
		}
		mRequestQueue.add(mRequest);

	}

	/**
	 * Copies each text field into its view, then fills the three lists; any of them may be null or
	 * empty.
	 */
	private void succeedHand(BaseDataEntity datas) {
		mNickName.setText(datas.getNickName());
		mCity.setText(datas.getCity());
		mWorkTime.setText(datas.getWorkTime());
		mDoWell.setText(datas.getDoWellIn());
		mIntroductionTV.setText(datas.getIntroduction());

		mHospitalName.setText(datas.getHospitalName());
		mDepartment.setText(datas.getDepartment());
		mJobTitle.setText(datas.getJobTitle());
		mPosition.setText(datas.getJobPosition());

		final ArrayList<Education> educations = datas.getEducations();

		final ArrayList<ImageEntity> honours = datas.getHonours();

		final ArrayList<ImageEntity> monographs = datas.getMonographs();

		// INVISIBLE hides the list but keeps its space in the layout.
		if (educations == null || educations.size() == 0) {
			mEducationLv.setVisibility(View.INVISIBLE);
		} else {
			// 列表适配器
			mEducationLv.setAdapter(new MyListAdapter(getActivity(), educations));
		}

		if (honours == null || honours.size() == 0) {
			mHonorGallery.setVisibility(View.INVISIBLE);
		} else {
			// 荣誉证书适配器
			mHonorGallery.setAdapter(new ImageAdapter(getActivity(), honours));
			// Starts the strip on the middle item: four honours give index 2, three give index 1.
			mHonorGallery.setSelection(mHonorGallery.getCount() / 2);
			mHonorGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent mIntent = new Intent(getActivity(), BigImageActivity.class);
					// BigImageActivity receives every URL of the strip as one comma-separated
					// string plus the tapped index, so it can page through all the images starting
					// from the tapped one.
					mIntent.putExtra("url", ChangUrls(honours));
					mIntent.putExtra("index", position);
					getActivity().startActivity(mIntent);
				}
			});
		}
		if (monographs == null || monographs.size() == 0) {

		} else {
			// 著作适配器
			mMonographGallery.setAdapter(new ImageAdapter(getActivity(), monographs));
			mMonographGallery.setSelection(mMonographGallery.getCount() / 2);
			mMonographGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent mIntent = new Intent(getActivity(), BigImageActivity.class);
					mIntent.putExtra("url", ChangUrls(monographs));
					mIntent.putExtra("index", position);
					getActivity().startActivity(mIntent);
				}
			});
		}
	}

	/**
	 * Joins the image URLs with commas and no trailing comma. URLs a, b, c give "a,b,c", a single
	 * URL gives itself, and an empty list gives the empty string. A null URL appears as the text
	 * "null" through string concatenation.
	 */
	public String ChangUrls(ArrayList<ImageEntity> imgs) {
		StringBuilder url = new StringBuilder();
		for (int i = 0; i < imgs.size(); i++) {
			if (i < imgs.size() - 1) {
				url.append(imgs.get(i).getImgUrl() + ",");
			} else {
				url.append(imgs.get(i).getImgUrl());
			}
		}
		return url.toString();
	}

	/**
	 * Builds one two-line row per education entry; rows are recycled through a ViewHolder stored
	 * as the view tag.
	 */
	private class MyListAdapter extends BaseAdapter {

		private Context mContext;
		private LayoutInflater inflater;
		private ArrayList<Education> educations;

		public MyListAdapter(Context mContext,ArrayList<Education> educations) {
			this.mContext = mContext;
			inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.educations = educations;
		}

		@Override
		public int getCount() {
			return educations.size();
		}

		@Override
		public Object getItem(int position) {
			return educations.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so item ids do not tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder = null;
			if (convertView == null) {
				mHolder = new ViewHolder();
				// Inflated with no parent, so the layout_ parameters on the item layout's root are
				// dropped.
				convertView = inflater.inflate(R.layout.item_education_list, null);
				mHolder.topText = (TextView) convertView.findViewById(R.id.tv_top);
				mHolder.bottomText = (TextView) convertView.findViewById(R.id.tv_bottom);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			Education data = educations.get(position);
			// The top line reads school (start-end), with both times passed through
			// UIUtils.getTime; the bottom line shows major and degree after fixed labels.
			mHolder.topText.setText(data.getSchool() + "(" + UIUtils.getTime(data.getStart_time()) + "-" + UIUtils.getTime(data.getEnd_time()) + ")");
			mHolder.bottomText.setText("专业：" + data.getMajor() + "    学位：" + data.getDegree());

			return convertView;
		}

		private class ViewHolder {
			TextView topText;
			TextView bottomText;
		}
	}

	/**
	 * Fills a Gallery with one remote image per entity, each cell sized to roughly a third of the
	 * screen width.
	 */
	private class ImageAdapter extends BaseAdapter {
		private Context mContext;
		private ImageLoader imageLoader;
		private ArrayList<ImageEntity> entities;
		private int imgaeWidth;
		private int imgaeHeight;

		public ImageAdapter(Context mContext,ArrayList<ImageEntity> entities) {
			this.mContext = mContext;
			this.entities = entities;
			imageLoader = ImageLoaderUtils.createImageLoader(mContext);
			// On a 1080-pixel-wide screen this gives a 350 by 372 cell: 1080 / 3 - 10 = 350, and
			// 350 + 22 = 372.
			imgaeWidth = UIUtils.getScreenWidth(mContext) / 3 - 10;
			imgaeHeight = imgaeWidth + 22;
		}

		@Override
		public int getCount() {
			return entities.size();
		}

		@Override
		public Object getItem(int position) {
			return entities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A new ImageView is built on every call and the passed view is not reused;
			// CENTER_CROP fills the fixed cell and trims the overflow.
			ImageView imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new Gallery.LayoutParams(imgaeWidth, imgaeHeight));

			// The loader fetches the image asynchronously and sets it into the view when ready,
			// using the shared display options.
			imageLoader.displayImage(entities.get(position).getImgUrl(), imageView, ImageLoaderUtils.getDisplayImageOptions());
			return imageView;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getActivity());
		}

		Log.i("info", "onCreateView()");
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_base_datas, container, false);
			initViews(view);
		}
		return view;

	}

	
	/**
	 * Returns null until a response has arrived.
	 */
	public String getPreQrCode() {
		return mPreQrCode;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		Log.i("info", "onViewCreated()");
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onDestroyView() {
		// Detaches the cached view from its old container so the next onCreateView can return it.
		// Adding a view that still has a parent throws IllegalStateException. The fragment manager
		// may have taken it out already, as it does when the screen closes.
		super.onDestroyView();
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	/**
	 * Stops the queue's dispatcher threads when the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

	/**
	 * onResume, onPause and onStop only log under the "info" tag before calling the base class.
	 */
	@Override
	public void onResume() {
		Log.i("info", "onResume()");
		super.onResume();
	}

	@Override
	public void onPause() {
		Log.i("info", "onPause()");
		super.onPause();
	}

	@Override
	public void onStop() {
		Log.i("info", "onStop()");
		super.onStop();
	}
}
