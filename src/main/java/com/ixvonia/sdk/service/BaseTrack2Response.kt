package com.ixvonia.sdk.service

typealias BaseTrack2Response<T> = com.ixvonia.sdk.base.BaseTrack2Response<T>
