/*
 * Binds the views of the ui_tracker_activity_record layout: a refreshable RecyclerView of records,
 * a no-data panel, a prompt area, a record count, a VoiceView and an included title bar. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves each child in a
 * fixed order. It hands the title view to UiTrackTitleItemBinding.bind and stores the resulting
 * nested binding instead of a raw view. Any missing required view aborts the build with a
 * NullPointerException. If the title view exists but lacks one of its own children, the nested
 * bind throws first and names that child.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.sdk.pet.view.VoiceView;
import com.ixvonia.ui_tracker.R;

public final class UiTrackerActivityRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ConstraintLayout clPrompt;

  /**
   * Not looked up: bind assigns the root layout to this field, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout clTitleRoot;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvRecordList;

  @NonNull
  public final Space spaceStatus;

  @NonNull
  public final SmartRefreshLayout srfRefresh;

  /**
   * A nested binding rather than a view. Its getRoot() is the view with id title, and its children
   * are reached through its own fields.
   */
  @NonNull
  public final UiTrackTitleItemBinding title;

  @NonNull
  public final TextView tvRecordCount;

  @NonNull
  public final View vLine;

  @NonNull
  public final VoiceView voiceView;

  private UiTrackerActivityRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clNoData,
      @NonNull ConstraintLayout clPrompt, @NonNull ConstraintLayout clTitleRoot,
      @NonNull ImageView ivNoData, @NonNull LinearLayout llContainer,
      @NonNull RecyclerView rvRecordList, @NonNull Space spaceStatus,
      @NonNull SmartRefreshLayout srfRefresh, @NonNull UiTrackTitleItemBinding title,
      @NonNull TextView tvRecordCount, @NonNull View vLine, @NonNull VoiceView voiceView) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clNoData = clNoData;
    this.clPrompt = clPrompt;
    this.clTitleRoot = clTitleRoot;
    this.ivNoData = ivNoData;
    this.llContainer = llContainer;
    this.rvRecordList = rvRecordList;
    this.spaceStatus = spaceStatus;
    this.srfRefresh = srfRefresh;
    this.title = title;
    this.tvRecordCount = tvRecordCount;
    this.vLine = vLine;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTrackerActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is neither attached nor laid out against a parent's params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTrackerActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the attach is an explicit
    // addView on it.
    View root = inflater.inflate(R.layout.ui_tracker_activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTrackerActivityRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_no_data;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.cl_prompt;
      ConstraintLayout clPrompt = ViewBindings.findChildViewById(rootView, id);
      if (clPrompt == null) {
        break missingId;
      }

      // The cast needs no lookup and cannot be missing. A root that is not a ConstraintLayout
      // throws ClassCastException here, after the first three lookups.
      ConstraintLayout clTitleRoot = (ConstraintLayout) rootView;

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rv_record_list;
      RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecordList == null) {
        break missingId;
      }

      id = R.id.space_status;
      Space spaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatus == null) {
        break missingId;
      }

      id = R.id.srf_refresh;
      SmartRefreshLayout srfRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srfRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View and checked for null here, before the nested bind looks inside it.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // This call can throw on its own. Its NullPointerException names ui_track_iv_back or
      // ui_track_tv_title, and the remaining lookups below never run.
      UiTrackTitleItemBinding binding_title = UiTrackTitleItemBinding.bind(title);

      id = R.id.tv_record_count;
      TextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.voiceView;
      // VoiceView and SmartRefreshLayout come from libraries outside this package. The implicit
      // cast fails if the layout uses another class for these ids.
      VoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // The root is cast a second time here. It refers to the same object as clTitleRoot.
      return new UiTrackerActivityRecordBinding((ConstraintLayout) rootView, clContent, clNoData,
          clPrompt, clTitleRoot, ivNoData, llContainer, rvRecordList, spaceStatus, srfRefresh,
          binding_title, tvRecordCount, vLine, voiceView);
    }
    // id names the last lookup attempted. For example, if v_line is absent, id was left at
    // R.id.v_line after nine lookups and the nested title bind had succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
