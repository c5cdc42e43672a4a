/*
 * Plain beans for the settings list: a SettingsItem is one group holding a title, a view type and
 * a list of rows, and the nested SubSettingsItem is one row. Neither class has logic beyond its
 * getters and setters, and each getter hands back the stored object itself. CTYPE holds thirteen
 * int codes, 0 to 12.
 */
package com.ixvonia.ui.main.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One group of the settings list: a title and its rows. viewType 0 header, 1 common, 2 footer.
 */
public class SettingsItem {

    private String title;
    /**
     * Starts at 1, so a group built without setViewType reads as common.
     */
    private Integer viewType = 1;
    /**
     * Starts as an empty list rather than null, so a new group can be looped over at once; the
     * getter returns this same list, so adding to it changes the group.
     */
    private List<SubSettingsItem> subSettingsList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getViewType() {
        return viewType;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }

    public List<SubSettingsItem> getSubSettingsList() {
        return subSettingsList;
    }

    /**
     * Stores the list by reference; passing null makes getSubSettingsList return null.
     */
    public void setSubSettingsList(List<SubSettingsItem> subSettingsList) {
        this.subSettingsList = subSettingsList;
    }

    /** What a row does when clicked. */
    public interface CTYPE {
        int AROUTER_PATH = 0;
        int AROUTER_PATH_WITH_NAV = 1;
        int CHECK_VERSION = 2;
        int APPRAISE = 3;
        int FEEDBACK = 4;
        int PERMISSION_MANAGE = 5;
        int ONLINE_SERVICE = 6;
        int DARKMODE = 7;
        int LOUGOUT = 8;
        int WEB_VIEW_RECEIVE_MESSAGE = 9;
        int OCCUPY_SLOT = 10;
        int FAQS = 11;
        int GUIDE_NEW_USER = 12;
    }

    /** One row of a group. */
    public static class SubSettingsItem {
        private String subTitle;
        private String content;
        /**
         * state, type and navigation are primitives that read 0 until set; a type of 0 equals
         * CTYPE.AROUTER_PATH.
         */
        private int state;
        private int type;
        private String path;
        private int navigation;
        /**
         * Reads false until setVisible(true) is called.
         */
        private boolean visible;
        private Integer viewType = 1;
        /**
         * Starts as an empty HashMap, and getWith returns this same map, so callers can put
         * entries straight into it.
         */
        private Map<String, Object> with = new HashMap<>();

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getNavigation() {
            return navigation;
        }

        public void setNavigation(int navigation) {
            this.navigation = navigation;
        }

        public boolean getVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public Integer getViewType() {
            return viewType;
        }

        public void setViewType(Integer viewType) {
            this.viewType = viewType;
        }

        public Map<String, Object> getWith() {
            return with;
        }

        /**
         * Replaces the map by reference; null here makes getWith return null.
         */
        public void setWith(Map<String, Object> with) {
            this.with = with;
        }
    }
}
