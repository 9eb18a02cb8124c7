/*
 * Links each field of SettingPwdActivity that is marked @BindView to its view, found by resource
 * id under a root view, and unbind sets all of those fields back to null. The one-argument
 * constructor takes the window's decor view as the root, so it works only after the content view
 * is set. Each lookup requires the view to be present and of the declared type. unbind may run
 * once per binding.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;

public class SettingPwdActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as cleared.
   */
  private SettingPwdActivity target;

  @UiThread
  public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
    // The decor view is the window's top view, so every id in the content layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPwdActivity_ViewBinding(SettingPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing under
    // the root or the view is of a different class, so a layout change is caught when the screen
    // opens.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.etTxPwd = Utils.findRequiredViewAsType(source, R.id.et_tx_pwd, "field 'etTxPwd'", EditText.class);
    target.etTxRepwd = Utils.findRequiredViewAsType(source, R.id.et_tx_repwd, "field 'etTxRepwd'", EditText.class);
    target.llSetPwd = Utils.findRequiredViewAsType(source, R.id.ll_set_pwd, "field 'llSetPwd'", LinearLayout.class);
    target.etTxOldpwd = Utils.findRequiredViewAsType(source, R.id.et_tx_oldpwd, "field 'etTxOldpwd'", EditText.class);
    target.etTxNewpwd = Utils.findRequiredViewAsType(source, R.id.et_tx_newpwd, "field 'etTxNewpwd'", EditText.class);
    target.etTxRenewpwd = Utils.findRequiredViewAsType(source, R.id.et_tx_renewpwd, "field 'etTxRenewpwd'", EditText.class);
    target.llResetPwd = Utils.findRequiredViewAsType(source, R.id.ll_reset_pwd, "field 'llResetPwd'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_my_phone, "field 'etPhone'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    target.etFindNewpwd = Utils.findRequiredViewAsType(source, R.id.et_find_newpwd, "field 'etFindNewpwd'", EditText.class);
    target.etFindRenewpwd = Utils.findRequiredViewAsType(source, R.id.et_find_renewpwd, "field 'etFindRenewpwd'", EditText.class);
    target.llFindPwd = Utils.findRequiredViewAsType(source, R.id.ll_find_pwd, "field 'llFindPwd'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.etLoginOldpwd = Utils.findRequiredViewAsType(source, R.id.et_login_oldpwd, "field 'etLoginOldpwd'", EditText.class);
    target.etLoginNewpwd = Utils.findRequiredViewAsType(source, R.id.et_login_newpwd, "field 'etLoginNewpwd'", EditText.class);
    target.etLoginRenewpwd = Utils.findRequiredViewAsType(source, R.id.et_login_renewpwd, "field 'etLoginRenewpwd'", EditText.class);
    target.llResetLoginPwd = Utils.findRequiredViewAsType(source, R.id.ll_reset_login_Pwd, "field 'llResetLoginPwd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPwdActivity target = this.target;
    // A second call throws rather than silently doing nothing, so a duplicate unbind shows up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are nulled, so the binding no longer keeps
    // the activity alive.
    this.target = null;

    // After this point the activity's view fields are null, so code in the activity must not touch
    // them once unbinding has happened.
    target.tvMainTitle = null;
    target.etTxPwd = null;
    target.etTxRepwd = null;
    target.llSetPwd = null;
    target.etTxOldpwd = null;
    target.etTxNewpwd = null;
    target.etTxRenewpwd = null;
    target.llResetPwd = null;
    target.etPhone = null;
    target.tvSendCode = null;
    target.etSmsCode = null;
    target.etFindNewpwd = null;
    target.etFindRenewpwd = null;
    target.llFindPwd = null;
    target.btnConfirm = null;
    target.etLoginOldpwd = null;
    target.etLoginNewpwd = null;
    target.etLoginRenewpwd = null;
    target.llResetLoginPwd = null;
  }
}
