/*
 * Binds the ui_track_dialog_edit_record layout, rooted at a LinearLayout, to final fields for its
 * image view, three text views and a nested LinearLayout. Both inflate methods create the tree and
 * then call bind. bind can also wrap an existing root. bind resolves every child once, in a fixed
 * order. It either returns a fully populated binding or throws a NullPointerException naming the
 * first missing view's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui_tracker.R;

public final class UiTrackDialogEditRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView jpDialogIvPlayRecord;

  @NonNull
  public final TextView jpDialogTvAlarm;

  @NonNull
  public final TextView jpDialogTvDelRecord;

  @NonNull
  public final TextView jpDialogTvModifyRecordName;

  /**
   * This is a nested container found by its own ID, separate from the root, even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout llPlay;

  private UiTrackDialogEditRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView jpDialogIvPlayRecord, @NonNull TextView jpDialogTvAlarm,
      @NonNull TextView jpDialogTvDelRecord, @NonNull TextView jpDialogTvModifyRecordName,
      @NonNull LinearLayout llPlay) {
    this.rootView = rootView;
    this.jpDialogIvPlayRecord = jpDialogIvPlayRecord;
    this.jpDialogTvAlarm = jpDialogTvAlarm;
    this.jpDialogTvDelRecord = jpDialogTvDelRecord;
    this.jpDialogTvModifyRecordName = jpDialogTvModifyRecordName;
    this.llPlay = llPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTrackDialogEditRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the no-parent form, so root layout attributes from XML are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTrackDialogEditRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the inflater from attaching means the returned view is the layout root, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.ui_track_dialog_edit_record, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTrackDialogEditRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check sets id first, so when a lookup returns null and breaks out, id identifies the
    // missing view. For example, if jp_dialog_tv_alarm and ll_play are both absent, the exception
    // names jp_dialog_tv_alarm, because it is checked first.
    missingId: {
      id = R.id.jp_dialog_iv_play_record;
      ImageView jpDialogIvPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (jpDialogIvPlayRecord == null) {
        break missingId;
      }

      id = R.id.jp_dialog_tv_alarm;
      TextView jpDialogTvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (jpDialogTvAlarm == null) {
        break missingId;
      }

      id = R.id.jp_dialog_tv_del_record;
      TextView jpDialogTvDelRecord = ViewBindings.findChildViewById(rootView, id);
      if (jpDialogTvDelRecord == null) {
        break missingId;
      }

      id = R.id.jp_dialog_tv_modify_record_name;
      TextView jpDialogTvModifyRecordName = ViewBindings.findChildViewById(rootView, id);
      if (jpDialogTvModifyRecordName == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      // The root cast comes last. A non-LinearLayout root throws ClassCastException only after all
      // five child lookups succeeded.
      return new UiTrackDialogEditRecordBinding((LinearLayout) rootView, jpDialogIvPlayRecord,
          jpDialogTvAlarm, jpDialogTvDelRecord, jpDialogTvModifyRecordName, llPlay);
    }
    // The numeric ID is converted to its package-qualified resource name so the error points at a
    // specific view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
