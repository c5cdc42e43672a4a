/*
 * Exposes the tracker module's BaseTrackResponse under this package's name too.
 */
package com.ixvonia.sdk.base

typealias BaseTrackResponse<T> = com.ixvonia.sdk.tracker.base.BaseTrackResponse<T>
