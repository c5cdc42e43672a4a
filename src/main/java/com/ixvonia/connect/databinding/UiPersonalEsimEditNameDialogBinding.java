/*
 * Wraps the eSIM edit-name dialog layout, a ConstraintLayout root holding an XEditText and a
 * TextView. inflate builds the tree and passes the root to bind. bind looks up both ids in order
 * and returns a binding only if both exist. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;
import com.ixvonia.ui.common.view.XEditText;

public final class UiPersonalEsimEditNameDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as XEditText; a view of another class under this id makes the assignment in bind throw
     * ClassCastException.
     */
    @NonNull
    public final XEditText etEsimName;

    @NonNull
    public final TextView tvNameNum;

    private UiPersonalEsimEditNameDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull XEditText etEsimName, @NonNull TextView tvNameNum) {
        this.rootView = rootView;
        this.etEsimName = etEsimName;
        this.tvNameNum = tvNameNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiPersonalEsimEditNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiPersonalEsimEditNameDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only shapes layout parameters; attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.ui_personal_esim_edit_name_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiPersonalEsimEditNameDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so after a break it names the failing view. With
        // et_esim_name present and tv_name_num absent, the message names tv_name_num.
        missingId: {
            id = R.id.et_esim_name;
            XEditText etEsimName = ViewBindings.findChildViewById(rootView, id);
            if (etEsimName == null) {
                break missingId;
            }

            id = R.id.tv_name_num;
            TextView tvNameNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNameNum == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; another root type fails here with
            // ClassCastException.
            return new UiPersonalEsimEditNameDialogBinding((ConstraintLayout) rootView, etEsimName,
                    tvNameNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
