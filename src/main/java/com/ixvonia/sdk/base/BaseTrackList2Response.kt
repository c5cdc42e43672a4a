/*
 * Makes the tracker module's BaseTrackList2Response usable under this package's name.
 */
package com.ixvonia.sdk.base

typealias BaseTrackList2Response<T> = com.ixvonia.sdk.tracker.base.BaseTrackList2Response<T>
