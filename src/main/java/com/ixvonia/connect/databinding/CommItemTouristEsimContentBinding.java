/*
 * Binds the comm_item_tourist_esim_content layout, a ConstraintLayout root holding a
 * RoundImageView, an ImageView, a RecyclerView and a TextView, to final fields. The one-argument
 * inflate forwards to the three-argument one, which inflates, attaches if asked and passes the
 * root to bind. bind resolves the four children in order and throws a NullPointerException naming
 * the first one absent.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.sdk.pet.view.RoundImageView;

public final class CommItemTouristEsimContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView ivCircleIcon;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvTitle;

  private CommItemTouristEsimContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView ivCircleIcon, @NonNull ImageView ivExpand,
      @NonNull RecyclerView rvGoods, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCircleIcon = ivCircleIcon;
    this.ivExpand = ivExpand;
    this.rvGoods = rvGoods;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommItemTouristEsimContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommItemTouristEsimContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens explicitly afterwards, so
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.comm_item_tourist_esim_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommItemTouristEsimContentBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_circle_icon;
      RoundImageView ivCircleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleIcon == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every local is non-null at this point, which backs the constructor's @NonNull parameters;
      // the root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new CommItemTouristEsimContentBinding((ConstraintLayout) rootView, ivCircleIcon,
          ivExpand, rvGoods, tvTitle);
    }
    // Example: with iv_circle_icon present and iv_expand absent, id is R.id.iv_expand at the
    // break, and that id's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
