/*
 * Connects SettingActivityComic to its layout. The constructor finds each view by id under a root
 * view and stores it into the activity's field. For clickable rows it also attaches a listener
 * that forwards the click to getEvent. It keeps references to those clickable views so unbind can
 * later remove the listeners and null the activity's fields. findRequiredView and
 * findRequiredViewAsType throw if an id is missing or the view has the wrong type, so the layout
 * must contain all nine ids.
 */
package com.brivilio.lovenovel.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivilio.novelfull.R;
import com.suke.widget.SwitchButton;

public class SettingActivityComic_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private SettingActivityComic target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for the other View
   * fields below.
   */
  private View viewAbout;

  private View viewClearCache;

  private View viewSupport;

  private View viewLanguage;

  private View viewShare;

  private View viewLogout;

  private View viewSwitchNotify;

  @UiThread
  public SettingActivityComic_ViewBinding(SettingActivityComic target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivityComic_ViewBinding(final SettingActivityComic target, View source) {
    this.target = target;

    View view;
    // The switch and its container get a field but no click listener; the switch's change listener
    // is set by the activity itself.
    target.mActivitySettingsAuto = Utils.findRequiredViewAsType(source, R.id.activity_settings_auto, "field 'mActivitySettingsAuto'", SwitchButton.class);
    target.mActivitySettingsSwitchContainer = Utils.findRequiredViewAsType(source, R.id.activity_settings_switch_container, "field 'mActivitySettingsSwitchContainer'", LinearLayout.class);
    // The description string is used in the exception message if the view is absent.
    view = Utils.findRequiredView(source, R.id.activity_settings_clear_cache, "field 'mActivitySettingsClearCache' and method 'getEvent'");
    target.mActivitySettingsClearCache = Utils.castView(view, R.id.activity_settings_clear_cache, "field 'mActivitySettingsClearCache'", RelativeLayout.class);
    viewClearCache = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one it has just
    // passed on, so a rapid double tap runs getEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_settings_support, "field 'mActivitySettingsSupport' and method 'getEvent'");
    target.mActivitySettingsSupport = Utils.castView(view, R.id.activity_settings_support, "field 'mActivitySettingsSupport'", RelativeLayout.class);
    viewSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_settings_language, "field 'mActivitySettingsLanguage' and method 'getEvent'");
    target.mActivitySettingsLanguage = Utils.castView(view, R.id.activity_settings_language, "field 'mActivitySettingsLanguage'", RelativeLayout.class);
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_settings_about, "field 'mActivitySettingsAbout' and method 'getEvent'");
    target.mActivitySettingsAbout = Utils.castView(view, R.id.activity_settings_about, "field 'mActivitySettingsAbout'", RelativeLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_settings_logout, "field 'mActivitySettingsLogout' and method 'getEvent'");
    target.mActivitySettingsLogout = Utils.castView(view, R.id.activity_settings_logout, "field 'mActivitySettingsLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    // These two rows have no field in the activity, only the shared click handler.
    view = Utils.findRequiredView(source, R.id.activity_settings_switch_notify, "method 'getEvent'");
    viewSwitchNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_settings_share, "method 'getEvent'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivityComic target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the bound views.
    target.mActivitySettingsAuto = null;
    target.mActivitySettingsSwitchContainer = null;
    target.mActivitySettingsClearCache = null;
    target.mActivitySettingsSupport = null;
    target.mActivitySettingsLanguage = null;
    target.mActivitySettingsAbout = null;
    target.mActivitySettingsLogout = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener class.
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewSupport.setOnClickListener(null);
    viewSupport = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewSwitchNotify.setOnClickListener(null);
    viewSwitchNotify = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
