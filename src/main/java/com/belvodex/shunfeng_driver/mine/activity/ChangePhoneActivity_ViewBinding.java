/*
 * Binds the phone-change screen into ChangePhoneActivity: the title, three input fields, the
 * send-code text and the confirm button. Taps on the last two are routed to the activity's
 * onViewClicked(View). Both clickable views are also kept here so unbind can detach their
 * listeners after nulling the activity's fields. unbind may run only once.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Kept only so unbind can remove the listeners; the activity's own fields are nulled separately.
   */
  private View tvSendCodeView;
  private View btnConfirmView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.etOldPhone = Utils.findRequiredViewAsType(source, R.id.et_old_phone, "field 'etOldPhone'", EditText.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    // Throws if the id is absent; the description names both the field and the handler it feeds.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // The debouncing listener ignores further taps until the re-enable posted after the first tap
    // runs, so a fast double tap on send code reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views share one handler, which tells them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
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
    ChangePhoneActivity target = this.target;
    // The target is cleared before its fields, so any later call hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.etOldPhone = null;
    target.etNewPhone = null;
    target.etSmsCode = null;
    target.tvSendCode = null;
    target.btnConfirm = null;

    // Detaching the listeners stops the views from holding the activity through them.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
