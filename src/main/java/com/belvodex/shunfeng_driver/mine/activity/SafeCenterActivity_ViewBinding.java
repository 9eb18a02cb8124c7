/*
 * Binds the security screen into SafeCenterActivity: four ArrowText rows that each open a password
 * action, plus the title. Every row gets its own debouncing listener, and all four call the same
 * onViewClicked(View). Each row view is saved here as well, so unbind can null the activity's
 * fields and then detach all four listeners. A second unbind throws.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.customview.ArrowText;

public class SafeCenterActivity_ViewBinding implements Unbinder {
  private SafeCenterActivity target;

  /**
   * One saved view per clickable row, used only by unbind to remove that row's listener.
   */
  private View atSetPwdView;
  private View atResetPwdView;
  private View atForgetPwdView;
  private View atResetLoginPwdView;

  @UiThread
  public SafeCenterActivity_ViewBinding(SafeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeCenterActivity_ViewBinding(final SafeCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each row is cast to ArrowText; castView throws if the layout supplies another class under
    // this id.
    view = Utils.findRequiredView(source, R.id.at_set_pwd, "field 'atSetPwd' and method 'onViewClicked'");
    target.atSetPwd = Utils.castView(view, R.id.at_set_pwd, "field 'atSetPwd'", ArrowText.class);
    atSetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows call the same handler, which has to switch on p0's id. Adding a row means
        // another binding block here and another detach in unbind.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_reset_pwd, "field 'atResetPwd' and method 'onViewClicked'");
    target.atResetPwd = Utils.castView(view, R.id.at_reset_pwd, "field 'atResetPwd'", ArrowText.class);
    atResetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_forget_pwd, "field 'atForgetPwd' and method 'onViewClicked'");
    target.atForgetPwd = Utils.castView(view, R.id.at_forget_pwd, "field 'atForgetPwd'", ArrowText.class);
    atForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_reset_login_pwd, "field 'atResetLoginPwd' and method 'onViewClicked'");
    target.atResetLoginPwd = Utils.castView(view, R.id.at_reset_login_pwd, "field 'atResetLoginPwd'", ArrowText.class);
    atResetLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is looked up last but typed and checked the same way; its position among the rows
    // does not matter.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeCenterActivity target = this.target;
    // Clearing target first makes any repeat call throw here instead of touching already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atSetPwd = null;
    target.atResetPwd = null;
    target.atForgetPwd = null;
    target.atResetLoginPwd = null;
    target.tvMainTitle = null;

    // Each listener is removed, then its saved view is nulled, so nothing bound here still
    // references the activity.
    atSetPwdView.setOnClickListener(null);
    atSetPwdView = null;
    atResetPwdView.setOnClickListener(null);
    atResetPwdView = null;
    atForgetPwdView.setOnClickListener(null);
    atForgetPwdView = null;
    atResetLoginPwdView.setOnClickListener(null);
    atResetLoginPwdView = null;
  }
}
