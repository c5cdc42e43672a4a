/*
 * Single-method interface that supplies a language string on request.
 */
package com.ixvonia.sdk.tracker.tracker;

public interface IFuncInterface {
    String getLanguage();
}
