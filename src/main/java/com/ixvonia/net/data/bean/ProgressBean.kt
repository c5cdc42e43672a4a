package com.ixvonia.net.data.bean

/**
 * Progress of a download, passed through the result proxy.
 */
class ProgressBean
