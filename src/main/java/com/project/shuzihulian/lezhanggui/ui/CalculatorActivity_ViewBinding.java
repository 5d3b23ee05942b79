/*
 * Connects the calculator screen's views to its CalculatorActivity. The constructor looks up five
 * views and stores them in the activity's fields, then finds twenty clickable views and gives each
 * a listener that calls one no-argument method on the activity. The tv_right view is the only one
 * that is both stored in a field and wired to a method. Each clicked view is also kept in a field
 * of this object so that unbind can later remove its listener. The constructor runs on the UI
 * thread, and unbind may run only once after it; a second call throws.
 */
package com.project.shuzihulian.lezhanggui.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.shuzihulian.lezhanggui.R;

public class CalculatorActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it first, so a null here marks
   * the binding as already released.
   */
  private CalculatorActivity target;

  /**
   * This and the View fields below hold each view that got a click listener, because unbind must
   * reach the same views to remove their listeners. The binding sets no activity field for most of
   * them.
   */
  private View tvRightView;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View tv4View;

  private View tv5View;

  private View tv6View;

  private View tv7View;

  private View tv8View;

  private View tv9View;

  private View relaSpotView;

  private View tv0View;

  private View tvCleanView;

  private View relaAddView;

  private View relaDeleteView;

  private View imgMemberPayView;

  private View imgSaomaPayView;

  private View imgSaomaShoukuanView;

  private View imgCashPayView;

  private View imgCashShoukuanView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window. The layout must already be inflated into that window, or the required lookups
   * throw.
   */
  @UiThread
  public CalculatorActivity_ViewBinding(CalculatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculatorActivity_ViewBinding(final CalculatorActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException naming the quoted field when source has no
    // view with this id or the view is not a TextView. A layout change that drops or retypes the
    // view therefore fails here, at bind time.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.editCalculation = Utils.findRequiredViewAsType(source, R.id.edit_Calculation, "field 'editCalculation'", TextView.class);
    // tv_right is looked up once as a plain View, then cast for the field and kept for unbind, so
    // the field and the click listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'remarks'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the main thread has
    // re-enabled clicks after the previous one, so a fast double tap calls the activity method
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remarks();
      }
    });
    target.linNormal = Utils.findRequiredViewAsType(source, R.id.lin_normal, "field 'linNormal'", LinearLayout.class);
    target.linMemberShoukuan = Utils.findRequiredViewAsType(source, R.id.lin_member_shoukuan, "field 'linMemberShoukuan'", LinearLayout.class);
    // Digit keys tv1 to tv9 and tv0 get listeners only, with no activity field set, so each view
    // is kept here solely for unbind to clear its listener.
    view = Utils.findRequiredView(source, R.id.tv1, "method 'click1'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'click2'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "method 'click3'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'click4'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click4();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv5, "method 'click5'");
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click5();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv6, "method 'click6'");
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click6();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv7, "method 'click7'");
    tv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click7();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv8, "method 'click8'");
    tv8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click8();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv9, "method 'click9'");
    tv9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click9();
      }
    });
    // The keypad's other keys, rela_spot, tv_clean, rela_add and rela_delete, follow the same
    // pattern: a required view, a kept reference and a debounced call into the activity.
    view = Utils.findRequiredView(source, R.id.rela_spot, "method 'clickSpot'");
    relaSpotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpot();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv0, "method 'click0'");
    tv0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click0();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'clickClean'");
    tvCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClean();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_add, "method 'clickAdd'");
    relaAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_delete, "method 'clickDelete'");
    relaDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    // Each of the five image lookups from here to the end is required, so all five ids must be
    // present in the layout at bind time.
    view = Utils.findRequiredView(source, R.id.img_member_pay, "method 'memberPay'");
    imgMemberPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.memberPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_saoma_pay, "method 'saoMaPay'");
    imgSaomaPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saoMaPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_saoma_shoukuan, "method 'saoMaShouKuan'");
    imgSaomaShoukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saoMaShouKuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cash_pay, "method 'cashPay'");
    imgCashPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cash_shoukuan, "method 'cashShouKuan'");
    imgCashShoukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashShouKuan();
      }
    });
  }

  /**
   * Clears the activity's five view fields. Then, for each of the twenty kept views, it removes
   * the click listener and drops the reference.
   */
  @Override
  @CallSuper
  public void unbind() {
    CalculatorActivity target = this.target;
    // target is nulled just below, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor assigned are cleared; the digit and payment views never had
    // activity fields.
    target.tvPrice = null;
    target.editCalculation = null;
    target.tvRight = null;
    target.linNormal = null;
    target.linMemberShoukuan = null;

    // Each anonymous listener holds the activity through the captured target, so setting the
    // listener to null releases that reference before the kept view field is nulled.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    tv7View.setOnClickListener(null);
    tv7View = null;
    tv8View.setOnClickListener(null);
    tv8View = null;
    tv9View.setOnClickListener(null);
    tv9View = null;
    relaSpotView.setOnClickListener(null);
    relaSpotView = null;
    tv0View.setOnClickListener(null);
    tv0View = null;
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
    relaAddView.setOnClickListener(null);
    relaAddView = null;
    relaDeleteView.setOnClickListener(null);
    relaDeleteView = null;
    imgMemberPayView.setOnClickListener(null);
    imgMemberPayView = null;
    imgSaomaPayView.setOnClickListener(null);
    imgSaomaPayView = null;
    imgSaomaShoukuanView.setOnClickListener(null);
    imgSaomaShoukuanView = null;
    imgCashPayView.setOnClickListener(null);
    imgCashPayView = null;
    imgCashShoukuanView.setOnClickListener(null);
    imgCashShoukuanView = null;
  }
}
