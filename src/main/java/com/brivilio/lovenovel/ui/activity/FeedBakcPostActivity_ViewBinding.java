/*
 * Wires the feedback-post screen's views to fields of FeedBakcPostActivity and later undoes that
 * wiring. The two-argument constructor looks up each view by resource id under a root view, stores
 * it on the activity, and attaches a debounced click listener to four of them that forwards to the
 * activity's onClick. Those four views are also kept in this object's own fields so unbind can
 * detach their listeners. Call unbind once, after binding; it clears every bound field on the
 * activity.
 */
package com.brivilio.lovenovel.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivilio.lovenovel.ui.view.GridViewForScrollView;
import com.brivilio.novelfull.R;

public class FeedBakcPostActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private FeedBakcPostActivity target;

  /**
   * Kept only so unbind can remove this view's listener later. The other three click-view fields
   * serve the same purpose.
   */
  private View topbarBackClickView;

  private View feedbackContentClickView;

  private View editPhotoNumberClickView;

  private View feedBackSubmitClickView;

  @UiThread
  public FeedBakcPostActivity_ViewBinding(FeedBakcPostActivity target) {
    // Searches from the window's decor view, so every view in the activity's content is reachable.
    // The layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBakcPostActivity_ViewBinding(final FeedBakcPostActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has the wrong class. The optional
    // lookups below instead leave the field null when the layout lacks that id.
    target.publicSnsTopbarRightTv = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_tv, "field 'publicSnsTopbarRightTv'", TextView.class);
    target.publicSnsTopbarRightOther = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_other, "field 'publicSnsTopbarRightOther'", RelativeLayout.class);
    target.fragmentComicinfoMuluXu = Utils.findOptionalViewAsType(source, R.id.fragment_comicinfo_mulu_xu, "field 'fragmentComicinfoMuluXu'", TextView.class);
    target.fragmentComicinfoMuluXuImg = Utils.findOptionalViewAsType(source, R.id.fragment_comicinfo_mulu_xu_img, "field 'fragmentComicinfoMuluXuImg'", ImageView.class);
    target.fragmentComicinfoMuluLayout = Utils.findOptionalViewAsType(source, R.id.fragment_comicinfo_mulu_layout, "field 'fragmentComicinfoMuluLayout'", RelativeLayout.class);
    target.publicSnsTopbarRight = Utils.findOptionalViewAsType(source, R.id.public_sns_topbar_right, "field 'publicSnsTopbarRight'", LinearLayout.class);
    target.publicSnsTopbarBackImg = Utils.findOptionalViewAsType(source, R.id.public_sns_topbar_back_img, "field 'publicSnsTopbarBackImg'", ImageView.class);
    View view;
    // The description names onClick because this view is required for its listener. castView then
    // checks the same view against the field's declared type.
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_back, "method 'onClick'");
    target.publicSnsTopbarBack = Utils.castView(view, R.id.public_sns_topbar_back, "field 'publicSnsTopbarBack'", RelativeLayout.class);
    topbarBackClickView = view;
    // The debounced listener keeps a quick double tap from calling onClick twice. It passes the
    // tapped view, so onClick can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.publicSnsTopbarTitle = Utils.findOptionalViewAsType(source, R.id.public_sns_topbar_title, "field 'publicSnsTopbarTitle'", TextView.class);
    target.publicSnsTopbarLayout = Utils.findOptionalViewAsType(source, R.id.public_sns_topbar_layout, "field 'publicSnsTopbarLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_feedback_content, "method 'onClick'");
    // The text field itself gets a click handler, so taps on it also reach onClick.
    target.activityFeedbackContent = Utils.castView(view, R.id.activity_feedback_content, "field 'activityFeedbackContent'", EditText.class);
    feedbackContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityFeedbackPhoto = Utils.findOptionalViewAsType(source, R.id.activity_feedback_photo, "field 'activityFeedbackPhoto'", GridViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.activity_edit_photoNumber, "method 'onClick'");
    target.activityEditPhotoNumber = Utils.castView(view, R.id.activity_edit_photoNumber, "field 'activityEditPhotoNumber'", EditText.class);
    editPhotoNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activitySubmit = Utils.findOptionalViewAsType(source, R.id.activitySubmit, "field 'activitySubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_feed_back_submit, "method 'onClick'");
    target.activityFeedBackSubmit = Utils.castView(view, R.id.activity_feed_back_submit, "field 'activityFeedBackSubmit'", RelativeLayout.class);
    feedBackSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This field stays null when the layout has no such id, so code that reads it must allow for
    // that.
    target.activity_feedback_percentage = Utils.findOptionalViewAsType(source, R.id.activity_feedback_percentage, "field 'activity_feedback_percentage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBakcPostActivity target = this.target;
    // Stops a second unbind, which would otherwise throw a NullPointerException on the
    // already-cleared click-view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy.
    target.publicSnsTopbarRightTv = null;
    target.publicSnsTopbarRightOther = null;
    target.fragmentComicinfoMuluXu = null;
    target.fragmentComicinfoMuluXuImg = null;
    target.fragmentComicinfoMuluLayout = null;
    target.publicSnsTopbarRight = null;
    target.publicSnsTopbarBackImg = null;
    target.publicSnsTopbarBack = null;
    target.publicSnsTopbarTitle = null;
    target.publicSnsTopbarLayout = null;
    target.activityFeedbackContent = null;
    target.activityFeedbackPhoto = null;
    target.activityEditPhotoNumber = null;
    target.activitySubmit = null;
    target.activityFeedBackSubmit = null;
    target.activity_feedback_percentage = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target.
    topbarBackClickView.setOnClickListener(null);
    topbarBackClickView = null;
    feedbackContentClickView.setOnClickListener(null);
    feedbackContentClickView = null;
    editPhotoNumberClickView.setOnClickListener(null);
    editPhotoNumberClickView = null;
    feedBackSubmitClickView.setOnClickListener(null);
    feedBackSubmitClickView = null;
  }
}
