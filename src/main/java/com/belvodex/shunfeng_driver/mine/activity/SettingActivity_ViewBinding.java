/*
 * Looks up the settings screen's title text, three ArrowText rows and a Button in a root view, and
 * stores them in the matching fields of the SettingActivity. The four clickable views share one
 * handler: each click goes to the activity's onViewClicked with the tapped view. The binding keeps
 * its own references to those four views so that unbind can detach their listeners after clearing
 * the activity's fields. unbind works once; a second call throws IllegalStateException.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.customview.ArrowText;

/**
 * Holds the activity until unbind, which also uses a null target to detect a second unbind call.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those fields first and still needs
   * these views to remove their listeners.
   */
  private View atLawtermView;
  private View atAboutUsView;
  private View atChangePhoneView;
  private View btnLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, the whole window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    // The description string names both the field and the handler. It only appears in the
    // exception thrown when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.at_lawterm, "field 'atLawterm' and method 'onViewClicked'");
    // castView checks that the view found is an ArrowText and fails with the field description if
    // it is not.
    target.atLawterm = Utils.castView(view, R.id.at_lawterm, "field 'atLawterm'", ArrowText.class);
    atLawtermView = view;
    // The anonymous listener captures target. Until unbind detaches it, the view keeps the
    // activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_about_us, "field 'atAboutUs' and method 'onViewClicked'");
    target.atAboutUs = Utils.castView(view, R.id.at_about_us, "field 'atAboutUs'", ArrowText.class);
    atAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_change_phone, "field 'atChangePhone' and method 'onViewClicked'");
    target.atChangePhone = Utils.castView(view, R.id.at_change_phone, "field 'atChangePhone'", ArrowText.class);
    atChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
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
    SettingActivity target = this.target;
    // Reading target into a local and then nulling the field makes every later call take this
    // branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.atLawterm = null;
    target.atAboutUs = null;
    target.atChangePhone = null;
    target.btnLogout = null;

    // Detaching the listeners drops the last references the views hold to the activity through the
    // captured target.
    atLawtermView.setOnClickListener(null);
    atLawtermView = null;
    atAboutUsView.setOnClickListener(null);
    atAboutUsView = null;
    atChangePhoneView.setOnClickListener(null);
    atChangePhoneView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
