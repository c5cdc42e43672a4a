/*
 * Wraps main_dialog_item_promotion, a LinearLayout root with an ImageView and two TextViews.
 * inflate builds the tree from the layout and passes its root to bind, which looks up
 * img_act_type, tv_act_mark and tv_act_name in that order. A binding is returned only when all
 * three exist; otherwise bind throws with the name of the first id it failed to find.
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

public final class MainDialogItemPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgActType;

  @NonNull
  public final TextView tvActMark;

  @NonNull
  public final TextView tvActName;

  private MainDialogItemPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgActType, @NonNull TextView tvActMark, @NonNull TextView tvActName) {
    this.rootView = rootView;
    this.imgActType = imgActType;
    this.tvActMark = tvActMark;
    this.tvActName = tvActName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogItemPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogItemPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; addView does any attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_dialog_item_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogItemPromotionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_act_type;
      ImageView imgActType = ViewBindings.findChildViewById(rootView, id);
      if (imgActType == null) {
        break missingId;
      }

      // For example, if img_act_type is present but both TextViews are missing, id is tv_act_mark
      // when the break runs, so tv_act_name is never reported.
      id = R.id.tv_act_mark;
      TextView tvActMark = ViewBindings.findChildViewById(rootView, id);
      if (tvActMark == null) {
        break missingId;
      }

      id = R.id.tv_act_name;
      TextView tvActName = ViewBindings.findChildViewById(rootView, id);
      if (tvActName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new MainDialogItemPromotionBinding((LinearLayout) rootView, imgActType, tvActMark,
          tvActName);
    }
    // getResourceName turns the id of the failed lookup into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
