package com.ixvonia.ui.common.source

/**
 * Marks a paged data source of the app (one that can retry its failed loads).
 */
interface IDataSource
