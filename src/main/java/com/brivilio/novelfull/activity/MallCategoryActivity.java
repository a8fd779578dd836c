/*
 * Shows a two-level category browser: a list of top-level categories on one side, and on the other
 * either a grid of sub-items or one of four fixed detail fragments in a container. requestCategory
 * fills the title list and puts the first category's items in the grid. Tapping a title either
 * refills the grid or hides it and shows a fragment through checkFragment. Tapping a grid item
 * drills into its sub-items, or opens MallCategorySearchActivity when it has none. index and
 * currentTabIndex are positions in mFragments, whose order is fixed in onCreate.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.adapter.CategoryListAdapter;
import com.brivilio.novelfull.adapter.CategoryTitleAdapter;
import com.brivilio.novelfull.entity.CategoryItemEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MallCategoryEntity;
import com.brivilio.novelfull.entity.MallCategoryItemEntity;
import com.brivilio.novelfull.fragment.BaseFragment;
import com.brivilio.novelfull.fragment.CategoryDetailsDepartFragment;
import com.brivilio.novelfull.fragment.CategoryDetailsEnterpriseFragment;
import com.brivilio.novelfull.fragment.CategoryDetailsHospitalFragment;
import com.brivilio.novelfull.fragment.CategoryDetailsLaboratoryFragment;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.MallCategoryRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;

public class MallCategoryActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener {

    private static final String TAG = "MallCategoryActivity";

    private GridView mCategoryGrid;
    private RequestQueue mRequestQueue;

    private ListView mTitleLv;
    private CategoryListAdapter mCategoryAdapter;
    private CategoryTitleAdapter mTitleAdapter;

    private FrameLayout container;
    /**
     * Positions here are what index selects: 0 depart, 1 enterprise, 2 hospital, 3 laboratory, and
     * 4 a plain BaseFragment that serves only as the starting currentTabIndex.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    //标签Fragment
    private CategoryDetailsLaboratoryFragment laboratoryFragmentFragment;
    private CategoryDetailsEnterpriseFragment enterpriseFragment;
    private CategoryDetailsHospitalFragment hospitalFragment;
    private CategoryDetailsDepartFragment departFragment;
    private Fragment fragment;

    /**
     * Starts at 4, so the first title that maps to a fragment always differs from it and commits a
     * transaction in checkFragment.
     */
    private int currentTabIndex = 4;
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_category);

        TopNavigationBar topBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topBar.setLeftBtnOnClickedListener(this);

        mTitleAdapter = new CategoryTitleAdapter(this);
        mTitleLv = (ListView) findViewById(R.id.category_title_lv);
        mTitleLv.setAdapter(mTitleAdapter);
        mTitleLv.setOnItemClickListener(new TitleItemClickListener());

        // After recreation the FragmentManager brings back fragments that were in the container;
        // removing them means only the fresh instances created below get added by checkFragment,
        // so restored copies do not stay stacked in the container.
        if (savedInstanceState != null) {
            FragmentTransaction removeFt = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored.getId() == R.id.container) {
                    removeFt.remove(restored);
                }
            }
            removeFt.commit();
        }

        departFragment = new CategoryDetailsDepartFragment();
        enterpriseFragment = new CategoryDetailsEnterpriseFragment();
        hospitalFragment = new CategoryDetailsHospitalFragment();
        laboratoryFragmentFragment = new CategoryDetailsLaboratoryFragment();
        fragment = new BaseFragment();
        mFragments.add(departFragment);
        mFragments.add(enterpriseFragment);
        mFragments.add(hospitalFragment);
        mFragments.add(laboratoryFragmentFragment);
        mFragments.add(fragment);


        container = (FrameLayout) findViewById(R.id.container);

        mCategoryGrid = (GridView) findViewById(R.id.category_grid);
        mCategoryAdapter = new CategoryListAdapter(this, mCategoryGrid);
        mCategoryGrid.setAdapter(mCategoryAdapter);
        mCategoryGrid.setOnItemClickListener(new CategoryItemClickListener());

        mRequestQueue = Volley.newRequestQueue(this);
        requestCategory();

    }


    /**
     * Fragment切換
     */
    private void checkFragment() {
        if (mFragments.size() == 0) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Picking the fragment already shown commits nothing. Example: from the start state
        // (currentTabIndex 4), a title mapped to index 2 hides slot 4, adds the hospital fragment
        // on first use, shows it, and currentTabIndex becomes 2.
        if (currentTabIndex != index) {
            // 先隐藏当前tab
            ft.hide(mFragments.get(currentTabIndex));
            // Each fragment is added only once; later switches just hide and show it, so it keeps
            // its view and state.
            if (!mFragments.get(index).isAdded()) {
                ft.add(R.id.container, mFragments.get(index));
            }
            // 显示新的tab
            ft.show(mFragments.get(index)).commit();
        }
        currentTabIndex = index;
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mRequestQueue.stop();
        super.onDestroy();
    }

    private class CategoryItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MallCategoryItemEntity item = (MallCategoryItemEntity) parent.getItemAtPosition(position);
            ArrayList<CategoryItemEntity> items = item.getItems();
            // A leaf item (null or empty children) opens the search screen with the item as the
            // "category" extra, which MallCategorySearchActivity reads with getParcelableExtra;
            // otherwise the grid is refilled in place with the children in three columns.
            if (items == null || items.size() == 0) {
                Intent intent = new Intent(MallCategoryActivity.this, MallCategorySearchActivity.class);
                intent.putExtra("category", item);
                startActivity(intent);
            } else {
                mCategoryGrid.setNumColumns(3);
                mCategoryAdapter.clear();
                mCategoryAdapter.addItem(items);
            }
        }

    }

    private class TitleItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mTitleAdapter.setCheckedPosition(position);
            MallCategoryEntity categoryEntity = (MallCategoryEntity) parent.getItemAtPosition(position);
            String name = categoryEntity.getName();

            // Four fixed names hide the grid and show a detail fragment (indexes 0, 2, 1, 3); any
            // other name shows the grid with that category's items.
            if (name.equals("科室")) {
                mCategoryGrid.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                index = 0;
                checkFragment();
            } else if (name.equals("医院")) {
                mCategoryGrid.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                index = 2;
                checkFragment();
            } else if (name.equals("企业")) {
                mCategoryGrid.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                index = 1;
                checkFragment();
            } else if (name.equals("实验室")){
                mCategoryGrid.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                index = 3;
                checkFragment();
            } else {
                mCategoryGrid.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
                // This one name gets a single column; every other name gets three.
                if (name.equals("学院")) {
                    mCategoryGrid.setNumColumns(1);
                } else {
                    mCategoryGrid.setNumColumns(3);
                }
                // Clearing first leaves only the tapped category's items; requestLayout applies
                // the new column count.
                mCategoryAdapter.clear();
                mCategoryGrid.requestLayout();
                mCategoryAdapter.addItem(categoryEntity.getItems());
            }
        }

    }

    private void requestCategory() {
        showProgressDialog();

        final MallCategoryRequest request = new MallCategoryRequest(TAG);
        request.send(new BaseDataModel.RequestCallback<DataList<MallCategoryEntity>>() {

            @Override
            public void onSuccess(DataList<MallCategoryEntity> dataList) {
                dismissProgressDialog();
                ArrayList<MallCategoryEntity> categoryList = dataList.getList();
                // An empty list leaves both adapters empty; otherwise every category goes into the
                // title list and the first one's items fill the grid.
                if (categoryList.size() > 0) {
                    mTitleAdapter.addItem(categoryList);
                    mCategoryAdapter.addItem(categoryList.get(0).getItems());
                }
            }

            @Override
            public void onFailure(String error) {
                dismissProgressDialog();
                showMessage(error, true);
            }
        });
    }

}
