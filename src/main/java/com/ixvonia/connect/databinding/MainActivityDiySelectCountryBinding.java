/*
 * Binds the main_activity_diy_select_country layout to typed fields. The inflate methods build the
 * view tree from that layout and hand its root to bind. bind looks up four child views by id and
 * returns a binding that holds all of them, or throws naming the first id it could not find. The
 * root must be a LinearLayout, because bind casts it to one.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * Only bind creates instances, through the private constructor, so each public field is set once
 * and is non-null for the life of the binding.
 */
public final class MainActivityDiySelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView countryRecyclerView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MainActivityDiySelectCountryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView countryRecyclerView, @NonNull ImageButton ivBack,
      @NonNull TextView tvSubmit, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.countryRecyclerView = countryRecyclerView;
    this.ivBack = ivBack;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityDiySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityDiySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params, and attachment is done by hand
    // below. That way bind always receives the inflated root: LayoutInflater would return the
    // parent instead if asked to attach. attachToParent true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.main_activity_diy_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityDiySelectCountryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.country_recyclerView;
      // Lookups run in this fixed order, so if both iv_back and tv_title are absent, only iv_back
      // is reported.
      RecyclerView countryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countryRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // all four views were found.
      return new MainActivityDiySelectCountryBinding((LinearLayout) rootView, countryRecyclerView,
          ivBack, tvSubmit, tvTitle);
    }
    // Reached only when a lookup fails. id still holds the first missing view, reported as e.g.
    // "com.ixvonia.connect:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
