/*
 * Lists company members page by page on top of RefreshListActivity, with
 * MemberManagerCompanyAdapter rendering the rows. The base class calls fetchData, which sends a
 * MemberListRequest carrying the activity's page helper. Tapping a row opens
 * MemberInfoQiyeActivity with that member's agency id. The button opens FindJigouActivity.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshListActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.MemberManagerCompanyAdapter;
import com.brivilio.novelfull.entity.CompanyMemberEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.MemberListRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class MemberManagerCompanyActivity extends RefreshListActivity<CompanyMemberEntity> implements
        TopNavigationBar.OnLeftBtnClickedListener {
	private static final String TAG = MemberManagerCompanyActivity.class.getSimpleName();

	private TopNavigationBar mBar;
	private Button findJigouBtn;

	private void addViewHandler() {
		mBar.setLeftBtnOnClickedListener(this);
		findJigouBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MemberManagerCompanyActivity.this,
						FindJigouActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected ABaseAdapter<CompanyMemberEntity> createAdapter() {
		return new MemberManagerCompanyAdapter(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_manager_qiye);
		mBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		findJigouBtn = (Button) findViewById(R.id.findJigouBtn);
		addViewHandler();
		// Called after setContentView, because the list view it uses is looked up in that layout.
		initRefreshView(R.id.listView);

	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	@Override
	protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
		// The cast holds because the list's adapter is the one from createAdapter, which holds
		// CompanyMemberEntity rows.
		CompanyMemberEntity entity = (CompanyMemberEntity) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, MemberInfoQiyeActivity.class);
		// This key must match the one MemberInfoQiyeActivity reads; if the extra is missing there,
		// that screen returns before building any views.
		intent.putExtra("agencyId", entity.agencyId);
		startActivity(intent);
	}

	@Override
	protected void fetchData(BaseDataModel.RequestCallback callback) {
		super.fetchData(callback);
		// The request carries TAG and the base class's page helper, and the base class's callback
		// receives the result.
		new MemberListRequest(TAG, getPageHelper()).send(callback);
	}

	@Override
	protected int getPageSize() {
		// Ten rows per page is the size this screen reports to RefreshListActivity.
		return 10;
	}

	@Override
	protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<CompanyMemberEntity>> listener) {
		return null;
	}
}
