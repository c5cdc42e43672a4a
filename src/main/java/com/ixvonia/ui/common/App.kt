package com.ixvonia.ui.common

import android.app.Application

/** The running Application (BaseApplication), for resources and system services. */
val app: Application
    get() = getApp()
