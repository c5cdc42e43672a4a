package com.ixvonia.ui.common.skin.entity;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A view registered for skinning together with its skinnable attributes. The attributes are held
 * either directly ({@link #attrs}) or through a weak reference ({@link #weakAttrs}).
 */
public class SkinItem {

    public View view;

    public List<SkinAttr> attrs;

    public WeakReference<ArrayList<SkinAttr>> weakAttrs;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public List<SkinAttr> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<SkinAttr> attrs) {
        this.attrs = attrs;
    }

    public WeakReference<ArrayList<SkinAttr>> getWeakAttrs() {
        return weakAttrs;
    }

    public void setWeakAttrs(WeakReference<ArrayList<SkinAttr>> weakAttrs) {
        this.weakAttrs = weakAttrs;
    }

    /** Applies every attribute to the view; does nothing without a view. */
    public void apply() {
        if (view == null) {
            return;
        }
        List<SkinAttr> list = attrs;
        if (list == null && weakAttrs != null) {
            list = weakAttrs.get();
        }
        if (list == null) {
            return;
        }
        for (SkinAttr attr : list) {
            if (attr != null) {
                attr.apply(view);
            }
        }
    }
}
