/*
 * Fills and clears the five view fields of a ShouyeListView; ButterKnife.bind finds this class by
 * its name and runs the two-argument constructor.
 */
package com.obranix.hsjs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShouyeListView_ViewBinding implements Unbinder {
  private ShouyeListView target;

  /**
   * Uses the target itself as the view tree to search.
   */
  public ShouyeListView_ViewBinding(ShouyeListView target) {
    this(target, target);
  }

  public ShouyeListView_ViewBinding(ShouyeListView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, so a layout
    // change that breaks a field shows up at bind time.
    target.iv_start = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'iv_start'", ImageView.class);
    target.iv_num = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'iv_num'", ImageView.class);
    target.iv_end = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'iv_end'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    ShouyeListView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_start = null;
    target.iv_num = null;
    target.iv_end = null;
    target.tv_title = null;
    target.tv_tag = null;
  }
}
