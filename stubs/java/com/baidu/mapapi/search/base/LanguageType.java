// Stand-in for the Baidu Map SDK search module (not on Maven Central, native + map service): only the members the app calls.
package com.baidu.mapapi.search.base;

public enum LanguageType {
    LanguageTypeChinese,
    LanguageTypeEnglish
}
