/*
 * Binds the main_item_mall_net layout, a LinearLayout row with TextViews for 4g, 5g and all.
 * inflate creates the tree and calls bind, which looks up the three texts in a fixed order and
 * stops at the first one that is absent. The root is stored twice, as rootView and as llMallNet,
 * so both refer to the same object.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemMallNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMallNet;

  @NonNull
  public final TextView tvMallNet4g;

  @NonNull
  public final TextView tvMallNet5g;

  @NonNull
  public final TextView tvMallNetAll;

  private MainItemMallNetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMallNet,
      @NonNull TextView tvMallNet4g, @NonNull TextView tvMallNet5g, @NonNull TextView tvMallNetAll) {
    this.rootView = rootView;
    this.llMallNet = llMallNet;
    this.tvMallNet4g = tvMallNet4g;
    this.tvMallNet5g = tvMallNet5g;
    this.tvMallNetAll = tvMallNetAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemMallNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemMallNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from the parent, but the view is attached only by the addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_mall_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemMallNetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout llMallNet = (LinearLayout) rootView;

    int id;
    // The lookups run 4g, then 5g, then all. If tv_mall_net_4g and tv_mall_net_5g are found and
    // tv_mall_net_all is not, id is R.id.tv_mall_net_all when the block is left, so the exception
    // names that resource.
    missingId: {
      id = R.id.tv_mall_net_4g;
      TextView tvMallNet4g = ViewBindings.findChildViewById(rootView, id);
      if (tvMallNet4g == null) {
        break missingId;
      }

      id = R.id.tv_mall_net_5g;
      TextView tvMallNet5g = ViewBindings.findChildViewById(rootView, id);
      if (tvMallNet5g == null) {
        break missingId;
      }

      id = R.id.tv_mall_net_all;
      TextView tvMallNetAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMallNetAll == null) {
        break missingId;
      }

      // This is reached only after all three lookups return views, so every @NonNull field is
      // filled.
      return new MainItemMallNetBinding((LinearLayout) rootView, llMallNet, tvMallNet4g,
          tvMallNet5g, tvMallNetAll);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
