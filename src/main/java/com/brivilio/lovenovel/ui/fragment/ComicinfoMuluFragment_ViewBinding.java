/*
 * Connects the fields of a ComicinfoMuluFragment to views looked up by id under a given root view,
 * and releases them again. The constructor fills all seven fields in one pass, and unbind nulls
 * those same fields, so both lists must stay in step when a field is added or removed.
 */
package com.brivilio.lovenovel.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivilio.lovenovel.ui.view.screcyclerview.SCRecyclerView;
import com.brivilio.novelfull.R;

public class ComicinfoMuluFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; null means the bindings were already cleared.
   */
  private ComicinfoMuluFragment target;

  @UiThread
  public ComicinfoMuluFragment_ViewBinding(ComicinfoMuluFragment target, View source) {
    this.target = target;

    // Each lookup throws if no view with this id exists under source or it is not of the named
    // class; the quoted text names the field in that error.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.fragment_comic_info_catalog_top_layout, "field 'topLayout'", LinearLayout.class);
    target.comicNewChapterText = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_zhuangtai, "field 'comicNewChapterText'", TextView.class);
    target.fragment_comicinfo_mulu_xu = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_xu, "field 'fragment_comicinfo_mulu_xu'", TextView.class);
    target.fragment_comicinfo_mulu_xu_img = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_xu_img, "field 'fragment_comicinfo_mulu_xu_img'", ImageView.class);
    target.fragment_comicinfo_mulu_layout = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_layout, "field 'fragment_comicinfo_mulu_layout'", RelativeLayout.class);
    target.fragment_comicinfo_mulu_list = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_list, "field 'fragment_comicinfo_mulu_list'", SCRecyclerView.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.fragment_comic_info_noResult, "field 'noResultLayout'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComicinfoMuluFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call fails at the check above instead of clearing again.
    this.target = null;

    // Dropping these references lets the views be released while the fragment object lives on.
    target.topLayout = null;
    target.comicNewChapterText = null;
    target.fragment_comicinfo_mulu_xu = null;
    target.fragment_comicinfo_mulu_xu_img = null;
    target.fragment_comicinfo_mulu_layout = null;
    target.fragment_comicinfo_mulu_list = null;
    target.noResultLayout = null;
  }
}
