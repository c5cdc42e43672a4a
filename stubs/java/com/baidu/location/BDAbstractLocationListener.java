// Stand-in for the Baidu Location SDK (not on Maven Central, native + location service): only the members the app calls.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
