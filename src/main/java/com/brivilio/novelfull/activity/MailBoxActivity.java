/*
 * Mailbox screen with inbox and outbox tabs, each a RefreshSwipeListFragment kept in mFragments at
 * positions 0 and 1. initViews removes fragments left in the container, creates a fresh pair and
 * shows the inbox. The radio group switches tabs through checkFragment, which adds a fragment on
 * its first show and afterwards only hides and shows it. A search bar hands a keyword to the
 * current tab's fragment, and Session notifications remove a deleted message from the matching
 * list.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.fragment.InboxFragment;
import com.brivilio.novelfull.fragment.OutboxFragment;
import com.brivilio.novelfull.fragment.RefreshSwipeListFragment;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class MailBoxActivity extends BaseActivity implements TopNavigationBar.OnRightBtnClickedListener
    , TopNavigationBar.OnLeftBtnClickedListener, Observer {

  private RadioGroup mRadioGroup;
  private LinearLayout ll_flag;
  private static final int VIEW_PAGER_PAGE_1 = 0;
  private static final int VIEW_PAGER_PAGE_2 = 1;
  /**
   * Tab that search() works on; CheckListener keeps it equal to index.
   */
  private int currentIndex;
  private InboxFragment mInboxFragment;
  private OutboxFragment mOutboxFragment;
  private ImageView inbox_tag;
  private ImageView outbox_tag;
  private RadioButton mInboxRb;
  private RadioButton mOutboxRb;
  private EditText mSearchEdit;

  private ImageButton mSearchBtn;
  private RelativeLayout rl_search;
  private RelativeLayout rl_start;
  /**
   * Position of the fragment now on screen; checkFragment compares it with index to decide whether
   * to switch.
   */
  private int currentTabIndex;
  private int mCursorImWidth;
  private ArrayList<RefreshSwipeListFragment> mFragments = new ArrayList<>();
  /**
   * Requested tab, set by CheckListener before it calls checkFragment.
   */
  private int index;

  /**
   * Moves the visible tab from currentTabIndex to index in one transaction, and commits nothing
   * when the two are equal. For example, with currentTabIndex 0 and index 1 it hides the inbox,
   * adds the outbox on its first visit, shows it and sets currentTabIndex to 1. index must be 0 or
   * 1.
   */
  private void checkFragment() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (currentTabIndex != index) {
      transaction.hide(mFragments.get(currentTabIndex));
      if (!mFragments.get(index).isAdded()) {
        transaction.add(R.id.container, mFragments.get(index));
      }
      transaction.show(mFragments.get(index)).commit();
    }
    currentTabIndex = index;
  }

  /**
   * 初始化视图
   */
  private void initViews() {
    TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
    topNavigationBar.setRightBtnOnClickedListener(this);
    topNavigationBar.setLeftBtnOnClickedListener(this);
    rl_search = (RelativeLayout) findViewById(R.id.search_rl);
    rl_start = (RelativeLayout) findViewById(R.id.rl_start);
    ll_flag = (LinearLayout) findViewById(R.id.search_flag);
    // Fragments restored into the container after recreation are removed synchronously before the
    // new pair is created, so old and new copies do not stack in the same container.
    FragmentTransaction cleanup = getSupportFragmentManager().beginTransaction();
    for (Fragment f : getSupportFragmentManager().getFragments()) {
      if (f.getId() == R.id.container) {
        cleanup.remove(f);
      }
    }
    cleanup.commitNow();
    mInboxFragment = new InboxFragment();
    mOutboxFragment = new OutboxFragment();
    mFragments.add(mInboxFragment);
    mFragments.add(mOutboxFragment);

    currentIndex = 0;
    // Starting with currentTabIndex 1 and index 0 makes checkFragment see a change, so the inbox
    // is added and shown at once.
    currentTabIndex = 1;
    checkFragment();
    mRadioGroup = (RadioGroup) findViewById(R.id.message_rg);
    mRadioGroup.setOnCheckedChangeListener(new CheckListener());
    inbox_tag = (ImageView) findViewById(R.id.inbox_tag);
    outbox_tag = (ImageView) findViewById(R.id.outbox_tag);
    mInboxRb = (RadioButton) findViewById(R.id.inbox_rb);
    Log.i("info", "mInboxRb:" + mInboxRb);
    mOutboxRb = (RadioButton) findViewById(R.id.outbox_rb);
    outbox_tag.setVisibility(View.INVISIBLE);
    inbox_tag.setVisibility(View.VISIBLE);
    //点击展示搜索栏
    rl_search.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        UIUtils.showView(rl_start);
        UIUtils.hindView(ll_flag);
        // mSearchEdit is assigned further down in this method, before any click can reach this
        // listener.
        mSearchEdit.setFocusable(true);
      }
    });

    //实现搜索功能
    mSearchBtn = (ImageButton) findViewById(R.id.search_btn_mail_box);
    mSearchEdit = (EditText) findViewById(R.id.input_edt_mail_box);

    mSearchBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        search();
      }
    });
  }

  public void deleteInboxMsg(String id) {
    Log.i("info", "msgId: " + id);
    Log.i("info", "mInboxFragment: " + mInboxFragment);
    // Needs initViews to have run; update calls this when a deletion notification carries tag 0.
    mInboxFragment.deleteMsg(id);
  }

  public void deleteOutboxMsg(String id) {
    mOutboxFragment.deleteMsg(id);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Session.getInstance().addObserver(this);
    setContentView(R.layout.activity_mail_box);
    initViews();
  }

  @Override
  protected void onDestroy() {
    Session.getInstance().deleteObserver(this);
    super.onDestroy();
  }

  @Override
  public void onLeftBtnClicked() {
    finish();
  }

  @Override
  public void onRightBtnClicked() {
    openActivity(SendMsgActivity.class);
  }

  public void refreshInboxFragment() {
    mInboxFragment.refresh();
  }

  public void refreshOutboxFragment() {
    mOutboxFragment.refresh();
  }

  private class CheckListener implements RadioGroup.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
      // Ids other than the two tabs change nothing.
      switch (checkedId) {
        case R.id.inbox_rb:
          // Sets both index, for checkFragment, and currentIndex, for search, so a search always
          // applies to the visible tab.
          index = 0;
          inbox_tag.setVisibility(View.VISIBLE);
          outbox_tag.setVisibility(View.INVISIBLE);
          currentIndex = 0;
          checkFragment();
          break;
        case R.id.outbox_rb:
          index = 1;
          currentIndex = 1;
          outbox_tag.setVisibility(View.VISIBLE);
          inbox_tag.setVisibility(View.INVISIBLE);
          checkFragment();
          break;
      }
    }
  }

  public void search() {
    Log.i("info", "============开始收索===========");
    String keyword = mSearchEdit.getText().toString().trim();
    Log.i("info", "mSearchEdit:" + mSearchEdit);
    Log.i("info", "keyword:" + keyword + "\n" + "currentIndex:" + currentIndex);
    // An empty or all-space keyword does nothing, so the fragment keeps its previous keyword and
    // list.
    if (!TextUtils.isEmpty(keyword)) {
      RefreshSwipeListFragment fragment = mFragments.get(currentIndex);
      fragment.setKeyword(keyword);
      // The keyword is stored on the fragment first, so the refresh loads with it.
      fragment.refresh();
    }
  }

  @Override
  public void update(Observable o, Object arg) {
    SessionInfo info = (SessionInfo) arg;
    // Only deletion notifications are handled. The tag picks the list, 0 for inbox and 1 for
    // outbox, and any other tag is ignored; the data is the message id as a String.
    if (info.getAction() == Session.ACTION_REFRSH_DELETE_CURRENT_ITEM) {
      int tag = info.getTag();
      String id = (String) info.getData();
      switch (tag) {
        case 0:
          deleteInboxMsg(id);
          break;
        case 1:
          deleteOutboxMsg(id);
          break;
      }
    }
  }
}
