// Stand-in for the Baidu Map SDK (not on Maven Central, native): only the members the app calls; draws nothing.
package com.baidu.mapapi.map;

public enum MapLanguage {
    CHINESE,
    ENGLISH
}
