package com.ixvonia.ui.common.base.view_status

/**
 * Common type of the one-off view events a BaseViewModel posts through its status LiveData.
 * The screens switch on [status]: 0 snack message (SnackStatus), 1 route (RouteStatus),
 * 2 loading (LoadingStatus); other codes are ignored by them.
 */
abstract class BaseStatus(val status: Int)
