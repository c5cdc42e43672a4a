/*
 * Wraps the sales_header item layout, a ConstraintLayout root with a single title TextView, in a
 * typed holder. The inflate overloads build the view tree and call bind. bind confirms the title
 * exists, then builds the holder, and getRoot returns the root it was given.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainFragmentMainItemSalesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHotRecommendTitle;

  private MainFragmentMainItemSalesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHotRecommendTitle) {
    this.rootView = rootView;
    this.tvHotRecommendTitle = tvHotRecommendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMainItemSalesHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMainItemSalesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; parent only supplies layout params. When
    // attachToParent is true, the addView below attaches it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.main_fragment_main_item_sales_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMainItemSalesHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so a missing tv_hot_recommend_title is the only way bind
      // ends in the missing-view exception.
      TextView tvHotRecommendTitle = ViewBindings.findChildViewById(rootView, R.id.tv_hot_recommend_title);
      if (tvHotRecommendTitle == null) {
        id = R.id.tv_hot_recommend_title;
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new MainFragmentMainItemSalesHeaderBinding((ConstraintLayout) rootView,
          tvHotRecommendTitle);
    }
    // The int id is converted to its full resource name so that the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
