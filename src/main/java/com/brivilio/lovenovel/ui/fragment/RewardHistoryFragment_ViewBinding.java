/*
 * Finds the fragment's list, empty-state container, empty-state text and retry/login text in the
 * inflated layout and stores them in the fragment's fields. It also sends taps on that last view
 * to the fragment's onClick. The constructor runs once the layout exists, and unbind reverses
 * every step; a second unbind fails.
 */
package com.brivilio.lovenovel.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivilio.lovenovel.ui.view.screcyclerview.SCRecyclerView;
import com.brivilio.novelfull.R;

public class RewardHistoryFragment_ViewBinding implements Unbinder {
  private RewardHistoryFragment target;

  /**
   * Kept here so unbind can still remove the click listener after the target's matching field has
   * been nulled.
   */
  private View noResultTryView;

  @UiThread
  public RewardHistoryFragment_ViewBinding(final RewardHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, with the quoted description in the message, when
    // source lacks the id. A layout missing any of these views therefore fails at bind time
    // instead of leaving a null field.
    target.publicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'publicRecycleview'", SCRecyclerView.class);
    target.fragmentReadhistoryPop = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragmentReadhistoryPop'", LinearLayout.class);
    target.fragmentHistoryNoResult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragmentHistoryNoResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_option_noresult_try, "field 'fragmentHistoryGoLogin' and method 'onClick'");
    target.fragmentHistoryGoLogin = Utils.castView(view, R.id.fragment_option_noresult_try, "field 'fragmentHistoryGoLogin'", TextView.class);
    noResultTryView = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive before the pending one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so the null check above fails on every later
    // call.
    this.target = null;

    target.publicRecycleview = null;
    target.fragmentReadhistoryPop = null;
    target.fragmentHistoryNoResult = null;
    target.fragmentHistoryGoLogin = null;

    // Detaching the listener drops the anonymous class's captured reference to target.
    noResultTryView.setOnClickListener(null);
    noResultTryView = null;
  }
}
