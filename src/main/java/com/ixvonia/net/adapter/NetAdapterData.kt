package com.ixvonia.net.adapter

/** The request description handed to the adapter proxies; the same type as [AdapterData]. */
typealias NetAdapterData = AdapterData
