/*
 * Binds the FAQ list layout, whose LinearLayout root holds a RecyclerView and two text views.
 * inflate builds the tree and bind finds each child by ID, failing with a NullPointerException on
 * the first one absent. The root is exposed twice, through getRoot and the public parentView
 * field.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiMainActivityFaqBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Same object as rootView, since bind passes the root for both, giving public access to the
     * root without calling getRoot.
     */
    public final LinearLayout parentView;
    public final RecyclerView recyclerView;
    public final TextView tvGeneral;
    public final TextView tvUsage;

    private UiMainActivityFaqBinding(LinearLayout rootView,
                                      LinearLayout parentView,
                                      RecyclerView recyclerView,
                                      TextView tvGeneral,
                                      TextView tvUsage) {
        this.rootView = rootView;
        this.parentView = parentView;
        this.recyclerView = recyclerView;
        this.tvGeneral = tvGeneral;
        this.tvUsage = tvUsage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UiMainActivityFaqBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false; attaching is done by hand with addView, so attachToRoot true
     * with a null root throws.
     */
    public static UiMainActivityFaqBinding inflate(LayoutInflater inflater,
                                                   ViewGroup root,
                                                   boolean attachToRoot) {
        View view = inflater.inflate(R.layout.ui_main_activity_faq, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static UiMainActivityFaqBinding bind(View rootView) {
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any ID is checked.
        LinearLayout parentView = (LinearLayout) rootView;
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_general;
        TextView tvGeneral = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvGeneral == null) {
            throw missingId(id, rootView);
        }
        id = R.id.tv_usage;
        TextView tvUsage = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvUsage == null) {
            throw missingId(id, rootView);
        }
        // parentView is passed twice, filling both the private rootView and the public parentView
        // field with the same view.
        return new UiMainActivityFaqBinding(parentView, parentView, recyclerView, tvGeneral, tvUsage);
    }

    /**
     * Returned for the caller to throw; the message gives the full resource name of the missing
     * ID.
     */
    private static NullPointerException missingId(int id, View rootView) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
