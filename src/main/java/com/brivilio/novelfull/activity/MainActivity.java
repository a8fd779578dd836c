/*
 * Main screen: a bottom radio bar switches among four tab fragments, and two account fragments at
 * positions 4 and 5 are reached only through LeftTopClick. All six sit in mFragments, and
 * checkFragment adds each one to replaced_layout on its first show and afterwards only hides and
 * shows it. The activity observes Session to toggle the message badge, hide the login prompt and
 * react to the left-top click event, and onNewIntent can bring back the home tab.
 */
package com.brivilio.novelfull.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brivilio.lovenovel.ui.bwad.AdReadCachePool;
import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.entity.NewMsgEntity;
import com.brivilio.novelfull.fragment.ConsultFragment2;
import com.brivilio.novelfull.fragment.FamousDoctorFragment;
import com.brivilio.novelfull.fragment.HomePageFragment;
import com.brivilio.novelfull.fragment.MessageFragment;
import com.brivilio.novelfull.fragment.MineAgencyFragment;
import com.brivilio.novelfull.fragment.MinePersonalFragment;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.UIUtils;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class MainActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, Observer {
  private static final String TAG = MainActivity.class.getSimpleName();
  private int currentTabIndex;
  private int index;
  private ArrayList<Fragment> mFragments;
  private RadioGroup mBottomNavigationBar;
  private HomePageFragment mHomeFragment;
  private FamousDoctorFragment mFamousDoctorFragment;
  private MessageFragment mMessageFragment;
  private ConsultFragment2 mInfoFragment;

  /**
   * Last bottom tab the user checked; LeftTopClick restores it when the user has to log in first.
   */
  private int mCheckedId = R.id.home_page_rb;
  private View mNoLoginView;

  public static final String KEY_MESSAGE = "message";
  public static final String KEY_EXTRAS = "extras";
  public static final String KEY_TITLE = "title";
  private MessageReceiver mMessageReceiver;
  private TextView notifyEmail;
  private TextView notifymine;

  /**
   * Lazy add-and-show: a tab's fragment is added on its first show. index must stay below the
   * list size.
   */
  private void checkFragment() {
    if (mFragments.size() == 0) return;
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (currentTabIndex != index) {
      transaction.hide(mFragments.get(currentTabIndex));
      if (!mFragments.get(index).isAdded()) {
        transaction.add(R.id.replaced_layout, mFragments.get(index));
      }
      // One commit per switch, so the hide, the optional add and the show take effect together.
      transaction.show(mFragments.get(index)).commit();
    }
    // Set even when no transaction ran, so a call with an unchanged index has no effect.
    currentTabIndex = index;
  }

  /**
   * 初始化视图
   */

  private void initViews() {
    mBottomNavigationBar = (RadioGroup) findViewById(R.id.bottom_navigation_rg);
    mNoLoginView = findViewById(R.id.login_promots);
    mNoLoginView.setVisibility(View.GONE);
    RadioButton rb_home = (RadioButton) findViewById(R.id.home_page_rb);
    RadioButton rb_doctor = (RadioButton) findViewById(R.id.famous_doctor_rb);
    RadioButton rb_fore = (RadioButton) findViewById(R.id.message_rb);
    RadioButton rb_mine = (RadioButton) findViewById(R.id.information_rb);
    notifyEmail = (TextView) findViewById(R.id.message_tag);
    rb_home.setOnCheckedChangeListener(this);
    rb_doctor.setOnCheckedChangeListener(this);
    rb_fore.setOnCheckedChangeListener(this);
    rb_mine.setOnCheckedChangeListener(this);

  }

  private void registerMessageReceiver() {
    mMessageReceiver = new MessageReceiver();
    IntentFilter filter = new IntentFilter();
    filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
    registerReceiver(mMessageReceiver, filter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_comic);
    Session.getInstance().addObserver(this);
    mFragments = new ArrayList<>();
    initViews();
    // Because 3 differs from the home index 0, the first check of the home tab below counts as a
    // change and adds and shows the home fragment.
    currentTabIndex = 3;
    // Fragments are created here. When restored fragments are already in the container, they
    // take the place of the new ones of the same class, and the visible one becomes current.
    {
      mHomeFragment = new HomePageFragment();
      mFamousDoctorFragment = new FamousDoctorFragment();
      mMessageFragment = new MessageFragment();
      mInfoFragment = new ConsultFragment2();
      mFragments.add(mHomeFragment);
      mFragments.add(mFamousDoctorFragment);
      mFragments.add(mMessageFragment);
      mFragments.add(mInfoFragment);
      // LeftTopClick shows these: 4 for agency and enterprise accounts, 5 for the others.
      mFragments.add(new MineAgencyFragment());
      mFragments.add(new MinePersonalFragment());
    }
    if (getSupportFragmentManager().findFragmentById(R.id.replaced_layout) != null) {
      for (Fragment f : getSupportFragmentManager().getFragments()) {
        for (int i = 0; i < mFragments.size(); i++) {
          if (mFragments.get(i).getClass() == f.getClass()) {
            mFragments.set(i, f);
            if (!f.isHidden()) {
              currentTabIndex = i;
            }
          }
        }
      }
    }
    // On a fresh start, checking home fires onCheckedChanged, which sets index 0 and makes the
    // first checkFragment call. On a restored start, the current tab comes from the loop above.
    if (savedInstanceState == null) {
      mBottomNavigationBar.check(R.id.home_page_rb);
    }
    checkUpdate();
    AdReadCachePool.getInstance().putBaseAd(MainActivity.this);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // A radio switch fires this for the button turned off as well as the one turned on; only the
    // one turned on acts, so each switch runs checkFragment once.
    if (!isChecked) {
      return;
    }
    switch (buttonView.getId()) {
      case R.id.home_page_rb:
        mCheckedId = buttonView.getId();
        index = 0;
        checkFragment();
        break;
      case R.id.famous_doctor_rb:
        mCheckedId = buttonView.getId();
        index = 1;
        checkFragment();
        break;
      case R.id.message_rb:
        mCheckedId = buttonView.getId();
        index = 2;
        checkFragment();
        break;
      case R.id.information_rb:
        mCheckedId = buttonView.getId();
        // Selecting the fourth tab also hides the login prompt.
        mNoLoginView.setVisibility(View.GONE);
        index = 3;
        checkFragment();
        break;
    }
  }

  /**
   * Slides in the login prompt: its delete button hides it, and a tap elsewhere on it opens the
   * login screen.
   */
  private void showPop() {
    Animation ainm = AnimationUtils.loadAnimation(context, R.anim.popup_enter);
    mNoLoginView.setVisibility(View.VISIBLE);
    mNoLoginView.startAnimation(ainm);
    mNoLoginView.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mNoLoginView.setVisibility(View.GONE);
      }
    });
    mNoLoginView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PageSwitch.go2LoginActivity(MainActivity.this);
      }
    });
  }

  public void LeftTopClick() {
    // No button in the bar has id 0, so this unchecks the current tab, and the account fragment
    // then shows with no tab highlighted.
    mBottomNavigationBar.check(0);
    if (App.getInstance().isLogin()) {
      // The account type string is parsed as an int. Types 4 and 5 show MineAgencyFragment at
      // index 4, and any other type shows MinePersonalFragment at index 5.
      int type = Integer.parseInt(App.getInstance().getAccount().getType());
      if (5 == type || 4 == type) {
        index = 4;
      } else {
        index = 5;
      }
      requestNewMessage();
      checkFragment();
    } else {
      PageSwitch.go2LoginActivity(this);
      // Posted so the re-check runs after the current event, putting back the tab that check(0)
      // above cleared.
      mBottomNavigationBar.post(new Runnable() {
        @Override
        public void run() {
          mBottomNavigationBar.check(mCheckedId);
        }
      });
    }
  }

  @Override
  protected void onDestroy() {
    if (mMessageReceiver != null) {
      unregisterReceiver(mMessageReceiver);
    }
    Session.getInstance().deleteObserver(this);
    mFragments.clear();
    mFragments = null;
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    String action = intent.getAction();
    // Checking home goes through onCheckedChanged, which switches the fragment to index 0.
    if ("com.brivilio.novelfull.SHOW_HOME_ACTION".equals(action)) {
      mBottomNavigationBar.check(R.id.home_page_rb);
    }
  }

  @Override
  public void update(Observable o, Object arg) {
    SessionInfo info = (SessionInfo) arg;
    if (info.getAction() == Session.ACTION_FINISH_FRUSH) {
      // The badge is hidden only when the refresh reports it is complete.
      if (info.isCompleteFrush()) {
        UIUtils.hindView(notifyEmail);
      }
    } else if (info.getAction() == Session.ACTION_NEW_INFORMATION_RECEIVER) {
      NewMsgEntity entity= (NewMsgEntity) info.getData();
      // Null data leaves the badge as it is; a non-zero count shows it and zero hides it.
      if(entity!=null) {
        if (entity.getMsgCount() != 0) {
          UIUtils.showView(notifyEmail);
        } else {
          UIUtils.hindView(notifyEmail);
        }
      }
    } else if (info.getAction() == Session.ACTION_LOGIN_PROMOTS) {
      mNoLoginView.setVisibility(View.GONE);
    } else if (info.getAction() == Session.ACTION_CLICK_LEFT_TOP_EVENT) {
      LeftTopClick();
    }
  }

  private class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      MyLog.i("MessageReceiver onReceive");
    }
  }

  private void checkUpdate() {
  }
}
