/*
 * Assigns the six TextView fields of a PayInfoActivity by finding each view id under a root view,
 * and sets them back to null on unbind. The one-argument constructor uses the activity window's
 * decor view as that root, so the activity's layout must already contain those ids. Each binding
 * can be unbound once; a second unbind throws.
 */
package com.belvodex.shunfeng_driver.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;

public class PayInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PayInfoActivity target;

  @UiThread
  public PayInfoActivity_ViewBinding(PayInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayInfoActivity_ViewBinding(PayInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not a TextView.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvPayinfoMoney = Utils.findRequiredViewAsType(source, R.id.tv_payinfo_money, "field 'tvPayinfoMoney'", TextView.class);
    target.tvPayinfoDistance = Utils.findRequiredViewAsType(source, R.id.tv_payinfo_distance, "field 'tvPayinfoDistance'", TextView.class);
    target.tvDistanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_distance_money, "field 'tvDistanceMoney'", TextView.class);
    target.tvYouhuiMoney = Utils.findRequiredViewAsType(source, R.id.tv_youhui_money, "field 'tvYouhuiMoney'", TextView.class);
    target.tvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_start_money, "field 'tvStartMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so afterwards the binding holds no reference to the activity.
    this.target = null;

    target.tvMainTitle = null;
    target.tvPayinfoMoney = null;
    target.tvPayinfoDistance = null;
    target.tvDistanceMoney = null;
    target.tvYouhuiMoney = null;
    target.tvStartMoney = null;
  }
}
