/*
 * Shows a paged list of member amount items for the date passed in the "date" extra, built on
 * RefreshListActivity. fetchData sends a MemberAmountRequest with the page helper and that date,
 * so createRequest supplies no request. Rows come through MemberAmountAdapter ten per page, and
 * taps on them do nothing.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshListActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.MemberAmountAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MemberAmountItemEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.MemberAmountRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class MemberAmountActivity extends RefreshListActivity<MemberAmountItemEntity> implements TopNavigationBar.OnLeftBtnClickedListener
{
	private static final String TAG=MemberAmountActivity.class.getSimpleName();
	
	private String mDate="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_amount);
		
		// Stays null if the intent carries no "date" extra; the value is passed unchanged to every
		// MemberAmountRequest.
		mDate=getIntent().getStringExtra("date");
		
		TopNavigationBar bar=(TopNavigationBar) this.findViewById(R.id.top_navigation_bar);
		bar.setLeftBtnOnClickedListener(this);
		bar.setTitle(getString(R.string.member_amount_detail));
		
		initRefreshView(R.id.amount_lv);
	}

	@Override
	public void onLeftBtnClicked()
	{
		this.finish();
	}
	
	@Override
	protected ABaseAdapter<MemberAmountItemEntity> createAdapter()
	{
		return new MemberAmountAdapter(MemberAmountActivity.this);
	}

	@Override
	protected int getPageSize()
	{
		return 10;
	}

	@Override
	protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<MemberAmountItemEntity>> listener)
	{
		return null;
	}

	@Override
	protected void fetchData(BaseDataModel.RequestCallback callback)
	{
		super.fetchData(callback);
		// The request is tagged with TAG and paged by getPageHelper, and the callback handed in by
		// the base class receives the result.
		new MemberAmountRequest(TAG, getPageHelper(), mDate).send(callback);
	}

	@Override
	protected void onItemClicked(AdapterView<?> parent, View view,int position, long id)
	{
	}
}
