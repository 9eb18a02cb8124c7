/*
 * ButterKnife view binding for ConfirmTxActivity: the constructors look up its seven annotated
 * views and assign them to the activity's fields, and unbind clears them again. Views are found in
 * the given source view, or in the window's decor view when none is passed. findRequiredViewAsType
 * throws if an id is missing or the view has the wrong type.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;

public class ConfirmTxActivity_ViewBinding implements Unbinder {
  private ConfirmTxActivity target;

  @UiThread
  public ConfirmTxActivity_ViewBinding(ConfirmTxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmTxActivity_ViewBinding(ConfirmTxActivity target, View source) {
    this.target = target;

    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvAlipayNum = Utils.findRequiredViewAsType(source, R.id.tv_alipay_num, "field 'tvAlipayNum'", TextView.class);
    target.tvTxMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_tx_money1, "field 'tvTxMoney1'", TextView.class);
    target.tvTxMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_tx_money2, "field 'tvTxMoney2'", TextView.class);
    target.tvTaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_tax_money, "field 'tvTaxMoney'", TextView.class);
    target.btnConfirmTx = Utils.findRequiredViewAsType(source, R.id.btn_confirm_tx, "field 'btnConfirmTx'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmTxActivity target = this.target;
    // target is nulled before the fields, so a second unbind call fails with this exception
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tvMainTitle = null;
    target.tvDriverName = null;
    target.tvAlipayNum = null;
    target.tvTxMoney1 = null;
    target.tvTxMoney2 = null;
    target.tvTaxMoney = null;
    target.btnConfirmTx = null;
  }
}
