/*
 * Binds seventeen of the order-detail screen's views into fields of an OrderDetailActivity and
 * nulls them again in unbind. No listeners are attached here, since OrderDetailActivity sets its
 * own click handlers in iniData.
 */
package com.belvodex.shunfeng_driver.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already released.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The default root is the window decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws an exception naming the field when the id is missing from source or
    // the view has another class, so a layout lacking any of these ids fails here.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.ivUserHeadBot = Utils.findRequiredViewAsType(source, R.id.iv_user_head_bot, "field 'ivUserHeadBot'", ImageView.class);
    target.tvUserNameBot = Utils.findRequiredViewAsType(source, R.id.tv_user_name_bot, "field 'tvUserNameBot'", TextView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.tvUserPhoneBot = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_bot, "field 'tvUserPhoneBot'", TextView.class);
    target.ivCallUserBot = Utils.findRequiredViewAsType(source, R.id.iv_call_user_bot, "field 'ivCallUserBot'", ImageView.class);
    target.tvUserStartTime = Utils.findRequiredViewAsType(source, R.id.tv_user_end_time, "field 'tvUserStartTime'", TextView.class);
    target.tvUserStartBot = Utils.findRequiredViewAsType(source, R.id.tv_user_start_bot, "field 'tvUserStartBot'", TextView.class);
    target.tvUserEndBot = Utils.findRequiredViewAsType(source, R.id.tv_user_end_bot, "field 'tvUserEndBot'", TextView.class);
    target.tvUserPay = Utils.findRequiredViewAsType(source, R.id.tv_user_pay, "field 'tvUserPay'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    target.llUserBottom = Utils.findRequiredViewAsType(source, R.id.ll_user_bottom, "field 'llUserBottom'", LinearLayout.class);
    target.llBotInfo = Utils.findRequiredViewAsType(source, R.id.ll_bot_info, "field 'llBotInfo'", LinearLayout.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvMoneySign = Utils.findRequiredViewAsType(source, R.id.tv_money_sign, "field 'tvMoneySign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. mMapView is not among them,
    // because the activity finds it with findViewById instead of binding it.
    target.tvMainTitle = null;
    target.ivUserHeadBot = null;
    target.tvUserNameBot = null;
    target.ivUserSex = null;
    target.tvUserPhoneBot = null;
    target.ivCallUserBot = null;
    target.tvUserStartTime = null;
    target.tvUserStartBot = null;
    target.tvUserEndBot = null;
    target.tvUserPay = null;
    target.tvOrderSn = null;
    target.tvLookDetail = null;
    target.llUserBottom = null;
    target.llBotInfo = null;
    target.rlUserInfo = null;
    target.tvOrderStatus = null;
    target.tvMoneySign = null;
  }
}
