/*
 * Mutable holder for a single page-name string.
 */
package com.ixvonia.ui.common.base.appsflyer

data class PageInfo(var pageName: String)
