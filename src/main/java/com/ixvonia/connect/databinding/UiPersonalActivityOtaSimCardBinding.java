/*
 * Binds the ota_sim_card layout, which mixes plain views with three included layouts. bind finds
 * each included root by id and immediately calls that layout's own bind. The holder therefore
 * stores nested binding objects for layoutAddOtaSim, layoutOtaSimEmpty and viewNetworkError, whose
 * children are reached through their own fields. inflate produces the tree from
 * R.layout.ui_personal_activity_ota_sim_card and routes it through the same bind.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivityOtaSimCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  /**
   * This holds a nested binding, not a View; its root is the view found under layout_add_ota_sim.
   */
  @NonNull
  public final UiPersonalViewOtaSimCardAddBinding layoutAddOtaSim;

  @NonNull
  public final UiPersonalViewOtaSimCardEmptyListBinding layoutOtaSimEmpty;

  @NonNull
  public final LinearLayout llOtaSimList;

  @NonNull
  public final RecyclerView rvOtaSim;

  @NonNull
  public final MainItemNetworkErrorBinding viewNetworkError;

  private UiPersonalActivityOtaSimCardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentView, @NonNull UiPersonalViewOtaSimCardAddBinding layoutAddOtaSim,
      @NonNull UiPersonalViewOtaSimCardEmptyListBinding layoutOtaSimEmpty,
      @NonNull LinearLayout llOtaSimList, @NonNull RecyclerView rvOtaSim,
      @NonNull MainItemNetworkErrorBinding viewNetworkError) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.layoutAddOtaSim = layoutAddOtaSim;
    this.layoutOtaSimEmpty = layoutOtaSimEmpty;
    this.llOtaSimList = llOtaSimList;
    this.rvOtaSim = rvOtaSim;
    this.viewNetworkError = viewNetworkError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPersonalActivityOtaSimCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPersonalActivityOtaSimCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_personal_activity_ota_sim_card, parent, false);
    // This throws NullPointerException if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPersonalActivityOtaSimCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.layout_add_ota_sim;
      // It is looked up as a plain View because only its presence is checked here; its typed
      // children are resolved by the nested bind that follows.
      View layoutAddOtaSim = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddOtaSim == null) {
        break missingId;
      }
      // If a view inside the included layout is absent, this nested bind throws its own exception
      // naming the inner id. That happens before the outer views below are checked.
      UiPersonalViewOtaSimCardAddBinding binding_layoutAddOtaSim = UiPersonalViewOtaSimCardAddBinding.bind(layoutAddOtaSim);

      id = R.id.layout_ota_sim_empty;
      View layoutOtaSimEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtaSimEmpty == null) {
        break missingId;
      }
      // This runs before ll_ota_sim_list and rvOtaSim are looked up, so an error inside the
      // empty-list include is reported ahead of any absent outer view.
      UiPersonalViewOtaSimCardEmptyListBinding binding_layoutOtaSimEmpty = UiPersonalViewOtaSimCardEmptyListBinding.bind(layoutOtaSimEmpty);

      id = R.id.ll_ota_sim_list;
      LinearLayout llOtaSimList = ViewBindings.findChildViewById(rootView, id);
      if (llOtaSimList == null) {
        break missingId;
      }

      id = R.id.rvOtaSim;
      RecyclerView rvOtaSim = ViewBindings.findChildViewById(rootView, id);
      if (rvOtaSim == null) {
        break missingId;
      }

      id = R.id.view_network_error;
      View viewNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (viewNetworkError == null) {
        break missingId;
      }
      // The network-error include is bound last, and the outer binding is constructed only after
      // this nested bind returns.
      MainItemNetworkErrorBinding binding_viewNetworkError = MainItemNetworkErrorBinding.bind(viewNetworkError);

      return new UiPersonalActivityOtaSimCardBinding((LinearLayout) rootView, contentView,
          binding_layoutAddOtaSim, binding_layoutOtaSimEmpty, llOtaSimList, rvOtaSim,
          binding_viewNetworkError);
    }
    // This reports only an outer id that was absent, for example R.id.rvOtaSim. Failures inside
    // the includes never get here, because the nested bind has already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
