/*
 * Wraps main_activity_traffic_mall: a LinearLayout root with a content LinearLayout, a
 * RecyclerView, a SmartRefreshLayout and a device-name TextView. inflate builds the tree and gives
 * its root to bind. bind resolves each child by id and either returns a binding with every field
 * filled or throws with the first missing id. llTrafficMall is not looked up: it is the root view
 * itself, so it and getRoot return the same object.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.connect.R;

public final class MainActivityTrafficMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Same object as rootView; bind assigns the root here and does not search for a child.
   */
  @NonNull
  public final LinearLayout llTrafficMall;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final SmartRefreshLayout srGood;

  @NonNull
  public final TextView tvDeviceName;

  private MainActivityTrafficMallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTrafficMall,
      @NonNull RecyclerView rvContent, @NonNull SmartRefreshLayout srGood,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llTrafficMall = llTrafficMall;
    this.rvContent = rvContent;
    this.srGood = srGood;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityTrafficMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityTrafficMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_traffic_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityTrafficMallBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, if both rv_content and tv_device_name are absent, the break at rv_content
      // reports only rv_content.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // No lookup is made for this field, so id keeps ll_content's value here. The rv_content
      // assignment overwrites it before the next possible break, so later failures still report
      // their own id.
      LinearLayout llTrafficMall = (LinearLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.sr_good;
      SmartRefreshLayout srGood = ViewBindings.findChildViewById(rootView, id);
      if (srGood == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llTrafficMall, and the cast requires it to be
      // a LinearLayout.
      return new MainActivityTrafficMallBinding((LinearLayout) rootView, llContent, llTrafficMall,
          rvContent, srGood, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
