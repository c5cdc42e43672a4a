/*
 * Wraps the setting_item_childer_layout_login layout, a RelativeLayout root with one TextView.
 * inflate builds the tree and hands its root to bind. bind exposes the root both as getRoot() and
 * as llBgLogin, and it requires only tv_sub_title to be found.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class SettingItemChilderLayoutLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * llBgLogin is the root itself, taken by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout llBgLogin;

  @NonNull
  public final TextView tvSubTitle;

  private SettingItemChilderLayoutLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llBgLogin, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.llBgLogin = llBgLogin;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemChilderLayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated detached and is attached by parent.addView only on request.
   * attachToParent true with a null parent therefore fails at addView.
   */
  @NonNull
  public static SettingItemChilderLayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_item_childer_layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemChilderLayoutLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    RelativeLayout llBgLogin = (RelativeLayout) rootView;

    // The root cast above runs before any lookup. A root that is not a RelativeLayout throws
    // ClassCastException even when tv_sub_title exists.
    int id;
    // With a single lookup, the only id the thrown message can name is tv_sub_title.
    missingId: {
      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new SettingItemChilderLayoutLoginBinding((RelativeLayout) rootView, llBgLogin,
          tvSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
