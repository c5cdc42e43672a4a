/*
 * Wraps one personal-info row, whose root is the custom ItemPersonalInfo view, and exposes its
 * edit field, message text and input layout. bind looks up content, message and tl_content in that
 * order. It throws NullPointerException naming the first one that is missing, so a returned
 * instance has all three set.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvonia.connect.R;
import com.ixvonia.ui.personal.personal_info.ItemPersonalInfo;

public final class UiPersonalActivityPersonalInfoItemBinding implements ViewBinding {
    public final TextInputEditText content;
    public final TextView message;
    private final ItemPersonalInfo rootView;
    public final TextInputLayout tlContent;

    public static UiPersonalActivityPersonalInfoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * false keeps the returned view the row root rather than the parent. attachToParent true needs
     * a non-null parent.
     */
    public static UiPersonalActivityPersonalInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ui_personal_activity_personal_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UiPersonalActivityPersonalInfoItemBinding bind(View rootView) {
        // i tracks the id being sought, so the exception names the first child that is absent.
        int i = R.id.content;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.content);
        if (textInputEditText != null) {
            i = R.id.message;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.message);
            if (textView != null) {
                i = R.id.tl_content;
                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.tl_content);
                if (textInputLayout != null) {
                    // The cast requires the layout's top element to be an ItemPersonalInfo. Any
                    // other root type fails with ClassCastException even when all three children
                    // exist.
                    return new UiPersonalActivityPersonalInfoItemBinding((ItemPersonalInfo) rootView, textInputEditText, textView, textInputLayout);
                }
            }
        }
        // For example, with content and message found but tl_content absent, i equals
        // R.id.tl_content, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private UiPersonalActivityPersonalInfoItemBinding(ItemPersonalInfo rootView, TextInputEditText content, TextView message, TextInputLayout tlContent) {
        this.rootView = rootView;
        this.content = content;
        this.message = message;
        this.tlContent = tlContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ItemPersonalInfo getRoot() {
        return this.rootView;
    }
}
