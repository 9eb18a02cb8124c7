/*
 * Binds the on-journey screen's views into fields of an OnJourneyActivity, sends taps on three of
 * them to its onViewClicked method, and undoes all of it in unbind. The constructor looks up each
 * id in a source view, casts the result to the field's widget type and assigns it directly into
 * the activity. It keeps the three clickable views in its own fields. unbind may run once;
 * afterwards the activity's view fields are null and the clickable views no longer carry
 * listeners.
 */
package com.belvodex.shunfeng_driver.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;

public class OnJourneyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private OnJourneyActivity target;

  /**
   * Views that were given click listeners, kept only so unbind can detach those listeners; the
   * other bound views need no such cleanup.
   */
  private View ivCallUserView;
  private View ivCallUserBotView;
  private View tvLookDetailView;

  @UiThread
  public OnJourneyActivity_ViewBinding(OnJourneyActivity target) {
    // With no explicit root, lookups search the activity window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnJourneyActivity_ViewBinding(final OnJourneyActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent from source or
    // the view is not of the requested class. A layout missing any of these ids therefore cannot
    // be bound.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    // Clickable views are fetched untyped first so the same view can be cast into its field and
    // also given a listener. The description names both the field and the method, so a failed
    // lookup reports both uses.
    View view = Utils.findRequiredView(source, R.id.iv_call_user, "field 'ivCallUser' and method 'onViewClicked'");
    target.ivCallUser = Utils.castView(view, R.id.iv_call_user, "field 'ivCallUser'", ImageView.class);
    ivCallUserView = view;
    // The debouncing listener ignores further taps until the main thread has finished handling the
    // current one. All three listeners pass the tapped view to the same onViewClicked, which must
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivXuxian = Utils.findRequiredViewAsType(source, R.id.iv_xuxian, "field 'ivXuxian'", ImageView.class);
    target.tvUserStart = Utils.findRequiredViewAsType(source, R.id.tv_user_start, "field 'tvUserStart'", TextView.class);
    target.tvUserEnd = Utils.findRequiredViewAsType(source, R.id.tv_user_end, "field 'tvUserEnd'", TextView.class);
    target.tvArriveStart = Utils.findRequiredViewAsType(source, R.id.tv_arrive_start, "field 'tvArriveStart'", TextView.class);
    target.tvArriveEnd = Utils.findRequiredViewAsType(source, R.id.tv_arrive_end, "field 'tvArriveEnd'", TextView.class);
    target.ivNavigation = Utils.findRequiredViewAsType(source, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.ivUserHeadBot = Utils.findRequiredViewAsType(source, R.id.iv_user_head_bot, "field 'ivUserHeadBot'", ImageView.class);
    target.tvUserNameBot = Utils.findRequiredViewAsType(source, R.id.tv_user_name_bot, "field 'tvUserNameBot'", TextView.class);
    target.tvUserPhoneBot = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_bot, "field 'tvUserPhoneBot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_call_user_bot, "field 'ivCallUserBot' and method 'onViewClicked'");
    target.ivCallUserBot = Utils.castView(view, R.id.iv_call_user_bot, "field 'ivCallUserBot'", ImageView.class);
    ivCallUserBotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserEndTime = Utils.findRequiredViewAsType(source, R.id.tv_user_end_time, "field 'tvUserEndTime'", TextView.class);
    target.tvUserStartBot = Utils.findRequiredViewAsType(source, R.id.tv_user_start_bot, "field 'tvUserStartBot'", TextView.class);
    target.tvUserEndBot = Utils.findRequiredViewAsType(source, R.id.tv_user_end_bot, "field 'tvUserEndBot'", TextView.class);
    target.tvUserPay = Utils.findRequiredViewAsType(source, R.id.tv_user_pay, "field 'tvUserPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_detail, "field 'tvLookDetail' and method 'onViewClicked'");
    target.tvLookDetail = Utils.castView(view, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    tvLookDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserBottom = Utils.findRequiredViewAsType(source, R.id.ll_user_bottom, "field 'llUserBottom'", LinearLayout.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.ivUserSexBot = Utils.findRequiredViewAsType(source, R.id.iv_user_sex_bot, "field 'ivUserSexBot'", ImageView.class);
    target.tvReceivePassenger = Utils.findRequiredViewAsType(source, R.id.tv_receive_passenger, "field 'tvReceivePassenger'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnJourneyActivity target = this.target;
    // A repeated unbind throws instead of running twice, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.ivCallUser = null;
    target.ivXuxian = null;
    target.tvUserStart = null;
    target.tvUserEnd = null;
    target.tvArriveStart = null;
    target.tvArriveEnd = null;
    target.ivNavigation = null;
    target.ivLocation = null;
    target.llUserInfo = null;
    target.ivUserHeadBot = null;
    target.tvUserNameBot = null;
    target.tvUserPhoneBot = null;
    target.ivCallUserBot = null;
    target.tvUserEndTime = null;
    target.tvUserStartBot = null;
    target.tvUserEndBot = null;
    target.tvUserPay = null;
    target.tvLookDetail = null;
    target.llUserBottom = null;
    target.ivUserSex = null;
    target.ivUserSexBot = null;
    target.tvReceivePassenger = null;

    // Clearing each listener removes the view's reference to an anonymous listener that captures
    // the activity; the view reference is then dropped too.
    ivCallUserView.setOnClickListener(null);
    ivCallUserView = null;
    ivCallUserBotView.setOnClickListener(null);
    ivCallUserBotView = null;
    tvLookDetailView.setOnClickListener(null);
    tvLookDetailView = null;
  }
}
