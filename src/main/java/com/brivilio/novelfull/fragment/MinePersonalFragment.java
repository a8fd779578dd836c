/*
 * Builds the "me" page for personal and employee accounts. It shows the name and avatar, chooses
 * which entries are visible by whether the account is personal, and opens an activity for each
 * tapped item. While the view exists the fragment observes Session. It sets or clears a "new" tag
 * on the to-do task item from the task count carried by new-information events.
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
import com.brivilio.novelfull.activity.MemberManagerCompanyActivity;
import com.brivilio.novelfull.activity.SettingActivity;
import com.brivilio.novelfull.activity.StatisticsActivity;
import com.brivilio.novelfull.activity.ToDoTaskActivity;
import com.brivilio.novelfull.activity.VideoSpaceActivity;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.info.EmployeeInfoActivity;
import com.brivilio.novelfull.activity.info.PersonalInfoActivity;
import com.brivilio.novelfull.entity.NewMsgEntity;
import com.brivilio.novelfull.widget.MineItemView;

import java.util.Observable;
import java.util.Observer;

/**
 * 个人用户'我'界面
 */
public class MinePersonalFragment extends BaseMineFragment implements View.OnClickListener,Observer {

    private ImageView mAvatarIm;
    private TextView mNameTv;
    private BaseActivity mActivity;
    private MineItemView mMemberManager;
    private MineItemView mineItemView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_im:
                // Type 1 opens PersonalInfoActivity; any other numeric type opens
                // EmployeeInfoActivity, and a non-numeric type makes parseInt throw.
                if (1== Integer.parseInt(App.getInstance().getAccount().getType())){
                    getActivity().startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                } else {
                    getActivity().startActivity(new Intent(getActivity(), EmployeeInfoActivity.class));
                }
                break;
            case R.id.video_space_item:
                mActivity.openActivity(VideoSpaceActivity.class);
                break;
            case R.id.setting_item:
                mActivity.openActivity(SettingActivity.class);
                break;
            case R.id.statistics_item:
                getActivity().startActivity(new Intent(getActivity(), StatisticsActivity.class));
                break;
            case R.id.g_tasks_item:
                mActivity.openActivity(ToDoTaskActivity.class);
                break;
            case R.id.member_management_item:
                getActivity().startActivity(new Intent(getActivity(), MemberManagerCompanyActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_personal, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Session.getInstance().addObserver(this);  //添加观察者

        mAvatarIm = (ImageView) view.findViewById(R.id.avatar_im);
        mAvatarIm.setOnClickListener(this);


        mNameTv = (TextView) view.findViewById(R.id.name_tv);
        mNameTv.setText(App.getInstance().getUserName());

        loadImage(App.getInstance().getAccount().getIcon(), mAvatarIm);
     mineItemView = view.findViewById(R.id.g_tasks_item);
      mMemberManager = view.findViewById(R.id.member_management_item);
      mineItemView.setOnClickListener(this);
        // Personal accounts get the to-do task item made visible. All other accounts instead have
        // member management hidden, and the task item keeps its layout visibility.
        if (App.getInstance().getAccount().isPersonal()) {
            mineItemView.setVisibility(View.VISIBLE);
        }else {
         mMemberManager.setVisibility(View.GONE);
        }
        view.findViewById(R.id.video_space_item).setOnClickListener(this);
        view.findViewById(R.id.statistics_item).setOnClickListener(this);
        view.findViewById(R.id.setting_item).setOnClickListener(this);
        view.findViewById(R.id.avatar_im).setOnClickListener(this);
        // Attached even when the item is GONE; a GONE view receives no taps.
        mMemberManager.setOnClickListener(this);

        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        Session.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    protected int getPlaceholderRes() {
        return R.drawable.default_avatar;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Unlike the agency page there is no account-type check: any new-information event updates
        // the task tag, showing "new" for a non-zero count and clearing it for 0.
        SessionInfo info = (SessionInfo) arg;
        if (info.getAction()== Session.ACTION_NEW_INFORMATION_RECEIVER){
            NewMsgEntity msg= (NewMsgEntity) info.getData();
            if (msg.getTaskCount() != 0) {
                mineItemView.ShowTag(true, "new");
            } else {
                mineItemView.ShowTag(false, null);
            }
        }
    }
}
