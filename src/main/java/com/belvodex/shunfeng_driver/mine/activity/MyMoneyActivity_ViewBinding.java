/*
 * Binds the wallet screen into MyMoneyActivity: the title, the balance text, the withdrawal list,
 * its refresh layout and two tappable views. Both tappable views go through debouncing listeners
 * to one onViewClicked(View). unbind nulls every bound field, then detaches the two listeners
 * using the views saved here, and throws if called twice.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;

public class MyMoneyActivity_ViewBinding implements Unbinder {
  private MyMoneyActivity target;

  /**
   * Saved only so unbind can clear the listener; tvTxDescView is saved the same way.
   */
  private View ivGotoTxView;
  private View tvTxDescView;

  @UiThread
  public MyMoneyActivity_ViewBinding(MyMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoneyActivity_ViewBinding(final MyMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because the same view both fills a field and gets a listener;
    // castView then checks it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_goto_tx, "field 'ivGotoTx' and method 'onViewClicked'");
    target.ivGotoTx = Utils.castView(view, R.id.iv_goto_tx, "field 'ivGotoTx'", ImageView.class);
    ivGotoTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and refresh layout are type-checked like the text views; a layout using other
    // classes throws at bind time.
    target.rvTxLog = Utils.findRequiredViewAsType(source, R.id.rv_tx_log, "field 'rvTxLog'", RecyclerView.class);
    target.srlTx = Utils.findRequiredViewAsType(source, R.id.srl_tx, "field 'srlTx'", SwipeRefreshLayout.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tx_desc, "field 'tvTxDesc' and method 'onViewClicked'");
    target.tvTxDesc = Utils.castView(view, R.id.tv_tx_desc, "field 'tvTxDesc'", TextView.class);
    tvTxDescView = view;
    // Shares the handler with the image above, so onViewClicked must switch on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMoneyActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGotoTx = null;
    target.rvTxLog = null;
    target.srlTx = null;
    target.tvMainTitle = null;
    target.tvMyMoney = null;
    target.tvTxDesc = null;

    // Listeners are removed only after the activity's fields are nulled; the saved views here are
    // independent of those fields.
    ivGotoTxView.setOnClickListener(null);
    ivGotoTxView = null;
    tvTxDescView.setOnClickListener(null);
    tvTxDescView = null;
  }
}
