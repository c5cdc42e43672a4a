package com.ixvonia.sdk.service

typealias BaseTrackListResponse<T> = com.ixvonia.sdk.tracker.base.BaseTrackListResponse<T>
