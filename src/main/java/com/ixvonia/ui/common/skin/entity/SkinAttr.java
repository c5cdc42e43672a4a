package com.ixvonia.ui.common.skin.entity;

import android.view.View;

/**
 * One skinnable attribute of a view (for example its background or text colour), naming the
 * resource it takes its value from. Subclasses know how to put that value on the view.
 */
public abstract class SkinAttr {

    /** Attribute name as written in the layout, e.g. "background". */
    public String attrName;

    /** Resource id the value comes from; screens may swap it before the item is applied again. */
    public int attrValueRefId;

    /** Entry name of that resource. */
    public String attrValueRefName;

    /** Type name of that resource, e.g. "color" or "drawable". */
    public String attrValueTypeName;

    /** Points this attribute at another resource; takes effect on the next apply. */
    public void setAttrValueRefId(int attrValueRefId) {
        this.attrValueRefId = attrValueRefId;
    }

    /** Sets the value of this attribute on the view. */
    public abstract void apply(View view);
}
