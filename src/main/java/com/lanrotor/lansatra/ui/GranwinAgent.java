package com.lanrotor.lansatra.ui;

import com.lanrotor.lansatra.GranwinListener;

/**
 * Holds the host's GranwinListener, through which the tracker screens ask the host app for
 * device names, packages and goods pages. Null until the host sets one.
 */
public class GranwinAgent {

    private static final GranwinAgent INSTANCE = new GranwinAgent();

    private GranwinListener granwinListener;

    public static GranwinAgent getInstance() {
        return INSTANCE;
    }

    public GranwinListener getGranwinListener() {
        return granwinListener;
    }

    public void setGranwinListener(GranwinListener granwinListener) {
        this.granwinListener = granwinListener;
    }
}
