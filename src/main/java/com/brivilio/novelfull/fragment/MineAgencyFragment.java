/*
 * Builds the "me" page for organisation accounts. It shows the account name and avatar, shows the
 * employee-paid entry for enterprise accounts, and sends taps on the avatar and on each item to an
 * activity. For the avatar and for member management, the activity depends on the numeric account
 * type that App reports at click time. While the view exists the fragment observes Session. For
 * enterprise accounts it sets or clears a "new" tag on the task item from the pending task count
 * in new-information events.
 */
package com.brivilio.novelfull.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.EmployeePaidActivity;
import com.brivilio.novelfull.activity.ManageTaskActivity;
import com.brivilio.novelfull.activity.MemberManagerActivity;
import com.brivilio.novelfull.activity.MemberManagerCompanyActivity;
import com.brivilio.novelfull.activity.SettingActivity;
import com.brivilio.novelfull.activity.StatisticsActivity;
import com.brivilio.novelfull.activity.VideoSpaceActivity;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.info.AgencyInfoActivity;
import com.brivilio.novelfull.activity.info.EnterpriseInfoActivity;
import com.brivilio.novelfull.entity.AccountEntity;
import com.brivilio.novelfull.entity.NewMsgEntity;
import com.brivilio.novelfull.widget.MineItemView;

import java.util.Observable;
import java.util.Observer;

/**
 * 企事业'我'界面
 */
public class MineAgencyFragment extends BaseMineFragment implements View.OnClickListener,Observer {

    private ImageView mAvatarIm;
    private TextView mNameTv;

    private BaseActivity mActivity;

    private MineItemView mineItemView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agency_im:
                // The account type is a numeric string: 4 opens AgencyInfoActivity and any other
                // number opens EnterpriseInfoActivity; a non-numeric type makes parseInt throw
                // NumberFormatException.
                int agencyType=Integer.parseInt(App.getInstance().getAccount().getType());
                Class<? extends BaseActivity> clz = agencyType==4? AgencyInfoActivity.class:EnterpriseInfoActivity.class;
                mActivity.openActivity(clz);
                break;
            case R.id.video_space_item:
                mActivity.openActivity(VideoSpaceActivity.class);
                break;
            case R.id.member_management_item:
                // Type 5 opens the company member manager; every other type opens the plain member
                // manager.
                if (Integer.valueOf(App.getInstance().getAccount().getType()) == 5){
                    getActivity().startActivity(new Intent(getActivity(), MemberManagerCompanyActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), MemberManagerActivity.class));
                }
                break;
            case R.id.setting_item:
                mActivity.openActivity(SettingActivity.class);
                break;
            case R.id.manage_task_item:
                getActivity().startActivity(new Intent(getActivity(), ManageTaskActivity.class));
                break;
            case R.id.employee_paid_item:
                getActivity().startActivity(new Intent(getActivity(), EmployeePaidActivity.class));
                break;
            case R.id.statistics_item:
                getActivity().startActivity(new Intent(getActivity(), StatisticsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_agency, container, false);
    }

    /**
     * Account captured in onViewCreated; update reads it to decide whether the task tag applies at
     * all.
     */
    private AccountEntity mAccount;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with deleteObserver in onDestroyView.
        Session.getInstance().addObserver(this);
        mAccount = App.getInstance().getAccount();
        mAvatarIm = (ImageView) view.findViewById(R.id.agency_im);
        mAvatarIm.setOnClickListener(this);

        mNameTv = (TextView) view.findViewById(R.id.name_tv);
        mNameTv.setText(App.getInstance().getUserName());

        loadImage(App.getInstance().getAccount().getIcon(), mAvatarIm);

        mineItemView=view.findViewById(R.id.manage_task_item);
        mineItemView.setOnClickListener(this);

        view.findViewById(R.id.video_space_item).setOnClickListener(this);
        view.findViewById(R.id.member_management_item).setOnClickListener(this);
        view.findViewById(R.id.setting_item).setOnClickListener(this);
        View employeePaidItem = view.findViewById(R.id.employee_paid_item);
        employeePaidItem.setOnClickListener(this);
        // Enterprise accounts make the item visible here; for other accounts it keeps the
        // visibility the layout gives it.
        if (App.getInstance().getAccount().isEnterprise()) {
            employeePaidItem.setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.statistics_item).setOnClickListener(this);

        // Kept as BaseActivity so onClick can call openActivity on it.
        mActivity = (BaseActivity) getActivity();
    }


    @Override
    protected int getPlaceholderRes() {
        return R.drawable.default_avatar;
    }

    @Override
    public void onDestroyView() {
        Session.getInstance().deleteObserver(this);
        super.onDestroyView();
    }


    @Override
    public void update(Observable o, Object arg) {
        // Only new-information events are handled. A null payload and non-enterprise accounts
        // leave the tag unchanged. Example: a task count of 3 shows "new" and a count of 0 clears
        // it.
        SessionInfo info = (SessionInfo) arg;
        if (info.getAction()== Session.ACTION_NEW_INFORMATION_RECEIVER){
            NewMsgEntity msg= (NewMsgEntity) info.getData();
            if(msg!=null){
                if (mAccount.isEnterprise()){
                    if(msg.getTaskCount()!=0){
                        mineItemView.ShowTag(true,"new");
                    }else{
                        mineItemView.ShowTag(false,null);
                    }
                }

            }

        }
    }
}
