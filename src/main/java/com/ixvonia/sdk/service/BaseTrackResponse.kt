package com.ixvonia.sdk.service

typealias BaseTrackResponse<T> = com.ixvonia.sdk.tracker.base.BaseTrackResponse<T>
