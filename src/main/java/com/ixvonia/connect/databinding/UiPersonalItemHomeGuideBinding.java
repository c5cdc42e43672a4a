/*
 * Binds the ui_personal_item_home_guide layout: a LinearLayout root plus two ImageViews and a
 * TextView found by id. inflate builds the view tree and passes it to bind. bind looks up the
 * three children in order and constructs the binding only if all are present; otherwise it throws
 * with the missing id's name.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

/**
 * View binding for ui_personal_item_home_guide. Every field is non-null once bind succeeds.
 */
public final class UiPersonalItemHomeGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGuideBg;

  @NonNull
  public final ImageView ivGuideClose;

  @NonNull
  public final TextView tvGuide;

  /**
   * Only bind calls this, passing the views in lookup order. ivGuideBg and ivGuideClose share a
   * type, so swapping them would still compile.
   */
  private UiPersonalItemHomeGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGuideBg, @NonNull ImageView ivGuideClose, @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.ivGuideBg = ivGuideBg;
    this.ivGuideClose = ivGuideClose;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalItemHomeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalItemHomeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_personal_item_home_guide, parent, false);
    // The inflater is told never to attach, so with attachToParent true and a null parent this
    // addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalItemHomeGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Example: if iv_guide_close is absent, iv_guide_bg is found and id is then set to
      // R.id.iv_guide_close. The break leads to a message ending in that id's name, and tv_guide
      // is never looked up.
      id = R.id.iv_guide_bg;
      ImageView ivGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideBg == null) {
        break missingId;
      }

      id = R.id.iv_guide_close;
      ImageView ivGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideClose == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      return new UiPersonalItemHomeGuideBinding((LinearLayout) rootView, ivGuideBg, ivGuideClose,
          tvGuide);
    }
    // The resources of rootView turn the failing int id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
