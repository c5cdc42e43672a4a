package com.ixvonia.ui.main.home.bean

/**
 * The top spacing/connection module of the home list.
 */
class HomeConnectBean(type: Int) : HomeBean(type)
