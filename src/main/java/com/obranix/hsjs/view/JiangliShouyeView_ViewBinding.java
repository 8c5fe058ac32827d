/*
 * Connects JiangliShouyeView's annotated fields to the views of its inflated layout, and clears
 * them again. ButterKnife.bind(this, this) reaches the two-argument constructor, with the view as
 * both target and source.
 */
package com.obranix.hsjs.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obranix.hsjs.R;

public class JiangliShouyeView_ViewBinding implements Unbinder {
  private JiangliShouyeView target;

  public JiangliShouyeView_ViewBinding(JiangliShouyeView target) {
    this(target, target);
  }

  /**
   * Each lookup throws if source lacks the id or the view has another type, and the quoted field
   * name appears in that error.
   */
  public JiangliShouyeView_ViewBinding(JiangliShouyeView target, View source) {
    this.target = target;

    target.iv_end = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'iv_end'", ConstraintLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_jinbi = Utils.findRequiredViewAsType(source, R.id.tv_jinbi, "field 'tv_jinbi'", TextView.class);
    target.iv_tubiao = Utils.findRequiredViewAsType(source, R.id.iv_tubiao, "field 'iv_tubiao'", ImageView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
  }

  /**
   * A second call throws because the first call already nulled target; after unbind, the view's
   * bound fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    JiangliShouyeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_end = null;
    target.tv_title = null;
    target.tv_tag = null;
    target.tv_jinbi = null;
    target.iv_tubiao = null;
    target.tv_next = null;
  }
}
