package com.ixvonia.ui.main.home.bean

/**
 * One module of the store home list. type is the row type (StoreAdapter.TYPE_*). A plain HomeBean
 * with hide = true tells the page to hide that module; the subclasses carry the module's data.
 */
open class HomeBean(var type: Int, var hide: Boolean = false)
