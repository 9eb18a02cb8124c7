/*
 * Binds the rename screen into ResetNameActivity: the title, the right-hand title text, the name
 * input and a clear button. The clear button gets a debouncing listener. unbind nulls the fields,
 * then detaches that listener, and may run only once.
 */
package com.belvodex.shunfeng_driver.mine.activity;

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

public class ResetNameActivity_ViewBinding implements Unbinder {
  private ResetNameActivity target;

  /**
   * Saved only so unbind can detach its listener.
   */
  private View ivDelNameView;

  @UiThread
  public ResetNameActivity_ViewBinding(ResetNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetNameActivity_ViewBinding(final ResetNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_del_name, "field 'ivDelName' and method 'onViewClicked'");
    target.ivDelName = Utils.castView(view, R.id.iv_del_name, "field 'ivDelName'", ImageView.class);
    ivDelNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, unlike the other screens, so the handler cannot
        // tell which view was tapped and stays tied to this one view.
        target.onViewClicked();
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvMainRight = Utils.findRequiredViewAsType(source, R.id.tv_main_right, "field 'tvMainRight'", TextView.class);
    // Throws at bind time if the layout's view for this id is not an EditText.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetNameActivity target = this.target;
    // A second call throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelName = null;
    target.tvMainTitle = null;
    target.tvMainRight = null;
    target.etUserName = null;

    // Removing the listener drops the view's last link to the activity made here.
    ivDelNameView.setOnClickListener(null);
    ivDelNameView = null;
  }
}
