/*
 * Binds the shelf fragment's list, select-all text, delete text and delete-button container from
 * the inflated layout into the fragment's fields. It attaches click listeners to three views:
 * select-all, delete and cancel. All three call the same fragment method, onViewClicked. unbind
 * nulls those fields and detaches the listeners, and it can succeed only once per binding object.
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

public class ShelfFragment_ViewBinding implements Unbinder {
  private ShelfFragment target;

  /**
   * These three fields hold the views given click listeners. unbind needs them because the
   * fragment's own fields are cleared first, and cancel never has a fragment field.
   */
  private View allChooseView;

  private View deleteDelView;

  private View cancelView;

  @UiThread
  public ShelfFragment_ViewBinding(final ShelfFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes Butter Knife throw IllegalStateException naming the field, so a layout
    // missing any bound view fails right here.
    target.publicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'publicRecycleview'", SCRecyclerView.class);
    // The view is fetched untyped first because it serves both as the TextView field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.fragment_novel_allchoose, "field 'fragmentNovelAllchoose' and method 'onViewClicked'");
    target.fragmentNovelAllchoose = Utils.castView(view, R.id.fragment_novel_allchoose, "field 'fragmentNovelAllchoose'", TextView.class);
    allChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // One handler serves select-all, delete and cancel, so onViewClicked must tell them apart
        // from the clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shelf_Book_delete_del, "field 'shelfBookDeleteDel' and method 'onViewClicked'");
    target.shelfBookDeleteDel = Utils.castView(view, R.id.shelf_Book_delete_del, "field 'shelfBookDeleteDel'", TextView.class);
    deleteDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shelfBookDeleteBtn = Utils.findRequiredViewAsType(source, R.id.shelf_Book_delete_btn, "field 'shelfBookDeleteBtn'", LinearLayout.class);
    // Cancel is bound for clicks only, with no fragment field, so cancelView is its sole reference
    // here.
    view = Utils.findRequiredView(source, R.id.fragment_novel_cancle, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind hit the IllegalStateException above instead of
    // clearing fields twice.
    this.target = null;

    target.publicRecycleview = null;
    target.fragmentNovelAllchoose = null;
    target.shelfBookDeleteDel = null;
    target.shelfBookDeleteBtn = null;

    // Removing each listener releases the anonymous handler's captured fragment, so the views stop
    // keeping it reachable.
    allChooseView.setOnClickListener(null);
    allChooseView = null;
    deleteDelView.setOnClickListener(null);
    deleteDelView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
