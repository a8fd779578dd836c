/*
 * Hosts the message screen, where a radio group swaps an inbox list and an outbox list inside
 * R.id.container instead of paging them. onViewCreated builds both list fragments and shows the
 * inbox through checkFragment, then wires the radio group. Its CheckListener sets index and calls
 * checkFragment again, which hides the current list and shows the chosen one. Between onCreateView
 * and onDestroyView the fragment observes the shared Session, and a delete action passes the
 * message id to the inbox or the outbox by tag 0 or 1. The right button of the top bar opens
 * SendMsgActivity.
 */
package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.SendMsgActivity;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 消息Fragment
 */
public class MessageFragment extends BaseFragment implements TopNavigationBar.OnRightBtnClickedListener, Observer{

    private RadioGroup mRadioGroup;
    private RadioButton mInboxRb, mOutboxRb;

    /**
     * The two list fragments in tab order, inbox at 0 and outbox at 1; checkFragment indexes this
     * list with currentTabIndex and index, so both must stay within 0..1.
     */
    private ArrayList<RefreshSwipeListFragment> mFragments=new ArrayList<>();
    private int currentTabIndex;// 当前fragment的index
    /**
     * Tab requested by CheckListener, 0 for inbox and 1 for outbox; checkFragment compares it with
     * currentTabIndex to decide whether anything changes.
     */
    private  int index;

    private ImageView inbox_tag,outbox_tag;

    private InboxFragment mInboxFragment;
    private OutboxFragment mOutboxFragment;

    private int mCursorImWidth;

    private static final int VIEW_PAGER_PAGE_1 = 0;
    private static final int VIEW_PAGER_PAGE_2 = 1;

    private class MessagePagerAdapter extends FragmentPagerAdapter {

        private ArrayList<RefreshSwipeListFragment> fragmentsList;

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Only this constructor sets fragmentsList, which getItem and getCount read.
         */
        public MessagePagerAdapter(FragmentManager fm, ArrayList<RefreshSwipeListFragment> fragmentsList) {
            super(fm);
            this.fragmentsList = fragmentsList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    /**
     * Keeps the radio group in step with a ViewPager: selecting page 0 checks the inbox button and
     * page 1 the outbox button, and that check then reaches CheckListener.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case VIEW_PAGER_PAGE_1:
                    mInboxRb.setChecked(true);
                    break;
                case VIEW_PAGER_PAGE_2:
                    mOutboxRb.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }



    // 创建单选框监听
   private class CheckListener implements RadioGroup.OnCheckedChangeListener {

      /**
       * Turns the checked button into a tab index and moves the visible tag under that button,
       * then lets checkFragment swap the shown list.
       */
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.inbox_rb:
              index=0;
              inbox_tag.setVisibility(View.VISIBLE);
              outbox_tag.setVisibility(View.INVISIBLE);
              checkFragment();
         break;
      case R.id.outbox_rb:
          index = 1;
          outbox_tag.setVisibility(View.VISIBLE);
          inbox_tag.setVisibility(View.INVISIBLE);
          checkFragment();
          break;
    }
  }
}

    /**
     * Swaps the visible list in the activity's support FragmentManager. When index differs from
     * currentTabIndex it hides the current fragment, adds the target to R.id.container the first
     * time, and shows it, all in one committed transaction. Picking the tab already shown commits
     * nothing. Example: currentTabIndex 0 and index 1 hide the inbox, add the outbox if it is not
     * yet added, show it, and leave currentTabIndex at 1.
     */
    private void checkFragment() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentTabIndex !=index){
            ft.hide(mFragments.get(currentTabIndex));
            if(!mFragments.get(index).isAdded()){
                ft.add(R.id.container,mFragments.get(index));
            }
            ft.show(mFragments.get(index)).commit();
        }
        // Updated in both cases so the next switch hides the fragment that is actually showing.
        currentTabIndex = index;

    }

    /**
     * 初始化收件箱、发件箱Fragment
     */
    private void initViewPager(View view) {

        mInboxFragment = new InboxFragment();
        mOutboxFragment = new OutboxFragment();
        // Cleared first so a recreated view does not append a second pair of fragments and shift
        // the indexes.
        mFragments.clear();
        mFragments.add(mInboxFragment);
        mFragments.add(mOutboxFragment);
        // Starting at 1 while index still holds its default 0 makes the next checkFragment see a
        // change, so it adds and shows the inbox as the first visible list.
        currentTabIndex=1;
        checkFragment();
    }

    public void deleteInboxMsg(String msgId) {
        Log.i("info","msgId: "+msgId);
        Log.i("info","mInboxFragment: "+mInboxFragment);
        // mInboxFragment is assigned only in initViewPager, so this needs onViewCreated to have
        // run first.
        mInboxFragment.deleteMsg(msgId);
    }

    public void deleteOutboxMsg(String msgId) {
        mOutboxFragment.deleteMsg(msgId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with deleteObserver in onDestroyView, so update only receives Session events
        // while the view exists.
        Session.getInstance().addObserver(this);
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        Session.getInstance().deleteObserver(this);
        super.onDestroyView();
    }


    // 右侧按钮Click监听
    @Override
    public void onRightBtnClicked() {
        ((BaseActivity)getActivity()).openActivity(SendMsgActivity.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.i("info","消息发件箱 onViewCreated()");
        TopNavigationBar titleWidget = (TopNavigationBar) view.findViewById(R.id.top_navigation_bar);
        titleWidget.setRightBtnOnClickedListener(this);

        // Runs before the radio group listener is attached, so the first inbox display goes
        // through checkFragment directly and not through CheckListener.
        initViewPager(view);

        mRadioGroup = view.findViewById(R.id.message_rg);
        mRadioGroup.setOnCheckedChangeListener(new CheckListener());

        inbox_tag=view.findViewById(R.id.inbox_tag);
        outbox_tag=view.findViewById(R.id.outbox_tag);
        Log.i("info","view:"+view);
        mInboxRb = (RadioButton) view.findViewById(R.id.inbox_rb);
        Log.i("info","mInboxRb:"+mInboxRb);

        mOutboxRb = (RadioButton) view.findViewById(R.id.outbox_rb);
        // Places the tag under the inbox button, the list that initViewPager shows first.
        outbox_tag.setVisibility(View.INVISIBLE);
        inbox_tag.setVisibility(View.VISIBLE);

    }

    public void refreshInboxFragment(){
        mInboxFragment.refresh();
    }

    public void refreshOutboxFragment(){
        mOutboxFragment.refresh();
    }


    @Override
    public void update(Observable o, Object arg) {
        // Only the delete action is handled. The tag picks the inbox (0) or the outbox (1), and
        // the data carries the message id as a String. Any other tag is ignored.
        SessionInfo info = (SessionInfo) arg;
        if (info.getAction() == Session.ACTION_REFRSH_DELETE_CURRENT_ITEM) {
            int tag = info.getTag();
            String msgId = (String) info.getData();
            switch (tag) {
                case 0:
                    deleteInboxMsg(msgId);
                    break;
                case 1:
                    deleteOutboxMsg(msgId);
                    break;
            }
        }
    }

}
