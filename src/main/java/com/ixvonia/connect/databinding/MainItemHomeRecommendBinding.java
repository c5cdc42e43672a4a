/*
 * Binds the main_item_home_recommend layout, a LinearLayout root holding a RecyclerView and a
 * TextView, to typed fields. inflate builds the tree and passes it to bind. bind looks up both
 * children and either builds the binding or throws, naming the first id it could not find.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvRecommend;

  private MainItemHomeRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecommend, @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.rvRecommend = rvRecommend;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned root is the layout's own root and not the
    // parent. When attaching is asked for, it is added afterwards.
    View root = inflater.inflate(R.layout.main_item_home_recommend, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomeRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_recommend is checked before tv_recommend. If both are missing, only rv_recommend
      // appears in the error.
      id = R.id.rv_recommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Any other class throws
      // ClassCastException here.
      return new MainItemHomeRecommendBinding((LinearLayout) rootView, rvRecommend, tvRecommend);
    }
    // id still holds the failed lookup's id, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
