/*
 * Binds a title, two EditTexts, a trailing TextView and two clickable views (an ImageView and a
 * Button) into the fields of TiXianActivity. Clicks on the two clickable views both go to its
 * onViewClicked. Only those two views are kept here, because they are the only ones whose
 * listeners unbind has to remove. A second unbind throws IllegalStateException.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  private View ivDelView;
  private View btnNextView;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up and type-checked in one step. This is enough for views with no click
    // handler; the binding keeps no reference of its own.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.etAlipayNum = Utils.findRequiredViewAsType(source, R.id.et_alipay_num, "field 'etAlipayNum'", EditText.class);
    target.etTxMoney = Utils.findRequiredViewAsType(source, R.id.et_tx_money, "field 'etTxMoney'", EditText.class);
    // Both a field and the click method depend on this id. If the layout lacks it, the exception
    // message names both.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Runs after the click wiring. The order does not matter, because every lookup searches the
    // same source view independently.
    target.tvTxDesc = Utils.findRequiredViewAsType(source, R.id.tv_tx_desc, "field 'tvTxDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.etAlipayNum = null;
    target.etTxMoney = null;
    target.ivDel = null;
    target.btnNext = null;
    target.tvTxDesc = null;

    // The listeners capture the activity, so they are cleared here rather than left on the views.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
