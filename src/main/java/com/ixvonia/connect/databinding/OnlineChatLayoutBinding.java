/*
 * Binds the online-chat layout: a linear root and a WebView child. bind reuses the root itself as
 * the llBgCustomer field and looks up only the WebView by id. It throws with that id's resource
 * name when the WebView is absent. Both inflate overloads end in bind after optional attachment.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class OnlineChatLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBgCustomer;

  @NonNull
  public final WebView onlineChatWebview;

  private OnlineChatLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBgCustomer, @NonNull WebView onlineChatWebview) {
    this.rootView = rootView;
    this.llBgCustomer = llBgCustomer;
    this.onlineChatWebview = onlineChatWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so a parent supplied with attachToParent false only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.online_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineChatLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The root itself serves as llBgCustomer, so llBgCustomer and getRoot() return the same
      // object, and changes made through one are seen through the other. This cast runs before any
      // id is assigned, so a non-LinearLayout root fails with ClassCastException rather than the
      // missing-view message.
      LinearLayout llBgCustomer = (LinearLayout) rootView;

      id = R.id.online_chat_webview;
      WebView onlineChatWebview = ViewBindings.findChildViewById(rootView, id);
      if (onlineChatWebview == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; it is the same object already stored in
      // llBgCustomer.
      return new OnlineChatLayoutBinding((LinearLayout) rootView, llBgCustomer, onlineChatWebview);
    }
    // Only online_chat_webview can bring control here, since it is the sole lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
