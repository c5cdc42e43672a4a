package com.ixvonia.sdk.service

typealias BaseTrackDataResponse<T> = com.ixvonia.sdk.base.BaseTrackDataResponse<T>
