/*
 * Connects the gy_layout_electronic_fence layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind finds each required child by id and returns a binding that holds
 * all of them, or throws NullPointerException naming the first id it could not find. The root
 * itself must be a LinearLayout, because getRoot returns it with that type.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

/**
 * View binding for gy_layout_electronic_fence. Every field is non-null once bind succeeds.
 */
public final class GyLayoutElectronicFenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final LinearLayout lyNotFence;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvEnsure;

  private GyLayoutElectronicFenceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ivBack, @NonNull LinearLayout lyNotFence,
      @NonNull RecyclerView recyclerView, @NonNull TextView tips, @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.lyNotFence = lyNotFence;
    this.recyclerView = recyclerView;
    this.tips = tips;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GyLayoutElectronicFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_width and layout_height of the XML root get no LayoutParams, so
    // whoever adds the returned root must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GyLayoutElectronicFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent turn the root's layout attributes into
    // LayoutParams; attaching is left to the next step.
    View root = inflater.inflate(R.layout.gy_layout_electronic_fence, parent, false);
    if (attachToParent) {
      // This calls addView on parent, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GyLayoutElectronicFenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id just
    // searched, so the code after the block can name it. When every lookup succeeds, the return
    // inside the block skips the throw.
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ly_not_fence;
      LinearLayout lyNotFence = ViewBindings.findChildViewById(rootView, id);
      if (lyNotFence == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; a root of another class throws ClassCastException here
      // even when every child was found.
      return new GyLayoutElectronicFenceBinding((LinearLayout) rootView, ivBack, lyNotFence,
          recyclerView, tips, tvEnsure);
    }
    // getResourceName gives the full name in package:type/entry form. For example, when tv_ensure
    // is absent the message ends in :id/tv_ensure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
