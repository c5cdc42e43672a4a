package com.lansatra.push

/**
 * Told when the push endpoint was updated; kept for callers of the deprecated
 * ConnectPushManager.setUpdateEndpointListener.
 */
interface UpdateEndpointListener
