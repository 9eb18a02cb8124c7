/*
 * Connects DriverLoginActivity to its layout. The constructor looks up each required view, stores
 * it in the activity's fields and routes clicks on the send-code, login and forget-password views
 * to one onViewClicked(View). unbind reverses this and may be called only once.
 */
package com.belvodex.shunfeng_driver.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;

public class DriverLoginActivity_ViewBinding implements Unbinder {
  private DriverLoginActivity target;

  /**
   * Kept so unbind can remove the click listeners from these views.
   */
  private View tvSendCodeView;
  private View ivLoginView;
  private View tvForgetPwdView;

  @UiThread
  public DriverLoginActivity_ViewBinding(DriverLoginActivity target) {
    // Searches for all views inside the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverLoginActivity_ViewBinding(final DriverLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is absent from the layout or the
    // view has another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_my_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // Drops further clicks until the first has been handled, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views reach the same method, so it must tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login, "field 'ivLogin' and method 'onViewClicked'");
    target.ivLogin = Utils.castView(view, R.id.iv_login, "field 'ivLogin'", ImageView.class);
    ivLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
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
    DriverLoginActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.ivLogin = null;
    target.tvForgetPwd = null;

    // Removing the listeners means these views no longer refer to the activity.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    ivLoginView.setOnClickListener(null);
    ivLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
