/*
 * Connects the single list field of a DiscoverFragment to its view under a root view and clears it
 * on unbind, which may run only once per binding.
 */
package com.brivilio.lovenovel.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivilio.lovenovel.ui.view.screcyclerview.SCRecyclerView;
import com.brivilio.novelfull.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not an SCRecyclerView.
    target.mPublicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'mPublicRecycleview'", SCRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublicRecycleview = null;
  }
}
