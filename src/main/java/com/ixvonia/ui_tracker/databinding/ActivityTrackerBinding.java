/*
 * Holds typed references to the tracker screen layout: a LinearLayout root with a back button, a
 * content area, a RadioGroup of four radio buttons and a ViewPager2. inflate builds the tree and
 * hands its root to bind. bind resolves each child by id in a fixed order and throws on the first
 * one missing. The main field is the root itself, so main and getRoot return the same
 * LinearLayout.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvonia.ui_tracker.R;

public final class ActivityTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed ImageButton here, so the iv_back view in this layout must be an ImageButton.
   */
  @NonNull
  public final ImageButton ivBack;

  /**
   * Not a child: bind assigns the root itself, so main and rootView always refer to the same view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RadioButton rbCommunity;

  @NonNull
  public final RadioButton rbHealth;

  @NonNull
  public final RadioButton rbInfo;

  @NonNull
  public final RadioButton rbMap;

  @NonNull
  public final RadioGroup rgTracker;

  @NonNull
  public final ViewPager2 vpTracker;

  /**
   * Private. bind is the only caller, and it passes the root twice, once as rootView and once as
   * main.
   */
  private ActivityTrackerBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageButton ivBack,
      @NonNull LinearLayout main, @NonNull RadioButton rbCommunity,
      @NonNull RadioButton rbHealth, @NonNull RadioButton rbInfo, @NonNull RadioButton rbMap,
      @NonNull RadioGroup rgTracker, @NonNull ViewPager2 vpTracker) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBack = ivBack;
    this.main = main;
    this.rbCommunity = rbCommunity;
    this.rbHealth = rbHealth;
    this.rbInfo = rbInfo;
    this.rbMap = rbMap;
    this.rgTracker = rgTracker;
    this.vpTracker = vpTracker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case. parent only provides layout params until the optional
    // addView below.
    View root = inflater.inflate(R.layout.activity_tracker, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // This cast does not set id, so a root that is not a LinearLayout throws ClassCastException
      // here. It does not reach the missing-view path, which would otherwise report iv_back.
      LinearLayout main = (LinearLayout) rootView;

      // The four radio buttons are looked up as separate children, not through rgTracker. Each one
      // must be present for binding to succeed.
      id = R.id.rb_community;
      RadioButton rbCommunity = ViewBindings.findChildViewById(rootView, id);
      if (rbCommunity == null) {
        break missingId;
      }

      id = R.id.rb_health;
      RadioButton rbHealth = ViewBindings.findChildViewById(rootView, id);
      if (rbHealth == null) {
        break missingId;
      }

      id = R.id.rb_info;
      RadioButton rbInfo = ViewBindings.findChildViewById(rootView, id);
      if (rbInfo == null) {
        break missingId;
      }

      id = R.id.rb_map;
      RadioButton rbMap = ViewBindings.findChildViewById(rootView, id);
      if (rbMap == null) {
        break missingId;
      }

      id = R.id.rg_tracker;
      RadioGroup rgTracker = ViewBindings.findChildViewById(rootView, id);
      if (rgTracker == null) {
        break missingId;
      }

      id = R.id.vp_tracker;
      ViewPager2 vpTracker = ViewBindings.findChildViewById(rootView, id);
      if (vpTracker == null) {
        break missingId;
      }

      // Reached only after all eight id lookups have found a view.
      return new ActivityTrackerBinding((LinearLayout) rootView, clContent, ivBack, main, rbCommunity,
          rbHealth, rbInfo, rbMap, rgTracker, vpTracker);
    }
    // id names the first lookup that returned null, from cl_content through vp_tracker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
