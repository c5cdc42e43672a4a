/*
 * Binds the APN-type picker layout: a linear root holding one RecyclerView. inflate attaches the
 * inflated tree only on request and then calls bind. bind looks up rl_type and throws with its
 * resource name when it is missing, so a returned instance always has the list set.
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

public final class PersonalAcApnTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlType;

  private PersonalAcApnTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlType) {
    this.rootView = rootView;
    this.rlType = rlType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalAcApnTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalAcApnTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView does so only when attachToParent is true.
    View root = inflater.inflate(R.layout.personal_ac_apn_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalAcApnTypeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.rl_type;
      // The child must be an androidx RecyclerView; any other class at rl_type throws
      // ClassCastException here.
      RecyclerView rlType = ViewBindings.findChildViewById(rootView, id);
      if (rlType == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root class fails this cast even when rl_type was
      // found.
      return new PersonalAcApnTypeBinding((LinearLayout) rootView, rlType);
    }
    // Only rl_type can lead here, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
