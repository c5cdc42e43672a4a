// Stand-in for the vivo push SDK (not on Maven Central, push service): only the members the app calls; there is no vivo push service here.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
