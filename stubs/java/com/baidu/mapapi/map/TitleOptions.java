// Stand-in for the Baidu Map SDK (not on Maven Central, native): only the members the app calls; draws nothing.
package com.baidu.mapapi.map;

/** Text shown with a marker. */
public final class TitleOptions {
    String text;
    int fontColor;
    int bgColor;
    int fontSize;

    public TitleOptions text(String text) {
        this.text = text;
        return this;
    }

    public TitleOptions titleFontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public TitleOptions titleBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public TitleOptions titleFontSize(int size) {
        this.fontSize = size;
        return this;
    }
}
