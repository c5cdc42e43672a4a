/*
 * Binds the main_fragment_home_init layout to typed fields: a RelativeLayout root, exposed through
 * both getRoot and rlRoot, and four required children. Either inflate overload inflates the layout
 * detached, attaches it to parent only on request, and hands the root to bind. bind checks the
 * children in a fixed order and throws on the first one missing, so a binding either holds every
 * view or is never created.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class MainFragmentHomeInitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNetwork;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvNetwork;

  @NonNull
  public final TextView tvState;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. Each field is therefore
   * non-null and stays fixed for the life of the binding.
   */
  private MainFragmentHomeInitBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNetwork, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvConnect, @NonNull TextView tvNetwork, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.llNetwork = llNetwork;
    this.rlRoot = rlRoot;
    this.tvConnect = tvConnect;
    this.tvNetwork = tvNetwork;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentHomeInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentHomeInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the layout root that bind expects rather than parent.
    // Setting attachToParent to true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_fragment_home_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentHomeInitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so the shared exception path knows which one failed. For
    // example, if only tv_connect is missing, ll_network passes, the break happens at tv_connect,
    // and the message ends with id/tv_connect; tv_network and tv_state are not checked.
    missingId: {
      id = R.id.ll_network;
      LinearLayout llNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNetwork == null) {
        break missingId;
      }

      // Casting instead of searching means the layout root itself must be a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_network;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new MainFragmentHomeInitBinding((RelativeLayout) rootView, llNetwork, rlRoot,
          tvConnect, tvNetwork, tvState);
    }
    // Converts the failing numeric ID to its package:id/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
