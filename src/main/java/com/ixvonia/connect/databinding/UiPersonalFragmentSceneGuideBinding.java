/*
 * Binds the scene-guide layout, a LinearLayout holding a nested guide section and a RecyclerView
 * list. Inflate creates the tree, optionally attaches it, and calls bind. bind checks ll_guide
 * first, then rv_scene_entry_list, and throws a NullPointerException naming whichever ID it finds
 * missing first.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalFragmentSceneGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding created from the view with ID ll_guide, so callers reach that section through
   * the binding, not through a plain view.
   */
  @NonNull
  public final UiPersonalItemHomeGuideBinding llGuide;

  /**
   * Only the view reference is held; nothing here sets an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvSceneEntryList;

  private UiPersonalFragmentSceneGuideBinding(@NonNull LinearLayout rootView,
      @NonNull UiPersonalItemHomeGuideBinding llGuide,
      @NonNull RecyclerView rvSceneEntryList) {
    this.rootView = rootView;
    this.llGuide = llGuide;
    this.rvSceneEntryList = rvSceneEntryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalFragmentSceneGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalFragmentSceneGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params, and the explicit addView attaches. attachToParent
    // set to true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_personal_fragment_scene_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalFragmentSceneGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.ll_guide;
      View llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always gets a found view.
      UiPersonalItemHomeGuideBinding binding_llGuide = UiPersonalItemHomeGuideBinding.bind(llGuide);

      id = R.id.rv_scene_entry_list;
      RecyclerView rvSceneEntryList = ViewBindings.findChildViewById(rootView, id);
      if (rvSceneEntryList == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new UiPersonalFragmentSceneGuideBinding((LinearLayout) rootView, binding_llGuide,
          rvSceneEntryList);
    }
    // id holds whichever of the two IDs was not found; if both are missing it is ll_guide, since
    // that one is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
