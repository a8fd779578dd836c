/*
 * Searchable list of organizations on top of RefreshListActivity. The search field of
 * TopNavigationBar stores the typed keywords and calls refresh, and each page load then sends
 * SearchOrganizationRequest with the page helper and those keywords. fetchData sends its own
 * request, and createRequest returns null. Tapping a row reads its CompanyMemberEntity and opens
 * MemberInfoQiyeActivity for that agency.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshListActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.MemberManagerCompanyAdapter;
import com.brivilio.novelfull.entity.CompanyMemberEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SearchOrganizationRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * 查找机构: a company searches the agencies by keyword (member.php action=search), ten per page.
 * Tapping one opens it in MemberInfoQiyeActivity.
 */
public class FindJigouActivity extends RefreshListActivity<CompanyMemberEntity> implements
        TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.SearchBtnClickedListener {
    private static final String TAG = FindJigouActivity.class.getSimpleName();

    /** Empty until a search, which lists every agency. */
    private String keywords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details_list);
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        ((TextView) findViewById(R.id.title_notify)).setText("机构");
        topNavigationBar.setLeftBtnOnClickedListener(this);
        topNavigationBar.setSearchBtnOnClickedListener(this);
        // Hint shown in the navigation bar's search field while it is empty.
        topNavigationBar.setNotifyText("请输入关键字...");
        // Runs after setContentView, since it looks up listView in that layout.
        initRefreshView(R.id.listView);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onSearch(String keywords) {
        // Set before refresh because fetchData sends it.
        this.keywords = keywords;
        refresh();
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        // keywords is read when each page is sent, so later pages of a search keep the same words
        // until the next onSearch changes them.
        new SearchOrganizationRequest(TAG, getPageHelper(), keywords).send(callback);
    }

    @Override
    protected ABaseAdapter<CompanyMemberEntity> createAdapter() {
        return new MemberManagerCompanyAdapter(this);
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the adapter from createAdapter, whose rows hold CompanyMemberEntity
        // objects.
        CompanyMemberEntity entity = (CompanyMemberEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, MemberInfoQiyeActivity.class);
        // The agency id travels under the "agencyId" key.
        intent.putExtra("agencyId", entity.agencyId);
        startActivity(intent);
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<CompanyMemberEntity>> listener) {
        return null;
    }

    @Override
    protected int getPageSize() {
        return 10;
    }
}
