/*
 * Binds a MainDriverActivity to its layout: it looks up each view by id, stores it in the
 * activity's fields, and sends clicks on eight of them to the activity's single onViewClicked
 * method. Every view is looked up under the same source view, and a missing id or a view of the
 * wrong class makes the lookup throw. The eight clickable views are also kept in this object's own
 * fields, so unbind can remove their listeners after the activity's fields are cleared. unbind
 * then drops every reference, and it may run only once per instance.
 */
package com.belvodex.shunfeng_driver.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvodex.shunfeng_driver.R;

public class MainDriverActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind, and null afterwards marks
   * the bindings as cleared.
   */
  private MainDriverActivity target;

  /**
   * These eight references exist only so unbind can detach the click listeners; they are set in
   * the constructor and nulled in unbind.
   */
  private View llTaskView;
  private View llMyOrderView;
  private View llMyWalletView;
  private View llMyReviewView;
  private View btnOutCarView;
  private View btnOnJourneyView;
  private View btnWaitingCarView;
  private View ivGoHomeView;

  @UiThread
  public MainDriverActivity_ViewBinding(MainDriverActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched and the
    // activity's layout must already be set on it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainDriverActivity_ViewBinding(final MainDriverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
    // the quoted string names the field in that failure message.
    target.ivHomeMe = Utils.findRequiredViewAsType(source, R.id.iv_home_me, "field 'ivHomeMe'", ImageView.class);
    target.ivDriverSex = Utils.findRequiredViewAsType(source, R.id.iv_driver_sex, "field 'ivDriverSex'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverCarcode = Utils.findRequiredViewAsType(source, R.id.tv_driver_carcode, "field 'tvDriverCarcode'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tvDriverPhone'", TextView.class);
    target.tvCompleteTask = Utils.findRequiredViewAsType(source, R.id.tv_complete_task, "field 'tvCompleteTask'", TextView.class);
    target.tvAllTask = Utils.findRequiredViewAsType(source, R.id.tv_all_task, "field 'tvAllTask'", TextView.class);
    target.pbTask = Utils.findRequiredViewAsType(source, R.id.pb_task, "field 'pbTask'", ProgressBar.class);
    // Clickable views are found and cast in two steps so the same View object can go into the
    // activity's field and also be kept locally for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'llTask' and method 'onViewClicked'");
    target.llTask = Utils.castView(view, R.id.ll_task, "field 'llTask'", LinearLayout.class);
    llTaskView = view;
    // The debouncing listener filters rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call this one method, so onViewClicked must tell them apart by
        // the id of the view it is passed.
        target.onViewClicked(p0);
      }
    });
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder' and method 'onViewClicked'");
    target.llMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tvGetMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_wallet, "field 'llMyWallet' and method 'onViewClicked'");
    target.llMyWallet = Utils.castView(view, R.id.ll_my_wallet, "field 'llMyWallet'", LinearLayout.class);
    llMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReviewNum = Utils.findRequiredViewAsType(source, R.id.tv_review_num, "field 'tvReviewNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_review, "field 'llMyReview' and method 'onViewClicked'");
    target.llMyReview = Utils.castView(view, R.id.ll_my_review, "field 'llMyReview'", LinearLayout.class);
    llMyReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out_car, "field 'btnOutCar' and method 'onViewClicked'");
    target.btnOutCar = Utils.castView(view, R.id.btn_out_car, "field 'btnOutCar'", Button.class);
    btnOutCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_on_journey, "field 'btnOnJourney' and method 'onViewClicked'");
    target.btnOnJourney = Utils.castView(view, R.id.btn_on_journey, "field 'btnOnJourney'", Button.class);
    btnOnJourneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_waiting_car, "field 'btnWaitingCar' and method 'onViewClicked'");
    target.btnWaitingCar = Utils.castView(view, R.id.btn_waiting_car, "field 'btnWaitingCar'", Button.class);
    btnWaitingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_home, "field 'ivGoHome' and method 'onViewClicked'");
    target.ivGoHome = Utils.castView(view, R.id.iv_go_home, "field 'ivGoHome'", ImageView.class);
    ivGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHaveNopay = Utils.findRequiredViewAsType(source, R.id.iv_have_nopay, "field 'ivHaveNopay'", ImageView.class);
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDriverActivity target = this.target;
    // A second unbind call reaches this check with target already null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from using views after unbind.
    target.ivHomeMe = null;
    target.ivDriverSex = null;
    target.tvMainTitle = null;
    target.ivHeadImg = null;
    target.navView = null;
    target.drawerLayout = null;
    target.tvDriverName = null;
    target.tvDriverCarcode = null;
    target.tvDriverPhone = null;
    target.tvCompleteTask = null;
    target.tvAllTask = null;
    target.pbTask = null;
    target.llTask = null;
    target.tvOrderNum = null;
    target.llMyOrder = null;
    target.tvGetMoney = null;
    target.llMyWallet = null;
    target.tvReviewNum = null;
    target.llMyReview = null;
    target.btnOutCar = null;
    target.btnOnJourney = null;
    target.btnWaitingCar = null;
    target.ivGoHome = null;
    target.ivHaveNopay = null;
    target.srlHome = null;

    // Each anonymous listener captures the activity, so removing it and dropping the view
    // reference lets the view no longer reach the activity through this binding.
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    llMyWalletView.setOnClickListener(null);
    llMyWalletView = null;
    llMyReviewView.setOnClickListener(null);
    llMyReviewView = null;
    btnOutCarView.setOnClickListener(null);
    btnOutCarView = null;
    btnOnJourneyView.setOnClickListener(null);
    btnOnJourneyView = null;
    btnWaitingCarView.setOnClickListener(null);
    btnWaitingCarView = null;
    ivGoHomeView.setOnClickListener(null);
    ivGoHomeView = null;
  }
}
