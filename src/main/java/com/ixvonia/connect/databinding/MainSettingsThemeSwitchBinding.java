/*
 * Binds the theme-choice layout: a linear root plus, for each of two theme options, an image, a
 * radio button and a text label. The inflate overloads inflate the layout, attach it to the parent
 * only on request, and pass the tree to bind. bind fetches six children in declaration order and
 * stops at the first null, reporting that child's id. The two radio buttons are exposed as
 * separate fields and nothing here links them. Whether selecting one clears the other depends on
 * the layout or on callers.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainSettingsThemeSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThemeNormal;

  @NonNull
  public final ImageView ivThemeSvip;

  @NonNull
  public final RadioButton rbThemeNormal;

  @NonNull
  public final RadioButton rbThemeSvip;

  @NonNull
  public final TextView tvThemeNormal;

  @NonNull
  public final TextView tvThemeSvip;

  private MainSettingsThemeSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivThemeNormal, @NonNull ImageView ivThemeSvip,
      @NonNull RadioButton rbThemeNormal, @NonNull RadioButton rbThemeSvip,
      @NonNull TextView tvThemeNormal, @NonNull TextView tvThemeSvip) {
    this.rootView = rootView;
    this.ivThemeNormal = ivThemeNormal;
    this.ivThemeSvip = ivThemeSvip;
    this.rbThemeNormal = rbThemeNormal;
    this.rbThemeSvip = rbThemeSvip;
    this.tvThemeNormal = tvThemeNormal;
    this.tvThemeSvip = tvThemeSvip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingsThemeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingsThemeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the addView below attaches only when asked, so a parent
    // passed with attachToParent false only influences layout parameters.
    View root = inflater.inflate(R.layout.main_settings_theme_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingsThemeSwitchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order. When several ids are missing, only the first one reached is
      // reported, starting with iv_theme_normal.
      id = R.id.iv_theme_normal;
      // findChildViewById is generic and takes its return type from this assignment. A child of an
      // incompatible class therefore fails with ClassCastException here instead of returning null.
      ImageView ivThemeNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeNormal == null) {
        break missingId;
      }

      id = R.id.iv_theme_svip;
      ImageView ivThemeSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeSvip == null) {
        break missingId;
      }

      id = R.id.rb_theme_normal;
      // The normal and svip radio buttons are found by separate ids. The layout must therefore
      // contain both as RadioButton instances, or bind stops at the first one missing.
      RadioButton rbThemeNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbThemeNormal == null) {
        break missingId;
      }

      id = R.id.rb_theme_svip;
      RadioButton rbThemeSvip = ViewBindings.findChildViewById(rootView, id);
      if (rbThemeSvip == null) {
        break missingId;
      }

      id = R.id.tv_theme_normal;
      TextView tvThemeNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeNormal == null) {
        break missingId;
      }

      id = R.id.tv_theme_svip;
      TextView tvThemeSvip = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeSvip == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the layout root; other root types throw
      // ClassCastException even when all six children were found.
      return new MainSettingsThemeSwitchBinding((LinearLayout) rootView, ivThemeNormal, ivThemeSvip,
          rbThemeNormal, rbThemeSvip, tvThemeNormal, tvThemeSvip);
    }
    // Worked case: with both image views, both radio buttons and tv_theme_normal present but
    // tv_theme_svip absent, id was last set to R.id.tv_theme_svip. getResourceName then returns
    // that entry's full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
