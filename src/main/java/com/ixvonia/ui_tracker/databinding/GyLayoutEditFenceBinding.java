/*
 * Gives typed access to ten views of gy_layout_edit_fence: a MapView from the Baidu map SDK, a
 * name EditText, the gFragment view, the gmapView RelativeLayout, a back ImageButton, lyRight, a
 * NiftySlider, and address, cancel and ensure text views. The inflate overloads read the layout
 * and pass its root to bind. Bind looks each id up in a fixed order, then either builds the holder
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

import com.baidu.mapapi.map.MapView;
import com.litao.slider.NiftySlider;

/**
 * View binding for gy_layout_edit_fence. Every field is non-null once bind succeeds.
 */
public final class GyLayoutEditFenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The holder only keeps this reference and forwards no lifecycle calls to the map view.
   */
  @NonNull
  public final MapView bmapView;

  @NonNull
  public final EditText etName;

  /**
   * Typed as a plain View, so callers get only View methods without a cast. bind accepts any view
   * type carrying the gFragment id.
   */
  @NonNull
  public final View gFragment;

  /**
   * Bound alongside bmapView; both ids must exist for bind to succeed.
   */
  @NonNull
  public final RelativeLayout gmapView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final LinearLayout lyRight;

  @NonNull
  public final NiftySlider niftySlider;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnsure;

  /**
   * Private: only bind creates a holder, and only after all ten lookups have returned a view.
   */
  private GyLayoutEditFenceBinding(@NonNull LinearLayout rootView, @NonNull MapView bmapView,
      @NonNull EditText etName, @NonNull View gFragment, @NonNull RelativeLayout gmapView,
      @NonNull ImageButton ivBack, @NonNull LinearLayout lyRight, @NonNull NiftySlider niftySlider,
      @NonNull TextView tvAddress, @NonNull TextView tvCancel, @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.bmapView = bmapView;
    this.etName = etName;
    this.gFragment = gFragment;
    this.gmapView = gmapView;
    this.ivBack = ivBack;
    this.lyRight = lyRight;
    this.niftySlider = niftySlider;
    this.tvAddress = tvAddress;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GyLayoutEditFenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false so the root gets layout params for that parent.
   * It is added here only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static GyLayoutEditFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gy_layout_edit_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GyLayoutEditFenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ten lookups run in the order bmapView, et_name, gFragment, gmapView, iv_back, ly_right,
    // nifty_slider, tv_address, tv_cancel, tv_ensure, and id is overwritten before each. If the
    // first six are found and nifty_slider is not, the break leaves id on nifty_slider, the three
    // text views are never searched, and the error names nifty_slider.
    missingId: {
      id = R.id.bmapView;
      MapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.gFragment;
      View gFragment = ViewBindings.findChildViewById(rootView, id);
      if (gFragment == null) {
        break missingId;
      }

      id = R.id.gmapView;
      RelativeLayout gmapView = ViewBindings.findChildViewById(rootView, id);
      if (gmapView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ly_right;
      LinearLayout lyRight = ViewBindings.findChildViewById(rootView, id);
      if (lyRight == null) {
        break missingId;
      }

      id = R.id.nifty_slider;
      // The lookup casts to the declared type, so a view with this id that is not a NiftySlider
      // throws ClassCastException instead of the missing-id error.
      NiftySlider niftySlider = ViewBindings.findChildViewById(rootView, id);
      if (niftySlider == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ensure;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new GyLayoutEditFenceBinding((LinearLayout) rootView, bmapView, etName, gFragment,
          gmapView, ivBack, lyRight, niftySlider, tvAddress, tvCancel, tvEnsure);
    }
    // getResourceName gives the id's package:type/entry name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
