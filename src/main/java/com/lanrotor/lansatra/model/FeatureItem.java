package com.lanrotor.lansatra.model;

/**
 * One cell of the old home's feature grid: its title and icon.
 */
public class FeatureItem {

    private String title;
    private int iconResId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
