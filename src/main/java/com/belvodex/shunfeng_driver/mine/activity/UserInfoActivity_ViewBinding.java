/*
 * Binds the profile screen's title, an ImageView and two ArrowText rows into the fields of
 * UserInfoActivity. The ImageView and both rows forward clicks to the single onViewClicked, which
 * must tell them apart by the view passed in. References to those three views are kept so that
 * unbind can clear both the activity's fields and the listeners. unbind throws
 * IllegalStateException if it is called again.
 */
package com.belvodex.shunfeng_driver.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;
import com.belvodex.shunfeng_driver.common.customview.ArrowText;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View ivMineHeadimgView;
  private View atUserNameView;
  private View atResetSexView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    // Fails at bind time if no view with this id exists, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_mine_headimg, "field 'ivMineHeadimg' and method 'onViewClicked'");
    target.ivMineHeadimg = Utils.castView(view, R.id.iv_mine_headimg, "field 'ivMineHeadimg'", ImageView.class);
    ivMineHeadimgView = view;
    // Each click hands the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_user_name, "field 'atUserName' and method 'onViewClicked'");
    target.atUserName = Utils.castView(view, R.id.at_user_name, "field 'atUserName'", ArrowText.class);
    atUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.at_reset_sex, "field 'atResetSex' and method 'onViewClicked'");
    // castView fails if the view found is not an ArrowText.
    target.atResetSex = Utils.castView(view, R.id.at_reset_sex, "field 'atResetSex'", ArrowText.class);
    atResetSexView = view;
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
    UserInfoActivity target = this.target;
    // A null target means unbind has already run; the activity fields are not touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.ivMineHeadimg = null;
    target.atUserName = null;
    target.atResetSex = null;

    // The views may outlive the activity, so their listeners, which capture the activity, are
    // removed here.
    ivMineHeadimgView.setOnClickListener(null);
    ivMineHeadimgView = null;
    atUserNameView.setOnClickListener(null);
    atUserNameView = null;
    atResetSexView.setOnClickListener(null);
    atResetSexView = null;
  }
}
