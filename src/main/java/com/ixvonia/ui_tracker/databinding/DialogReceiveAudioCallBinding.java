/*
 * Wraps one inflated R.layout.dialog_receive_audio_call tree, which has a ConstraintLayout root,
 * and holds direct references to sixteen of its descendant views so callers need no repeated id
 * lookups. Both inflate overloads build the view tree and hand it to bind. bind looks up every
 * child by id in a fixed order and constructs the binding only when all lookups succeed. Otherwise
 * it throws, naming the first id it could not find, so a caller gets either a fully populated
 * binding or an exception.
 */
package com.ixvonia.ui_tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.ui.common.view.device_card.widget.CircleImageView;
import com.ixvonia.ui_tracker.R;

import org.jetbrains.annotations.Contract;

/**
 * A view binding class for the layout `R.layout.dialog_receive_audio_call`.
 * 接听语音通话
 *
 */
public final class DialogReceiveAudioCallBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the supplied view to ConstraintLayout, so binding a
   * view whose top element is another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id inside the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout clCallAudio;

  @NonNull
  public final ConstraintLayout clCallAudioAgree;

  @NonNull
  public final ConstraintLayout clCallAudioRefuse;

  /**
   * Typed as the shared CircleImageView widget; the generic findChildViewById result is assigned
   * to this type, so the view at iv_audio_call_head must be one.
   */
  @NonNull
  public final CircleImageView ivAudioCallHead;

  @NonNull
  public final ImageView ivCallAudio;

  @NonNull
  public final ImageView ivCallAudioAgree;

  @NonNull
  public final ImageView ivCallAudioBg;

  @NonNull
  public final ImageView ivCallAudioBgAgree;

  @NonNull
  public final ImageView ivCallAudioBgRefuse;

  @NonNull
  public final ImageView ivCallAudioRefuse;

  @NonNull
  public final TextView tvAcceptCall;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvCallAudioStatus;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvEquipmentName;

  @NonNull
  public final TextView tvRefuseCall;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null; no public
   * field of a constructed binding is ever null.
   */
  private DialogReceiveAudioCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCallAudio, @NonNull ConstraintLayout clCallAudioAgree,
      @NonNull ConstraintLayout clCallAudioRefuse, @NonNull CircleImageView ivAudioCallHead,
      @NonNull ImageView ivCallAudio, @NonNull ImageView ivCallAudioAgree,
      @NonNull ImageView ivCallAudioBg, @NonNull ImageView ivCallAudioBgAgree,
      @NonNull ImageView ivCallAudioBgRefuse, @NonNull ImageView ivCallAudioRefuse,
      @NonNull TextView tvAcceptCall, @NonNull TextView tvAnchor,
      @NonNull TextView tvCallAudioStatus, @NonNull TextView tvCallTime,
      @NonNull TextView tvEquipmentName, @NonNull TextView tvRefuseCall) {
    this.rootView = rootView;
    this.clCallAudio = clCallAudio;
    this.clCallAudioAgree = clCallAudioAgree;
    this.clCallAudioRefuse = clCallAudioRefuse;
    this.ivAudioCallHead = ivAudioCallHead;
    this.ivCallAudio = ivCallAudio;
    this.ivCallAudioAgree = ivCallAudioAgree;
    this.ivCallAudioBg = ivCallAudioBg;
    this.ivCallAudioBgAgree = ivCallAudioBgAgree;
    this.ivCallAudioBgRefuse = ivCallAudioBgRefuse;
    this.ivCallAudioRefuse = ivCallAudioRefuse;
    this.tvAcceptCall = tvAcceptCall;
    this.tvAnchor = tvAnchor;
    this.tvCallAudioStatus = tvCallAudioStatus;
    this.tvCallTime = tvCallTime;
    this.tvEquipmentName = tvEquipmentName;
    this.tvRefuseCall = tvRefuseCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, whether or not it has been attached to a
    // parent.
    return rootView;
  }

  /**
   * Inflate a new instance of the layout for this view binding.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return A new instance of the binding.
   */
  @Contract("_ -> !null")
  @NonNull
  public static DialogReceiveAudioCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is inflated without a parent's layout params and
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout for this view binding.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param parent The parent, if attachToParent is true.
   * @param attachToParent Whether to attach the inflated view to the parent.
   * @return A new instance of the binding.
   */
  @Contract("_, _, _ -> !null")
  @NonNull
  public static DialogReceiveAudioCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent; attaching is done by hand below so that bind still receives the
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_receive_audio_call, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since it is
      // dereferenced here.
      parent.addView(root);
    }
    // Binding after attaching means the returned instance wraps the same view that now sits inside
    // parent.
    return bind(root);
  }

  /**
   * Bind a view to a new instance of the layout for this view binding.
   *
   * @param rootView The root view to bind from.
   * @return A new instance of the binding.
   */
  @Contract("_ -> !null")
  @NonNull
  public static DialogReceiveAudioCallBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Labeled block: each break skips the return below and falls through to the error path, with
    // id still holding the lookup that failed.
    missingId: {
      // Lookup order decides which id is reported; if both cl_call_audio and tv_refuse_call were
      // absent, only cl_call_audio would appear in the message.
      id = R.id.cl_call_audio;
      // findChildViewById searches the descendants of rootView for a view with this id and yields
      // null when none matches.
      ConstraintLayout clCallAudio = ViewBindings.findChildViewById(rootView, id);
      if (clCallAudio == null) {
        break missingId;
      }

      id = R.id.cl_call_audio_agree;
      ConstraintLayout clCallAudioAgree = ViewBindings.findChildViewById(rootView, id);
      if (clCallAudioAgree == null) {
        break missingId;
      }

      id = R.id.cl_call_audio_refuse;
      ConstraintLayout clCallAudioRefuse = ViewBindings.findChildViewById(rootView, id);
      if (clCallAudioRefuse == null) {
        break missingId;
      }

      id = R.id.iv_audio_call_head;
      CircleImageView ivAudioCallHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCallHead == null) {
        break missingId;
      }

      id = R.id.iv_call_audio;
      ImageView ivCallAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivCallAudio == null) {
        break missingId;
      }

      id = R.id.iv_call_audio_agree;
      ImageView ivCallAudioAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivCallAudioAgree == null) {
        break missingId;
      }

      id = R.id.iv_call_audio_bg;
      ImageView ivCallAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCallAudioBg == null) {
        break missingId;
      }

      id = R.id.iv_call_audio_bg_agree;
      ImageView ivCallAudioBgAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivCallAudioBgAgree == null) {
        break missingId;
      }

      id = R.id.iv_call_audio_bg_refuse;
      ImageView ivCallAudioBgRefuse = ViewBindings.findChildViewById(rootView, id);
      if (ivCallAudioBgRefuse == null) {
        break missingId;
      }

      id = R.id.iv_call_audio_refuse;
      ImageView ivCallAudioRefuse = ViewBindings.findChildViewById(rootView, id);
      if (ivCallAudioRefuse == null) {
        break missingId;
      }

      id = R.id.tv_accept_call;
      TextView tvAcceptCall = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptCall == null) {
        break missingId;
      }

      id = R.id.tv_anchor;
      TextView tvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_call_audio_status;
      TextView tvCallAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCallAudioStatus == null) {
        break missingId;
      }

      id = R.id.tv_call_time;
      TextView tvCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.tv_equipment_name;
      TextView tvEquipmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentName == null) {
        break missingId;
      }

      id = R.id.tv_refuse_call;
      TextView tvRefuseCall = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuseCall == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found their views, in the same order as the
      // constructor's parameters.
      return new DialogReceiveAudioCallBinding((ConstraintLayout) rootView, clCallAudio,
          clCallAudioAgree, clCallAudioRefuse, ivAudioCallHead, ivCallAudio, ivCallAudioAgree,
          ivCallAudioBg, ivCallAudioBgAgree, ivCallAudioBgRefuse, ivCallAudioRefuse, tvAcceptCall,
          tvAnchor, tvCallAudioStatus, tvCallTime, tvEquipmentName, tvRefuseCall);
    }
    // Converts the numeric id of the failed lookup into its full resource name, giving a readable
    // entry such as cl_call_audio in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, so no caller ever holds a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
