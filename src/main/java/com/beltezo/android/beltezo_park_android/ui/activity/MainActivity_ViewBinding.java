/*
 * Binds MainActivity's layout views to its fields and routes clicks on eight views to its single
 * onClick. The constructor looks up each required view in source, casts it where the field needs a
 * specific type, and keeps every clickable view in a field so unbind can detach its listener
 * later. unbind nulls the activity's bound fields and the listeners, then clears target, so a
 * second call throws IllegalStateException. The constructor must run before the activity reads any
 * bound field.
 */
package com.beltezo.android.beltezo_park_android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltezo.android.beltezo_park_android.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Activity receiving the bindings; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View view2131624114;

  private View view2131624119;

  private View view2131624134;

  private View view2131624120;

  private View view2131624126;

  private View view2131624116;

  private View view2131624132;

  private View view2131624272;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, using the description, which
    // names both the field and the method the view serves.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    view2131624114 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks; each accepted click is forwarded
    // to target.onClick, which has to tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view2131624119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields, with no click handler, use findRequiredViewAsType, which finds
    // and casts in one step.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arrive_parking_btn, "field 'arrive_parking_btn' and method 'onClick'");
    target.arrive_parking_btn = Utils.castView(view, R.id.arrive_parking_btn, "field 'arrive_parking_btn'", TextView.class);
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name_num = Utils.findRequiredViewAsType(source, R.id.tv_name_num, "field 'tv_name_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_new_message, "field 'ivNewMessage' and method 'onClick'");
    target.ivNewMessage = Utils.castView(view, R.id.iv_new_message, "field 'ivNewMessage'", ImageView.class);
    view2131624120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.start_park_time = Utils.findRequiredViewAsType(source, R.id.start_park_time, "field 'start_park_time'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    // The three include_ views are bound as plain View, so no cast takes place.
    target.include_park_exceed = Utils.findRequiredView(source, R.id.include_park_exceed, "field 'include_park_exceed'");
    target.include_park_car_rot = Utils.findRequiredView(source, R.id.include_park_car_rot, "field 'include_park_car_rot'");
    target.include_parked = Utils.findRequiredView(source, R.id.include_parked, "field 'include_parked'");
    // From here on the views serve only clicks and get no field on the activity; their references
    // live solely in this binding.
    view = Utils.findRequiredView(source, R.id.image_location, "method 'onClick'");
    view2131624126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_poi_ll, "method 'onClick'");
    view2131624116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_btn, "method 'onClick'");
    view2131624132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave, "method 'onClick'");
    view2131624272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field references are cleared first so the activity no longer holds its views.
    target.ivUserIcon = null;
    target.tvLocation = null;
    target.tv_status = null;
    target.arrive_parking_btn = null;
    target.tv_name_num = null;
    target.ivNewMessage = null;
    target.start_park_time = null;
    target.iv3 = null;
    target.iv2 = null;
    target.include_park_exceed = null;
    target.include_park_car_rot = null;
    target.include_parked = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    view2131624114.setOnClickListener(null);
    view2131624114 = null;
    view2131624119.setOnClickListener(null);
    view2131624119 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624120.setOnClickListener(null);
    view2131624120 = null;
    view2131624126.setOnClickListener(null);
    view2131624126 = null;
    view2131624116.setOnClickListener(null);
    view2131624116 = null;
    view2131624132.setOnClickListener(null);
    view2131624132 = null;
    view2131624272.setOnClickListener(null);
    view2131624272 = null;

    // Clearing target last marks the binding as spent.
    this.target = null;
  }
}
