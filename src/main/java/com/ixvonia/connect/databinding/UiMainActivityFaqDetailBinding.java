/*
 * Binds the FAQ detail layout to its title TextView and a WebView. inflate produces the tree and
 * bind finds both children, throwing a NullPointerException that names the first one missing.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiMainActivityFaqDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvFaqTitle;
    /**
     * The WebView found under the root; the binding only holds it and loads nothing into it.
     */
    public final WebView webContent;

    private UiMainActivityFaqDetailBinding(LinearLayout rootView,
                                            TextView tvFaqTitle,
                                            WebView webContent) {
        this.rootView = rootView;
        this.tvFaqTitle = tvFaqTitle;
        this.webContent = webContent;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UiMainActivityFaqDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the view only when attachToRoot is true, which then requires a
     * non-null root.
     */
    public static UiMainActivityFaqDetailBinding inflate(LayoutInflater inflater,
                                                         ViewGroup root,
                                                         boolean attachToRoot) {
        View view = inflater.inflate(R.layout.ui_main_activity_faq_detail, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * The title is checked before web_content, so if both are absent the message names
     * tv_faq_title. A child of another type under either ID fails its cast.
     */
    public static UiMainActivityFaqDetailBinding bind(View rootView) {
        int id = R.id.tv_faq_title;
        TextView tvFaqTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvFaqTitle == null) {
            throw missingId(id, rootView);
        }
        id = R.id.web_content;
        WebView webContent = (WebView) ViewBindings.findChildViewById(rootView, id);
        if (webContent == null) {
            throw missingId(id, rootView);
        }
        // The cast to LinearLayout runs after both lookups succeed.
        return new UiMainActivityFaqDetailBinding((LinearLayout) rootView, tvFaqTitle, webContent);
    }

    /**
     * getResourceName converts the numeric ID into its full name for the exception message.
     */
    private static NullPointerException missingId(int id, View rootView) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
