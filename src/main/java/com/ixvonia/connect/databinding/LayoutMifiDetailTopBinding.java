/*
 * Holds typed references to the views of the layout_mifi_detail_top layout, so callers can reach
 * them without doing their own id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds every required child by id and returns a binding holding all of
 * them, or throws an exception naming the first id it could not find. The root is itself a
 * RelativeLayout and is stored twice, as rootView and as rlTop. All fields are final and set once
 * in the private constructor, so a binding always refers to the tree it was bound to.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class LayoutMifiDetailTopBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. bind casts the given view to RelativeLayout, so a layout
   * whose top element is some other type makes binding throw a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView imgActMore;

  @NonNull
  public final ImageView imgAddDevice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final LinearLayout llAddDevice;

  @NonNull
  public final RelativeLayout llHead;

  @NonNull
  public final LinearLayout llMore;

  /**
   * This is the same object as rootView, because bind takes it from the root by a cast rather than
   * from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor is private, so instances come only from bind, and only after every view has
   * been checked to be non-null.
   */
  private LayoutMifiDetailTopBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBack,
      @NonNull ImageView imgActMore, @NonNull ImageView imgAddDevice, @NonNull ImageView ivBack,
      @NonNull ImageView ivDeviceIcon, @NonNull ImageView ivStatusIcon,
      @NonNull LinearLayout llAddDevice, @NonNull RelativeLayout llHead,
      @NonNull LinearLayout llMore, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvDeviceStatus, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.imgActMore = imgActMore;
    this.imgAddDevice = imgAddDevice;
    this.ivBack = ivBack;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivStatusIcon = ivStatusIcon;
    this.llAddDevice = llAddDevice;
    this.llHead = llHead;
    this.llMore = llMore;
    this.rlTop = rlTop;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMifiDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container against which to read the root's layout_
    // attributes, so those attributes are dropped. Use the three-argument form when the view will
    // join a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMifiDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root itself rather
    // than the parent, which is the view bind expects. The parent is still used to build the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.layout_mifi_detail_top, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. If attachToParent is true and parent is null,
      // this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMifiDetailTopBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup is reported by it below.
    int id;
    // Each lookup breaks out of this block on null, so falling past the block means a view is
    // missing. The return inside runs only when every lookup succeeds. Lookups run in the order
    // written: if fl_back is found but img_act_more is not, id still holds R.id.img_act_more at
    // the break, and that is the name reported.
    missingId: {
      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.img_act_more;
      ImageView imgActMore = ViewBindings.findChildViewById(rootView, id);
      if (imgActMore == null) {
        break missingId;
      }

      id = R.id.img_add_device;
      ImageView imgAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_icon;
      ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.ll_add_device;
      LinearLayout llAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (llAddDevice == null) {
        break missingId;
      }

      id = R.id.ll_head;
      RelativeLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      // This field is not looked up. The root itself fills it, so no null check is made, and the
      // cast throws a ClassCastException if the root is another type.
      RelativeLayout rlTop = (RelativeLayout) rootView;

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This line is reached only when all eleven child lookups returned non-null. The root is
      // cast again here for rootView.
      return new LayoutMifiDetailTopBinding((RelativeLayout) rootView, flBack, imgActMore,
          imgAddDevice, ivBack, ivDeviceIcon, ivStatusIcon, llAddDevice, llHead, llMore, rlTop,
          tvDeviceStatus, tvName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partly filled binding, means callers never see a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
