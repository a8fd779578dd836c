/*
 * Binds views of the task center screen into fields of a TaskCenterActivity and routes clicks on
 * the top-bar right image to its onClick; unbind later clears those fields and the listener.
 */
package com.brivilio.lovenovel.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivilio.novelfull.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  /**
   * Kept so unbind can detach the click listener without looking the view up again.
   */
  private View rightImgView;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mPublicSnsTopbarTitle = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_title, "field 'mPublicSnsTopbarTitle'", TextView.class);
    target.public_sns_topbar_right_other = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_other, "field 'public_sns_topbar_right_other'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_right_img, "field 'public_sns_topbar_right_img' and method 'onClick'");
    target.public_sns_topbar_right_img = Utils.castView(view, R.id.public_sns_topbar_right_img, "field 'public_sns_topbar_right_img'", ImageView.class);
    rightImgView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mActivityTaskcenterListview = Utils.findRequiredViewAsType(source, R.id.activity_taskcenter_listview, "field 'mActivityTaskcenterListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    // A second call to unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublicSnsTopbarTitle = null;
    target.public_sns_topbar_right_other = null;
    target.public_sns_topbar_right_img = null;
    target.mActivityTaskcenterListview = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
  }
}
