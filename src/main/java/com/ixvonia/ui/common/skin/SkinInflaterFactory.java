/*
 * Creates every view the layout inflater asks for and keeps, per view, the supported attributes
 * that point at resources, so the skin can be put on again later. Creation goes first to the
 * AppCompat delegate of the activity found by unwrapping the context, then falls back to
 * LayoutInflater.createView, which tries the framework packages for tag names without a dot. Each
 * recorded view becomes a SkinItem in mSkinItems, built from AttrFactory's SkinAttr objects.
 * applySkin walks that list on a skin change, and clean empties it.
 */
package com.ixvonia.ui.common.skin;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvonia.ui.common.skin.entity.AttrFactory;
import com.ixvonia.ui.common.skin.entity.SkinAttr;
import com.ixvonia.ui.common.skin.entity.SkinItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout inflater factory of a skinnable screen. It creates each view (through AppCompat when
 * the screen is an AppCompatActivity, so AppCompat widgets are still used), records the view's
 * skinnable attributes that refer to resources, and re-applies them on a skin change. Views built
 * in code are registered with addSkinView.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory2 {

    /**
     * Tried in this order for tag names without a dot, so "TextView" becomes
     * android.widget.TextView, while "WebView" fails the first two and is found under
     * android.webkit.
     */
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    /**
     * Filled by the inflater callbacks and by addSkinView, and it keeps strong references to the
     * views until clean runs.
     */
    private final List<SkinItem> mSkinItems = new ArrayList<>();

    public List<SkinItem> getMSkinItems() {
        return mSkinItems;
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context,
                             @NonNull AttributeSet attrs) {
        // A null view is returned unchanged, which lets LayoutInflater fall back to creating the
        // view itself.
        View view = createView(parent, name, context, attrs);
        if (view != null) {
            collectSkinAttrs(view, context, attrs);
        }
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // The older Factory entry point has no parent, so it takes the same path with a null
        // parent.
        return onCreateView(null, name, context, attrs);
    }

    private View createView(View parent, String name, Context context, AttributeSet attrs) {
        // Null for contexts that no AppCompatActivity is wrapped in, such as the application
        // context; creation then skips AppCompat.
        AppCompatActivity activity = findActivity(context);
        View view = null;
        if (activity != null) {
            view = activity.getDelegate().createView(parent, name, context, attrs);
        }
        if (view != null) {
            return view;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            // A dotted name is already a full class name, so no prefix is added.
            if (name.indexOf('.') != -1) {
                return inflater.createView(name, null, attrs);
            }
            for (String prefix : PREFIXES) {
                try {
                    view = inflater.createView(name, prefix, attrs);
                    if (view != null) {
                        return view;
                    }
                } catch (ClassNotFoundException ignored) {
                    // try the next package
                }
            }
        } catch (ClassNotFoundException | InflateException e) {
            // Returning null gives creation back to the inflater instead of failing the whole
            // layout here.
            return null;
        }
        return null;
    }

    private static AppCompatActivity findActivity(Context context) {
        // Walks down the ContextWrapper chain, for example a theme wrapper around the activity,
        // until an AppCompatActivity turns up or a context wraps nothing further.
        while (context != null) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Attributes written as a resource reference ("@<id>") become skin attributes; literal values
     * are left alone.
     */
    private void collectSkinAttrs(View view, Context context, AttributeSet attrs) {
        List<SkinAttr> skinAttrs = new ArrayList<>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            if (!AttrFactory.isSupportedAttr(attrName)) {
                continue;
            }
            String value = attrs.getAttributeValue(i);
            if (value == null || !value.startsWith("@")) {
                continue;
            }
            int id;
            try {
                // A reference in the attribute set reads as "@" followed by its decimal id; a
                // value that does not parse as a number is skipped.
                id = Integer.parseInt(value.substring(1));
            } catch (NumberFormatException e) {
                continue;
            }
            // Zero names no resource, so there is nothing to re-resolve.
            if (id == 0) {
                continue;
            }
            SkinAttr skinAttr = AttrFactory.get(attrName, id, context);
            if (skinAttr != null) {
                skinAttrs.add(skinAttr);
            }
        }
        // Views without any skinnable reference are not tracked, so applySkin only revisits views
        // it can change.
        if (skinAttrs.isEmpty()) {
            return;
        }
        SkinItem item = new SkinItem();
        item.view = view;
        item.attrs = skinAttrs;
        mSkinItems.add(item);
        // Applied at once so a freshly inflated view matches the current skin; without skin
        // support the layout's own values stay.
        if (SkinManager.getInstance().getSupportSkin()) {
            item.apply();
        }
    }

    /**
     * Null is ignored, but nothing checks for duplicates, so an item registered twice is applied
     * twice.
     */
    public void addSkinView(SkinItem item) {
        if (item != null) {
            mSkinItems.add(item);
        }
    }

    /** Applies the current skin to every registered view. */
    public void applySkin() {
        // Walks a copy, so an apply that registers further items does not break the iteration.
        for (SkinItem item : new ArrayList<>(mSkinItems)) {
            item.apply();
        }
    }

    /** Drops every registered view; called when the screen is destroyed. */
    public void clean() {
        // Releases the references to the views; until items are registered again, applySkin does
        // nothing.
        mSkinItems.clear();
    }
}
