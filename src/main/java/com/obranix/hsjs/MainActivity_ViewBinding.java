/*
 * Binds MainActivity's views for ButterKnife. The constructor finds the bottom picture, wires
 * sixteen tab views to target.onClick through debouncing listeners, and fills the imgs, imgs_xz
 * and txs arrays; unbind reverses all of it. Every lookup is required, so a layout missing any of
 * these ids makes construction throw. The sixteen view fields are kept only so unbind can remove
 * the listeners set on them.
 */
package com.obranix.hsjs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null at the start of unbind, which is how a second unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Each of these holds a view that received a click listener, kept so that unbind can clear it.
   */
  private View img1View;
  private View img1XzView;
  private View tx1View;
  private View view1View;
  private View img2View;
  private View img2XzView;
  private View tx2View;
  private View view2View;
  private View img3View;
  private View img3XzView;
  private View tx3View;
  private View view3View;
  private View img4View;
  private View img4XzView;
  private View tx4View;
  private View view4View;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout; this only works after setContentView, which MainActivity calls before binding.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img1, "method 'onClick'");
    img1View = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // quick repeat taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The same wiring repeats for each remaining tab view; all sixteen reach one onClick, which
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.img1_xz, "method 'onClick'");
    img1XzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx1, "method 'onClick'");
    tx1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view1, "method 'onClick'");
    view1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "method 'onClick'");
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2_xz, "method 'onClick'");
    img2XzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx2, "method 'onClick'");
    tx2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view2, "method 'onClick'");
    view2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "method 'onClick'");
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3_xz, "method 'onClick'");
    img3XzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx3, "method 'onClick'");
    tx3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view3, "method 'onClick'");
    view3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4, "method 'onClick'");
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img4_xz, "method 'onClick'");
    img4XzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tx4, "method 'onClick'");
    tx4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view4, "method 'onClick'");
    view4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The required lookups throw instead of returning null, so each array gets exactly four views
    // in tab order, matching the indices MainActivity uses; img1 here is the same view that got a
    // listener above.
    target.imgs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img1, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img2, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img3, "field 'imgs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img4, "field 'imgs'", ImageView.class));
    target.imgs_xz = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.img1_xz, "field 'imgs_xz'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img2_xz, "field 'imgs_xz'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img3_xz, "field 'imgs_xz'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img4_xz, "field 'imgs_xz'", ImageView.class));
    target.txs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tx1, "field 'txs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tx2, "field 'txs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tx3, "field 'txs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tx4, "field 'txs'", TextView.class));
  }

  /**
   * Nulls the activity's bound fields first, then removes each listener; a second call throws
   * because target was cleared at the start.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bottom = null;
    target.imgs = null;
    target.imgs_xz = null;
    target.txs = null;

    img1View.setOnClickListener(null);
    img1View = null;
    img1XzView.setOnClickListener(null);
    img1XzView = null;
    tx1View.setOnClickListener(null);
    tx1View = null;
    view1View.setOnClickListener(null);
    view1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img2XzView.setOnClickListener(null);
    img2XzView = null;
    tx2View.setOnClickListener(null);
    tx2View = null;
    view2View.setOnClickListener(null);
    view2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img3XzView.setOnClickListener(null);
    img3XzView = null;
    tx3View.setOnClickListener(null);
    tx3View = null;
    view3View.setOnClickListener(null);
    view3View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    img4XzView.setOnClickListener(null);
    img4XzView = null;
    tx4View.setOnClickListener(null);
    tx4View = null;
    view4View.setOnClickListener(null);
    view4View = null;
  }
}
