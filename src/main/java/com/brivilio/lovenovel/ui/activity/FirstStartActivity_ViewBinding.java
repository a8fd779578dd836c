/*
 * Looks up the views of a FirstStartActivity layout, stores them in the activity's fields, and
 * sends clicks on four of them to the activity's getEvent method. The constructor finds each view
 * by id and fails if a required one is missing. It keeps the clickable views so unbind can remove
 * their listeners later. unbind may run once, and it clears both the activity's view fields and
 * the kept views.
 */
package com.brivilio.lovenovel.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivilio.novelfull.R;

public class FirstStartActivity_ViewBinding implements Unbinder {
  private FirstStartActivity target;

  /**
   * Only views that get a listener are kept here, so unbind can detach them. The other bound views
   * need no reference in this class.
   */
  private View sexBoyView;

  private View sexGirlView;

  private View okView;

  private View nextView;

  @UiThread
  public FirstStartActivity_ViewBinding(FirstStartActivity target) {
    // The window's decor view is the search root, so every id is looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstStartActivity_ViewBinding(final FirstStartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and its error message includes the quoted description.
    target.activity_home_viewpager_Book_ScrollView = Utils.findRequiredViewAsType(source, R.id.activity_home_Book_layout, "field 'activity_home_viewpager_Book_ScrollView'", LinearLayout.class);
    target.activity_home_sex_layout = Utils.findRequiredViewAsType(source, R.id.activity_home_sex_layout, "field 'activity_home_sex_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_home_viewpager_sex_boy, "field 'chooseBoyImage' and method 'getEvent'");
    target.chooseBoyImage = Utils.castView(view, R.id.activity_home_viewpager_sex_boy, "field 'chooseBoyImage'", ImageView.class);
    sexBoyView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so rapid
    // repeat taps reach getEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_home_viewpager_sex_gril, "field 'chooseGirlImage' and method 'getEvent'");
    target.chooseGirlImage = Utils.castView(view, R.id.activity_home_viewpager_sex_gril, "field 'chooseGirlImage'", ImageView.class);
    sexGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_first_viewpager_ok, "field 'activity_home_viewpager_ok' and method 'getEvent'");
    target.activity_home_viewpager_ok = Utils.castView(view, R.id.activity_first_viewpager_ok, "field 'activity_home_viewpager_ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getEvent(clicked);
      }
    });
    target.activity_home_viewpager_Book_GridView = Utils.findRequiredViewAsType(source, R.id.activity_home_viewpager_Book_GridView, "field 'activity_home_viewpager_Book_GridView'", GridView.class);
    target.dialog_privte_content = Utils.findRequiredViewAsType(source, R.id.dialog_privte_content, "field 'dialog_privte_content'", TextView.class);
    // The next view gets a listener but no activity field. All four clicks share getEvent, which
    // receives the clicked view to tell them apart.
    view = Utils.findRequiredView(source, R.id.activity_home_viewpager_next, "method 'getEvent'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getEvent(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FirstStartActivity target = this.target;
    // A second call throws here instead of reaching the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_home_viewpager_Book_ScrollView = null;
    target.activity_home_sex_layout = null;
    target.chooseBoyImage = null;
    target.chooseGirlImage = null;
    target.activity_home_viewpager_ok = null;
    target.activity_home_viewpager_Book_GridView = null;
    target.dialog_privte_content = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // callbacks that reach the activity.
    sexBoyView.setOnClickListener(null);
    sexBoyView = null;
    sexGirlView.setOnClickListener(null);
    sexGirlView = null;
    okView.setOnClickListener(null);
    okView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
