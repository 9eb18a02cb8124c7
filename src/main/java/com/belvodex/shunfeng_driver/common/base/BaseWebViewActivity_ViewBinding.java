/*
 * Wires the web-view screen of an activity: it looks up the back button, title, toolbar and web
 * view by id under a root view and stores them in the activity's fields. It also sends back-button
 * clicks to the activity's onViewClicked. unbind undoes this by nulling the fields and removing
 * the listener, and it can run only once per binding.
 */
package com.belvodex.shunfeng_driver.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  private View ivBackBasewebviewView;

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebViewActivity_ViewBinding(final BaseWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under the source, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back_basewebview, "field 'ivBackBasewebview' and method 'onViewClicked'");
    target.ivBackBasewebview = Utils.castView(view, R.id.iv_back_basewebview, "field 'ivBackBasewebview'", ImageView.class);
    // Kept so unbind can still detach the click listener after the activity's field is cleared.
    ivBackBasewebviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleBasewebview = Utils.findRequiredViewAsType(source, R.id.tv_title_basewebview, "field 'tvTitleBasewebview'", TextView.class);
    target.rlToolbarBasewebview = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_basewebview, "field 'rlToolbarBasewebview'", RelativeLayout.class);
    target.webviewBasewebview = Utils.findRequiredViewAsType(source, R.id.webview_basewebview, "field 'webviewBasewebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebViewActivity target = this.target;
    // A second call fails here because the first call nulls target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackBasewebview = null;
    target.tvTitleBasewebview = null;
    target.rlToolbarBasewebview = null;
    target.webviewBasewebview = null;

    ivBackBasewebviewView.setOnClickListener(null);
    ivBackBasewebviewView = null;
  }
}
