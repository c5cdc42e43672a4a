/*
 * Binds the main_item_message_layout layout, a LinearLayout containing an inner LinearLayout, a
 * TextSwitcher, a label text and a red-point text. inflate builds the tree and passes it to bind,
 * which looks up the four children in order and returns the binding only when every one is
 * present. A missing child ends binding with a NullPointerException that names its resource.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainItemMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout's view with id main_item_fl_message must be a LinearLayout, or the assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout mainItemFlMessage;

  /**
   * A TextSwitcher swaps between two child TextViews, animating the change when its text is set.
   */
  @NonNull
  public final TextSwitcher mainItemSwitcherMessage;

  @NonNull
  public final TextView mainItemTvMessageLabel;

  @NonNull
  public final TextView mainItemTvRedPoint;

  private MainItemMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainItemFlMessage, @NonNull TextSwitcher mainItemSwitcherMessage,
      @NonNull TextView mainItemTvMessageLabel, @NonNull TextView mainItemTvRedPoint) {
    this.rootView = rootView;
    this.mainItemFlMessage = mainItemFlMessage;
    this.mainItemSwitcherMessage = mainItemSwitcherMessage;
    this.mainItemTvMessageLabel = mainItemTvMessageLabel;
    this.mainItemTvRedPoint = mainItemTvRedPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters only. The view joins the parent
    // only through the addView below.
    View root = inflater.inflate(R.layout.main_item_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemMessageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is fl_message, switcher, label, red point. For example, if the first two are found
    // and main_item_tv_message_label is not, id holds that id and the red point is never searched.
    missingId: {
      id = R.id.main_item_fl_message;
      LinearLayout mainItemFlMessage = ViewBindings.findChildViewById(rootView, id);
      if (mainItemFlMessage == null) {
        break missingId;
      }

      id = R.id.main_item_switcher_message;
      TextSwitcher mainItemSwitcherMessage = ViewBindings.findChildViewById(rootView, id);
      if (mainItemSwitcherMessage == null) {
        break missingId;
      }

      id = R.id.main_item_tv_message_label;
      TextView mainItemTvMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainItemTvMessageLabel == null) {
        break missingId;
      }

      id = R.id.main_item_tv_red_point;
      TextView mainItemTvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (mainItemTvRedPoint == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed. The root is cast to LinearLayout and
      // kept apart from the inner LinearLayout found by id.
      return new MainItemMessageLayoutBinding((LinearLayout) rootView, mainItemFlMessage,
          mainItemSwitcherMessage, mainItemTvMessageLabel, mainItemTvRedPoint);
    }
    // The message shows the resource name, not the raw number, of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
