/*
 * Binds the community layout: a FrameLayout root that holds a DWebView and a LinearLayout. Both
 * inflate overloads pass the inflated view to bind. bind casts the root, then finds the two
 * children by id and throws a NullPointerException naming the first one absent.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

import wendu.dsbridge.DWebView;

public final class FragmentTrackerCommunityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the cast root instead of from a child
   * lookup.
   */
  @NonNull
  public final FrameLayout frCommunity;

  /**
   * Bound together with the web view, so both views must exist in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout llVisitTooFrequent;

  @NonNull
  public final DWebView webviewCommunity;

  private FragmentTrackerCommunityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frCommunity, @NonNull LinearLayout llVisitTooFrequent,
      @NonNull DWebView webviewCommunity) {
    this.rootView = rootView;
    this.frCommunity = frCommunity;
    this.llVisitTooFrequent = llVisitTooFrequent;
    this.webviewCommunity = webviewCommunity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackerCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackerCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself. Adding it by hand afterwards requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tracker_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackerCommunityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    FrameLayout frCommunity = (FrameLayout) rootView;

    int id;
    missingId: {
      // ll_visit_too_frequent is checked before the web view, so if both are absent the message
      // names ll_visit_too_frequent.
      id = R.id.ll_visit_too_frequent;
      LinearLayout llVisitTooFrequent = ViewBindings.findChildViewById(rootView, id);
      if (llVisitTooFrequent == null) {
        break missingId;
      }

      id = R.id.webview_community;
      // The view at webview_community must be a DWebView or subclass, or this assignment fails its
      // cast.
      DWebView webviewCommunity = ViewBindings.findChildViewById(rootView, id);
      if (webviewCommunity == null) {
        break missingId;
      }

      // All three view arguments are non-null here. frCommunity and the root argument are the same
      // FrameLayout.
      return new FragmentTrackerCommunityBinding((FrameLayout) rootView, frCommunity,
          llVisitTooFrequent, webviewCommunity);
    }
    // Reached only through a break, and id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
