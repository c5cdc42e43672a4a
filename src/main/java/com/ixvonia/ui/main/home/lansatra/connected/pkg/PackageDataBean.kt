/*
 * Holds a package's name with its remaining and total flow amounts.
 */
package com.ixvonia.ui.main.home.lansatra.connected.pkg

data class PackageDataBean(val goodsName:String?,
                           val remaining: Double?,
                           val total:Double?)
