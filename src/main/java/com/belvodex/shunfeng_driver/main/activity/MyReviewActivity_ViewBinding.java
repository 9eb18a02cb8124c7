/*
 * Binds the eight views of a MyReviewActivity by id into its fields and clears them again in
 * unbind. Each lookup throws when the id is missing or the view is not of the expected class. No
 * click handlers are attached, so unbind only nulls the fields. unbind may run only once per
 * instance.
 */
package com.belvodex.shunfeng_driver.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;

public class MyReviewActivity_ViewBinding implements Unbinder {
  private MyReviewActivity target;

  @UiThread
  public MyReviewActivity_ViewBinding(MyReviewActivity target) {
    // Searches the whole window through its decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReviewActivity_ViewBinding(MyReviewActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the failure message when the lookup fails.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.ivDriverHead = Utils.findRequiredViewAsType(source, R.id.iv_driver_head, "field 'ivDriverHead'", ImageView.class);
    target.ivDriverSex = Utils.findRequiredViewAsType(source, R.id.iv_driver_sex, "field 'ivDriverSex'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    target.rbReview = Utils.findRequiredViewAsType(source, R.id.rb_review, "field 'rbReview'", RatingBar.class);
    target.rvReview = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'rvReview'", RecyclerView.class);
    target.srlReview = Utils.findRequiredViewAsType(source, R.id.srl_review, "field 'srlReview'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReviewActivity target = this.target;
    // A repeated unbind finds target already null and throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.ivDriverHead = null;
    target.ivDriverSex = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.rbReview = null;
    target.rvReview = null;
    target.srlReview = null;
  }
}
